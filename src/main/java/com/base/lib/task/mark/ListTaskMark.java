/*
 * Groups child task marks on top of a paged mark and keeps the children in insertion order.
 */
package com.base.lib.task.mark;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务标记组
 *
 */
public class ListTaskMark extends PageTaskMark implements FilterDetailAdapter, TaskCache, TaskKey, TaskTarget {

	private List children = new ArrayList();

	public List getChildren() {
		return this.children;
	}

	public void addChild(TaskMark child) {
		// The contains check uses equals, so adding an equal mark twice leaves one entry.
		if (!this.children.contains(child))
			this.children.add(child);
	}

	public void removeChild(TaskMark child) {
		this.children.remove(child);
	}

}
