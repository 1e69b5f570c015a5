/*
 * Shows a rental listing screen with two list tabs, a row of three filter tabs that open one
 * shared filter popup, and a search button in the title band. onCreate parses a built-in filter
 * JSON into the popup panel and creates the shared HouseSearchCondition before any tab is built,
 * because tab 2's data source is given that same condition object. Choices made in the panel come
 * back to handleMessage as codes from 6000 to 6017. Each code restyles a filter tab, writes or
 * resets one field of the condition (-49 marks unset), and on a new choice or a real clear
 * switches to tab 2. Tab 1 always lists rentals with an empty condition. The popup helper is
 * dropped by every dismissPopup, so it is rebuilt each time it opens.
 */
package com.mellerel.pho;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerel.bus.list.RentalHouseListTaskMark;
import com.mellerel.bus.model.CountedItem;
import com.mellerel.bus.model.HouseCollection;
import com.mellerel.bus.model.HouseImage;
import com.mellerel.bus.model.HouseQuestion;
import com.mellerel.bus.model.HouseSearchCondition;
import com.mellerel.bus.model.IdNamePair;
import com.mellerel.bus.model.LabeledStatus;
import com.mellerel.bus.model.LeveledItem;
import com.mellerel.bus.service.http.HouseFilterParser;
import com.mellerel.bus.ui.TitleBand;
import com.mellerel.pho.ui.filter.CategoryFilterView;
import com.mellerel.pho.ui.house.ReportHouseListView;
import com.base.lib.service.ResponseInfo;
import com.base.ui.widget.PopupDismissListener;
import com.base.ui.widget.PopupWindowHelper;

/**
 * 应用功能页。
 */
public class RentalHouseListFrame extends TabableActivity implements View.OnClickListener {
	
	/**
	 * 标题条
	 */
	private TitleBand titleBand;
	
	/**
	 * 价格标签
	 */
	TextView priceTab;
	
	/**
	 * 区域标签
	 */
	TextView areaTab;
	
	/**
	 * 房型标签
	 */
	TextView structureTab;
	

	/**
	 * 搜索按钮
	 */
	private TextView searchButton;

	/**
	 * 筛选面板
	 */
	private PopupWindowHelper popupWindow;


	/**
	 * 筛选数据
	 */
	private CategoryFilterView filterPanel;
	/**
	 * 筛选容器
	 */
	private LinearLayout filterContainer;
	/**
	 * 筛选条件
	 */
	private HouseSearchCondition filterModel;
	
	/**
	 * Marks a tab as holding a choice, using FG_02 text and the filter_status_normal drawable on
	 * the right. A null or empty title keeps the current text, which lets the popup's dismiss
	 * listener restyle all three tabs without renaming them.
	 */
	private void setActiveStyle(TextView tv , String title) {
		tv.setTextColor(getResources().getColor(R.color.FG_02));
		tv.setCompoundDrawablesWithIntrinsicBounds(null, null,
				getResources().getDrawable(R.drawable.filter_status_normal), null);
		if(!TextUtils.isEmpty(title)) {
			tv.setText(title);
		}
	}
	
	/**
	 * Counterpart of setActiveStyle, using FONT_COLOR_03 and filter_status_empty. handleMessage
	 * calls it with the tab's default label when a choice is cleared. onClick calls it with null
	 * when a tab opens the popup, so the label stays.
	 */
	private void setInactiveStyle(TextView tv , String title) {
		tv.setTextColor(getResources().getColor(R.color.FONT_COLOR_03));
		tv.setCompoundDrawablesWithIntrinsicBounds(null, null,
				getResources().getDrawable(R.drawable.filter_status_empty), null);
		if(!TextUtils.isEmpty(title)) {
			tv.setText(title);
		}
	}
	
	/**
	 * Builds the filter panel and the empty search condition. onCreate calls this before
	 * registerTab and showTab, so createTab(2) never receives a null filterModel.
	 */
	private void loadFilterData() {
		// 解析内置的筛选数据
		HouseFilterParser parser = new HouseFilterParser();
		try {
			// The string holds district and street lists plus structure, price-range, lease,
			// publisher-type and ordering options, inside the resultcode, resultmessage and data
			// envelope the parser reads.
			parser.parse("{ \"resultcode\": 0, \"resultmessage\": \"成功\", \"data\": { \"areastreets\": [{ \"areacode\": 2, \"areaname\": \"鼓楼区\", \"streets\": [ { \"streetcode\": 1, \"streetname\": \"乌山路\" },{ \"streetcode\": 4, \"streetname\": \"五一广场\" },{ \"streetcode\": 7, \"streetname\": \"温泉公园\" },{ \"streetcode\": 11, \"streetname\": \"五一北路\" },{ \"streetcode\": 14, \"streetname\": \"杨桥路\" },{ \"streetcode\": 25, \"streetname\": \"北二环\" },{ \"streetcode\": 30, \"streetname\": \"五四路\" },{ \"streetcode\": 32, \"streetname\": \"铜盘路\" },{ \"streetcode\": 34, \"streetname\": \"八一七北路\" },{ \"streetcode\": 36, \"streetname\": \"东街口\" },{ \"streetcode\": 40, \"streetname\": \"省体中心\" },{ \"streetcode\": 44, \"streetname\": \"华林路\" },{ \"streetcode\": 45, \"streetname\": \"左海公园\" },{ \"streetcode\": 46, \"streetname\": \"西江滨\" },{ \"streetcode\": 48, \"streetname\": \"西湖\" },{ \"streetcode\": 54, \"streetname\": \"西二环\" },{ \"streetcode\": 65, \"streetname\": \"黎明\" },{ \"streetcode\": 68, \"streetname\": \"湖前\" },{ \"streetcode\": 86, \"streetname\": \"安泰\" },{ \"streetcode\": 87, \"streetname\": \"大儒世家\" },{ \"streetcode\": 88, \"streetname\": \"东大路\" },{ \"streetcode\": 89, \"streetname\": \"凤湖路\" },{ \"streetcode\": 90, \"streetname\": \"福飞南路\" },{ \"streetcode\": 91, \"streetname\": \"福新路\" },{ \"streetcode\": 92, \"streetname\": \"鼓东\" },{ \"streetcode\": 93, \"streetname\": \"鼓楼周边\" },{ \"streetcode\": 94, \"streetname\": \"鼓屏\" },{ \"streetcode\": 95, \"streetname\": \"古田路\" },{ \"streetcode\": 96, \"streetname\": \"鼓西\" },{ \"streetcode\": 97, \"streetname\": \"洪甘路\" },{ \"streetcode\": 98, \"streetname\": \"洪山桥头\" },{ \"streetcode\": 99, \"streetname\": \"华大\" },{ \"streetcode\": 100, \"streetname\": \"湖滨路\" },{ \"streetcode\": 101, \"streetname\": \"津泰\" },{ \"streetcode\": 102, \"streetname\": \"梅峰路\" },{ \"streetcode\": 103, \"streetname\": \"梅亭\" },{ \"streetcode\": 104, \"streetname\": \"南街\" },{ \"streetcode\": 105, \"streetname\": \"软件大道\" },{ \"streetcode\": 106, \"streetname\": \"水部\" },{ \"streetcode\": 107, \"streetname\": \"五凤\" },{ \"streetcode\": 108, \"streetname\": \"乌山西路\" },{ \"streetcode\": 109, \"streetname\": \"仙塔街\" },{ \"streetcode\": 110, \"streetname\": \"西洪路\" }] },{ \"areacode\": 3, \"areaname\": \"台江区\", \"streets\": [ { \"streetcode\": 16, \"streetname\": \"鳌峰路\" },{ \"streetcode\": 17, \"streetname\": \"白马南路\" },{ \"streetcode\": 19, \"streetname\": \"茶亭街\" },{ \"streetcode\": 20, \"streetname\": \"中亭街\" },{ \"streetcode\": 23, \"streetname\": \"排尾路\" }, { \"streetcode\": 27, \"streetname\": \"五一南路\" },{ \"streetcode\": 28, \"streetname\": \"台江路\" },{ \"streetcode\": 58, \"streetname\": \"江滨中路\" },{ \"streetcode\": 64, \"streetname\": \"六一中路\" },{ \"streetcode\": 69, \"streetname\": \"工业路\" },{ \"streetcode\": 73, \"streetname\": \"八一七南路\" } , { \"streetcode\": 77, \"streetname\": \"西二环南路\" },{ \"streetcode\": 111, \"streetname\": \"帮洲街\" },{ \"streetcode\": 112, \"streetname\": \"博美诗邦\" },{ \"streetcode\": 113, \"streetname\": \"苍霞\" },{ \"streetcode\": 114, \"streetname\": \"大利嘉\" },{ \"streetcode\": 115, \"streetname\": \"国货西路\" },{ \"streetcode\": 116, \"streetname\": \"后洲\" },{ \"streetcode\": 117, \"streetname\": \"闽江世纪广场\" },{ \"streetcode\": 118, \"streetname\": \"宁化\" },{ \"streetcode\": 119, \"streetname\": \"省人民医院\" },{ \"streetcode\": 120, \"streetname\": \"双杭\" }, { \"streetcode\": 121, \"streetname\": \"上海街道\" }, { \"streetcode\": 122, \"streetname\": \"武夷绿洲\" },{ \"streetcode\": 123,\"streetname\": \"新港\" },{ \"streetcode\": 124,\"streetname\": \"洋中\" },{ \"streetcode\": 125,\"streetname\": \"瀛洲\" },{ \"streetcode\": 126,\"streetname\": \"义洲\" },{ \"streetcode\": 127,\"streetname\": \"元洪城\" },{ \"streetcode\": 128,\"streetname\": \"中州岛\" },{ \"streetcode\": 152,\"streetname\": \"台江周边\" }] },{ \"areacode\": 4, \"areaname\": \"仓山区\", \"streets\": [ { \"streetcode\": 21, \"streetname\": \"洪湾路\" }, { \"streetcode\": 26, \"streetname\": \"上三路\" }, { \"streetcode\": 31, \"streetname\": \"则徐大道\" }, { \"streetcode\": 33, \"streetname\": \"连江南路\" }, { \"streetcode\": 35, \"streetname\": \"六一南路\" }, { \"streetcode\": 38, \"streetname\": \"金山大道\" }, { \"streetcode\": 42, \"streetname\": \"三高路\" }, { \"streetcode\": 43, \"streetname\": \"城南\" }, { \"streetcode\": 47, \"streetname\": \"白湖亭\" }, { \"streetcode\": 50, \"streetname\": \"浦上大道\" }, { \"streetcode\": 53, \"streetname\": \"金祥路\" }, { \"streetcode\": 55, \"streetname\": \"建新路\" }, { \"streetcode\": 57, \"streetname\": \"闽江大道\" }, { \"streetcode\": 67, \"streetname\": \"南二环路\" }, { \"streetcode\": 81, \"streetname\": \"上渡路\" }, { \"streetcode\": 82, \"streetname\": \"金桔路\" }, { \"streetcode\": 83, \"streetname\": \"南江滨路\" }, { \"streetcode\": 84, \"streetname\": \"下三路\" }, { \"streetcode\": 129, \"streetname\": \"仓前\" }, { \"streetcode\": 130, \"streetname\": \"东升\" }, { \"streetcode\": 131, \"streetname\": \"对湖\" }, { \"streetcode\": 132, \"streetname\": \"福峡路\" }, { \"streetcode\": 134, \"streetname\": \"江南水都\" }, { \"streetcode\": 135, \"streetname\": \"临江\" }, { \"streetcode\": 136, \"streetname\": \"盘屿路\" }, { \"streetcode\": 137, \"streetname\": \"榕城广场\" }, { \"streetcode\": 138, \"streetname\": \"三叉街\" }, { \"streetcode\": 139, \"streetname\": \"万达\" }, { \"streetcode\": 140, \"streetname\": \"下渡\" }, { \"streetcode\": 141, \"streetname\": \"学生街\" }, { \"streetcode\": 142, \"streetname\": \"中庚城\" }, { \"streetcode\": 153, \"streetname\": \"仓山周边\" } ] },{ \"areacode\": 5, \"areaname\": \"马尾\", \"streets\": [ { \"streetcode\": 24, \"streetname\": \"罗星塔\" }, { \"streetcode\": 37, \"streetname\": \"君竹路\" }, { \"streetcode\": 41, \"streetname\": \"儒江\" }, { \"streetcode\": 52, \"streetname\": \"江滨东大道\" }, { \"streetcode\": 148, \"streetname\": \"亭江\" }, { \"streetcode\": 149, \"streetname\": \"琅岐\" }, { \"streetcode\": 150, \"streetname\": \"马尾周边\" } ] },{ \"areacode\": 6, \"areaname\": \"晋安区\", \"streets\": [ { \"streetcode\": 2, \"streetname\": \"茶会\" }, { \"streetcode\": 3, \"streetname\": \"前横路\" }, { \"streetcode\": 5, \"streetname\": \"远洋路\" }, { \"streetcode\": 6, \"streetname\": \"新店\" }, { \"streetcode\": 8, \"streetname\": \"鼓山\" }, { \"streetcode\": 9, \"streetname\": \"塔头\" }, { \"streetcode\": 10, \"streetname\": \"福新中路\" }, { \"streetcode\": 29, \"streetname\": \"火车站\" }, { \"streetcode\": 39, \"streetname\": \"五里亭\" }, { \"streetcode\": 49, \"streetname\": \"王庄\" }, { \"streetcode\": 56, \"streetname\": \"茶园街道\" }, { \"streetcode\": 60, \"streetname\": \"连江路\" }, { \"streetcode\": 74, \"streetname\": \"新东区\" }, { \"streetcode\": 75, \"streetname\": \"福马路\" }, { \"streetcode\": 76, \"streetname\": \"五四北\" }, { \"streetcode\": 78, \"streetname\": \"晋安周边\" }, { \"streetcode\": 78, \"streetname\": \"连潘\" }, { \"streetcode\": 143, \"streetname\": \"鹤林新城\" }, { \"streetcode\": 144, \"streetname\": \"钱隆御景\" }, { \"streetcode\": 145, \"streetname\": \"象园\" }, { \"streetcode\": 146, \"streetname\": \"西园\" }, { \"streetcode\": 147, \"streetname\": \"岳峰\" } ] },{ \"areacode\": 7, \"areaname\": \"闽侯县\", \"streets\": [ { \"streetcode\": 62, \"streetname\": \"大学城\" }, { \"streetcode\": 15, \"streetname\": \"甘蔗\" }, { \"streetcode\": 12, \"streetname\": \"青口\" }, { \"streetcode\": 61, \"streetname\": \"上街\" }, { \"streetcode\": 18, \"streetname\": \"乌龙江大道\" }, { \"streetcode\": 154, \"streetname\": \"南屿\" }, { \"streetcode\": 18, \"streetname\": \"闽侯周边\" } ] }], \"structure\": [ { \"structureid\": 1, \"structurename\": \"一室\" }, { \"structureid\": 2, \"structurename\": \"二室\" }, { \"structureid\": 3, \"structurename\": \"三室\" }, { \"structureid\": 4, \"structurename\": \"四室\" }, { \"structureid\": 5, \"structurename\": \"五室\" }, { \"structureid\": 6, \"structurename\": \"五室以上\" } ], \"pricerange\": [ { \"pricerangeid\": \"j0_600\", \"pricerangename\": \"600元以下\" }, { \"pricerangeid\": \"j600_1000\", \"pricerangename\": \"600-1000\" }, { \"pricerangeid\": \"j1000_1500\", \"pricerangename\": \"1000-1500\" }, { \"pricerangeid\": \"j1500_2000\", \"pricerangename\": \"1500-2000\" }, { \"pricerangeid\": \"j2000_3000\", \"pricerangename\": \"2000-3000\" }, { \"pricerangeid\": \"j3000_5000\", \"pricerangename\": \"3000-5000\" }, { \"pricerangeid\": \"j5000_99999\", \"pricerangename\": \"5000元以上\" } ], \"lease\": [ { \"leaseid\": 1, \"leasename\": \"整租\" }, { \"leaseid\": 2, \"leasename\": \"合租\" } ], \"puttype\": [ { \"puttypeid\": 1, \"puttypename\": \"自行发布\" }, { \"puttypeid\": 0, \"puttypename\": \"经纪人发布\" } ], \"orderby\": [ { \"orderbyid\": 1, \"orderbyname\": \"价格从高到低\" }, { \"orderbyid\": 2, \"orderbyname\": \"价格从低到高\" }] } }");
		} catch (ResponseInfo te) {
			// A ResponseInfo is only printed. The code still reads the parser's result below and
			// builds the panel from it.
			te.printStackTrace();
		}
		HouseCollection goodsFilter = parser.getHouseFilter();
		
		// One panel instance lives as long as the activity, and showPopup puts it into each new
		// popup. It is built with the application context rather than the activity.
		filterPanel = new CategoryFilterView(application);
		filterPanel.loadFilterData(application , goodsFilter);
		
		// handleMessage later sets and resets this condition's fields, using -49 (or null for the
		// price range) as the unset value.
		filterModel = new HouseSearchCondition();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they would find nothing.
		setContentView(R.layout.house_list_rental_frame);
		loadFilterData();
		
		titleBand = (TitleBand) findViewById(R.id.common_title_band);
		
		filterContainer = (LinearLayout) findViewById(R.id.filter_container);
		
		// The search button is created in code, given R.id.search_btn_id and placed as the title
		// band's centre view. onClick tells it apart from the tabs by reference, not by id.
		searchButton = new TextView(application);
		searchButton.setId(R.id.search_btn_id);
		searchButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.search_btn_selector));
		searchButton.setOnClickListener(this);
		titleBand.setCenterView(searchButton);
		
		// btn1 (priceTab) is the tab that handleMessage labels with R.string.area, and btn2
		// (areaTab) is the one labelled with R.string.price. btn3 (structureTab) carries the
		// structure, ordering, lease and publisher-type choices.
		priceTab = (TextView) findViewById(R.id.btn1);
		areaTab = (TextView) findViewById(R.id.btn2);
		structureTab = (TextView) findViewById(R.id.btn3);
		
		priceTab.setOnClickListener(this);
		areaTab.setOnClickListener(this);
		structureTab.setOnClickListener(this);
		
		((TextView)titleBand.findViewById(R.id.user_phone)).setText(getResources().getString(2131492914));
		
		// Only tab 1 is registered and shown here. Tab 2 first appears when handleMessage calls
		// showTab(2) after a filter change.
		registerTab(1);
		
		showTab(1);
  	}

	/**
	 * A helper is created only when none exists, and after any dismissPopup that is every time.
	 * The dismiss listener and the content are therefore attached afresh on each opening.
	 */
	private void showPopup() {
		if(null == popupWindow) {
			popupWindow = PopupWindowHelper.create(this);
		}
        
		// The width is read from the filter row when the popup opens, so the popup matches the
		// row's laid-out width.
		popupWindow.setWidth(filterContainer.getWidth());
		popupWindow.setSize(filterContainer.getWidth() , LayoutParams.WRAP_CONTENT);
		
		popupWindow.setFocusable(false);
		
		// Closing the popup by any route puts the active style back on all three tabs, undoing the
		// inactive style onClick gave the opened tab. The titles are null, so the labels stay as
		// they are.
		popupWindow.setDismissListener(new PopupDismissListener() {
			@Override
			public void onDismiss() {
				setActiveStyle(priceTab , null);
				setActiveStyle(areaTab , null);
				setActiveStyle(structureTab , null);
			}
		});
		
		// If setting the content or showing fails, dismissPopup closes whatever was shown and
		// drops the helper.
		try {
			popupWindow.setContent(filterPanel);
			// Minus half the container height is passed as the third argument to showAt. For
			// example, a 96-pixel filter row gives -48.
			int offset = filterContainer.getHeight();
			popupWindow.showAt(filterContainer , 0 , -offset/2 , 0 , null , null);
		} catch (Exception e) {
			dismissPopup();
		}
	}
	
	/**
	 * Returns false both before any popup was made and after dismissPopup has set the field to
	 * null.
	 */
	private boolean isPopupShowing() {
		return null != popupWindow && popupWindow.isShowing();
	}
	
	/**
	 * Each return to this screen asks the visible list tab to refresh through notifyCurrentPage.
	 */
	@Override
	protected void onResumeHook() {
		super.onResumeHook();
		notifyCurrentPage();
	}
	
	
  	private void notifyCurrentPage() {
		// 通知当前标签页
		Message msg = Message.obtain();
		// Only the what code is used; the message itself is never sent, and only its value is
		// passed to notifyChange.
		msg.what = -9999;
		// Both branches cast the tab view to ReportHouseListView, which holds because createTab
		// builds that type for tabs 1 and 2. A tab that was never built returns null and is
		// skipped.
		if (1 == getCurrentTab()) {
			View view = getTabView(1);
			if (null != view) {
				// 房源列表
				ReportHouseListView reportRecordList = (ReportHouseListView) view;
				reportRecordList.notifyChange(msg.what);
			}
		} else if (2 == getCurrentTab()) {
			View view = getTabView(2);
			if (null != view) {
				// 房源列表
				ReportHouseListView reportRecordList = (ReportHouseListView) view;
				reportRecordList.notifyChange(msg.what);
			}
		}
	}

	/**
	 * 创建标签对应的 View 。
	 * 
	 * @param tag
	 *            标签对应的索引
	 * @return 标签对应的 View ，未知索引时为 null
	 */
	@Override
	protected View createTab(int tag) {
		View view = null;
		switch (tag) {
		case 1:
			ReportHouseListView reportRentalRecordList = new ReportHouseListView(application);
			// Tab 1 queries rentals with a new, empty condition, so the filter tabs never change
			// its contents.
			reportRentalRecordList.setDataSource(((PublicApplication)this.application).getBusModule().getHouseService().queryRentalList(new HouseSearchCondition()));
			view = reportRentalRecordList;
			break;
		case 2:
			ReportHouseListView reportSaleRecordList = new ReportHouseListView(application);
			// Tab 2's task mark is given the shared filterModel, the same object handleMessage
			// writes the filter choices into.
			reportSaleRecordList.setDataSource(
					new RentalHouseListTaskMark(filterModel));
			view = reportSaleRecordList;
			break;
		default:
			break;
		}
		return view;
	}
	
	
	
	@Override
	public void handleMessage(Message msg) {
		// Codes 6000 to 6017 come in pairs from the filter panel, one code for a choice and one
		// for a clear. Each clear code reloads tab 2 only when the field was set, so clearing an
		// empty filter does not refetch the list.
		switch (msg.what) {
		// 2502 closes this screen.
		case 2502:
			finish();
			break;
		// Area choice. Example: status 3 with kind 16 shows the item's text on priceTab and stores
		// region 3, street 16. Status 3 with kind -49 shows the label instead and stores region 3,
		// street -49. Both cases show tab 2.
		case 6000:
			LabeledStatus labeledStatus = (LabeledStatus) msg.obj;
			// Status -49 means the first tab's choice was cleared: the tab goes back to its Area
			// label and both stored fields are reset together.
			if(labeledStatus.getStatus() != -49) {
				// With kind -49 the label is shown and streetCode is reset; otherwise the text is
				// shown and kind is stored in streetCode.
				if(labeledStatus.getKind() == -49) {
					setActiveStyle(priceTab , labeledStatus.getLabel());
					filterModel.setStreetCode(-49);
				} else {
					setActiveStyle(priceTab , labeledStatus.getText());
					filterModel.setStreetCode(labeledStatus.getKind());
				}
				filterModel.setRegionCode(labeledStatus.getStatus());
				showTab(2);
			} else {
				// Resetting region and street is skipped when the region is already -49, so tab 2
				// is not reloaded for nothing.
				setInactiveStyle(priceTab,getResources().getString(R.string.area));
				if(filterModel.getRegionCode() != -49) {
					filterModel.setRegionCode(-49);
					filterModel.setStreetCode(-49);
					showTab(2);
				}
			}
			// Each case ends by closing the popup, which also drops popupWindow.
			dismissPopup();
			break;
		// Explicit area clear; it has the same effect as the status -49 branch of 6000.
		case 6001 :
			setInactiveStyle(priceTab , getResources().getString(R.string.area));
			if(filterModel.getRegionCode() != -49) {
				filterModel.setRegionCode(-49);
				filterModel.setStreetCode(-49);
				showTab(2);
			}
			dismissPopup();
			break;
		// A choice in the second tab (labelled Rent)
		case 6002:
			// The IdNamePair from the panel carries the tab text in its code and the stored
			// price-range value in its name.
			IdNamePair labelPairModel = (IdNamePair) msg.obj;
			// A null name means the choice was cleared and the tab goes back to its Rent label.
			// Otherwise the tab shows the pair's code while the condition stores its name.
			if(labelPairModel.getName() == null) {
				setInactiveStyle(areaTab , getResources().getString(R.string.price));
				filterModel.setPriceRange(null);
			} else {
				setActiveStyle(areaTab , labelPairModel.getCode());
				filterModel.setPriceRange(labelPairModel.getName());
				showTab(2);
			}
			dismissPopup();
			break;
		// The second tab's choice cleared
		case 6003 :
			setInactiveStyle(areaTab , getResources().getString(R.string.price));
			if(filterModel.getPriceRange() != null) {
				filterModel.setPriceRange(null);
				showTab(2);
			}
			dismissPopup();
			break;
		// Structure choice. Level -49 resets structure to -49 without calling showTab, while any
		// other level is stored and tab 2 is shown. Structure, ordering, lease and publisher type
		// all label structureTab, so the latest choice replaces its text while earlier fields stay
		// set in filterModel.
		case 6004:
			LeveledItem leveledItemModel = (LeveledItem) msg.obj;
			if(leveledItemModel.getLevel() == -49) {
				setInactiveStyle(structureTab , getResources().getString(R.string.struct));
				filterModel.setStructure(-49);
			} else {
				setActiveStyle(structureTab , leveledItemModel.getSummary());
				filterModel.setStructure(leveledItemModel.getLevel());
				showTab(2);
			}
			dismissPopup();
			break;
		// Structure clear. The list reloads only if a structure was stored.
		case 6005 :
			setInactiveStyle(structureTab , getResources().getString(R.string.struct));
			if(filterModel.getStructure() != -49) {
				filterModel.setStructure(-49);
				showTab(2);
			}
			dismissPopup();
			break;
		// Ordering choice. The count is the order id stored in filterModel, and the title is the
		// text shown on structureTab. A count of -49 resets the order.
		case 6013:
			HouseQuestion houseQuestionModel = (HouseQuestion) msg.obj;
			if(houseQuestionModel.getCount() == -49) {
				setInactiveStyle(structureTab , getResources().getString(R.string.struct));
				filterModel.setOrderBy(-49);
			} else {
				setActiveStyle(structureTab , houseQuestionModel.getTitle());
				filterModel.setOrderBy(houseQuestionModel.getCount());
				showTab(2);
			}
			dismissPopup();
			break;
		// Ordering clear. The list reloads only when an order was set.
		case 6012 :
			setInactiveStyle(structureTab , getResources().getString(R.string.struct));
			if(filterModel.getOrderBy() != -49) {
				filterModel.setOrderBy(-49);
				showTab(2);
			}
			dismissPopup();
			break;
		// Lease choice. The type is the lease id, and the url field supplies the text shown on
		// structureTab.
		case 6015:
			HouseImage houseImageModel = (HouseImage) msg.obj;
			if(houseImageModel.getType() == -49) {
				setInactiveStyle(structureTab , getResources().getString(R.string.struct));
				filterModel.setLease(-49L);
			} else {
				setActiveStyle(structureTab , houseImageModel.getUrl());
				// The int type is widened to long to match the lease field, whose unset value
				// is -49L.
				filterModel.setLease((long) houseImageModel.getType());
				showTab(2);
			}
			dismissPopup();
			break;
		// Lease clear. It compares against -49L because lease is held as a long.
		case 6014 :
			setInactiveStyle(structureTab , getResources().getString(R.string.struct));
			if(filterModel.getLease() != -49L) {
				filterModel.setLease(-49L);
				showTab(2);
			}
			dismissPopup();
			break;
		// Publisher-type choice. The count is the id to store, and the name is the tab text. A
		// count of -49 resets it.
		case 6017:
			CountedItem countedItem = (CountedItem) msg.obj;
			if(countedItem.getCount() == -49) {
				setInactiveStyle(structureTab , getResources().getString(R.string.struct));
				filterModel.setPutType(-49L);
			} else {
				setActiveStyle(structureTab , countedItem.getName());
				// Widened to long as for lease; -49L stays the unset marker for putType.
				filterModel.setPutType((long) countedItem.getCount());
				showTab(2);
			}
			dismissPopup();
			break;
		// Publisher-type clear. The list reloads only if a type was stored.
		case 6016:
			setInactiveStyle(structureTab , getResources().getString(R.string.struct));
			if(filterModel.getPutType() != -49L) {
				filterModel.setPutType(-49L);
				showTab(2);
			}
			dismissPopup();
			break;
		default:
			break;
		}
	}
	
	
	
	/**
	 * 确保消失掉筛选面板，避免错误： window leaked
	 */
	public void dismissPopup() {
		// Any exception from dismiss is swallowed. The finally block always drops the reference,
		// so the next showPopup builds a new helper.
		try {
			if(this.isPopupShowing()) {
				popupWindow.dismiss();
			}
		} catch (Exception e) {
			
		}finally{
			popupWindow = null;
		}
		
	}
	
	@Override
	protected int getTabIndex(View view) {
		// Every view maps to index 0 here.
		int index = 0;
		return index;
	}
	
	/**
	 * 点击筛选标签或搜索按钮
	 */
	@Override
	public void onClick(View v) {
		// Each filter tab toggles the popup. A click while it is showing closes it; otherwise the
		// popup opens and the panel is switched to the part tied to that tab.
		if (priceTab == v) {
			if (null != filterPanel) {
				if (isPopupShowing()) {
					dismissPopup();
				} else {
					// The popup is shown first and the panel is switched after, using init() for
					// priceTab, showSubPanel() for areaTab and showDetailPanel() for structureTab.
					// The opened tab then takes the inactive style until the dismiss listener
					// restores it.
					showPopup();
					filterPanel.init(); 
					setInactiveStyle(priceTab , null);
				}
			}
		} else if (areaTab == v) {
			if (null != filterPanel) {
				if(isPopupShowing()) {
					dismissPopup();
				} else {
					showPopup();
					filterPanel.showSubPanel();
					setInactiveStyle(areaTab , null);
				}
			}
			

		} else if (structureTab == v) {
			if (null != filterPanel) {
				if (isPopupShowing()) {
					dismissPopup();
				} else {
					showPopup();
					filterPanel.showDetailPanel();
					setInactiveStyle(structureTab , null);
				}
			}
		} else if (searchButton == v) {

			// The search screen is limited to this app's package. FLAG_ACTIVITY_SINGLE_TOP reuses
			// an instance already at the top of the stack instead of starting another. The extra
			// "search_house_souse" carries the value 2.
			Intent intent = new Intent(this , SearchHouseFrame.class);
			intent.setPackage(((PublicApplication) application).getPackageName());
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("search_house_souse", 2);
			RentalHouseListFrame.this.startActivity(intent);  
			
		}
	}



}
