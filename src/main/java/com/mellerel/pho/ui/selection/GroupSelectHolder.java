/*
 * Holds the views of one GroupSelectAdapter row so binding can reach them without searching the
 * view tree again. createRowView fills each field and stores the holder as the row's tag.
 */
package com.mellerel.pho.ui.selection;

import android.widget.CheckBox;
import android.widget.TextView;

import com.mellerel.pho.ui.MarketImageView;

public class GroupSelectHolder {
    public MarketImageView icon;
    public TextView nameView;
    public TextView titleView;
    public TextView areaView;
    public TextView detailView;
    public CheckBox checkBox;
    final GroupSelectPage page;

    public GroupSelectHolder(GroupSelectPage page) {
        this.page = page;
    }
}
