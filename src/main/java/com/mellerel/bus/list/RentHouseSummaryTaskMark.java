/*
 * Holds a long house id. No equals is declared here, so reuse comes from the factory matching
 * getHouseId.
 */
package com.mellerel.bus.list;

import com.base.lib.task.mark.BaseTaskMark;

public class RentHouseSummaryTaskMark extends BaseTaskMark {
	private long houseId;

	public RentHouseSummaryTaskMark(long houseId) {
		this.houseId = houseId;
	}

	public long getHouseId() {
		return houseId;
	}

	@Override
	public String toString() {
		return "RentHouseSummaryTaskMark [id=" + houseId + "]";
	}

}
