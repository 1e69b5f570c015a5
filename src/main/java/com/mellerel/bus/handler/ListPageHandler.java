/*
 * Handles one page of a second-hand house list. onPrepare lets the store prepare for the mark, and
 * handle saves the page and sets the mark's total, page count and current page from the server's
 * total.
 */
package com.mellerel.bus.handler;

import com.mellerel.bus.BusModule;
import com.base.lib.AMApplication;
import com.base.lib.data.PageInfo;
import com.base.lib.data.PageResult;
import com.base.lib.task.AppLifecycle;
import com.base.lib.task.Task;
import com.base.lib.task.mark.PageTaskMark;
import com.base.lib.task.mark.TaskMark;

import java.util.List;

public class ListPageHandler extends BaseBusHandler {

	public ListPageHandler(AMApplication app, BusModule busModule, AppLifecycle lifecycle) {
		super(app, busModule, lifecycle);
	}


	@Override
	protected void onPrepare(TaskMark mark) {
		busModule.getSecondHouseStore().prepare((PageTaskMark)mark);
	}

	@Override
	public void handle(Task task) {
		PageTaskMark mark = (PageTaskMark)task.getMark();
		PageResult result = (PageResult)task.getData();
		
		if (result.getData() != null) {
			List list = (List)result.getData();
			busModule.getSecondHouseStore().saveList(mark, list);
			int total = result.getPageInfo().getTotal();
			PageInfo info = mark.getPageInfo();
			if (total > 0) {
				// Rounds up: 31 items at 15 per page give 2 + 1 = 3 pages. Page size must not be
				// zero.
				int page = total / info.getPageSize() + (total % info.getPageSize() == 0 ? 0 : 1);
				info.setTotal(total);
				info.setPageCount(page);
				info.setCurrentPage(info.getRequestPage());
			} else {
				// The total is left unchanged, and paging falls back to page 1 of 1.
				info.setCurrentPage(1);
				info.setPageCount(1);
			}
		}
	}

}
