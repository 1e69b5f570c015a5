/*
 * A list widget for houses. It builds a HouseListAdapter over itself and reads its count and items
 * from the bus module's area-house store, keyed by the current task mark. Clicking an item opens
 * that house's detail through the application. requestData does nothing here, so loading pages is
 * left to subclasses such as HeaderHouseListFrame.
 */
package com.mellerel.pho.ui.listing;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.model.HouseDetailInfo;
import com.mellerel.pho.PublicApplication;
import com.base.lib.task.mark.FilterDetailAdapter;
import com.base.lib.task.mark.TaskMark;
import com.base.ui.list.ListWidget;

/**
 * 楼盘列表，继承自ListWidget
 */
public class HouseListFrame extends ListWidget {

	protected BusModule busModule;

    public HouseListFrame(Context context) {
        super(context);
        // mobApplication must be a PublicApplication for this cast; the bus module provides both
        // the house store and the house service.
        busModule = ((PublicApplication) mobApplication).getBusModule();
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new HouseListAdapter(this);
    }

    @Override
    protected void onItemClick(View view, Object data){
        // data is the HouseDetailInfo that the adapter's getItem returned for the clicked row.
        HouseDetailInfo info = (HouseDetailInfo) data;
        ((PublicApplication) mobApplication).openAreaHouseDetail(info.getId());
    }

    public int getCount(){
    	// taskMark must implement FilterDetailAdapter; it selects which stored result set the
    	// count and items come from.
    	return busModule.getAreaHouseStore().getCount((FilterDetailAdapter) this.taskMark);
    }

    public HouseDetailInfo getItem(int pos){
    	return (HouseDetailInfo) busModule.getAreaHouseStore().getItem((FilterDetailAdapter)this.taskMark, pos);
    }

    @Override
    protected void requestData(TaskMark taskMark) {}

}
