package com.mellerel.bus.handler;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.model.HouseTag2;
import com.base.lib.AMApplication;
import com.base.lib.task.AppLifecycle;
import com.base.lib.task.Task;
import com.base.lib.task.mark.TaskMark;

/**
 * @类说明: 业务处理模型
 */

public class ModelBindHandler extends BaseBusHandler {

    public ModelBindHandler(AMApplication application, BusModule busModule, AppLifecycle appLifecycle) {
        super(application, busModule, appLifecycle);
    }

    /**
     * Delegates to the base progress handling unchanged.
     */
    @Override
    public void onProgress(Task task, TaskMark taskMark) {
        super.onProgress(task, taskMark);
    }

    @Override
    public void handle(Task task) {
        // The result must be a non-null HouseTag2; its name is the session id, which the
        // application keeps and sends with every later request.
        HouseTag2 houseTag2 = (HouseTag2) task.getResult();
        app.setSessionId(houseTag2.getName());
    }
}
