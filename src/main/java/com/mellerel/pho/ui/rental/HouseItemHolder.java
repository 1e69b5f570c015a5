/*
 * Holds one row's icon, title, area and price views so HouseListAdapter can reach them through the
 * row's tag instead of looking them up again.
 */
package com.mellerel.pho.ui.rental;

import android.widget.TextView;

import com.mellerel.pho.ui.MarketImageView;

public class HouseItemHolder {
	final HouseSelectDialog dialog;
	public MarketImageView icon;
	public TextView title;
	public TextView area;
	public TextView price;
	
	public HouseItemHolder(HouseSelectDialog dialog) {
		this.dialog = dialog;
	}
}
