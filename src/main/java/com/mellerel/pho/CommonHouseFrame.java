/*
 * Shows one house or broker list chosen by the "show_house_type" intent extra, with each value
 * from 1 to 7 mapped to its own tab index and list class. Four optional long extras, for house,
 * store, broker and area ids, fill a shared HouseSearchCondition. Every list except the broker
 * list in tab 3 gets a task mark built from that condition. A filter button in the title band
 * opens SearchHouseFrame with the current type, message 2502 closes the screen, and each resume
 * notifies the visible list through onIndexChanged.
 */
package com.mellerel.pho;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.model.HouseSearchCondition;
import com.mellerel.bus.list.RentLikeHouseListTaskMark;
import com.mellerel.bus.list.RentSameHouseListTaskMark;
import com.mellerel.bus.list.RentalHouseListTaskMark;
import com.mellerel.bus.list.SecondHouseListTaskMark;
import com.mellerel.bus.list.SecondLikeHouseListTaskMark;
import com.mellerel.bus.list.SecondSameHouseListTaskMark;
import com.mellerel.bus.ui.TitleBand;
import com.mellerel.pho.ui.base.NewHouseList;
import com.mellerel.pho.ui.base.RentalHouseList;
import com.mellerel.pho.ui.base.SecondHouseList;
import com.mellerel.pho.ui.house.ReportHouseListView;
import com.mellerel.pho.ui.house.SaleReportListView;
import com.mellerel.pho.ui.house.TradeReportListView;
import com.mellerel.pho.ui.listing.HeaderHouseListFrame;
import com.base.ui.MarketWidget;
import com.base.ui.list.MarketListView;

public class CommonHouseFrame extends TabableActivity implements View.OnClickListener {

    private TitleBand titleBand;

    private HouseSearchCondition houseFilter;

    private int houseType;

    /**
     * Puts the filter button in the center of the title band, then reads the extras; getExtras()
     * is dereferenced directly, so the intent must carry extras. Example: an intent with
     * show_house_type 2 and filter_broker_type 17 leaves house, store and area unset and sets
     * broker id 17. The screen is then titled with word_title, and tab 2 is registered and shown.
     */
    private void initHouseList() {
        titleBand = (TitleBand) findViewById(R.id.header);
        TextView indexBand = new TextView(application);
        indexBand.setId(R.id.back_filter);
        indexBand.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.house_list_search_select));
        indexBand.setOnClickListener(this);
        titleBand.setCenterView(indexBand);

        TextView title = (TextView) titleBand.findViewById(R.id.title);
        houseType = getIntent().getExtras().getInt("show_house_type", 1);
        long filter_length_type = getIntent().getExtras().getLong(
                "filter_houseid_type", -49L);

        long filter_rms_type = getIntent().getExtras().getLong(
                "filter_store_type", -49L);

        long filter_whole_type = getIntent().getExtras().getLong(
                "filter_broker_type", -49L);

        long filter_haha_type = getIntent().getExtras().getLong(
                "filter_area_type", -49L);
        houseFilter = new HouseSearchCondition();

        // -49 marks a filter that was not passed in
        if (filter_length_type != -49L) {
            houseFilter.setHouseId(filter_length_type);
        }
        if (filter_rms_type != -49L) {
            houseFilter.setStoreId(filter_rms_type);
        }
        if (filter_whole_type != -49L) {
            houseFilter.setBrokerId(filter_whole_type);
        }
        if (filter_haha_type != -49L) {
            houseFilter.setAreaId(filter_haha_type);
        }

        // Types 1, 4 and 6 use new_home_title, types 2, 5 and 7 use word_title, and type 3 uses
        // consulant_list_title. Any other value shows tab 1 and leaves the title untouched.
        switch (houseType) {
            case 1:
                title.setText(getResources().getString(R.string.new_home_title));
                registerTab(1);
                showTab(1);
                break;
            case 2:
                title.setText(getResources().getString(R.string.word_title));
                registerTab(2);
                showTab(2);
                break;
            case 3:
                title.setText(getResources().getString(
                        R.string.consulant_list_title));
                registerTab(3);
                showTab(3);
                break;
            case 4:
                title.setText(getResources().getString(R.string.new_home_title));
                registerTab(4);
                showTab(4);
                break;
            case 5:
                title.setText(getResources().getString(R.string.word_title));
                registerTab(5);
                showTab(5);
                break;
            case 6:
                title.setText(getResources().getString(R.string.new_home_title));
                registerTab(6);
                showTab(6);
                break;
            case 7:
                title.setText(getResources().getString(R.string.word_title));
                registerTab(7);
                showTab(7);
                break;
            default:
                registerTab(1);
                showTab(1);
                break;
        }
    }

    @Override
    protected int getTabIndex(View tab) {
        return 1;
    }

    /**
     * Once the base resume work is done, the current tab's view gets onIndexChanged(-9999), but
     * only when it is a MarketWidget.
     */
    @Override
    protected void onResumeHook() {
        super.onResumeHook();
        View child = getTabView(getCurrentTab());
        if (child instanceof MarketWidget) {
            ((MarketWidget) child).onIndexChanged(-9999);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2502:
                finish();
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }

    /**
     * Each index pairs a list view class with a task mark class built from houseFilter. Index 3
     * instead asks the data source for a broker task mark made from a new empty condition, so the
     * intent's filters do not reach it. Indices outside 1 to 7 return null.
     */
    @Override
    protected View createTab(int index) {
        MarketListView view = null;
        switch (index) {
            case 1:
                NewHouseList oldlist = new NewHouseList(
                        application);
                oldlist.setTaskMark(new SecondHouseListTaskMark(houseFilter));
                view = oldlist;
                break;
            case 2:
                ReportHouseListView rellist = new ReportHouseListView(
                        application);
                rellist.setTaskMark(new RentalHouseListTaskMark(houseFilter));
                view = rellist;
                break;
            case 3:
                HeaderHouseListFrame consulantList = new HeaderHouseListFrame(
                        application);
                PublicApplication app = ((PublicApplication) application);
                BusModule busModule = app.getBusModule();
                consulantList.setTaskMark(busModule.getDataSource()
                        .getBrokerTaskMark(new HouseSearchCondition()));
                view = consulantList;
                break;
            case 4:
                SecondHouseList likeoldlist = new SecondHouseList(
                        application);
                likeoldlist.setTaskMark(new SecondLikeHouseListTaskMark(houseFilter));
                view = likeoldlist;
                break;
            case 5:
                SaleReportListView likerellist = new SaleReportListView(
                        application);
                likerellist.setTaskMark(new RentLikeHouseListTaskMark(houseFilter));
                view = likerellist;
                break;
            case 6:
                RentalHouseList samerellist = new RentalHouseList(
                        application);
                samerellist.setTaskMark(new SecondSameHouseListTaskMark(houseFilter));
                view = samerellist;
                break;
            case 7:
                TradeReportListView sameoldlist = new TradeReportListView(
                        application);
                sameoldlist
                        .setTaskMark(new RentSameHouseListTaskMark(houseFilter));
                view = sameoldlist;
                break;
        }
        return view;
    }

    /**
     * The current houseType is passed under both "show_house_type" and "search_house_souse".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_filter:
                Intent search = new Intent(CommonHouseFrame.this, SearchHouseFrame.class);
                search.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                search.putExtra("show_house_type", houseType);
                search.putExtra("search_house_souse", houseType);
                startActivity(search);
                break;
        }
    }

    /**
     * setContentView must come before initHouseList, which looks up the header in the inflated
     * layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_house_list);
        initHouseList();
    }

}
