/*
 * Stores a HouseSearchCondition that is read back through getHouse. It defines no equals or
 * hashCode, and its toString wraps the parent's text.
 */
package com.mellerel.bus.list;

import com.mellerel.bus.model.HouseSearchCondition;
import com.base.lib.task.mark.BaseTaskMark;

public class RentSameHouseListTaskMark extends BaseTaskMark{

	private HouseSearchCondition house;
	
	public RentSameHouseListTaskMark(HouseSearchCondition house) {
		this.house = house;
	}

	public HouseSearchCondition getHouse() {
		return house;
	}
	
	@Override
	public String toString() {
		return "RentSameHouseListTaskMark [toString()="
				+ super.toString() + "]";
	}
}
