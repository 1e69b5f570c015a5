/*
 * Holds the views of one rental row so a recycled row can be bound again without looking its views
 * up once more.
 */
package com.mellerel.pho.ui.checklist;

import android.widget.CheckBox;
import android.widget.TextView;

import com.mellerel.pho.ui.MarketImageView;

public class SecondHouseHolder {

	public TextView titleText, priceText, tagText, areaText, roomText;
	public MarketImageView coverImage;
	public CheckBox checkBox;
	/**
	 * The page this row belongs to.
	 */
	final SecondHousePage owner;
	public SecondHouseHolder(SecondHousePage page){
		owner=page;
	}
}
