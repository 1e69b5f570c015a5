/*
 * Holds one row's icon, title, area and price views so HouseSelectAdapter can reach them through
 * the row's tag instead of looking them up again.
 */
package com.mellerel.pho.ui.rental;

import android.widget.TextView;

import com.mellerel.pho.ui.MarketImageView;

public class HouseRowHolder {
	final HouseSelectPanel panel;
	public MarketImageView icon;
	public TextView title;
	public TextView area;
	public TextView price;
	
	public HouseRowHolder(HouseSelectPanel panel) {
		this.panel = panel;
	}
}
