/*
 * Adds one rental house returned by a task to the rental store's list for the task's own mark.
 */
package com.mellerel.bus.handler;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.model.RentalHouse;
import com.base.lib.AMApplication;
import com.base.lib.task.AppLifecycle;
import com.base.lib.task.Task;
import com.base.lib.task.mark.ListTaskMark;

/**
 * @类说明: 处理结构对象返回
 */

public class HouseBindHandler extends BaseBusHandler {

    public HouseBindHandler(AMApplication application,
                            BusModule busModule, AppLifecycle appLifecycle) {
        super(application, busModule, appLifecycle);
    }

    @Override
    public void handle(Task task) {
        // 更新数据
        ListTaskMark mark = (ListTaskMark) task.getTaskMark();
        RentalHouse result = (RentalHouse) task.getResult();
        // A null result leaves the list unchanged; a mark that is not a ListTaskMark throws on the
        // cast.
        if (result != null) {
            busModule.getRentalHouseStore().addItem(mark, result);
        }
    }

}
