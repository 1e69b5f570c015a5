/*
 * A popup widget that shows one housing estate's details. The constructor inflates the layout and
 * binds the given HouseDetailInfo into its text views and image gallery. Two buttons open
 * CommonHouseFrame listing that estate's rental or sale homes, started from the application
 * context as a new task.
 */
package com.mellerel.pho.ui.listing;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mellerel.bus.model.HouseDetailInfo;
import com.mellerel.bus.model.HouseImageInfo;
import com.mellerel.pho.CommonHouseFrame;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.mellerel.pho.ui.ADGallery;
import com.base.ui.MarketWidget;

/**
 * 楼盘详细信息，继承自MarketWidget，实现OnClickListener接口
 * 
 */
public class HouseDetailDialog extends MarketWidget implements View.OnClickListener {

    /**
     * Kept so that onClick can read the estate's id.
     */
    private HouseDetailInfo house;
    
    public HouseDetailDialog(Context context, HouseDetailInfo info) {
        super(context);
      
        // The layout must be inflated before bindDetails, because all its findViewById calls look
        // up views in this layout.
        inflateLayout(R.layout.house_map_detail);
        
        house = info;
        bindDetails(house);
    }

    private void bindDetails(HouseDetailInfo house) {

        // With null info nothing is bound and the buttons get no listener, so the layout defaults
        // stay and clicks do nothing.
        if (house != null) {
            TextView priceText = (TextView) findViewById(2131165363);
            TextView secondHouseText = (TextView) findViewById(R.id.areaText2);
            TextView rentalHouseText = (TextView) findViewById(R.id.textRentalCount);
            TextView addressText = (TextView) findViewById(2131165369);
            TextView typeText = (TextView) findViewById(R.id.textType);
            TextView timeText = (TextView) findViewById(2131165371);
            TextView developerText = (TextView) findViewById(R.id.textDeveloper);
            TextView feeText = (TextView) findViewById(R.id.textFee);
            TextView titleText = (TextView)findViewById(R.id.textName);

            ADGallery adGallery = (ADGallery) findViewById(R.id.adGallery1);

            // The unit price is cast to int, which drops the fraction: 12345.9 is shown as 12345.
            priceText.setText(String.format(getResources().getString(
                R.string.format_detail_unit_price), (int)house.getUnitPrice()));
            rentalHouseText.setText(
                String.format(
                    getResources().getString(R.string.format_detail_rental_house),
                    house.getRentalHouseCount()));
            secondHouseText.setText(
                String.format(
                    getResources().getString(R.string.format_detail_second_house),
                    house.getSecondHouseCount()));
            addressText.setText(
                String.format(
                    getResources().getString(R.string.format_detail_address), house.getAddress()));
            typeText.setText(
                String.format(getResources().getString(R.string.format_build_type),
                        house.getBuildingType()));
            timeText.setText(
                String.format(getResources().getString(R.string.format_build_time),
                        house.getBuildTime()));
            developerText.setText(
                String.format(getResources().getString(R.string.format_developer),
                        house.getDeveloper()));
            feeText.setText(
                String.format(getResources().getString(R.string.format_charge),
                        house.getManageFee()));
            
            // The title and gallery are set only when image info is present; otherwise their
            // layout defaults remain.
            HouseImageInfo imageInfo = house.getImageInfo();
            if (imageInfo != null){
                titleText.setText(imageInfo.getTitle());
               
                adGallery.setAdSource(imageInfo.getImageCache());
            }
            
            // Listeners are attached only inside the non-null branch, so onClick can rely on house
            // being set.
            findViewById(R.id.btnRent).setOnClickListener(this);
            findViewById(R.id.btnSale).setOnClickListener(this);
        }
    }
    
    @Override
    public void onIndexChanged(int index) {
        // Defers entirely to MarketWidget's handling of the index change.
        super.onIndexChanged(index);
    }

    @Override
    public void onClick(View view) {
        // Both buttons open CommonHouseFrame with the house id in filter_area_type;
        // show_house_type 2 lists the estate's rentals (btnRent), 1 its homes for sale (btnSale).
        Intent intent;
        switch (view.getId()) {
        case R.id.btnRent:
            intent = new Intent(getContext(), CommonHouseFrame.class);
            intent.putExtra("show_house_type", 2);
            intent.putExtra("filter_area_type", house.getId());
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // application rather than from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ((PublicApplication)mobApplication).startActivity(intent);
            break;
        case R.id.btnSale:
            intent = new Intent(getContext(), CommonHouseFrame.class);
            intent.putExtra("show_house_type", 1);
            intent.putExtra("filter_area_type", house.getId());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ((PublicApplication)mobApplication).startActivity(intent);
            break;
        }
    }
}
