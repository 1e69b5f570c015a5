/*
 * Base list whose rows come from the shared rental house store, looked up by the current list task
 * mark; tapping a row opens the detail screen for that house's id. requestData is empty here, and
 * the report subclasses override it.
 */
package com.mellerel.pho.ui.house;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.model.RentalHouse;
import com.mellerel.pho.PublicApplication;
import com.base.lib.task.mark.ListTaskMark;
import com.base.lib.task.mark.TaskMark;
import com.base.ui.list.MarketListWidget;

/**
 * 房源列表
 */

public class HouseListView extends MarketListWidget {
	protected BusModule busModule = ((PublicApplication)mobApplication).getBusModule();
	public HouseListView(Context app) {
		super(app);
	}

	@Override
	protected void onItemClick(View view, Object item) {
		((PublicApplication)mobApplication).openRentHouseDetail(((RentalHouse)item).getId());
	}
	
	/**
	 * Both lookups cast listSource to ListTaskMark, so the list must be bound to one before the
	 * adapter asks for rows.
	 */
	public RentalHouse getHouse(int index) {
		return (RentalHouse) busModule.getRentalHouseStore().getItem((ListTaskMark) listSource, index);
	}

	public int getHouseCount() {
		return busModule.getRentalHouseStore().getItemCount((ListTaskMark) listSource);
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new HouseListAdapter(this);
	}

	@Override
	protected void requestData(TaskMark mark) {
		
	}

}
