/*
 * Cached title and icon views of one navigation row, stored as the row's tag.
 */
package com.mellerel.pho.ui;

import android.widget.ImageView;
import android.widget.TextView;

class NavViewHolder {
	public TextView titleView;
	public ImageView iconView;
	final NavListView listView;

	NavViewHolder(final NavListView list) {
		this.listView = list;
	}
}
