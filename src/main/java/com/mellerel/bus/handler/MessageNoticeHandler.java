/*
 * Turns a HouseTypeItem task result into app message 8000, carrying its remark text. It extends
 * TaskWorker directly, without a BusModule, and filters items by sort and by the configured notice
 * level.
 */
package com.mellerel.bus.handler;

import android.os.Message;
import android.text.TextUtils;

import com.mellerel.bus.model.HouseTypeItem;
import com.base.lib.AMApplication;
import com.base.lib.task.AppLifecycle;
import com.base.lib.task.Task;
import com.base.lib.worker.TaskWorker;

/**
 * @类说明: 消息提示处理
 */
public class MessageNoticeHandler extends TaskWorker {

    public MessageNoticeHandler(AMApplication application,
                                AppLifecycle appLifecycle) {
        super(application, appLifecycle);
    }

    /**
     * Left empty, so no status-99 check runs for this worker, unlike BaseBusHandler.execute.
     */
    @Override
    protected void execute(Task task) {
    }

    @Override
    public void handle(Task task) {
        HouseTypeItem typeItem = (HouseTypeItem) task.getResult();
        if (typeItem != null) {
            // Items with sort 1 never post. Others post only when typeId is above the notice level
            // and the remark is not empty: with level 2, typeId 3 posts and typeId 2 does not.
            if (typeItem.getSort() != 1) {
                int limitSort = app.getConfig().getNoticeLevel();
                if (typeItem.getTypeId() > limitSort) {
                    if (!TextUtils.isEmpty(typeItem.getRemark())) {
                        Message message = Message.obtain();
                        message.what = 8000;
                        message.obj = typeItem.getRemark();
                        app.postMessage(message);
                    }
                }
            }
        }
    }

}
