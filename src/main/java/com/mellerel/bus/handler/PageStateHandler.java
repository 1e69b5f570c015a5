/*
 * Handles the result of a house commit task by its commit type: 1 sell entrustment, 2 rent
 * entrustment, 3 self rental. handle clears the held house of that type in the house cache and
 * stores any returned data under the matching data-source mark. It then posts message 4011. A
 * skipped task posts 4012 instead, and both messages carry the commit type in arg1.
 */
package com.mellerel.bus.handler;

import android.os.Message;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.list.CommitHouseTaskMark;
import com.mellerel.bus.list.DeputeSellHouseTaskMark;
import com.mellerel.bus.list.UserDeputeRentHouseTaskMark;
import com.mellerel.bus.list.UserRentHouseSelfListTaskMark;
import com.mellerel.bus.model.RentalHouse;
import com.mellerel.bus.model.SecondHouseHouse;
import com.mellerel.bus.model.SelfRentalResult;
import com.base.lib.AMApplication;
import com.base.lib.task.AppLifecycle;
import com.base.lib.task.Task;

import java.util.List;

/**
 * @类说明: 处理页面结果回调
 */

public class PageStateHandler extends BaseBusHandler {

	public PageStateHandler(AMApplication application, BusModule busModule,
			AppLifecycle appLifecycle) {
		super(application, busModule, appLifecycle);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handle(Task task) {
		// The mark must be a CommitHouseTaskMark. A type other than 1, 2 or 3 changes no store but
		// still posts 4011.
		CommitHouseTaskMark taskMark = (CommitHouseTaskMark) task.getTaskMark();
		if (taskMark.getType() == 1) {
			// The cached house is cleared even when the task's result is null.
			busModule.getHouseCache().setDeputeSellHouse((SecondHouseHouse) null);
			DeputeSellHouseTaskMark houseTaskMark = busModule.getDataSource()
					.getDeputeSellHouseTaskMark();
			// Unchecked cast: for type 1 the result must be a list of SecondHouseHouse, or null.
			List<SecondHouseHouse> data = (List<SecondHouseHouse>) task.getResult();
			if (data != null) {
				busModule.getEntrustedHouseStore().addList(houseTaskMark, data);
			}
		} else if (taskMark.getType() == 2) {
			busModule.getHouseCache().setDeputeRentHouse((RentalHouse) null);
			UserDeputeRentHouseTaskMark houseTaskMark = busModule.getDataSource()
					.getUserDeputeRentHouseTaskMark();
			List<RentalHouse> data = (List<RentalHouse>) task.getResult();
			if (data != null) {
				// Rent entrustments also go into getEntrustedHouseStore, under a different list
				// mark from type 1.
				busModule.getEntrustedHouseStore().addList(houseTaskMark, data);
			}
		} else if (taskMark.getType() == 3) {
			busModule.getHouseCache().setSelfRentHouse((RentalHouse) null);
			UserRentHouseSelfListTaskMark houseTaskMark = busModule
					.getDataSource().getUserRentHouseSelfListTaskMark();
			// Type 3 returns a SelfRentalResult, not a list, and sets it on getRentalHouseStore.
			SelfRentalResult data = (SelfRentalResult) task.getResult();
			if (data != null) {
				busModule.getRentalHouseStore().setSelfRentalResult(houseTaskMark, data);
			}
		}
		// Posted for every commit type, after the store update.
		Message message = Message.obtain();
		message.what = 4011;
		message.arg1 = taskMark.getType();
		app.postMessage(message);
	}

	@Override
	public void onSkipped(Task task) {
		// The inherited onSkipped runs first; then 4012 is posted with the commit type.
		super.onSkipped(task);
		CommitHouseTaskMark taskMark = (CommitHouseTaskMark) task.getTaskMark();
		Message message = Message.obtain();
		message.what = 4012;
		message.arg1 = taskMark.getType();
		app.postMessage(message);
	}
}
