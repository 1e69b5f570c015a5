/*
 * Loads one page of area house details into the area house store and updates the mark's paging
 * info. onPrepare passes the mark to that store's prepareList. handle appends the page under the
 * mark and works out the page count from the pagination total.
 */
package com.mellerel.bus.handler;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.model.HouseDetailInfo;
import com.base.lib.AMApplication;
import com.base.lib.data.PageInfo;
import com.base.lib.data.PageResult;
import com.base.lib.task.AppLifecycle;
import com.base.lib.task.Task;
import com.base.lib.task.mark.ListTaskMark;
import com.base.lib.task.mark.TaskMark;

import java.util.List;

/**
 * @类说明: 处理写字楼列表结果
 */

public class ListResultHandler extends BaseBusHandler {

	public ListResultHandler(AMApplication application, BusModule busModule,
							 AppLifecycle appLifecycle) {
		super(application, busModule, appLifecycle);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPrepare(TaskMark mark) {
		busModule.getAreaHouseStore().prepareList((ListTaskMark) mark);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handle(Task task) {
		ListTaskMark mark = (ListTaskMark) task.getTaskMark();
		PageResult result = (PageResult) task.getResult();
		// The result must not be null; null data leaves the store and the paging info unchanged.
		if (result.getData() != null) {
			List<HouseDetailInfo> list = (List<HouseDetailInfo>) result.getData();
			busModule.getAreaHouseStore().addList(mark, list);
			PageInfo pageInfo = mark.getPageInfo();
			int count = result.getPagination().getTotal();
			// The page count is the total divided by page size, rounded up. For example, a total
			// of 41 with page size 10 gives 4 full pages plus 1 for the one item left, so 5.
			if (count > 0) {
				int pageCount = count / pageInfo.getPageSize();
				int selfCount = count % pageInfo.getPageSize();
				if (selfCount == 0) {
					selfCount = 0;
				} else {
					selfCount = 1;
				}
				int te = pageCount + selfCount;
				pageInfo.setTotalCount(count);
				pageInfo.setPageCount(te);
				// The current page is set to the page that was requested.
				pageInfo.setCurrentPage(pageInfo.getRequestPage());
			} else {
				// A total of 0 or less falls back to one page, page 1, with the total count left
				// unchanged.
				pageInfo.setCurrentPage(1);
				pageInfo.setPageCount(1);
			}
		}
	}

}
