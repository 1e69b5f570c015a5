/*
 * Holds one house row's child views and its owning list, so a recycled row can be rebound without
 * repeated view lookups.
 */
package com.mellerel.pho.ui.house;

import android.widget.TextView;

import com.mellerel.pho.ui.MarketImageView;

public class HouseViewHolder {
	final HouseListView owner;
	
	public HouseViewHolder(HouseListView host){
		owner = host;
	}
	
	public MarketImageView icon;
	public TextView priceView;
	public TextView titleView;
	public TextView areaView;
	public TextView detailView;
	public TextView tagView;
}
