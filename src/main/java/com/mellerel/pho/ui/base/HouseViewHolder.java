/*
 * Holds the views of one house row so HouseListAdapter can rebind a recycled row without repeating
 * its findViewById lookups.
 */
package com.mellerel.pho.ui.base;

import android.widget.TextView;

import com.mellerel.pho.ui.MarketImageView;

public class HouseViewHolder {
	final HouseList list;

	public MarketImageView photo; // / 图片
	public TextView totalPrice; // / 楼盘总价格
	public TextView title; // / 标题
	public TextView area;
	public TextView unitPrice;

	public HouseViewHolder(HouseList list) {
		this.list = list;
	}
}
