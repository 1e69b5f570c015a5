/*
 * Stores a loaded second-hand house detail in the second-house store under the task's page mark.
 */
package com.mellerel.bus.handler;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.model.SecondHandHouse;
import com.base.lib.AMApplication;
import com.base.lib.task.AppLifecycle;
import com.base.lib.task.Task;
import com.base.lib.task.mark.PageTaskMark;

public class HouseDetailHandler extends BaseBusHandler {

	public HouseDetailHandler(AMApplication app, BusModule busModule, AppLifecycle lifecycle) {
		super(app, busModule, lifecycle);
	}

	@Override
	public void handle(Task task) {
		PageTaskMark mark = (PageTaskMark)task.getMark();
		SecondHandHouse house = (SecondHandHouse)task.getData();
		// A null result stores nothing, so any earlier detail for that mark stays.
		if (house != null) {
			busModule.getSecondHouseStore().saveDetail(mark, house);
		}
	}

}
