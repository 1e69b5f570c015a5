package com.mellerel.bus.list;

import com.base.lib.task.mark.TaskMark;
import com.mellerel.bus.model.HouseTypeItem;

public class IlouUpdateTaskMark extends TaskMark {

	/** The version the last check (gt=2021) got from the server; null before one has ended. */
	private HouseTypeItem version;

	/**
	 * The factory keeps one lazily created instance from getUpdateMark.
	 */
	public IlouUpdateTaskMark() {
	}

	public HouseTypeItem getVersion() {
		return version;
	}

	public void setVersion(HouseTypeItem version) {
		this.version = version;
	}

	@Override
	public String toString() {
		return "IlouUpdateTaskMark [toString()=" + super.toString() + "]";
	}
}
