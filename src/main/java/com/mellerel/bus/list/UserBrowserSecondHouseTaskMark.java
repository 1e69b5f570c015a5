/*
 * Parameterless mark returned as one shared instance by getUserBrowserSecondMark in
 * TaskMarkFactory.
 */
package com.mellerel.bus.list;

import com.base.lib.task.mark.BaseTaskMark;

public class UserBrowserSecondHouseTaskMark extends BaseTaskMark{
	
	
	public UserBrowserSecondHouseTaskMark() {
		
	}

	@Override
	public String toString() {
		return "UserBrowserSecondHouseTaskMark [ ]";
	}
	

}
