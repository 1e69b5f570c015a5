/*
 * Parameterless mark returned as one shared instance by getUserCallSecondMark in TaskMarkFactory.
 */
package com.mellerel.bus.list;

import com.base.lib.task.mark.BaseTaskMark;

public class UserRentHouseSelfListTaskMark extends BaseTaskMark{
	
	
	public UserRentHouseSelfListTaskMark() {
		
	}

	@Override
	public String toString() {
		return "UserRentHouseSelfListTaskMark []";
	}
	

}
