/*
 * An item with a title and content. getText returns the content, not the title, and no method here
 * assigns id, so getId returns 0.
 */
package com.mellerel.bus.model;

import com.base.lib.model.ListItem;

public class TitledItem implements ListItem {
	private long   id;
	private String title;
	private String content;

	@Override
	public long getId() {
		return id;
	}

	@Override
	public String getText() {
		return content;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}
}
