/*
 * Generic record list page on BaseListPage that supplies a RecordAdapter calling back into
 * getRecord, count, bindItem and loadMore.
 */
package com.mellerel.pho.ui.recordlist;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.model.HouseExtraInfo;
import com.mellerel.pho.PublicApplication;
import com.base.lib.task.mark.TaskKey;
import com.base.lib.task.mark.TaskMark;
import com.base.ui.list.BaseListPage;

/**
 * Base record list. Rows come from getEntrustedHouseStore() under this page's key, and bindItem and
 * requestData do nothing here until a subclass overrides them.
 */
public class RecordListPage extends BaseListPage {
    protected BusModule busModule = ((PublicApplication) app).getBusModule();

    public RecordListPage(Context paramContext) {
        super(paramContext);
    }

    @Override
    protected void onItemClick(View paramView, Object paramObject) {
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new RecordAdapter(this);
    }

    protected void bindItem(RecordViewHolder paramHouseViewHolder, HouseExtraInfo paramHouseExtraInfo) {
    }

    @Override
    protected void requestData(TaskMark paramTaskMark) {
    }

    public HouseExtraInfo getRecord(int paramInt) {
        // The page's key must be a TaskKey. Records are looked up by position within that key's
        // entries, and count below must use the same store and key so positions stay in range.
        return (HouseExtraInfo) this.busModule.getEntrustedHouseStore().getItemByKey((TaskKey) this.key, paramInt);
    }

    public int count() {
        return this.busModule.getEntrustedHouseStore().countByKey((TaskKey) this.key);
    }

}
