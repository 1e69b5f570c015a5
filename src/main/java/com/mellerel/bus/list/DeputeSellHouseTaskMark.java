/*
 * Parameterless mark that TaskMarkFactory keeps as one shared instance.
 */
package com.mellerel.bus.list;

import com.base.lib.task.mark.BaseTaskMark;

public class DeputeSellHouseTaskMark extends BaseTaskMark{

	
	public DeputeSellHouseTaskMark() {
		
	}

	@Override
	public String toString() {
		return "DeputeSellHouseTaskMark []";
	}
	
}
