/*
 * Takes a loaded detail, saves its related house list to the second-house store, and attaches the
 * detail to the stored house with the mark's id. A missing detail sets the mark status to 2.
 */
package com.mellerel.bus.handler;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.list.SecondHouseDetailTaskMark;
import com.mellerel.bus.list.SecondHouseListTaskMark;
import com.mellerel.bus.model.HouseSearchCondition;
import com.mellerel.bus.model.SecondHandDetail;
import com.mellerel.bus.model.SecondHandHouse;
import com.base.lib.AMApplication;
import com.base.lib.task.AppLifecycle;
import com.base.lib.task.Task;

import java.util.List;

public class HouseListHandler extends BaseBusHandler {

	public HouseListHandler(AMApplication app, BusModule busModule, AppLifecycle lifecycle) {
		super(app, busModule, lifecycle);
	}

	@Override
	public void handle(Task task) {
		SecondHandDetail detail = (SecondHandDetail)task.getData();
		SecondHouseDetailTaskMark mark = (SecondHouseDetailTaskMark)task.getMark();
		if (detail != null) {
			List list = detail.getHouseList();
			if (list != null && list.size() > 0) {
				// The list is saved under a new mark built from a default search condition, not
				// under the detail mark.
				SecondHouseListTaskMark listMark = busModule.getDataSource().createListMark(new HouseSearchCondition());
				busModule.getSecondHouseStore().saveList(listMark, list);
			}
			SecondHandHouse house = (SecondHandHouse) busModule.getSecondHouseStore().getItem(mark.getId());
			// If the house is not in the store, the detail is dropped.
			if (house != null) {
				house.setDetail(detail);
			}
		} else {
			mark.setStatus(2);
		}
	}

}
