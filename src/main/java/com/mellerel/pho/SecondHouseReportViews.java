/*
 * Groups an image view and area, price, time and title text views with the owning
 * SecondHouseReportFrame; only the owner is set here, and the view fields start null.
 */
package com.mellerel.pho;

import android.widget.TextView;

import com.mellerel.pho.ui.MarketImageView;

public class SecondHouseReportViews {
    public TextView areaView;
    public MarketImageView image;
    final SecondHouseReportFrame owner;
    public TextView priceView;
    public TextView timeView;
    public TextView titleView;

    public SecondHouseReportViews(SecondHouseReportFrame frame){
        this.owner = frame;
    }
}
