package com.mellerel.bus.handler;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.model.HouseTag2;
import com.base.lib.AMApplication;
import com.base.lib.data.CacheClearRequest;
import com.base.lib.task.AppLifecycle;
import com.base.lib.task.Task;

/**
 * @类说明: 处理返回 页面结构
 */

public class CacheClearHandler extends BaseBusHandler {

    public CacheClearHandler(AMApplication application, BusModule busModule, AppLifecycle appLifecycle) {
        super(application, busModule, appLifecycle);
    }

    @Override
    public void handle(Task task) {
        // The cache is cleared before the new session id is kept; extra must be a
        // CacheClearRequest and result a non-null HouseTag2.
        CacheClearRequest clearCache = (CacheClearRequest) task.getExtra();
        app.clearCache(clearCache);
        HouseTag2 houseTag2 = (HouseTag2) task.getResult();
        app.setSessionId(houseTag2.getName());
    }
}
