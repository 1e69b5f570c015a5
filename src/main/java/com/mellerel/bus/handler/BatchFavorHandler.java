/*
 * Replays batch browse-history changes on the local stores when a browse task is skipped; handle
 * is empty. onSkipped reads house type, action type and house ids from the task's
 * HouseBrowseTaskMark. It takes the data source's user-browse list mark for second-hand or rental
 * houses. It then removes each cached house from that list for action 1 or adds it for action 2.
 */
package com.mellerel.bus.handler;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.list.HouseBrowseTaskMark;
import com.mellerel.bus.list.UserBrowserRentHouseTaskMark;
import com.mellerel.bus.list.UserBrowserSecondHouseTaskMark;
import com.mellerel.bus.model.RentalHouse;
import com.mellerel.bus.model.SecondHandHouse;
import com.base.lib.AMApplication;
import com.base.lib.task.AppLifecycle;
import com.base.lib.task.Task;

import java.util.List;

/**
 * @类说明: 处理批量浏览记录的回退结果
 */

public class BatchFavorHandler extends BaseBusHandler {

    public BatchFavorHandler(AMApplication application, BusModule busModule,
                             AppLifecycle appLifecycle) {
        super(application, busModule, appLifecycle);
    }

    @Override
    public void handle(Task task) {
    }

    @Override
    public void onSkipped(Task task) {
        // Any other mark type throws ClassCastException. BaseBusHandler.execute also leaves this
        // mark type out of its status-99 message.
        HouseBrowseTaskMark taskMark = (HouseBrowseTaskMark) task.getTaskMark();
        int houseType = taskMark.getHouseType();//  房屋类型 1二手 2租房
        int actionType = taskMark.getActionType();
        if (houseType == 1) {
            // The list to change comes from the data source; the task's mark only supplies the ids
            // and the action.
            UserBrowserSecondHouseTaskMark secondTaskMark = busModule.getDataSource().getUserBrowserSecondHouseTaskMark();
            List<Long> houseIds = taskMark.getHouseIds();
            for (int i = 0; i < houseIds.size(); i++) {
                // Ids not found in getSecondHouseStore are passed over, as are other action
                // and house types.
                SecondHandHouse second = (SecondHandHouse) busModule.getSecondHouseStore().getItem(houseIds.get(i));
                if (second != null) {
                    if (actionType == 1) {
                        busModule.getSecondHouseStore().removeItem(secondTaskMark, second);
                    } else if (actionType == 2) {
                        busModule.getSecondHouseStore().addItem(secondTaskMark, second);
                    }
                }
            }
        } else if (houseType == 2) {
            // House type 2 does the same with the rental browse mark and getRentalHouseStore; any
            // other house type changes nothing.
            UserBrowserRentHouseTaskMark taskMark1 = busModule.getDataSource().getUserBrowserRentHouseTaskMark();
            List<Long> houseIds = taskMark.getHouseIds();
            for (int i = 0; i < houseIds.size(); i++) {
                RentalHouse more = (RentalHouse) busModule.getRentalHouseStore().getItem(houseIds.get(i));
                if (more != null) {
                    if (actionType == 1) {
                        busModule.getRentalHouseStore().removeItem(taskMark1, more);
                    } else if (actionType == 2) {
                        busModule.getRentalHouseStore().addItem(taskMark1, more);
                    }
                }
            }
        }
    }
}
