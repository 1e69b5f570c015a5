/*
 * Caches the child views of one inflated area-house row so HouseAdapterA can bind a record without
 * looking them up again. It is kept as the row's view tag.
 */
package com.mellerel.pho.adapter;

import android.widget.TextView;

import com.mellerel.pho.ui.MarketImageView;

public class HouseHolderA {
	final HouseListPageA page;
	public MarketImageView image;
	public TextView price;
	public TextView title;
	public TextView bedrooms;
	public TextView bathrooms;
	public TextView address;

	public HouseHolderA(HouseListPageA owner) {
		page = owner;
	}
}
