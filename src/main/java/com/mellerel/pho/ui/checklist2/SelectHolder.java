/*
 * Caches the text views and the checkbox of one selectable report row for SelectAdapter.
 */
package com.mellerel.pho.ui.checklist2;

import android.widget.CheckBox;
import android.widget.TextView;

public class SelectHolder {

	final SelectPage page;
	
	public TextView titleText;
	public TextView amountText;
	public TextView statusText;
	public CheckBox checkBox;
	
	public SelectHolder(SelectPage page) {
		this.page = page;
	}
}
