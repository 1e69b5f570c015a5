/*
 * A list widget over the related houses stored in a house's detail. The constructor looks the
 * house up by id in the second-house store and keeps the detail's list, and getHouseCount limits
 * what the adapter shows. A click opens the chosen house. loadData fetches nothing, so the rows
 * are fixed at construction.
 */
package com.mellerel.pho.ui.base;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.model.SecondHandDetail;
import com.mellerel.bus.model.SecondHandHouse;
import com.mellerel.pho.PublicApplication;
import com.base.lib.task.mark.TaskMark;
import com.base.ui.list.MarketListWidget;

import java.util.List;

public class RelatedHouseList extends MarketListWidget {

	/**
	 * Stays null when the store has no house with this id or that house has no detail.
	 */
	private List houses;

	protected BusModule busModule;

	public RelatedHouseList(Context context, long houseId) {
		super(context, true, true);
		busModule = ((PublicApplication) mobApplication).getBusModule();
		SecondHandHouse house = (SecondHandHouse) busModule.getSecondHouseStore().findById(houseId);

		if (house != null) {
			SecondHandDetail detailInfo = (SecondHandDetail) house.getDetail();
			if (detailInfo != null) {
				this.houses = detailInfo.getHouseList();
			}
		}
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new RelatedHouseAdapter(this);
	}

	@Override
	protected void loadData(TaskMark mark) {

	}

	@Override
	protected void onItemClick(View view, Object obj) {
		((PublicApplication) mobApplication).openSecondHouseDetail(((SecondHandHouse) obj)
				.getId());
	}

	public SecondHandHouse getHouse(int index) {
		return (SecondHandHouse) this.houses.get(index);
	}

	// shows at most three related houses
	public int getHouseCount() {
		// A null list yields no rows, so getHouse is never reached.
		if (houses == null) {
			return 0;
		}
		// Five houses give 3, and two houses give 2.
		return houses.size() > 3 ? 3 : houses.size();
	}
}
