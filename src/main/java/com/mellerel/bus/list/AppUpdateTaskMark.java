package com.mellerel.bus.list;

import com.base.lib.task.mark.TaskMark;

public class AppUpdateTaskMark extends TaskMark {

	/**
	 * Stateless. The factory keeps one lazily created instance from getUpdateMark.
	 */
	public AppUpdateTaskMark() {
	}

	@Override
	public String toString() {
		return "IlouUpdateTaskMark [toString()=" + super.toString() + "]";
	}
}
