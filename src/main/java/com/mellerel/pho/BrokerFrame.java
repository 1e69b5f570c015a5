/*
 * Shows one broker's detail card from a HouseSummary passed in the "broker_info" intent extra.
 * onCreate reads the extra and fills the views, and onResumeHook fills them again whenever a
 * summary is held. The two action views open CommonHouseFrame filtered by this broker's id, and
 * message 2502 closes the screen.
 */
package com.mellerel.pho;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.mellerel.bus.model.HouseSummary;
import com.mellerel.bus.ui.TitleBand;
import com.mellerel.pho.ui.MarketImageView;

public class BrokerFrame extends MMellerelActivity implements View.OnClickListener {

    private HouseSummary brokerInfo;

    /**
     * Fills every view from brokerInfo, so it must only run once brokerInfo is set. Each label is
     * a format resource with one placeholder, which receives the store name, city, second-hand
     * count or rental count. The portrait is loaded from the summary's image cache under the key
     * "house_icon".
     */
    private void showBrokerInfo() {
        TitleBand titleHeader = (TitleBand) findViewById(2131165285);
        titleHeader.setVisibility(View.VISIBLE);
        TextView title = (TextView) titleHeader.findViewById(R.id.title);
        title.setText(getResources().getString(R.string.consultant_detail));
        View shoucang = findViewById(R.id.consultant_detail_shoucang);
        shoucang.setOnClickListener(this);

        View fenxiang = findViewById(R.id.consultant_detail_fenxiang);
        fenxiang.setOnClickListener(this);

        TextView mName = (TextView) findViewById(R.id.broker_detail_consultant);
        mName.setText(brokerInfo.getName());

        TextView mShop = (TextView) findViewById(R.id.broker_detail_shop);
        mShop.setText(String.format(getResources().getString(
                R.string.broker_detail_shop), brokerInfo
                .getStoreName()));

        TextView mCity = (TextView) findViewById(R.id.broker_detail_city);
        mCity.setText(String.format(
                getResources().getString(R.string.city), brokerInfo.getCity()));

        TextView mOldCount = (TextView) findViewById(R.id.broker_detail_old_house);
        mOldCount.setText(String.format(
                getResources().getString(R.string.broker_detail_old_house),
                brokerInfo.getSecondHouseCount()));

        TextView mRent = (TextView) findViewById(R.id.broker_detail_rent_house);
        mRent.setText(String.format(
                getResources().getString(R.string.broker_detail_rent_house),
                brokerInfo.getRentalHouseCount()));

        MarketImageView mImage = (MarketImageView) findViewById(R.id.broker_detail_consultant_image);
        mImage.setImageFromKey(brokerInfo.getImageCache(),
                "house_icon", 2131623944);
    }

    /**
     * Repeats the fill on every resume while a summary is held, so the views are rebuilt from
     * brokerInfo whenever the user returns to this screen.
     */
    @Override
    protected void onResumeHook() {
        super.onResumeHook();
        if (brokerInfo != null) {
            showBrokerInfo();
        }
    }

    /**
     * Code 2502 finishes the screen, and all other codes go to the superclass handler.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2502:
                finish();
                break;
            default:
                super.handleMessage(msg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.consultant_detail_shoucang:
                // Type 1 opens CommonHouseFrame tab 1, and type 2 opens tab 2. The broker id is
                // sent as "filter_broker_type", which that screen applies through setBrokerId.
                Intent broker_detail_rent_intent = new Intent(BrokerFrame.this, CommonHouseFrame.class);
                broker_detail_rent_intent.putExtra("show_house_type", 1);
                broker_detail_rent_intent.putExtra("filter_broker_type", brokerInfo.getId());
                broker_detail_rent_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(broker_detail_rent_intent);
                break;
            case R.id.consultant_detail_fenxiang:
                Intent broker_detail_old_intent = new Intent(BrokerFrame.this, CommonHouseFrame.class);
                broker_detail_old_intent.putExtra("show_house_type", 2);
                broker_detail_old_intent.putExtra("filter_broker_type", brokerInfo.getId());
                broker_detail_old_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(broker_detail_old_intent);
                break;
        }
    }

    /**
     * getSerializableExtra returns null when the extra is missing. The instanceof test is false
     * for null, so nothing is filled and later resumes skip the fill as well.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consultant_detail);

        brokerInfo = (HouseSummary) getIntent()
                .getSerializableExtra("broker_info");
        if (brokerInfo instanceof HouseSummary) {
            showBrokerInfo();
        }
    }
}
