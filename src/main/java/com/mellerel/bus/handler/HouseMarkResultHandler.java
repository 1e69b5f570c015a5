package com.mellerel.bus.handler;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.list.AreaDetailTaskMark;
import com.mellerel.bus.model.HouseDetailInfo;
import com.mellerel.bus.model.HouseImageInfo;
import com.base.lib.AMApplication;
import com.base.lib.task.AppLifecycle;
import com.base.lib.task.Task;

/**
 * @类说明: 处理结果数据返回
 */

public class HouseMarkResultHandler extends BaseBusHandler {

	public HouseMarkResultHandler(AMApplication application,
			BusModule busModule, AppLifecycle appLifecycle) {
		super(application, busModule, appLifecycle);
	}

	@Override
	public void handle(Task task) {
		// A null result sets the mark's task state to 2; an image for a house not cached in
		// getAreaHouseStore is dropped. The mark must be an AreaDetailTaskMark.
		HouseImageInfo houseImageInfo = (HouseImageInfo) task.getResult();
		AreaDetailTaskMark mark = (AreaDetailTaskMark) task.getTaskMark();
		if (houseImageInfo != null) {
			HouseDetailInfo info = (HouseDetailInfo) busModule.getAreaHouseStore()
					.getItem(mark.getId());
			if (info != null) {
				info.setImageInfo(houseImageInfo);
			}
		} else {
			mark.setTaskState(2);
		}
	}

}
