/*
 * Holds the views of one HouseSelectAdapter row, including the commit-type tag, so binding skips
 * repeated lookups. createRowView fills the fields and stores the holder as the row tag.
 */
package com.mellerel.pho.ui.selection;

import android.widget.CheckBox;
import android.widget.TextView;

import com.mellerel.pho.ui.MarketImageView;

public class HouseSelectHolder {
    public MarketImageView icon;
    public TextView priceView;
    public TextView titleView;
    public TextView areaView;
    public TextView detailView;
    public CheckBox checkBox;
    public TextView tagView;
    final HouseSelectPage page;

    public HouseSelectHolder(HouseSelectPage page) {
        this.page = page;
    }
}
