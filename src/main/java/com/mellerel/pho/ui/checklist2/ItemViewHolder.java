/*
 * Holds one row's views, found once in CheckableItemAdapter.createView and kept as the row's tag.
 */
package com.mellerel.pho.ui.checklist2;

import android.widget.CheckBox;
import android.widget.TextView;

public class ItemViewHolder {

    public TextView titleText;
    
    public TextView amountText;
    
    public TextView statusText;
    
    public CheckBox checkBox;
    
	final ChoosePage page;
	
	public ItemViewHolder(ChoosePage page){
		this.page=page;
	}
}
