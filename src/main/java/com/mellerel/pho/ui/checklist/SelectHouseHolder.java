/*
 * Holds the views of one area row so a recycled row can be bound again without looking its views
 * up once more.
 */
package com.mellerel.pho.ui.checklist;

import android.widget.CheckBox;
import android.widget.TextView;

import com.mellerel.pho.ui.MarketImageView;

public class SelectHouseHolder {

	public TextView titleText, priceText, areaText, floorText,addressText;
	public MarketImageView coverImage;
	public CheckBox checkBox;
	/**
	 * The page this row belongs to.
	 */
	final SelectHousePage owner;
	public SelectHouseHolder(SelectHousePage page){
		owner=page;
	}
}
