/*
 * Caches the view references of one ad row so AdListAdapter can bind a recycled row without
 * repeated findViewById lookups.
 */
package com.mellerel.pho.ui.adlist;

import android.widget.ImageView;
import android.widget.TextView;

public class AdHolder {
	
	final AdListPage page;
	
	public TextView titleText;
	public TextView amountText;
	public TextView countText;
	public TextView statusText;
	public ImageView iconView;
	
	public AdHolder(AdListPage page) {
		this.page = page;
	}
}
