/*
 * Caches the three text views of one report row for ListAdapter.
 */
package com.mellerel.pho.ui.checklist2;

import android.widget.TextView;

public class ListHolder {

	final ListPage page;
	
	public TextView titleText;
	public TextView amountText;
	public TextView statusText;
	
	public ListHolder(ListPage page) {
		this.page = page;
	}
}
