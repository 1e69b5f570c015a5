/*
 * Selection step for the house being sold: a title summarises the SecondHouseHouse query, and an
 * embedded HouseSelectPanel lists the store's houses to choose from. The panel reads busModule and
 * info from this view and calls updateSelectedCount after each toggle. Confirm copies the selected
 * houses into the query result's items, or the first five if none are selected. It then sends
 * message 2011 to the hosting SecondHouseSellFrame.
 */
package com.mellerel.pho.ui.rental;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.model.HouseBaseInfo;
import com.mellerel.bus.model.SecondHouseHouse;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.mellerel.pho.SecondHouseSellFrame;
import com.mellerel.pho.model.QueryResult;
import com.base.ui.MarketWidget;

import java.util.List;

public class HouseSelectView extends MarketWidget implements View.OnClickListener {
 
	/**
	 * These fields are package-private because HouseSelectPanel reads owner.panel, owner.info and
	 * owner.busModule.
	 */
	HouseSelectPanel panel; 
	QueryResult info;
	BusModule busModule;
	public HouseSelectView(Context context, QueryResult info) { 
		super(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.second_house_select, this);
		this.info = info;
		busModule = ((PublicApplication) 
				context.getApplicationContext()).getBusModule();
		init();
		refresh();
	}   

	/**
	 * Creates the panel only once; later calls just rebind the buttons.
	 */
	private void init() {
		SecondHouseHouse h = (SecondHouseHouse) info.getQuery();
		if (panel == null) {
			LinearLayout houseList = (LinearLayout)findViewById(R.id.second_house_list);
			panel = new HouseSelectPanel(
					this,getContext(),h.getStoreId());
			// Passes a new store-trust task mark straight to onTaskDone; with status 0 the panel
			// takes the house list already cached for it.
			panel.onTaskDone(busModule.getDataSource()
			.createStoreTrustTask(h.getStoreId())); 
			houseList.addView(panel, 
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		Button nextPage = (Button)(findViewById(R.id.next_page));  
		nextPage.setOnClickListener(this);
		  
		Button confirm = (Button)(findViewById(R.id.second_confirm));  
		confirm.setOnClickListener(this);
	}

	/**
	 * Rebuilds the title from the current query and resets the selected-count label; run again on
	 * every index change.
	 */
	private void refresh() {
		SecondHouseHouse h = (SecondHouseHouse) info.getQuery();
		TextView titleText = (TextView) findViewById(R.id.house_tittle);
		titleText.setText( 
		h.getAreaName()+"; "+String.format(getResources().getString(R.string.co_house_area),h.getArea())+"; "+String.format(getResources().getString(R.string.c_house_format),h.getHousePrice())+";\n"
		+String.format(getResources().getString(R.string.house_format),h.getRoomCount(),h.getHallCount(),h.getToiletCount(),h.getBalconyCount()));
		updateSelectedCount();
	}
	/**
	 * Counts verified houses across the whole list, so selections on other pages are included.
	 */
	final void updateSelectedCount() {
		List houses = panel.getHouses();
		int selectCount = 0;
		for(int i = 0 ; i < houses.size() ; i++){
			HouseBaseInfo info = (HouseBaseInfo) houses.get(i);
			if(info.isVerified()){
				selectCount++;
			}
		}
		TextView artCount = (TextView) findViewById(R.id.import_select_show);
		artCount.setText(String.valueOf(selectCount));
	}
	@Override
	public void onIndexChanged(int index) {
		super.onIndexChanged(index);
	    refresh();
	}

	@Override
	public void onClick(View view) {
		if(view.getId() == R.id.next_page){
			panel.nextPage();
		}else if(view.getId() == R.id.second_confirm){
			// The items list is cleared and refilled in place, so anything else holding the same
			// list sees the new choice.
			List list = info.getItems(); 
			list.clear();
			List houses = panel.getHouses();
			for(int i = 0 ; i < houses.size() ; i++){
				HouseBaseInfo info = (HouseBaseInfo) houses.get(i);
				if(info.isVerified()){
					list.add(info);
				}
			} 
			// nothing selected: take the first five houses
			if(list.size() == 0){
				for(int i = 0 ; i < 5 && i < panel.getHouses().size(); i++){
					list.add((HouseBaseInfo)panel.getHouses().get(i));
				}
			}
			// 2011 is sent after the items list is filled.
			Message msg = Message.obtain();
			msg.what = 2011;
			((SecondHouseSellFrame)getContext()).handleMessage(msg);
			return;
		}
	}
	
}
