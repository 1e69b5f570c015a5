/*
 * Wraps one HouseSearchCondition, read through getHouse. It declares no equality of its own, and
 * its toString adds only the parent's text.
 */
package com.mellerel.bus.list;

import com.mellerel.bus.model.HouseSearchCondition;
import com.base.lib.task.mark.BaseTaskMark;

public class SecondSameHouseListTaskMark extends BaseTaskMark{
	
	private HouseSearchCondition house;
	
	public SecondSameHouseListTaskMark(HouseSearchCondition house) {
		this.house = house;
	}

	public HouseSearchCondition getHouse() {
		return house;
	}
	
	@Override
	public String toString() {
		return "SecondSameHouseListTaskMark [toString()="
				+ super.toString() + "]";
	}

}
