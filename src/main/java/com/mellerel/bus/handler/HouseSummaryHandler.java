/*
 * Attaches a fetched rental house detail to the cached rental house, and files the detail's
 * related houses into a rental list.
 */
package com.mellerel.bus.handler;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.list.RentalHouseDetailTaskMark;
import com.mellerel.bus.list.RentalHouseListTaskMark;
import com.mellerel.bus.model.HouseDetailFull;
import com.mellerel.bus.model.HouseSearchCondition;
import com.mellerel.bus.model.RentalHouse;
import com.base.lib.AMApplication;
import com.base.lib.task.AppLifecycle;
import com.base.lib.task.Task;

import java.util.List;

/**
 * @类说明: 处理房子摘要消息
 */

public class HouseSummaryHandler extends BaseBusHandler {

	public HouseSummaryHandler(AMApplication application,
			BusModule busModule, AppLifecycle appLifecycle) {
		super(application, busModule, appLifecycle);
	}

	@Override
	public void handle(Task task) {
		HouseDetailFull houseSummaryDesc = (HouseDetailFull) task.getResult();
		RentalHouseDetailTaskMark mark = (RentalHouseDetailTaskMark) task
				.getTaskMark();
		// A null result sets the mark's task state to 2, and nothing is stored.
		if (houseSummaryDesc != null) {
			List<RentalHouse> houses = houseSummaryDesc
					.getRelatedHouses();//租房 处理 相关推荐列表
			if (houses != null && houses.size() > 0) {
				// Related houses go under the data source's list mark for a new, empty
				// HouseSearchCondition, not under the detail mark.
				RentalHouseListTaskMark houseListTaackMark = busModule
						.getDataSource().getRentalHouseListTaskMark(new HouseSearchCondition());
				busModule.getRentalHouseStore().addList(houseListTaackMark,
						houses);
			}
			// The detail is attached only if a house with the mark's id is already cached in the
			// rental store; otherwise it is dropped.
			RentalHouse house = (RentalHouse) busModule
					.getRentalHouseStore().getItem(mark.getId());
			if (house != null) {
				house.setDetail(houseSummaryDesc);
			}
		} else {
			mark.setTaskState(2);
		}
	}

}
