/*
 * Holds one related-house row's child views and its owning list, so a recycled row can be rebound
 * without repeated view lookups.
 */
package com.mellerel.pho.ui.house;

import android.widget.TextView;

import com.mellerel.pho.ui.MarketImageView;

public class RelatedHouseViewHolder {
	final RelatedHouseListView owner;
	
	public RelatedHouseViewHolder(RelatedHouseListView host){
		owner = host;
	}
	
	public MarketImageView icon;
	public TextView nameView;
	public TextView titleView;
	public TextView areaView;
	public TextView detailView;
}
