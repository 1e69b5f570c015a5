/*
 * Base list widget for second-hand houses. HouseListAdapter pulls the row count and rows through
 * getHouseCount and getHouse. A row click opens that house's detail by id through the application,
 * and subclasses supply loadData to request pages.
 */
package com.mellerel.pho.ui.base;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.model.SecondHandHouse;
import com.mellerel.pho.PublicApplication;
import com.base.lib.task.mark.ListTaskMark;
import com.base.lib.task.mark.TaskMark;
import com.base.ui.list.MarketListWidget;

/**
 * Base list of SecondHandHouse rows. Items are read through busModule.getSecondHouseStore() with the
 * current taskMark as key, so taskMark must be a ListTaskMark.
 */
public class HouseList extends MarketListWidget {

	protected BusModule busModule;

	public HouseList(Context context) {
		super(context);
		busModule = ((PublicApplication) mobApplication).getBusModule();
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new HouseListAdapter(this);
	}

	/**
	 * Does nothing here. NewHouseList, RentalHouseList and SecondHouseList override it to request
	 * their pages.
	 */
	@Override
	protected void loadData(TaskMark mark) {

	}

	/**
	 * The clicked item is the SecondHandHouse returned by the adapter's getItem, so only its id is
	 * forwarded.
	 */
	@Override
	protected void onItemClick(View view, Object obj) {
		((PublicApplication) mobApplication).openSecondHouseDetail(((SecondHandHouse) obj)
				.getId());
	}

	public SecondHandHouse getHouse(int index) {
		return (SecondHandHouse) this.busModule.getSecondHouseStore().getItem((ListTaskMark) this.taskMark, index);
	}

	public int getHouseCount() {
		return this.busModule.getSecondHouseStore().getItemCount((ListTaskMark) this.taskMark);
	}
}
