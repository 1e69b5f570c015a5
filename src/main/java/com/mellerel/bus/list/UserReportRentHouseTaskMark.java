/*
 * Parameterless mark returned as one shared instance by getUserReportRentMark in TaskMarkFactory.
 */
package com.mellerel.bus.list;

import com.base.lib.task.mark.BaseTaskMark;

public class UserReportRentHouseTaskMark extends BaseTaskMark{
	
	
	public UserReportRentHouseTaskMark() {
		
	}

	@Override
	public String toString() {
		return "UserReportRentHouseTaskMark []";
	}
	

}
