/*
 * Groups an image view and price, time, title and area text views with the owning
 * RentHouseReportFrame; only the owner is set here, and the view fields start null.
 */
package com.mellerel.pho;

import android.widget.TextView;

import com.mellerel.pho.ui.MarketImageView;

public class RentReportViews {
    public MarketImageView image;
    public TextView priceView;
    final RentHouseReportFrame owner;
    public TextView timeView;
    public TextView titleView;
    public TextView areaView;

    public RentReportViews(RentHouseReportFrame frame)
    {
        this.owner = frame;
    }
}
