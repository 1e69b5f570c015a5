/*
 * Drives a three-step sell flow on top of the tabbed base activity: tab 1 edits house info, tab 2
 * selects a house and tab 3 publishes. All three views share one QueryResult built around the
 * current house from the house cache. Incoming messages advance the flow, forward picked tags or
 * structure bundles to the info view, or close the screen. The back key steps back one tab at a
 * time.
 */
package com.mellerel.pho;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.mellerel.bus.model.SearchTag;
import com.mellerel.bus.model.SecondHouseHouse;
import com.mellerel.bus.ui.TitleBand;
import com.mellerel.pho.model.QueryResult;
import com.mellerel.pho.ui.rental.HouseInfoEditView;
import com.mellerel.pho.ui.rental.HouseSelectView;
import com.mellerel.pho.ui.rental.SellPublishView;

public class SecondHouseSellFrame extends TabableActivity {

	private TitleBand titleBand;
	private QueryResult queryResult;
	private SellPublishView detailFragment;
	private HouseInfoEditView infoFragment;
	private HouseSelectView listFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rental_publish_frame);
		// Reuses the house cached as current, or creates an empty one and stores it as current, so
		// other readers of the cache get the same object.
		SecondHouseHouse house =  ((PublicApplication)application).getBusModule().getHouseCache().getCurrentHouse();
		if (house == null) {
			house = new SecondHouseHouse();
			((PublicApplication)application).getBusModule().getHouseCache().setCurrentHouse(house);
		}
		// This single QueryResult is passed to every tab view built in createTab, so values set in
		// one step are visible in the next.
		queryResult = new QueryResult(house);
		initTitleAndTabs();
	}
	
	private void initTitleAndTabs()
	{
		titleBand = (TitleBand)findViewById(R.id.title_band_view);
		titleBand.setVisibility(View.VISIBLE);

		// 1:房屋信息 2:房屋选择 3:发布
		this.registerTab(1);
		this.registerTab(2);
		this.registerTab(3);
		// Tabs must be registered before showTab, because only registered indexes are cached.
		// Showing tab 1 here also creates infoFragment, which the message cases below call.
		this.showTab(1);
	}
	
	@Override
	protected int getTabIndex(View viewSource) {
		// Returns 0 for every view. Index 0 is never registered and createTab(0) returns null, so
		// a click routed through onClick changes nothing.
		return 0;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			// 2010 advances to the selection tab, and 2011 advances to the publish tab.
			case 2010:{
				showTab(2);
				break;
			}case 2011:{
				showTab(3);
				break;
			}case 2013: {
				// 2013 and 2014 reach the info view only while tab 1 is showing and the payload
				// has the expected type, a SearchTag or a Bundle. 2014 is the code
				// StrutSelectFrame sends with its structure counts.
				if (msg.obj instanceof SearchTag) {
					if (this.getCurrentTab() == 1) {
						infoFragment.handleMessage2(msg);
					}
				}break;
			}case 2014: {
				if (msg.obj instanceof Bundle) {
					if (this.getCurrentTab() == 1) {
						infoFragment.handleMessage2(msg);
					}
				}break;
			}case 2015: {
				this.finish();
				break;
			}case 2502: {
				this.handleBack();
				break;
			}
		}
	}
	
	@Override
	protected boolean handleKeyDown(int keyCode, KeyEvent event)
	{
		// The back key is consumed, so it steps back through the tabs instead of leaving the
		// screen directly.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.handleBack();
			return true;
		}
		return super.handleKeyDown(keyCode, event);
	}
	/**
	 * Steps one tab back: 3 goes to 2 and 2 goes to 1. Only tab 1 finishes the activity.
	 */
	private void handleBack() {
		int currentPage = this.getCurrentTab();
		if (currentPage == 1) {
			finish();
		} else if (currentPage == 2) {
			showTab(1);
		} else if (currentPage == 3) {
			showTab(2);
		}
	}
	@Override
	protected void onTabShown(int index)
	{
		super.onTabShown(index);
		TextView txtTitle = (TextView)titleBand.findViewById(R.id.txt_title);
		if (index == 1) {
			txtTitle.setText(getResources().getString(
					R.string.str_title_house_sell_info));
		} else if (index == 2) {
			txtTitle.setText(getResources().getString(
					R.string.str_title_house_select));
		} else if (index == 3) {
			txtTitle.setText(getResources().getString(
					R.string.str_title_house_sell_publish));
		}
	}
	
	/**
	 * showTab calls this once per registered index and caches the result, so each fragment field
	 * is assigned the first time its tab is shown.
	 */
	@Override
	protected View createTab(int index) {
		switch (index) {
		case 3:{
			detailFragment = new SellPublishView(this, queryResult);
			return detailFragment;
		}case 2:{
			listFragment = new HouseSelectView(this, queryResult);
			return listFragment;
		}case 1:{
			SecondHouseHouse house = (SecondHouseHouse)queryResult.getQuery();
			infoFragment = new HouseInfoEditView(this,house);
			return infoFragment;
		}}
		return null;
	}
	
}
