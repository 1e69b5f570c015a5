/*
 * Shows house listings in tabs under a title band and a filter bar of three labels (area, street,
 * price), each of which opens one shared dropdown FilterPanel. onCreate sets the layout and then
 * calls loadFilterData, which parses a built-in JSON string into filter options, fills the panel
 * and wires the views. Panel choices come back through handleMessage as message codes. Each code
 * writes one field of the shared filterParams, restyles a label with highlightView or resetView,
 * and calls showTab(2) when the condition changed; createTab builds tab 2 from filterParams.
 * popupWindow is created lazily and set back to null on every dismiss.
 */
package com.mellerel.pho;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerel.bus.model.HouseCollection;
import com.mellerel.bus.model.HouseQuestion;
import com.mellerel.bus.model.HouseRoom;
import com.mellerel.bus.model.HouseSearchCondition;
import com.mellerel.bus.model.HouseTag;
import com.mellerel.bus.model.IdNamePair;
import com.mellerel.bus.model.LabeledStatus;
import com.mellerel.bus.service.http.AreaFilterParser;
import com.mellerel.bus.list.AreaListTaskMark;
import com.mellerel.bus.ui.TitleBand;
import com.mellerel.pho.ui.filter.FilterPanel;
import com.mellerel.pho.ui.listing.HeaderHouseListFrame;
import com.base.lib.service.ResponseInfo;
import com.base.ui.widget.PopupDismissListener;
import com.base.ui.widget.PopupWindowHelper;

public class AreaHouseListFrame extends TabableActivity implements
        View.OnClickListener {

    private TitleBand titleBand;

    /**
     * Null until the first showPopup, and set back to null by every dismissPopup call, so each
     * opening after a dismiss works on a newly created helper.
     */
    private PopupWindowHelper popupWindow;
    /**
     * Built once in loadFilterData and reused for every dropdown; onClick opens nothing while it
     * is still null.
     */
    private FilterPanel filterPanel;

    private LinearLayout filterBar;
    private TextView searchView;
    TextView  streetView;
    TextView  areaView;
    TextView  priceView;
    /**
     * The one search condition that all filter selections write into; createTab passes it to the
     * tab-2 list, and -49 in any of its numeric fields means that filter is not set.
     */
    private HouseSearchCondition filterParams;

    /**
     * Marks a label as active with the header colour and the blue arrow. Text is replaced only
     * when name is non-empty, so passing null restyles the label and keeps its current text, as
     * the popup's dismiss listener does.
     */
    private void highlightView(TextView win, String name) {
        win.setTextColor(getResources().getColor(R.color.headerBkColor));
        win.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                getResources()
                        .getDrawable(R.drawable.top_arrowdown_blue),
                null);
        if (!TextUtils.isEmpty(name)) {
            win.setText(name);
        }
    }

    /**
     * Returns a label to the plain style with the enable colour and the plain arrow; like
     * highlightView, a null or empty title leaves the existing text in place.
     */
    private void resetView(TextView win, String title) {
        win.setTextColor(getResources().getColor(R.color.filter_enable));
        win.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                getResources()
                        .getDrawable(R.drawable.top_arrowdown),
                null);
        if (!TextUtils.isEmpty(title)) {
            win.setText(title);
        }

    }

    /**
     * Uses findViewById throughout, so it must run after setContentView; onCreate keeps that
     * order.
     */
    private void loadFilterData() {
        // Built-in filter options (areas, streets, prices, ages, house types, orderings)
        String sourceData = "{ \"resultcode\": 0, \"resultmessage\": \"成功\", \"data\": { \"areastreets\": [{ \"areacode\": 2, \"areaname\": \"鼓楼区\", \"streets\": [ { \"streetcode\": 1, \"streetname\": \"乌山路\" },{ \"streetcode\": 4, \"streetname\": \"五一广场\" },{ \"streetcode\": 7, \"streetname\": \"温泉公园\" },{ \"streetcode\": 11, \"streetname\": \"五一北路\" },{ \"streetcode\": 14, \"streetname\": \"杨桥路\" },{ \"streetcode\": 25, \"streetname\": \"北二环\" },{ \"streetcode\": 30, \"streetname\": \"五四路\" },{ \"streetcode\": 32, \"streetname\": \"铜盘路\" },{ \"streetcode\": 34, \"streetname\": \"八一七北路\" },{ \"streetcode\": 36, \"streetname\": \"东街口\" },{ \"streetcode\": 40, \"streetname\": \"省体中心\" },{ \"streetcode\": 44, \"streetname\": \"华林路\" },{ \"streetcode\": 45, \"streetname\": \"左海公园\" },{ \"streetcode\": 46, \"streetname\": \"西江滨\" },{ \"streetcode\": 48, \"streetname\": \"西湖\" },{ \"streetcode\": 54, \"streetname\": \"西二环\" },{ \"streetcode\": 65, \"streetname\": \"黎明\" },{ \"streetcode\": 68, \"streetname\": \"湖前\" },{ \"streetcode\": 86, \"streetname\": \"安泰\" },{ \"streetcode\": 87, \"streetname\": \"大儒世家\" },{ \"streetcode\": 88, \"streetname\": \"东大路\" },{ \"streetcode\": 89, \"streetname\": \"凤湖路\" },{ \"streetcode\": 90, \"streetname\": \"福飞南路\" },{ \"streetcode\": 91, \"streetname\": \"福新路\" },{ \"streetcode\": 92, \"streetname\": \"鼓东\" },{ \"streetcode\": 93, \"streetname\": \"鼓楼周边\" },{ \"streetcode\": 94, \"streetname\": \"鼓屏\" },{ \"streetcode\": 95, \"streetname\": \"古田路\" },{ \"streetcode\": 96, \"streetname\": \"鼓西\" },{ \"streetcode\": 97, \"streetname\": \"洪甘路\" },{ \"streetcode\": 98, \"streetname\": \"洪山桥头\" },{ \"streetcode\": 99, \"streetname\": \"华大\" },{ \"streetcode\": 100, \"streetname\": \"湖滨路\" },{ \"streetcode\": 101, \"streetname\": \"津泰\" },{ \"streetcode\": 102, \"streetname\": \"梅峰路\" },{ \"streetcode\": 103, \"streetname\": \"梅亭\" },{ \"streetcode\": 104, \"streetname\": \"南街\" },{ \"streetcode\": 105, \"streetname\": \"软件大道\" },{ \"streetcode\": 106, \"streetname\": \"水部\" },{ \"streetcode\": 107, \"streetname\": \"五凤\" },{ \"streetcode\": 108, \"streetname\": \"乌山西路\" },{ \"streetcode\": 109, \"streetname\": \"仙塔街\" },{ \"streetcode\": 110, \"streetname\": \"西洪路\" }] },{ \"areacode\": 3, \"areaname\": \"台江区\", \"streets\": [ { \"streetcode\": 16, \"streetname\": \"鳌峰路\" },{ \"streetcode\": 17, \"streetname\": \"白马南路\" },{ \"streetcode\": 19, \"streetname\": \"茶亭街\" },{ \"streetcode\": 20, \"streetname\": \"中亭街\" },{ \"streetcode\": 23, \"streetname\": \"排尾路\" }, { \"streetcode\": 27, \"streetname\": \"五一南路\" },{ \"streetcode\": 28, \"streetname\": \"台江路\" },{ \"streetcode\": 58, \"streetname\": \"江滨中路\" },{ \"streetcode\": 64, \"streetname\": \"六一中路\" },{ \"streetcode\": 69, \"streetname\": \"工业路\" },{ \"streetcode\": 73, \"streetname\": \"八一七南路\" } , { \"streetcode\": 77, \"streetname\": \"西二环南路\" },{ \"streetcode\": 111, \"streetname\": \"帮洲街\" },{ \"streetcode\": 112, \"streetname\": \"博美诗邦\" },{ \"streetcode\": 113, \"streetname\": \"苍霞\" },{ \"streetcode\": 114, \"streetname\": \"大利嘉\" },{ \"streetcode\": 115, \"streetname\": \"国货西路\" },{ \"streetcode\": 116, \"streetname\": \"后洲\" },{ \"streetcode\": 117, \"streetname\": \"闽江世纪广场\" },{ \"streetcode\": 118, \"streetname\": \"宁化\" },{ \"streetcode\": 119, \"streetname\": \"省人民医院\" },{ \"streetcode\": 120, \"streetname\": \"双杭\" }, { \"streetcode\": 121, \"streetname\": \"上海街道\" }, { \"streetcode\": 122, \"streetname\": \"武夷绿洲\" },{ \"streetcode\": 123,\"streetname\": \"新港\" },{ \"streetcode\": 124,\"streetname\": \"洋中\" },{ \"streetcode\": 125,\"streetname\": \"瀛洲\" },{ \"streetcode\": 126,\"streetname\": \"义洲\" },{ \"streetcode\": 127,\"streetname\": \"元洪城\" },{ \"streetcode\": 128,\"streetname\": \"中州岛\" },{ \"streetcode\": 152,\"streetname\": \"台江周边\" }] },{ \"areacode\": 4, \"areaname\": \"仓山区\", \"streets\": [ { \"streetcode\": 21, \"streetname\": \"洪湾路\" }, { \"streetcode\": 26, \"streetname\": \"上三路\" }, { \"streetcode\": 31, \"streetname\": \"则徐大道\" }, { \"streetcode\": 33, \"streetname\": \"连江南路\" }, { \"streetcode\": 35, \"streetname\": \"六一南路\" }, { \"streetcode\": 38, \"streetname\": \"金山大道\" }, { \"streetcode\": 42, \"streetname\": \"三高路\" }, { \"streetcode\": 43, \"streetname\": \"城南\" }, { \"streetcode\": 47, \"streetname\": \"白湖亭\" }, { \"streetcode\": 50, \"streetname\": \"浦上大道\" }, { \"streetcode\": 53, \"streetname\": \"金祥路\" }, { \"streetcode\": 55, \"streetname\": \"建新路\" }, { \"streetcode\": 57, \"streetname\": \"闽江大道\" }, { \"streetcode\": 67, \"streetname\": \"南二环路\" }, { \"streetcode\": 81, \"streetname\": \"上渡路\" }, { \"streetcode\": 82, \"streetname\": \"金桔路\" }, { \"streetcode\": 83, \"streetname\": \"南江滨路\" }, { \"streetcode\": 84, \"streetname\": \"下三路\" }, { \"streetcode\": 129, \"streetname\": \"仓前\" }, { \"streetcode\": 130, \"streetname\": \"东升\" }, { \"streetcode\": 131, \"streetname\": \"对湖\" }, { \"streetcode\": 132, \"streetname\": \"福峡路\" }, { \"streetcode\": 134, \"streetname\": \"江南水都\" }, { \"streetcode\": 135, \"streetname\": \"临江\" }, { \"streetcode\": 136, \"streetname\": \"盘屿路\" }, { \"streetcode\": 137, \"streetname\": \"榕城广场\" }, { \"streetcode\": 138, \"streetname\": \"三叉街\" }, { \"streetcode\": 139, \"streetname\": \"万达\" }, { \"streetcode\": 140, \"streetname\": \"下渡\" }, { \"streetcode\": 141, \"streetname\": \"学生街\" }, { \"streetcode\": 142, \"streetname\": \"中庚城\" }, { \"streetcode\": 153, \"streetname\": \"仓山周边\" } ] },{ \"areacode\": 5, \"areaname\": \"马尾\", \"streets\": [ { \"streetcode\": 24, \"streetname\": \"罗星塔\" }, { \"streetcode\": 37, \"streetname\": \"君竹路\" }, { \"streetcode\": 41, \"streetname\": \"儒江\" }, { \"streetcode\": 52, \"streetname\": \"江滨东大道\" }, { \"streetcode\": 148, \"streetname\": \"亭江\" }, { \"streetcode\": 149, \"streetname\": \"琅岐\" }, { \"streetcode\": 150, \"streetname\": \"马尾周边\" } ] },{ \"areacode\": 6, \"areaname\": \"晋安区\", \"streets\": [ { \"streetcode\": 2, \"streetname\": \"茶会\" }, { \"streetcode\": 3, \"streetname\": \"前横路\" }, { \"streetcode\": 5, \"streetname\": \"远洋路\" }, { \"streetcode\": 6, \"streetname\": \"新店\" }, { \"streetcode\": 8, \"streetname\": \"鼓山\" }, { \"streetcode\": 9, \"streetname\": \"塔头\" }, { \"streetcode\": 10, \"streetname\": \"福新中路\" }, { \"streetcode\": 29, \"streetname\": \"火车站\" }, { \"streetcode\": 39, \"streetname\": \"五里亭\" }, { \"streetcode\": 49, \"streetname\": \"王庄\" }, { \"streetcode\": 56, \"streetname\": \"茶园街道\" }, { \"streetcode\": 60, \"streetname\": \"连江路\" }, { \"streetcode\": 74, \"streetname\": \"新东区\" }, { \"streetcode\": 75, \"streetname\": \"福马路\" }, { \"streetcode\": 76, \"streetname\": \"五四北\" }, { \"streetcode\": 78, \"streetname\": \"晋安周边\" }, { \"streetcode\": 78, \"streetname\": \"连潘\" }, { \"streetcode\": 143, \"streetname\": \"鹤林新城\" }, { \"streetcode\": 144, \"streetname\": \"钱隆御景\" }, { \"streetcode\": 145, \"streetname\": \"象园\" }, { \"streetcode\": 146, \"streetname\": \"西园\" }, { \"streetcode\": 147, \"streetname\": \"岳峰\" } ] },{ \"areacode\": 7, \"areaname\": \"闽侯县\", \"streets\": [ { \"streetcode\": 62, \"streetname\": \"大学城\" }, { \"streetcode\": 15, \"streetname\": \"甘蔗\" }, { \"streetcode\": 12, \"streetname\": \"青口\" }, { \"streetcode\": 61, \"streetname\": \"上街\" }, { \"streetcode\": 18, \"streetname\": \"乌龙江大道\" }, { \"streetcode\": 154, \"streetname\": \"南屿\" }, { \"streetcode\": 18, \"streetname\": \"闽侯周边\" } ] } ],  \"pricerange\": [ { \"pricerangeid\": \"j1\", \"pricerangename\": \"1万以下\" }, { \"pricerangeid\": \"j2\", \"pricerangename\": \"1-1.5万\" }, { \"pricerangeid\": \"j3\", \"pricerangename\": \"1.5-2万\" }, { \"pricerangeid\": \"j4\", \"pricerangename\": \"2-3万\" }, { \"pricerangeid\": \"j5\", \"pricerangename\": \"3-4万\" }, { \"pricerangeid\": \"j6\", \"pricerangename\": \"4-5万\" }, { \"pricerangeid\": \"j7\", \"pricerangename\": \"5万以上\" } ], \"old\": [ { \"oldid\": 1, \"oldname\": \"2年内\" }, { \"oldid\": 2, \"oldname\": \"2-5年\" }, { \"oldid\": 3, \"oldname\": \"5-10年\" }, { \"oldid\": 4, \"oldname\": \"10年以上\" } ], \"housetype\": [ { \"housetypeid\": 1, \"housetypename\": \"普通住宅\" }, { \"housetypeid\": 2, \"housetypename\": \"公寓\" }, { \"housetypeid\": 3, \"housetypename\": \"别墅\" }, { \"housetypeid\": 4, \"housetypename\": \"经济适用房\" }, { \"housetypeid\": 5, \"housetypename\": \"商住房\" }, { \"housetypeid\": 6, \"housetypename\": \"写字楼\" }, { \"housetypeid\": 7, \"housetypename\": \"酒店式公寓\" } ], \"orderby\": [ { \"orderbyid\": 1, \"orderbyname\": \"价格从高到低\" }, { \"orderbyid\": 2, \"orderbyname\": \"价格从低到高\" }] } }";
        // The parser turns the string into a HouseCollection of areas with their streets, price
        // ranges, ages, house types and orderings for the panel.
        AreaFilterParser parser = new AreaFilterParser();
        try {
            // If parsing throws ResponseInfo, only the stack trace is printed and setup goes on
            // with whatever getFilter returns, so the screen still opens.
            parser.parse(sourceData);
        } catch (ResponseInfo e) {
            e.printStackTrace();
        }
        HouseCollection data = parser.getFilter();
        // The panel is created with the application context and filled from the parsed collection
        // before any label can open it.
        filterPanel = new FilterPanel(application);
        filterPanel.populate(application, data);

        // A new condition object, written only by handleMessage as the user picks or clears
        // filters.
        filterParams = new HouseSearchCondition();


        titleBand = (TitleBand) findViewById(R.id.header);


        filterBar = (LinearLayout) findViewById(R.id.filterBar);
        // The search entry is built in code rather than in the layout; it takes the R.id.logo id
        // and this activity as click listener, and onClick opens the search screen when it is
        // tapped.
        searchView = new TextView(application);
        searchView.setId(R.id.logo);

        searchView.setBackgroundDrawable(getResources().getDrawable(R.drawable.blackfilter));
        searchView.setOnClickListener(this);

        // Placed as the title band's centre view, so it sits inside the header rather than in the
        // filter bar.
        titleBand.setCenterView(searchView);

        areaView = (TextView) findViewById(R.id.areaView);
        streetView = (TextView) findViewById(R.id.streetView);
        priceView = (TextView) findViewById(R.id.priceView);
        // All three filter labels share onClick, which compares the clicked view to each field by
        // identity.
        areaView.setOnClickListener(this);
        streetView.setOnClickListener(this);
        priceView.setOnClickListener(this);


        TextView title = (TextView) titleBand.findViewById(R.id.HeaderTitle);
        title.setText(getResources().getString(R.string.area_house_title));

        // Tab 1 is registered and shown first; createTab fills it from a query with a blank
        // condition, so the unfiltered list appears before any filter is picked.
        registerTab(1);
        showTab(1);
    }


    /**
     * Every call reapplies width, focus and the dismiss listener, because dismissPopup throws the
     * previous helper away.
     */
    private void showPopup() {

        if (popupWindow == null) {
            popupWindow = PopupWindowHelper.create(this);
        }

        // Both calls take the filter bar's current width, so the bar must already be laid out;
        // before layout its width reads as zero.
        popupWindow.setWidth(filterBar.getWidth());
        // Matches the filter bar's width; the height follows the panel's content.
        popupWindow.setSize(filterBar.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so taps on the filter labels still reach onClick while the dropdown is
        // open, which lets a second tap close it.
        popupWindow.setFocusable(false);
        // On any dismissal all three labels are highlighted again with null names, so they keep
        // the texts that handleMessage last set.
        popupWindow.setDismissListener(new PopupDismissListener() {
            @Override
            public void onDismiss() {
                highlightView(areaView, null);
                highlightView(streetView, null);
                highlightView(priceView, null);

            }
        });

        try {
            popupWindow.setContentView(filterPanel);

            // The dropdown is pulled up by half the bar's height: for a bar 96 pixels tall, the y
            // offset passed is -48.
            int h = filterBar.getHeight();

            popupWindow.showAsDropDown(
                    filterBar,
                    0,
                    -(h / 2),
                    0,
                    null, null);
        } catch (Exception e) {
            // Any failure while setting the content or showing is handled by dismissing, which
            // also clears popupWindow so the next tap starts over.
            dismissPopup();

        }
    }

    /**
     * Null-safe, since popupWindow is null before the first show and after every dismiss.
     */
    private boolean isPopupShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Sends code -9999 to the list in the current tab. Only tabs 1 and 2 are handled, and a tab
     * whose view is not built yet is skipped. The cast relies on createTab building both tabs as
     * HeaderHouseListFrame. Only the message's what is used, never the message itself.
     */
    private void refreshCurrentFilter() {

        Message newMsg = Message.obtain();
        newMsg.what = -9999;
        if (1 == getCurrentTab()) {
            View currentView = getTabView(1);
            if (currentView != null) {
                ((HeaderHouseListFrame) currentView).handleCode(newMsg.what);
            }
        } else if (2 == getCurrentTab()) {
            View currentView = getTabView(2);
            if (currentView != null) {
                ((HeaderHouseListFrame) currentView).handleCode(newMsg.what);
            }
        }
    }

    /**
     * Every view maps to index 0, whatever view is passed.
     */
    @Override
    protected int getTabIndex(View id) {
        return 0;
    }

    /**
     * The current tab's list gets the refresh code on every resume, after the base hook has run.
     */
    @Override
    protected void onResumeHook() {
        super.onResumeHook();

        refreshCurrentFilter();
    }

    /**
     * Each filter label toggles the dropdown. If it is open, any label closes it without switching
     * pages. If it is closed, showPopup sets the panel as content first, then the panel switches
     * to that label's page (init, showBrand or showType), and that label is shown in the plain
     * style while open.
     */
    @Override
    public void onClick(View view) {
        if (areaView==view){
            if (filterPanel != null) {
                if (isPopupShowing()) {
                    dismissPopup();
                } else {
                    showPopup();
                    filterPanel.init();
                    resetView(areaView, null);
                }
            }
        } else if (streetView==view){
            if (filterPanel != null) {
                if (isPopupShowing()) {
                    dismissPopup();
                } else {
                    showPopup();
                    filterPanel.showBrand();
                    resetView(streetView, null);
                }
            }
        } else if (priceView==view){
            if (filterPanel != null) {
                if (isPopupShowing()) {
                    dismissPopup();
                } else {
                    showPopup();
                    filterPanel.showType();
                    resetView(priceView, null);
                }
            }
        } else if (searchView == view) {
            // Opens the search screen limited to this app's package, with single-top so an
            // instance already on top is reused, and passes 3 under the "search_house_souse"
            // extra.
            Intent tIntent = new Intent(this,
                    SearchHouseFrame.class);
            tIntent.setPackage(((PublicApplication)
                    application).getPackageName());
            tIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            tIntent.putExtra("search_house_souse",
                    3);
            this.startActivity(tIntent);
        }
    }

    // -49 marks a filter value that is not set
    @Override
    public void handleMessage(Message msg) {
        // Codes come in pairs. 6000, 6002, 6009, 6011 and 6013 carry a selected object. 6001,
        // 6003, 6008, 6010 and 6012 clear a filter and reload tab 2 only if that field was set, so
        // clearing an unset filter does not reload. Every filter case ends by closing the
        // dropdown.
        switch (msg.what) {
            case 6000:
                // For example, status 5 with kind -49 shows getLabel, sets the street code to -49
                // and the region code to 5, then shows tab 2. Status 5 with kind 24 shows getText
                // and sets the street code to 24. Status -49 clears both codes and does not switch
                // tabs.
                LabeledStatus area = (LabeledStatus) msg.obj;
                if (area.getStatus() == -49) {
                    resetView(areaView, getResources().getString(R.string.area_filter_loc));

                    // The area status is kept in the regionCode field and the kind in streetCode. The
                    // clear case below checks regionCode for the same reason.
                    filterParams.setRegionCode(-49);
                    filterParams.setStreetCode(-49);
                } else {
                    if (area.getKind() == -49) {
                        highlightView(areaView, area.getLabel());
                        filterParams.setStreetCode(-49);
                    } else {
                        highlightView(areaView, area.getText());
                        filterParams.setStreetCode(area.getKind());
                    }

                    filterParams.setRegionCode(area.getStatus());
                    showTab(2);
                }

                dismissPopup();
                break;
            case 6001:
                resetView(areaView, getResources().getString(R.string.area_filter_loc));
                // The region code alone decides whether anything was set, since it is only set to
                // a value other than -49 together with a street code.
                if (filterParams.getRegionCode() != -49) {
                    filterParams.setRegionCode(-49);
                    filterParams.setStreetCode(-49);
                    showTab(2);
                }
                dismissPopup();
                break;
            case 6002:
                // A null name marks the clear entry. Otherwise the street label shows getCode
                // while getName goes into the price range, which is null when unset rather than
                // -49.
                IdNamePair local = (IdNamePair) msg.obj;

                if (local.getName() == null) {
                    resetView(streetView, getResources().getString(R.string.area_filter_brand));
                    filterParams.setPriceRange(null);
                } else {
                    highlightView(streetView,
                            local.getCode());
                    filterParams.setPriceRange(local.getName());
                    showTab(2);
                }

                dismissPopup();
                break;
            case 6003:
                resetView(streetView, getResources().getString(R.string.area_filter_brand));
                if (filterParams.getPriceRange() != null) {
                    filterParams.setPriceRange(null);
                    showTab(2);
                }
                dismissPopup();
                break;
            case 6009:
                // An id of -49L clears the house age. Otherwise the price label shows the title
                // and the house age field takes getRooms.
                HouseRoom model = (HouseRoom) msg.obj;
                if (model.getId() == -49L) {
                    resetView(priceView, getResources().getString(R.string.area_filter_price));
                    filterParams.setHouseAge(-49);
                } else {
                    highlightView(priceView, model.getTitle());
                    filterParams.setHouseAge(model.getRooms());
                    showTab(2);
                }

                dismissPopup();
                break;
            case 6008:
                resetView(priceView, getResources().getString(R.string.area_filter_price));
                if (filterParams.getHouseAge() != -49) {
                    filterParams.setHouseAge(-49);
                    showTab(2);
                }
                dismissPopup();
                break;
            case 6011:
                // House age, building type and ordering all use the price label, so it shows the
                // title of whichever of these three was picked last.
                final HouseTag collect = (HouseTag) msg.obj;
                if (collect.getType() == -49) {
                    resetView(priceView, getResources().getString(R.string.area_filter_price));
                    filterParams.setBuildingType(-49);
                } else {
                    highlightView(priceView, collect.getTitle());
                    filterParams.setBuildingType(collect.getType());
                    showTab(2);
                }
                dismissPopup();
                break;
            case 6010:
                resetView(priceView, getResources().getString(R.string.area_filter_price));
                if (filterParams.getBuildingType() != -49) {
                    filterParams.setBuildingType(-49);
                    showTab(2);
                }
                dismissPopup();
                break;
            case 6013:
                // The ordering choice is keyed on getCount, where -49 is the clear entry; any
                // other count becomes the orderBy value.
                final HouseQuestion order = (HouseQuestion) msg.obj;
                if (order.getCount() == -49) {
                    resetView(priceView, getResources().getString(R.string.area_filter_price));
                    filterParams.setOrderBy(-49);
                } else {
                    highlightView(priceView, order.getTitle());
                    filterParams.setOrderBy(order.getCount());
                    showTab(2);
                }
                dismissPopup();
                break;
            case 6012:
                resetView(priceView, getResources().getString(R.string.area_filter_price));
                if (filterParams.getOrderBy() != -49) {
                    filterParams.setOrderBy(-49);
                    showTab(2);
                }
                dismissPopup();
                break;
            // Code 2502 closes this screen and carries no object.
            case 2502:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses only when showing, and swallows any exception from dismiss. The finally block
     * nulls popupWindow on every path, including the early return in the catch, so isPopupShowing
     * is false afterwards and the next showPopup creates a new helper.
     */
    public void dismissPopup() {
        try {
            if (isPopupShowing()) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            return;
        } finally {
            popupWindow = null;
        }
    }

    /**
     * Any index other than 1 or 2 yields null.
     */
    @Override
    protected View createTab(int index) {
        View view = null;
        switch (index) {
            case 1:
                // Tab 1 lists the data source's result for a new, blank condition, so filters
                // never affect it.
                view = new HeaderHouseListFrame(application);
                ((HeaderHouseListFrame) view).setData(((PublicApplication) application)
                        .getBusModule().getDataSource()
                        .query(new HouseSearchCondition()));
                break;

            case 2:
                // Tab 2 lists through an AreaListTaskMark built from filterParams, which is why
                // handleMessage shows tab 2 after each filter change.
                view = new HeaderHouseListFrame(application);
                ((HeaderHouseListFrame) view).setData(new AreaListTaskMark(filterParams));

                break;
            default:
                break;
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before loadFilterData, which looks up the header, filter bar and
        // labels in it.
        setContentView(R.layout.activity_area_house_list);

        loadFilterData();
    }
}
