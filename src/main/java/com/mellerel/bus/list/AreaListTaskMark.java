/*
 * Holds the HouseSearchCondition that getAreaListMark in TaskMarkFactory compares to decide
 * whether this mark is reused.
 */
package com.mellerel.bus.list;

import com.mellerel.bus.model.HouseSearchCondition;
import com.base.lib.task.mark.BaseTaskMark;

public class AreaListTaskMark extends BaseTaskMark {
	private HouseSearchCondition area;

	public AreaListTaskMark(HouseSearchCondition area) {
		this.area = area;
	}

	public HouseSearchCondition getArea() {
		return area;
	}

	@Override
	public String toString() {
		return "AreaListTaskMark [toString()=" + super.toString() + "]";
	}

}
