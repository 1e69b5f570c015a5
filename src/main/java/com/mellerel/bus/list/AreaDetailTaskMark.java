/*
 * Identifies one area by a long id. Equality and hash use only that id, and getId and getAreaId
 * both return it.
 */
package com.mellerel.bus.list;

import com.base.lib.task.mark.TaskMark;

public class AreaDetailTaskMark extends TaskMark {
	private long areaId;

	public AreaDetailTaskMark(long areaId) {
		this.areaId = areaId;
	}

	public long getAreaId() {
		return areaId;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AreaDetailTaskMark other = (AreaDetailTaskMark) obj;
		if (areaId != other.areaId)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (areaId ^ (areaId >>> 32));
		return result;
	}

	@Override
	public String toString() {
		return "AreaDetailTaskMark [id=" + areaId + "]";
	}

	public long getId() {
		return areaId;
	}
}
