/*
 * Connects a ListPage to the bus module for rental houses. loadData asks the house service to
 * fetch a page for the task mark's search type, key, page number and page size, passing this page
 * as the first argument. HouseAdapterB reads the stored results back by position through getRecord
 * and getRecordCount, both keyed by the inherited taskMark. Tapping a row opens the rent detail
 * for its id.
 */
package com.mellerel.pho.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.list.SearchRentHouseTaskMark;
import com.mellerel.bus.model.RentalHouse;
import com.mellerel.pho.PublicApplication;
import com.base.lib.paging.PageInfo;
import com.base.lib.task.mark.FilterDetailAdapter;
import com.base.lib.task.mark.TaskMark;
import com.base.ui.page.ListPage;

/**
 * Paged list of rental houses. Rows come from busModule.getRentalHouseStore() for the page's current task
 * mark, and a tap opens the rent detail for the item's id.
 */
public class HouseListPageB extends ListPage {
	/**
	 * Set once in the constructor from the application, then used for both service calls and store
	 * reads.
	 */
	protected BusModule busModule;

	public HouseListPageB(Context hostContext) {
		super(hostContext);
		// Throws ClassCastException unless the host context is a PublicApplication.
		PublicApplication flashMob = (PublicApplication)this.hostContext; 
		busModule = flashMob.getBusModule();

	}

	@Override
	protected BaseAdapter createAdapter() {
		return new HouseAdapterB(this);
	}
	
	@Override
	protected void onItemClick(View view, Object item) {
		PublicApplication flashMob = (PublicApplication)hostContext; 
		// The item is expected to be a RentalHouse, matching what HouseAdapterB.getItem returns.
		flashMob.openRentHouseDetail(((RentalHouse)item).getId());
	}

	@Override
	protected void loadData(TaskMark task) {
		// Only a SearchRentHouseTaskMark is accepted; any other mark fails the cast.
		SearchRentHouseTaskMark taskMark = (SearchRentHouseTaskMark)task;
		// Paging numbers are taken from the mark, so the mark's PageInfo must be advanced before a
		// later page is requested.
		PageInfo pagingInfo = taskMark.getPageInfo();
		busModule.getHouseService().loadRentHouses(
				this, taskMark, taskMark.getSearchType(),
				taskMark.getKey(), 
				pagingInfo.getPageNo(), pagingInfo.getPageSize());
	}
	
	//-------------- for adapter --------------------------------
	public RentalHouse getRecord(int position) {
		// Uses the inherited taskMark rather than the loadData argument. It must also be a
		// FilterDetailAdapter for the rental store to look it up.
		return (RentalHouse)busModule.getRentalHouseStore().getItemAt((FilterDetailAdapter)taskMark, position);
	}

	public int getRecordCount() {
		// Counts with the same store and mark as getRecord, so positions 0 to count-1 are the ones
		// the adapter may request.
		return busModule.getRentalHouseStore().countItems((FilterDetailAdapter)taskMark);
	}	
}
