/*
 * A summary with an integer level. getText returns the summary, and getId returns 0 for every
 * instance.
 */
package com.mellerel.bus.model;

import com.base.lib.model.ListItem;

public class LeveledItem implements ListItem {
	private int    level;
	private String summary;

	@Override
	public long getId() {
		return 0;
	}

	@Override
	public String getText() {
		return summary;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getSummary() {
		return summary;
	}
}
