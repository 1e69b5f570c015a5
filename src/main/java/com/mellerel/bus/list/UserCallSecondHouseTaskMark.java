/*
 * Parameterless mark returned as one shared instance by getUserDeputeRentMark in TaskMarkFactory.
 */
package com.mellerel.bus.list;

import com.base.lib.task.mark.BaseTaskMark;

public class UserCallSecondHouseTaskMark extends BaseTaskMark{
	
	
	public UserCallSecondHouseTaskMark() {
		
	}

	@Override
	public String toString() {
		return "UserCallSecondHouseTaskMark [ ]";
	}
	

}
