/*
 * A list row holding a name and an integer count; getText returns the name, and nothing in this
 * class assigns id, so getId returns 0.
 */
package com.mellerel.bus.model;

import com.base.lib.model.ListItem;

public class CountedItem implements ListItem {
	private long   id;
	private String name;
	private int    count;

	@Override
	public long getId() {
		return id;
	}

	@Override
	public String getText() {
		return name;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
