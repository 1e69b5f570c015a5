/*
 * Base for the business handlers, which keep the BusModule they are given and read and update its
 * stores, cache and data-source marks. Its execute step posts message 4238 for a task with status
 * code 99, unless the task's mark is a browse or call mark.
 */
package com.mellerel.bus.handler;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.list.HouseBrowseTaskMark;
import com.mellerel.bus.list.HouseCallTaskMark;
import com.base.lib.AMApplication;
import com.base.lib.task.AppLifecycle;
import com.base.lib.task.Task;
import com.base.lib.task.mark.TaskMark;
import com.base.lib.worker.TaskWorker;

/**
 * @类说明: 处理业务数据鉴别
 */

public abstract class BaseBusHandler extends TaskWorker {

    /**
     * Set once in the constructor; subclasses reach their stores, house cache and data-source list
     * marks through it.
     */
    protected BusModule busModule;

    public BaseBusHandler(AMApplication application, BusModule busModule, AppLifecycle appLifecycle) {
        super(application, appLifecycle);
        this.busModule = busModule;
    }

    @Override
    protected void execute(Task task) {
        // A task with no status is passed over, so getCode is never called on null.
        if (task.getStatus() != null) {
            int typeState = task.getStatus().getCode();
            TaskMark mark = task.getTaskMark();
            // 状态 99 时，浏览和拨号标识以外的任务发出提示消息
            if (typeState == 99 && !(mark instanceof  HouseBrowseTaskMark) && !(mark instanceof HouseCallTaskMark)) {
                app.postEmptyMessage(4238);
            }
        }
    }
}
