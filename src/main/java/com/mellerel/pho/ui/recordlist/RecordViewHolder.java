/*
 * Holds the views of one record row, filled by RecordAdapter.createView and passed to
 * RecordListPage.bindItem.
 */
package com.mellerel.pho.ui.recordlist;

import android.widget.ImageView;
import android.widget.TextView;

public class RecordViewHolder {
    public TextView titleText;
    public TextView amountText;
    public TextView subtitleText;
    public TextView statusText;
    public ImageView statusIcon;


    final RecordListPage owner;

    public RecordViewHolder(RecordListPage owner) {
        this.owner = owner;
    }
}
