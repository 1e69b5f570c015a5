/*
 * Loads a page of filtered rental results into the house cache on the bus module and updates the
 * mark's paging. onPrepare empties the cache list when the handler is prepared for a mark. handle
 * then copies the page items, records the selected flag and works out the total and page count
 * from the server's total.
 */
package com.mellerel.bus.handler;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.model.HouseListData;
import com.mellerel.bus.model.SelfRentalResult;
import com.base.lib.AMApplication;
import com.base.lib.data.PageInfo;
import com.base.lib.data.PageResult;
import com.base.lib.task.AppLifecycle;
import com.base.lib.task.Task;
import com.base.lib.task.mark.PageTaskMark;
import com.base.lib.task.mark.TaskMark;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FilterListHandler extends BaseBusHandler {

	public FilterListHandler(AMApplication app, BusModule busModule, AppLifecycle lifecycle) {
		super(app, busModule, lifecycle);
	}

	@Override
	protected void onPrepare(TaskMark mark) {
		// Empties the shared cache list whenever this handler is prepared for a mark, whatever
		// page is requested.
		busModule.getHouseCache().getList().clear();
	}

	@Override
	public void handle(Task task) {
		PageTaskMark mark = (PageTaskMark)task.getMark();
		PageResult result = (PageResult)task.getData();
		
		if (result.getData() != null) {
			HouseListData listData = (HouseListData) result.getData();
			List items = listData.getItems();
			List itemList1 = new ArrayList();
			for(Iterator iterator = items.iterator(); iterator.hasNext();) {
				// Each element is cast, so an element that is not a SelfRentalResult throws
				// ClassCastException.
				SelfRentalResult item = (SelfRentalResult)iterator.next();
				itemList1.add(item);
			}
			// The first page replaces what an earlier load left, as after a batch refresh resets the mark.
			if (mark.getPageInfo().getRequestPage() == 1)
				busModule.getHouseCache().getList().clear();
			busModule.getHouseCache().setItems(itemList1);
			busModule.getHouseCache().setSelected(listData.isSelected());
			int total = result.getPageInfo().getTotal();
			PageInfo info = mark.getPageInfo();
			if (total > 0) {
				// Ceiling division: a total of 25 with page size 10 gives 2 + 1 = 3 pages, and a
				// total of 20 gives 2. Page size must not be zero.
				int page = total / info.getPageSize() + (total % info.getPageSize() == 0 ? 0 : 1);
				info.setTotal(total);
				info.setPageCount(page);
				info.setCurrentPage(info.getRequestPage());
			} else {
				// With no results the mark's total is left as it was, and paging reports page 1 of
				// 1.
				info.setCurrentPage(1);
				info.setPageCount(1);
			}
		}
	}

}
