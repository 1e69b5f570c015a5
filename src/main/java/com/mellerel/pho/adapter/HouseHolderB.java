/*
 * Caches the child views of one rental-house row, kept as the row's view tag, so HouseAdapterB
 * binds without repeated lookups.
 */
package com.mellerel.pho.adapter;

import android.widget.TextView;

import com.mellerel.pho.ui.MarketImageView;

public class HouseHolderB {
	final HouseListPageB page;
	public MarketImageView image;
	public TextView price;
	public TextView title;
	public TextView areaInfo, roomInfo;
	public TextView badge;

	public HouseHolderB(HouseListPageB owner) {
		page = owner;
	}
}
