/*
 * Parameterless mark that TaskMarkFactory creates once and reuses through getUpdateMark.
 */
package com.mellerel.bus.list;

import com.base.lib.task.mark.TaskMark;

public class IlouUpdateTaskMark extends TaskMark {

	public IlouUpdateTaskMark() {
	}

	@Override
	public String toString() {
		return "IlouUpdateTaskMark [toString()=" + super.toString() + "]";
	}
}
