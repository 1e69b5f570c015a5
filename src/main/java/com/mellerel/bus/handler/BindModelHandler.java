package com.mellerel.bus.handler;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.model.HouseDetailInfo;
import com.base.lib.AMApplication;
import com.base.lib.task.AppLifecycle;
import com.base.lib.task.Task;
import com.base.lib.task.mark.TaskMark;

/**
 * @类说明: 业务处理模型
 */

public class BindModelHandler extends BaseBusHandler {

    public BindModelHandler(AMApplication application, BusModule busModule, AppLifecycle appLifecycle) {
        super(application, busModule, appLifecycle);
    }

    @Override
    public void handle(Task task) {
        // Caches the detail in getAreaHouseStore and keeps it in the inherited result field; a null
        // result sets the mark's task state to 2.
        HouseDetailInfo houseInfo = (HouseDetailInfo) task.getResult();
        TaskMark taskMark = task.getTaskMark();
        if (houseInfo != null) {
            busModule.getAreaHouseStore().putItem(houseInfo);
            result = houseInfo;
        } else {
            taskMark.setTaskState(2);
        }
    }
}
