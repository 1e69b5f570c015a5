/*
 * Shows house listings in switchable tabs and lets the user narrow the listing through a drop-down
 * filter panel under a strip of three tab buttons. onCreate installs the layout and then
 * loadFilterData parses the filter options from an embedded JSON response, builds the panel, wires
 * the buttons and shows tab 1. Choices made in the panel arrive as messages in handleMessage,
 * which restyles the matching button, writes the choice into filterState and calls showTab(2),
 * whose list createTab builds from filterState. The popup helper is created lazily in showPopup
 * and set to null again by every dismissPopup call.
 */
package com.mellerel.pho;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerel.bus.list.SecondHouseListTaskMark;
import com.mellerel.bus.model.HouseCollection;
import com.mellerel.bus.model.HouseNews;
import com.mellerel.bus.model.HouseQuestion;
import com.mellerel.bus.model.HouseSearchCondition;
import com.mellerel.bus.model.HouseTag;
import com.mellerel.bus.model.IdNamePair;
import com.mellerel.bus.model.LabeledStatus;
import com.mellerel.bus.model.LeveledItem;
import com.mellerel.bus.model.TitledItem;
import com.mellerel.bus.service.http.SecondHouseFilterParser;
import com.mellerel.bus.ui.TitleBand;
import com.mellerel.pho.ui.base.NewHouseList;
import com.mellerel.pho.ui.filter.FilterListPanelView;
import com.base.lib.service.ResponseInfo;
import com.base.ui.widget.PopupDismissListener;
import com.base.ui.widget.PopupWindowHelper;

/**
 * 二手房页面
 */
public class SecondHouseListFrame extends TabableActivity implements View.OnClickListener
{
	
	private TitleBand titleBand;
    private LinearLayout tabLayout;
    private TextView searchButton;
    TextView areaTab;// 区域按钮
    TextView streetTab;	// 街道按钮
    TextView filterTab;		// 其他筛选按钮
    
    /**
     * Null until the first showPopup and reset to null by every dismissPopup, so each opening of
     * the panel builds a fresh helper and registers its dismiss listener again.
     */
    private PopupWindowHelper popupWindow;
    /**
     * Built once in loadFilterData and reused for every popup; each onClick tab branch does
     * nothing while it is still null.
     */
    private FilterListPanelView filter;
    
    /**
     * Current filter choices. The int fields use -49 for "no choice" and the string fields
     * (priceRange, sizeRange) use null; handleMessage is the only code here that writes them.
     */
    private HouseSearchCondition filterState;	// 选择筛选过滤条件
    
    /**
     * Gives a tab button its active look: active colour and the pressed arrow drawn at the right
     * edge. The label is replaced only when text is non-empty, so passing null restyles the tab
     * and keeps its current label.
     */
    private void highlightTab(final TextView textView, final String text)
    {
        textView.setTextColor(getResources().getColor(R.color.active_white));
        final Drawable topPressDrawable = getResources().getDrawable(R.drawable.title_band_arrow_top_press);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, topPressDrawable, null);
        if (!TextUtils.isEmpty(text))
        {
            textView.setText(text);
        }
    }

    /**
     * Counterpart of highlightTab with the idle colour and plain arrow; again a null or empty text
     * leaves the label untouched.
     */
    private void unhighlightTab(final TextView textView, final String text)
    {
        textView.setTextColor(getResources().getColor(R.color.title_band_color));
        final Drawable topDrawable = getResources().getDrawable(R.drawable.title_band_arrow_top);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, topDrawable, null);
        if (!TextUtils.isEmpty(text))
        {
            textView.setText(text);
        }
    }

    /**
     * Prepares the filter panel, the search condition, the title band and the tab buttons. It
     * looks views up with findViewById, so it must run after setContentView, as onCreate ensures.
     */
    private void loadFilterData()
    {
        SecondHouseFilterParser parser = new SecondHouseFilterParser();
        // The filter options are held here as a literal in the same resultcode/resultmessage/data
        // shape a server reply would have, listing areas with their streets plus room-count,
        // price, size, age, house-type and sort-order choices.
        String filterJsonData = "{ \"resultcode\": 0, \"resultmessage\": \"成功\", \"data\": { \"areastreets\": [ { \"areacode\": 2, \"areaname\": \"鼓楼区\", \"streets\": [ { \"streetcode\": 1, \"streetname\": \"乌山路\" },{ \"streetcode\": 4, \"streetname\": \"五一广场\" },{ \"streetcode\": 7, \"streetname\": \"温泉公园\" },{ \"streetcode\": 11, \"streetname\": \"五一北路\" },{ \"streetcode\": 14, \"streetname\": \"杨桥路\" },{ \"streetcode\": 25, \"streetname\": \"北二环\" },{ \"streetcode\": 30, \"streetname\": \"五四路\" },{ \"streetcode\": 32, \"streetname\": \"铜盘路\" },{ \"streetcode\": 34, \"streetname\": \"八一七北路\" },{ \"streetcode\": 36, \"streetname\": \"东街口\" },{ \"streetcode\": 40, \"streetname\": \"省体中心\" },{ \"streetcode\": 44, \"streetname\": \"华林路\" },{ \"streetcode\": 45, \"streetname\": \"左海公园\" },{ \"streetcode\": 46, \"streetname\": \"西江滨\" },{ \"streetcode\": 48, \"streetname\": \"西湖\" },{ \"streetcode\": 54, \"streetname\": \"西二环\" },{ \"streetcode\": 65, \"streetname\": \"黎明\" },{ \"streetcode\": 68, \"streetname\": \"湖前\" },{ \"streetcode\": 86, \"streetname\": \"安泰\" },{ \"streetcode\": 87, \"streetname\": \"大儒世家\" },{ \"streetcode\": 88, \"streetname\": \"东大路\" },{ \"streetcode\": 89, \"streetname\": \"凤湖路\" },{ \"streetcode\": 90, \"streetname\": \"福飞南路\" },{ \"streetcode\": 91, \"streetname\": \"福新路\" },{ \"streetcode\": 92, \"streetname\": \"鼓东\" },{ \"streetcode\": 93, \"streetname\": \"鼓楼周边\" },{ \"streetcode\": 94, \"streetname\": \"鼓屏\" },{ \"streetcode\": 95, \"streetname\": \"古田路\" },{ \"streetcode\": 96, \"streetname\": \"鼓西\" },{ \"streetcode\": 97, \"streetname\": \"洪甘路\" },{ \"streetcode\": 98, \"streetname\": \"洪山桥头\" },{ \"streetcode\": 99, \"streetname\": \"华大\" },{ \"streetcode\": 100, \"streetname\": \"湖滨路\" },{ \"streetcode\": 101, \"streetname\": \"津泰\" },{ \"streetcode\": 102, \"streetname\": \"梅峰路\" },{ \"streetcode\": 103, \"streetname\": \"梅亭\" },{ \"streetcode\": 104, \"streetname\": \"南街\" },{ \"streetcode\": 105, \"streetname\": \"软件大道\" },{ \"streetcode\": 106, \"streetname\": \"水部\" },{ \"streetcode\": 107, \"streetname\": \"五凤\" },{ \"streetcode\": 108, \"streetname\": \"乌山西路\" },{ \"streetcode\": 109, \"streetname\": \"仙塔街\" },{ \"streetcode\": 110, \"streetname\": \"西洪路\" }] },{ \"areacode\": 3, \"areaname\": \"台江区\", \"streets\": [ { \"streetcode\": 16, \"streetname\": \"鳌峰路\" },{ \"streetcode\": 17, \"streetname\": \"白马南路\" },{ \"streetcode\": 19, \"streetname\": \"茶亭街\" },{ \"streetcode\": 20, \"streetname\": \"中亭街\" },{ \"streetcode\": 23, \"streetname\": \"排尾路\" }, { \"streetcode\": 27, \"streetname\": \"五一南路\" },{ \"streetcode\": 28, \"streetname\": \"台江路\" },{ \"streetcode\": 58, \"streetname\": \"江滨中路\" },{ \"streetcode\": 64, \"streetname\": \"六一中路\" },{ \"streetcode\": 69, \"streetname\": \"工业路\" },{ \"streetcode\": 73, \"streetname\": \"八一七南路\" } , { \"streetcode\": 77, \"streetname\": \"西二环南路\" },{ \"streetcode\": 111, \"streetname\": \"帮洲街\" },{ \"streetcode\": 112, \"streetname\": \"博美诗邦\" },{ \"streetcode\": 113, \"streetname\": \"苍霞\" },{ \"streetcode\": 114, \"streetname\": \"大利嘉\" },{ \"streetcode\": 115, \"streetname\": \"国货西路\" },{ \"streetcode\": 116, \"streetname\": \"后洲\" },{ \"streetcode\": 117, \"streetname\": \"闽江世纪广场\" },{ \"streetcode\": 118, \"streetname\": \"宁化\" },{ \"streetcode\": 119, \"streetname\": \"省人民医院\" },{ \"streetcode\": 120, \"streetname\": \"双杭\" }, { \"streetcode\": 121, \"streetname\": \"上海街道\" }, { \"streetcode\": 122, \"streetname\": \"武夷绿洲\" },{ \"streetcode\": 123,\"streetname\": \"新港\" },{ \"streetcode\": 124,\"streetname\": \"洋中\" },{ \"streetcode\": 125,\"streetname\": \"瀛洲\" },{ \"streetcode\": 126,\"streetname\": \"义洲\" },{ \"streetcode\": 127,\"streetname\": \"元洪城\" },{ \"streetcode\": 128,\"streetname\": \"中州岛\" },{ \"streetcode\": 152,\"streetname\": \"台江周边\" }] },{ \"areacode\": 4, \"areaname\": \"仓山区\", \"streets\": [ { \"streetcode\": 21, \"streetname\": \"洪湾路\" }, { \"streetcode\": 26, \"streetname\": \"上三路\" }, { \"streetcode\": 31, \"streetname\": \"则徐大道\" }, { \"streetcode\": 33, \"streetname\": \"连江南路\" }, { \"streetcode\": 35, \"streetname\": \"六一南路\" }, { \"streetcode\": 38, \"streetname\": \"金山大道\" }, { \"streetcode\": 42, \"streetname\": \"三高路\" }, { \"streetcode\": 43, \"streetname\": \"城南\" }, { \"streetcode\": 47, \"streetname\": \"白湖亭\" }, { \"streetcode\": 50, \"streetname\": \"浦上大道\" }, { \"streetcode\": 53, \"streetname\": \"金祥路\" }, { \"streetcode\": 55, \"streetname\": \"建新路\" }, { \"streetcode\": 57, \"streetname\": \"闽江大道\" }, { \"streetcode\": 67, \"streetname\": \"南二环路\" }, { \"streetcode\": 81, \"streetname\": \"上渡路\" }, { \"streetcode\": 82, \"streetname\": \"金桔路\" }, { \"streetcode\": 83, \"streetname\": \"南江滨路\" }, { \"streetcode\": 84, \"streetname\": \"下三路\" }, { \"streetcode\": 129, \"streetname\": \"仓前\" }, { \"streetcode\": 130, \"streetname\": \"东升\" }, { \"streetcode\": 131, \"streetname\": \"对湖\" }, { \"streetcode\": 132, \"streetname\": \"福峡路\" }, { \"streetcode\": 134, \"streetname\": \"江南水都\" }, { \"streetcode\": 135, \"streetname\": \"临江\" }, { \"streetcode\": 136, \"streetname\": \"盘屿路\" }, { \"streetcode\": 137, \"streetname\": \"榕城广场\" }, { \"streetcode\": 138, \"streetname\": \"三叉街\" }, { \"streetcode\": 139, \"streetname\": \"万达\" }, { \"streetcode\": 140, \"streetname\": \"下渡\" }, { \"streetcode\": 141, \"streetname\": \"学生街\" }, { \"streetcode\": 142, \"streetname\": \"中庚城\" }, { \"streetcode\": 153, \"streetname\": \"仓山周边\" } ] },{ \"areacode\": 5, \"areaname\": \"马尾\", \"streets\": [ { \"streetcode\": 24, \"streetname\": \"罗星塔\" }, { \"streetcode\": 37, \"streetname\": \"君竹路\" }, { \"streetcode\": 41, \"streetname\": \"儒江\" }, { \"streetcode\": 52, \"streetname\": \"江滨东大道\" }, { \"streetcode\": 148, \"streetname\": \"亭江\" }, { \"streetcode\": 149, \"streetname\": \"琅岐\" }, { \"streetcode\": 150, \"streetname\": \"马尾周边\" } ] },{ \"areacode\": 6, \"areaname\": \"晋安区\", \"streets\": [ { \"streetcode\": 2, \"streetname\": \"茶会\" }, { \"streetcode\": 3, \"streetname\": \"前横路\" }, { \"streetcode\": 5, \"streetname\": \"远洋路\" }, { \"streetcode\": 6, \"streetname\": \"新店\" }, { \"streetcode\": 8, \"streetname\": \"鼓山\" }, { \"streetcode\": 9, \"streetname\": \"塔头\" }, { \"streetcode\": 10, \"streetname\": \"福新中路\" }, { \"streetcode\": 29, \"streetname\": \"火车站\" }, { \"streetcode\": 39, \"streetname\": \"五里亭\" }, { \"streetcode\": 49, \"streetname\": \"王庄\" }, { \"streetcode\": 56, \"streetname\": \"茶园街道\" }, { \"streetcode\": 60, \"streetname\": \"连江路\" }, { \"streetcode\": 74, \"streetname\": \"新东区\" }, { \"streetcode\": 75, \"streetname\": \"福马路\" }, { \"streetcode\": 76, \"streetname\": \"五四北\" }, { \"streetcode\": 78, \"streetname\": \"晋安周边\" }, { \"streetcode\": 78, \"streetname\": \"连潘\" }, { \"streetcode\": 143, \"streetname\": \"鹤林新城\" }, { \"streetcode\": 144, \"streetname\": \"钱隆御景\" }, { \"streetcode\": 145, \"streetname\": \"象园\" }, { \"streetcode\": 146, \"streetname\": \"西园\" }, { \"streetcode\": 147, \"streetname\": \"岳峰\" } ] },{ \"areacode\": 7, \"areaname\": \"闽侯县\", \"streets\": [ { \"streetcode\": 62, \"streetname\": \"大学城\" }, { \"streetcode\": 15, \"streetname\": \"甘蔗\" }, { \"streetcode\": 12, \"streetname\": \"青口\" }, { \"streetcode\": 61, \"streetname\": \"上街\" }, { \"streetcode\": 18, \"streetname\": \"乌龙江大道\" }, { \"streetcode\": 154, \"streetname\": \"南屿\" }, { \"streetcode\": 18, \"streetname\": \"闽侯周边\" } ] }], \"structure\": [ { \"structureid\": 1, \"structurename\": \"一室\" }, { \"structureid\": 2, \"structurename\": \"二室\" }, { \"structureid\": 3, \"structurename\": \"三室\" }, { \"structureid\": 4, \"structurename\": \"四室\" }, { \"structureid\": 5, \"structurename\": \"五室\" }, { \"structureid\": 6, \"structurename\": \"五室以上\" } ], \"pricerange\": [ { \"pricerangeid\": \"j0_60\", \"pricerangename\": \"60万以下\" }, { \"pricerangeid\": \"j60_80\", \"pricerangename\": \"60-80万\" }, { \"pricerangeid\": \"j80_100\", \"pricerangename\": \"80-100万\" }, { \"pricerangeid\": \"j100_120\", \"pricerangename\": \"100-120万\" }, { \"pricerangeid\": \"j120_150\", \"pricerangename\": \"120-150万\" }, { \"pricerangeid\": \"j150_200\", \"pricerangename\": \"150-200万\" }, { \"pricerangeid\": \"j200_300\", \"pricerangename\": \"200-300万\" }, { \"pricerangeid\": \"j300_9999\", \"pricerangename\": \"300万以上\" } ], \"sizerange\": [ { \"sizerangeid\": \"m0_50\", \"sizerangename\": \"50平米以下\" }, { \"sizerangeid\": \"m50_70\", \"sizerangename\": \"50-70平米\" }, { \"sizerangeid\": \"m70_90\", \"sizerangename\": \"70-90平米\" }, { \"sizerangeid\": \"m90_120\", \"sizerangename\": \"90-120平米\" }, { \"sizerangeid\": \"m120_150\", \"sizerangename\": \"120-150平米\" }, { \"sizerangeid\": \"m150_200\", \"sizerangename\": \"150-200平米\" }, { \"sizerangeid\": \"m200_300\", \"sizerangename\": \"200-300平米\" }, { \"sizerangeid\": \"m300_9999\", \"sizerangename\": \"300平米以上\" } ], \"old\": [ { \"oldid\": 1, \"oldname\": \"2年内\" }, { \"oldid\": 2, \"oldname\": \"2-5年\" }, { \"oldid\": 3, \"oldname\": \"5-10年\" }, { \"oldid\": 4, \"oldname\": \"10年以上\" } ], \"housetype\": [ { \"housetypeid\": 1, \"housetypename\": \"普通住宅\" }, { \"housetypeid\": 2, \"housetypename\": \"公寓\" }, { \"housetypeid\": 3, \"housetypename\": \"别墅\" }, { \"housetypeid\": 4, \"housetypename\": \"经济适用房\" }, { \"housetypeid\": 5, \"housetypename\": \"商住房\" }, { \"housetypeid\": 6, \"housetypename\": \"写字楼\" }, { \"housetypeid\": 7, \"housetypename\": \"酒店式公寓\" } ], \"orderby\": [ { \"orderbyid\": 1, \"orderbyname\": \"面积从大到小\" }, { \"orderbyid\": 2, \"orderbyname\": \"面积从小到大\" }, { \"orderbyid\": 3, \"orderbyname\": \"总价从高到低\" }, { \"orderbyid\": 4, \"orderbyname\": \"总价从低到高\" } ] } }";
        try
        {
            parser.parse(filterJsonData);
        }
        catch (ResponseInfo e)
        {
            e.printStackTrace();
        }
        HouseCollection collection = parser.getHouseFilter();

        // The panel is created with the application context and filled from the parsed collection
        // before it is ever shown.
        filter = new FilterListPanelView(application);
        filter.loadFilterData(application, collection);
        filterState = new HouseSearchCondition();

        titleBand = (TitleBand)findViewById(R.id.title_band);
        tabLayout = (LinearLayout)findViewById(R.id.tab);

        
		// The search button is created in code rather than inflated; onClick recognises it by
		// comparing the view reference with this field, not by its id.
		this.searchButton = new TextView(application);
		searchButton.setId(R.id.search_button);
		searchButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.send_button_style));
		searchButton.setOnClickListener(this);
		titleBand.setCenterView(searchButton);
		((TextView)titleBand.findViewById(R.id.top)).setText(getResources().getString(R.string.string_house_second));
		
        
        areaTab = (TextView)findViewById(R.id.tab_area);
        streetTab = (TextView)findViewById(R.id.tab_street);
        filterTab = (TextView)findViewById(R.id.tab_more_filter);

        // All three tab buttons and the search button share this activity as click listener;
        // onClick tells them apart.
        areaTab.setOnClickListener(this);
        streetTab.setOnClickListener(this);
        filterTab.setOnClickListener(this);

        // Tab 1, the list built from an empty condition, is registered and shown first, so an
        // unfiltered listing appears before any filter is chosen.
        registerTab(1);
        showTab(1);
    }
    
    /**
     * Opens the filter panel as a drop-down under the tab strip, sized to the strip's current
     * width with wrapped height. Because the width is read from the laid-out strip, calling this
     * before layout would give a width of 0.
     */
    private void showPopup()
    {

        if (popupWindow == null)
        {
            popupWindow = PopupWindowHelper.create(this);
        }

        popupWindow.setWidth(tabLayout.getWidth());
        popupWindow.setSize(tabLayout.getWidth(), LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // On dismissal all three tab buttons get the active style; passing null keeps each label.
        popupWindow.setOnDismissListener(new PopupDismissListener()
        {
            @Override
            public void onDismiss()
            {
                highlightTab(areaTab, null);
                highlightTab(streetTab, null);
                highlightTab(filterTab, null);
            }
        });
        try
        {
            popupWindow.setContentView(filter);
            int offset = tabLayout.getHeight();
            // The negative y offset pulls the popup up by half the strip height; for a 96 px strip
            // the offset is -48, so the panel overlaps the strip's lower half.
            popupWindow.showAsDropDown(tabLayout, 0, - (offset / 2), 0, null, null);
        }
        catch (final Exception e)
        {
            // Any failure while showing falls back to dismissPopup, which also nulls popupWindow
            // so the next attempt starts from a new helper.
            dismissPopup();
        }

    }

    /**
     * Null-safe check used by onClick and dismissPopup; with no helper created yet it reports
     * false.
     */
    private boolean isPopupShowing()
    {
        if (popupWindow == null)
        {
            return false;
        }
        else
        {
            return popupWindow.isShowing();
        }
    }
    
    
    
    /**
     * Asks the list in the current tab to refresh. Only tabs 1 and 2 are handled, and a tab whose
     * view has not been created yet (getTabView returns null) is skipped.
     */
    private void notifyCurrentPage()
    {

        final Message msg = Message.obtain();
        // -9999 is the event code passed to the list's notifyChange. Only msg.what is used from this
        // message.
        msg.what = -9999;

        if (1 == getCurrentTab())
        {
            View view = getTabView(1);
            if (view != null)
            {
                ((NewHouseList) view).notifyChange(msg.what);
            }
        }
        else if (2 == getCurrentTab())
        {
            View view = getTabView(2);
            if (view != null)
            {
                ((NewHouseList) view).notifyChange(msg.what);
            }
        }
    }
    
    
    /**
     * Each resume refreshes the visible list, after the parent hook has run.
     */
    @Override
    protected void onResumeHook()
    {
        super.onResumeHook();
        notifyCurrentPage();
    }

    // -49 marks "nothing selected" for a filter value
    @Override
    public void handleMessage(final Message msg)
    {
        // Code 2502 closes the screen. Codes 6000 to 6013 come in pairs per filter: a select
        // message carries the chosen item in msg.obj, and a clear message carries nothing. Every
        // filter case ends by dismissing the popup.
        switch (msg.what)
        {
            case 2502:
            	finish();
                break;
            case 6000:
                // msg.obj must be a LabeledStatus for this code, otherwise the cast throws.
                final LabeledStatus label = (LabeledStatus)msg.obj;
                // A status of -49 resets both regionCode and streetCode and gives the tab its idle look
                // with the all-area label.
                if (label.getStatus() == -49)
                {
                    // 全部
                    unhighlightTab(areaTab, getResources().getString(R.string.second_all_area));
                    filterState.setRegionCode(-49);
                    filterState.setStreetCode(-49);
                }
                else
                {
                    // A kind of -49 means only the status was picked, so the tab shows the label
                    // and streetCode is reset. Otherwise the tab shows the text and the kind is
                    // stored as streetCode.
                    if (label.getKind() == -49)
                    {
                        highlightTab(areaTab, label.getLabel());
                        filterState.setStreetCode(-49);
                    }
                    else
                    {
                        highlightTab(areaTab, label.getText());
                        filterState.setStreetCode(label.getKind());
                    }
                    // Both non-reset branches store the status as regionCode, so an area with a
                    // street still records its area.
                    filterState.setRegionCode(label.getStatus());
                    showTab(2);
                }
                dismissPopup();
                break;
            // Clears the area choice. The list is rebuilt only when a region was actually set:
            // with regionCode 3 both codes become -49 and showTab(2) runs; with regionCode already
            // -49 only the label changes.
            case 6001:
                unhighlightTab(areaTab, getResources().getString(R.string.second_all_area));
                if (filterState.getRegionCode() != -49)
                {
                    filterState.setRegionCode(-49);
                    filterState.setStreetCode(-49);
                    showTab(2);
                }
                dismissPopup();
                break;

            case 6002:
                // msg.obj must be an IdNamePair for this code.
                final IdNamePair streetPair = (IdNamePair) msg.obj;

                // A null name stands for the whole city. Otherwise the tab shows the pair's code
                // while priceRange receives its name.
                if (streetPair.getName() == null)
                {
                    unhighlightTab(streetTab, getResources().getString(R.string.second_whole_city));
                	filterState.setPriceRange(null);
                }
                else
                {
                    highlightTab(streetTab, streetPair.getCode());
                    filterState.setPriceRange(streetPair.getName());
                    showTab(2);
                }
                dismissPopup();
                break;
            // Clears the price choice the same way, reloading only when priceRange was non-null.
            case 6003:
                unhighlightTab(streetTab, getResources().getString(R.string.second_whole_city));
            	if (filterState.getPriceRange() != null)
            	{
            		filterState.setPriceRange(null);
            		showTab(2);
            	}
                dismissPopup();
                break;
            // A LeveledItem with level -49 resets structure without reloading; any other level is
            // stored as structure and its summary becomes the filter tab label.
            case 6004:
                final LeveledItem floorItem = (LeveledItem) msg.obj;

                if (floorItem.getLevel() == -49)
                {
                    unhighlightTab(filterTab, getResources().getString(R.string.second_filter));
                    filterState.setStructure(-49);
                }
                else
                {
                    highlightTab(filterTab, floorItem.getSummary());
                    filterState.setStructure(floorItem.getLevel());
                    showTab(2);
                }
                dismissPopup();
                break;
            // Clears structure and reloads only when one was chosen.
            case 6005:
                unhighlightTab(filterTab, getResources().getString(R.string.second_filter));
            	if (filterState.getStructure() != -49)
            	{
            		filterState.setStructure(-49);
            		showTab(2);
            	}
                dismissPopup();
				break;
            // Clears sizeRange, reloading only when it was non-null.
            case 6006:
                unhighlightTab(filterTab, getResources().getString(R.string.second_filter));
                if (filterState.getSizeRange() != null)
                {
                	filterState.setSizeRange(null);
                	showTab(2);
                }
                dismissPopup();
				break;
            case 6007:
                final TitledItem item = (TitledItem) msg.obj;

                // A null title clears sizeRange. This message shares the sizeRange field with 6006.
                if (item.getTitle() == null)
                {
                    unhighlightTab(filterTab, getResources().getString(R.string.second_filter));
                    filterState.setSizeRange(null);
                }
                else
                {
                    // The content is the label shown, while the title is the value stored as
                    // sizeRange.
                    highlightTab(filterTab, item.getContent());
                    filterState.setSizeRange(item.getTitle());
                    showTab(2);
                }

                dismissPopup();
                break;

            // Clears houseAge, reloading only when it was set.
            case 6008:
            	unhighlightTab(filterTab, getResources().getString(R.string.second_filter));
            	if (filterState.getHouseAge() != -49)
            	{
            		filterState.setHouseAge(-49);
            		showTab(2);
            	}
                dismissPopup();
                break;
            case 6009:
                final HouseNews labelHouseNews = (HouseNews) msg.obj;

                // The -49 check is made on the id, but the value stored in houseAge is the type.
                if (labelHouseNews.getId() == -49L)
                {
                    unhighlightTab(filterTab, getResources().getString(R.string.second_filter));
                    filterState.setHouseAge(-49);
                }
                else
                {
                    highlightTab(filterTab, labelHouseNews.getTitle());
                    filterState.setHouseAge(labelHouseNews.getType());
                    showTab(2);
                }

                dismissPopup();
                break;
            // Clears buildingType, reloading only when it was set.
            case 6010:
            	unhighlightTab(filterTab, getResources().getString(R.string.second_filter));
            	if (filterState.getBuildingType() != -49)
            	{
            		filterState.setBuildingType(-49);
            		showTab(2);
            	}
                dismissPopup();
                break;
            case 6011:
                final HouseTag labelHouseTag = (HouseTag) msg.obj;

                // The tag's type serves both as the "no choice" test and as the stored
                // buildingType.
                if (labelHouseTag.getType() == -49)
                {
                    unhighlightTab(filterTab, getResources().getString(R.string.second_filter));
                    filterState.setBuildingType(-49);
                }
                else
                {
                    highlightTab(filterTab, labelHouseTag.getTitle());
                    filterState.setBuildingType(labelHouseTag.getType());
                    showTab(2);
                }

                dismissPopup();
                break;
            // Clears orderBy, reloading only when it was set.
            case 6012:
            	unhighlightTab(filterTab, getResources().getString(R.string.second_filter));
            	if (filterState.getOrderBy() != -49)
            	{
            		filterState.setOrderBy(-49);
            		showTab(2);
            	}
                dismissPopup();
                break;
            case 6013:
                final HouseQuestion labelhouseQuestion = (HouseQuestion) msg.obj;

                // The item's count is both the -49 test and the value stored as orderBy.
                if (labelhouseQuestion.getCount() == -49)
                {
                    unhighlightTab(filterTab, getResources().getString(R.string.second_filter));
                    filterState.setOrderBy(-49);
                }
                else
                {
                    highlightTab(filterTab, labelhouseQuestion.getTitle());
                    filterState.setOrderBy(labelhouseQuestion.getCount());
                    showTab(2);
                }

                dismissPopup();
                break;

            // Any other message code is ignored.
            default:
                break;
        }
    }
    
    /**
     * Closes the popup if it is open and swallows any exception from doing so. The finally block
     * nulls popupWindow on every call, even when nothing was showing, so the next showPopup always
     * creates a new helper.
     */
    public void dismissPopup()
    {
        try
        {
            if (isPopupShowing())
            {
                popupWindow.dismiss();
            }
        }
        catch (final Exception e)
        {

            // Ignore me
        }
        finally
        {
            popupWindow = null;
        }
    }
    
	@Override
	protected int getTabIndex(View tab) {
		return 0;
	}
	
	
	/**
	 * create tab
	 * 
	 * */
	@Override
	protected View createTab(int tabIndex)
	{
		View tab = null;

        switch (tabIndex)
        {
            case 1:
                NewHouseList newHouseList = new NewHouseList(application);
                // Tab 1 always queries with a new, empty condition, so it never reflects
                // filterState.
                newHouseList.setDataSource(((PublicApplication) application).getBusModule().getHouseApi().queryHouses(new HouseSearchCondition()));

                tab = newHouseList;
                break;

            case 2:
                final NewHouseList secondHouseList = new NewHouseList(application);
                // Tab 2's data source is given filterState as it stands when this tab is created.
                secondHouseList.setDataSource(new SecondHouseListTaskMark(filterState));
                tab = secondHouseList;
                break;
         

        }

        return tab;
	}

	@Override
	public void onClick(View v) {
		if (R.id.tab_area == v.getId()) {
			if (filter != null)
			{
				if (isPopupShowing())
				{
					dismissPopup();
				} else
				{
					showPopup();
					// init is used for the area section, showSubPanel for streets and
					// showDetailPanel for the other filters; each is called after showPopup has
					// placed the panel.
					filter.init();
					unhighlightTab(areaTab, null);
				}
			}
		}
		else if (R.id.tab_street == v.getId())
		{
			if (filter != null)
			{
				if (isPopupShowing())
				{
					dismissPopup();
				}
				else
				{
					showPopup();
					filter.showSubPanel();
					unhighlightTab(streetTab, null);
				}
			}
		}
		else if (R.id.tab_more_filter == v.getId())
		{
			if (filter != null)
			{
				if (isPopupShowing())
				{
					dismissPopup();
				}
				else
				{
					showPopup();
					filter.showDetailPanel();
					unhighlightTab(filterTab, null);
				}
			}
		}
		else if (searchButton == v)
		{
            // Opens the search screen inside this app's package; SINGLE_TOP reuses an instance
            // already on top, and the extra "search_house_souse" is set to 1.
            Intent intent = new Intent(this, SearchHouseFrame.class); 
            intent.setPackage(((PublicApplication)application).getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("search_house_souse", 1);
            startActivity(intent);
		}
	}
	
	@Override
	protected void onCreate(final Bundle icicle) {

        super.onCreate(icicle);
        setContentView(R.layout.tabable_activity_framework);
        loadFilterData();
    }
	
}
