/*
 * Connects a ListPage to the bus module for area houses. loadData passes the task mark's search
 * type, key, page number and page size to the house service, with this page as the first argument.
 * HouseAdapterA then reads results back through getRecord and getRecordCount, which query the area
 * house store using the inherited taskMark. Tapping an item opens its detail by id.
 */
package com.mellerel.pho.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.list.SearchAreaHouseTaskMark;
import com.mellerel.bus.model.HouseDetailInfo;
import com.mellerel.pho.PublicApplication;
import com.base.lib.paging.PageInfo;
import com.base.lib.task.mark.FilterDetailAdapter;
import com.base.lib.task.mark.TaskMark;
import com.base.ui.page.ListPage;

/**
 * Paged list of area houses. Rows come from busModule.getAreaHouseStore() for the page's current task
 * mark, and a tap opens the detail for the item's id.
 */
public class HouseListPageA extends ListPage {
	/**
	 * Taken once from the application in the constructor and used for both loading and reading
	 * records.
	 */
	protected BusModule busModule;

	public HouseListPageA(Context hostContext) {
		super(hostContext);
		// The host context must be a PublicApplication; any other context makes this cast throw
		// ClassCastException.
		PublicApplication flashMob = (PublicApplication)this.hostContext; 
		busModule = flashMob.getBusModule();
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new HouseAdapterA(this);
	}
	
	@Override
	protected void onItemClick(View view, Object item) {
		PublicApplication flashMob = (PublicApplication)hostContext; 
		// The item is assumed to be a HouseDetailInfo, which is what HouseAdapterA.getItem
		// returns.
		flashMob.openAreaHouseDetail(((HouseDetailInfo)item).getId());
	}

	@Override
	protected void loadData(TaskMark task) {
		// The task must be a SearchAreaHouseTaskMark, or the cast throws.
		SearchAreaHouseTaskMark taskMark = (SearchAreaHouseTaskMark)task;
		// Page number and page size come from the mark's PageInfo, so moving to another page means
		// changing the mark's paging state before loading.
		PageInfo pagingInfo = taskMark.getPageInfo();
		busModule.getHouseService().loadAreaHouses(
				this, taskMark, taskMark.getSearchType(), 
				taskMark.getKey(), 
				pagingInfo.getPageNo(), pagingInfo.getPageSize());
	}

	//-------------- for adapter --------------------------------
	public HouseDetailInfo getRecord(int position) {
		// Reads with the inherited taskMark field, not the task passed to loadData. That mark must
		// also be a FilterDetailAdapter for the store lookup.
		return (HouseDetailInfo)busModule.getAreaHouseStore().getItemAt((FilterDetailAdapter)taskMark, position);
	}
	
	public int getRecordCount() {
		// The count comes from the same store and mark as getRecord, so positions from 0 to
		// count-1 line up with what getRecord serves.
		return busModule.getAreaHouseStore().countItems((FilterDetailAdapter)taskMark);
	}
}
