/*
 * Parameterless mark returned as one shared instance by getUserReportSellMark in TaskMarkFactory.
 */
package com.mellerel.bus.list;

import com.base.lib.task.mark.BaseTaskMark;

public class UserReportSellHouseTaskMark extends BaseTaskMark{
	
	
	public UserReportSellHouseTaskMark() {
		
	}

	@Override
	public String toString() {
		return "UserReportSellHouseTaskMark []";
	}
	

}
