/*
 * Holds the row views of one house list item, so HouseListAdapter can rebind a recycled row
 * without looking its views up again.
 */
package com.mellerel.pho.ui.listing;

import android.widget.TextView;

import com.mellerel.pho.ui.MarketImageView;

/**
 * 用于加快listview显示速度
 */
public class HouseViewHolder {

	/**
	 * The frame that created this holder.
	 */
	HouseListFrame listFrame;

    public MarketImageView image;
    // 房屋售价
    public TextView priceText;
    public TextView titleText;
    public TextView areaText;
    public TextView roomsText;
    // 地址
    public TextView addressText;

    public HouseViewHolder(HouseListFrame gridFrame) {
        listFrame = gridFrame;
    }
}
