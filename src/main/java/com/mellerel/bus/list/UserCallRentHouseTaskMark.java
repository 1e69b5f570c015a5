/*
 * Parameterless mark kept as one shared instance by getUserCallRentMark.
 */
package com.mellerel.bus.list;

import com.base.lib.task.mark.BaseTaskMark;

public class UserCallRentHouseTaskMark extends BaseTaskMark{
	
	
	public UserCallRentHouseTaskMark() {
		
	}

	@Override
	public String toString() {
		return "UserCallRentHouseTaskMark [ ]";
	}
	

}
