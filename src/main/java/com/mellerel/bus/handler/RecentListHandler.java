/*
 * Saves one page of a list to the agency stores and records the mark's paging from the server's
 * total, as the other page handlers do. It has no onPrepare step, so nothing is cleared before a
 * load.
 */
package com.mellerel.bus.handler;

import com.mellerel.bus.BusModule;
import com.base.lib.AMApplication;
import com.base.lib.data.PageInfo;
import com.base.lib.data.PageResult;
import com.base.lib.task.AppLifecycle;
import com.base.lib.task.Task;
import com.base.lib.task.mark.PageTaskMark;

import java.util.List;

public class RecentListHandler extends BaseBusHandler {

	public RecentListHandler(AMApplication app, BusModule busModule, AppLifecycle lifecycle) {
		super(app, busModule, lifecycle);
	}

	@Override
	public void handle(Task task) {
		PageTaskMark mark = (PageTaskMark)task.getMark();
		PageResult result = (PageResult)task.getData();
		
		if (result.getData() != null) {
			List list = (List)result.getData();
			// Saved through getAgencyStores(), and the same list is also kept in result.
			busModule.getAgencyStores().saveList(mark, list);
			// result is an inherited field. It now points at this page only and replaces any
			// earlier page.
			this.result = list;
			PageInfo info = mark.getPageInfo();
			int total = result.getPageInfo().getTotal();
			if (total > 0) {
				// The same ceiling rule as elsewhere: 10 items at page size 10 give exactly 1
				// page.
				int page = total / info.getPageSize() + (total % info.getPageSize() == 0 ? 0 : 1);
				info.setTotal(total);
				info.setPageCount(page);
				info.setCurrentPage(info.getRequestPage());
			} else {
				info.setCurrentPage(1);
				info.setPageCount(1);
			}
		}
	}

}
