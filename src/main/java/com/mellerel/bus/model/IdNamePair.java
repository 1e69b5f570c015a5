/*
 * An item with an id, a code and a name. getText returns the code, not the name, and no method
 * here assigns id, so getId returns 0.
 */
package com.mellerel.bus.model;

import com.base.lib.model.ListItem;

public class IdNamePair implements ListItem {
	private long   id;
	private String code;
	private String name;

	@Override
	public long getId() {
		return id;
	}

	@Override
	public String getText() {
		return code;
	}

	public String getName() {
		return name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}
}
