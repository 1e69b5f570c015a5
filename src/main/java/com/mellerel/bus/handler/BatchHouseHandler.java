/*
 * Replays batch consultation-report changes when a report task is skipped; handle does nothing.
 * onSkipped reads house type, action type and ids from the HouseReportTaskMark and takes the sell
 * or rent report list mark from the data source. It then removes each cached report from that list
 * for action 1, or adds it for action 2.
 */
package com.mellerel.bus.handler;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.list.HouseReportTaskMark;
import com.mellerel.bus.list.UserReportRentHouseTaskMark;
import com.mellerel.bus.list.UserReportSellHouseTaskMark;
import com.mellerel.bus.model.HouseReport;
import com.base.lib.AMApplication;
import com.base.lib.task.AppLifecycle;
import com.base.lib.task.Task;

import java.util.List;

/**
 * @类说明: 处理回退结果，处理批量咨询记录
 */

public class BatchHouseHandler extends BaseBusHandler {

    public BatchHouseHandler(AMApplication application, BusModule busModule,
                             AppLifecycle appLifecycle) {
        super(application, busModule, appLifecycle);
    }

    @Override
    public void handle(Task task) {

    }

    @Override
    public void onSkipped(Task task) {
        // Any other mark type throws ClassCastException.
        HouseReportTaskMark taskMark = (HouseReportTaskMark) task.getTaskMark();
        int houseType = taskMark.getHouseType();// 房屋类型 1二手 2租房
        // A house type other than 1 or 2 matches no branch, and an action other than 1 or 2 runs
        // the loop without change.
        int actionType = taskMark.getActionType();
        if (houseType == 1) {
            // For example, ids [3, 4] with action 1, where only report 3 is cached, remove report
            // 3 from this sell list alone.
            UserReportSellHouseTaskMark mark = busModule.getDataSource().getUserReportSellHouseTaskMark();
            List<Long> houseIds = taskMark.getHouseIds();
            for (int i = 0; i < houseIds.size(); i++) {
                // Both house types look reports up in the one getReportStore and differ only
                // in the target mark; ids not found are skipped.
                HouseReport report = (HouseReport) busModule.getReportStore().getItem(houseIds.get(i));
                if (report != null) {
                    if (actionType == 1) {
                        busModule.getReportStore().removeItem(mark, report);
                    } else if (actionType == 2) {
                        busModule.getReportStore().addItem(mark, report);
                    }
                }
            }
        } else if (houseType == 2) {
            // Rental reports change the data source's rent report mark in the same report store.
            UserReportRentHouseTaskMark mark = busModule.getDataSource().getUserReportRentHouseTaskMark();
            List<Long> houseIds = taskMark.getHouseIds();
            for (int i = 0; i < houseIds.size(); i++) {
                HouseReport report = (HouseReport) busModule.getReportStore().getItem(houseIds.get(i));
                if (report != null) {
                    if (actionType == 1) {
                        busModule.getReportStore().removeItem(mark, report);
                    } else if (actionType == 2) {
                        busModule.getReportStore().addItem(mark, report);
                    }
                }
            }
        }
    }
}
