/*
 * Parameterless mark returned as one shared instance by getUserSelfListMark in TaskMarkFactory.
 */
package com.mellerel.bus.list;

import com.base.lib.task.mark.BaseTaskMark;

public class UserBrowserRentHouseTaskMark extends BaseTaskMark{
	
	
	public UserBrowserRentHouseTaskMark() {
		
	}

	@Override
	public String toString() {
		return "UserBrowserRentHouseTaskMark [ ]";
	}
	

}
