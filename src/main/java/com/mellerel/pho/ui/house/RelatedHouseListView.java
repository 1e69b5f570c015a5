/*
 * Shows up to three related houses of one rental house, taken from that house's full detail in the
 * shared store when the list is constructed. Tapping a row opens that house's detail. requestData
 * does nothing, so this list never fetches data.
 */
package com.mellerel.pho.ui.house;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.model.HouseDetailFull;
import com.mellerel.bus.model.RentalHouse;
import com.mellerel.pho.PublicApplication;
import com.base.lib.task.mark.TaskMark;
import com.base.ui.list.MarketListWidget;

import java.util.List;

public class RelatedHouseListView extends MarketListWidget{
	protected BusModule busModule = ((PublicApplication)mobApplication).getBusModule();
	private List houses;
	public RelatedHouseListView(Context app,long houseId) {
		super(app,true,true);
		// If the house is not in the store or has no detail, houses stays null and the list has no
		// rows.
		RentalHouse rental = (RentalHouse)busModule.getRentalHouseStore().getItemById(houseId);
		if(rental != null){
			HouseDetailFull detail = (HouseDetailFull)rental.getDetail();
			if(detail != null){
				houses = detail.getRelatedHouses();
			}
		}
	}

	@Override
	protected void onItemClick(View view, Object item) {
		((PublicApplication)mobApplication).openRentHouseDetail(((RentalHouse)item).getId());
	}
	
	public RentalHouse getHouse(int index) {
		return (RentalHouse)houses.get(index);
	}

	// 最多显示 3 条相关房源
	public int getHouseCount() {
		// Five related houses give 3, two give 2, and a null list gives 0.
		return houses == null ? 0 : (houses.size() <= 3 ? houses.size():3);
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new RelatedHouseListAdapter(this);
	}

	@Override
	protected void requestData(TaskMark mark) {
		
	}

}
