package com.mellerel.pho.ui.wheel.adapter;

import android.content.Context;

/**
 * The items of a WheelView: one text for each position.
 */
public class WheelStringAdapter {

	private final String[] items;

	public WheelStringAdapter(Context context, String[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items == null ? 0 : items.length;
	}

	/**
	 * The text at index, or null outside the items.
	 */
	public String getItemText(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		return items[index];
	}
}
