/*
 * Holds the views of one selectable house row, so SelectableHouseAdapter fills these public fields
 * once per inflated row and reuses them through the view tag.
 */
package com.mellerel.pho.ui.checklist;

import android.widget.CheckBox;
import android.widget.TextView;

import com.mellerel.pho.ui.MarketImageView;

public class HouseViewHolder {
    public MarketImageView image;
    public TextView priceText;
    public TextView titleText;
    public TextView areaText;
    public TextView infoText;
    public CheckBox checkBox;

    final FavoriteHousePage host;

    public HouseViewHolder(FavoriteHousePage host) {
        this.host = host;
    }
}
