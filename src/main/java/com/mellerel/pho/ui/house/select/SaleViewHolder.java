/*
 * Holds the views of one sale row, filled by SaleListAdapter.createItemView and kept as the row
 * view's tag.
 */
package com.mellerel.pho.ui.house.select;

import android.widget.CheckBox;
import android.widget.TextView;

import com.mellerel.pho.ui.MarketImageView;

public class SaleViewHolder {
	final SelectableSaleListView owner;

	public MarketImageView image;
	public TextView priceText;
	public TextView titleText;
	public TextView subtitleText;
	public TextView detailText;
	public CheckBox checkBox;

	public SaleViewHolder(SelectableSaleListView owner) {
		this.owner = owner;
	}
}
