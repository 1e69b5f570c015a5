/*
 * Parameterless mark whose toString wraps the parent's text.
 */
package com.mellerel.bus.list;

import com.base.lib.task.mark.BaseTaskMark;

public class AreaHouseFavorTaskMark extends BaseTaskMark {

	public AreaHouseFavorTaskMark() {

	}

	@Override
	public String toString() {
		return "AreaHouseFavorTaskMark [toString()=" + super.toString() + "]";
	}

}
