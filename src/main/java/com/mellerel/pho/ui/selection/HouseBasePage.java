/*
 * Lists rental houses on a page with one confirm button, built on HouseListView. When a page of
 * data is asked for, onResult passes the task mark's page index and size to the house service.
 * refresh switches between the list and the empty view by the store's count for this taskKey. The
 * confirm button sends message 3011 to the PageController, which opens the rental select page.
 */
package com.mellerel.pho.ui.selection;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.list.UserBrowserRentHouseTaskMark;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.mellerel.pho.ui.house.HouseListView;
import com.base.lib.model.PageInfo;
import com.base.lib.task.mark.TaskMark;
import com.base.lib.task.mark.TaskTarget;

public class HouseBasePage extends HouseListView implements View.OnClickListener {

    /**
     * Initialized after the HouseListView constructor has run, so it reads app as that constructor
     * left it.
     */
    protected BusModule busModule2=((PublicApplication)app).getBusModule();
    private TextView confirmButton;
    /**
     * Null when built with the one-argument constructor, as HouseSelectPage is; that subclass
     * replaces onClick and keeps its own listener.
     */
    private PageController listener;

    public HouseBasePage(Context context) {
        super(context);
    }
    public HouseBasePage(Context context,PageController listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected View createView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View page = inflater.inflate(R.layout.view_send_page, null);
        confirmButton = (TextView) page.findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this);
        return page;
    }

    @Override
    protected void onResult(TaskMark taskMark) {

        // Precondition: the task mark must be a UserBrowserRentHouseTaskMark, or this cast throws
        // ClassCastException.
        UserBrowserRentHouseTaskMark task = (UserBrowserRentHouseTaskMark) taskMark;
        PageInfo info = task.getPageInfo();
        // 按分页信息请求出租房屋数据
        busModule2.getHouseService().requestRentHouses(this, task, 2, info.getPageIndex(), info.getPageSize());
    }

    @Override
    public void refresh() {
        super.refresh();
        // The count is read for this page's taskKey only, so only data loaded for this page
        // decides between content and empty.
        int count = busModule2.getRentalHouseStore().getCount((TaskTarget) this.taskKey);
        // 有房屋数据则显示列表，否则显示空页面。
        if (count > 0) {
            showContent();
        } else {
            showEmpty();
        }
    }

    @Override
    public void onClick(View v) {
        if (confirmButton == v) {
            Message message = Message.obtain();
            message.what = 3011;
            listener.onMessage(message);
        }
    }

}
