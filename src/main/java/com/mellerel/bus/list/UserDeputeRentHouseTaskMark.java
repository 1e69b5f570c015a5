/*
 * Parameterless mark returned as one shared instance by getUserBrowserRentMark in TaskMarkFactory.
 */
package com.mellerel.bus.list;

import com.base.lib.task.mark.BaseTaskMark;

public class UserDeputeRentHouseTaskMark extends BaseTaskMark{
	
	
	public UserDeputeRentHouseTaskMark() {
		
	}

	
	@Override
	public String toString() {
		return "UserDeputeRentHouseTaskMark []";
	}
	
}
