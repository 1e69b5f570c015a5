/*
 * Holds a store id that TaskMarkFactory matches to reuse one mark per store. Its toString prints
 * no id.
 */
package com.mellerel.bus.list;

import com.base.lib.task.mark.BaseTaskMark;

public class StoreTrustTaskMark extends BaseTaskMark{
	
	private long storeId;
	public StoreTrustTaskMark(long storeId) {
		this.storeId = storeId;
	}

	public long getStoreId() {
		return storeId;
	}

	@Override
    public String toString() {
        return "StoretrustTaskMark [ ]";
    }

	
}
