/*
 * Pairs a selection flag with an item list that is created once and returned directly, so callers
 * change its contents through getItems.
 */
package com.mellerel.bus.model;

import java.util.ArrayList;
import java.util.List;

public class HouseListData {

	private boolean selected;

	private List items = new ArrayList();

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	public List getItems() {
		return items;
	}
}
