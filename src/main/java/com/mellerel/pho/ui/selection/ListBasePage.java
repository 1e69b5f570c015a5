/*
 * Lists second-hand houses on a page with one confirm button, built on HouseList. onResult asks
 * the house service for the page index and size carried by the task mark. refresh shows the list
 * or the empty view by the second-hand store's count for this taskKey. Confirm sends message 3009
 * to the PageController, which opens the matching select page.
 */
package com.mellerel.pho.ui.selection;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.list.UserBrowserSecondHouseTaskMark;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.mellerel.pho.ui.base.HouseList;
import com.base.lib.model.PageInfo;
import com.base.lib.task.mark.TaskMark;
import com.base.lib.task.mark.TaskTarget;

public class ListBasePage extends HouseList implements View.OnClickListener {

    protected BusModule busModule4=((PublicApplication)app).getBusModule();
    private TextView confirmButton;
    /**
     * Null when built with the one-argument constructor, as GroupSelectPage is; that subclass
     * overrides onClick, so this field is not read there.
     */
    private PageController listener;

    public ListBasePage(Context context) {
        super(context);
    }
    public ListBasePage(Context context,PageController listener) {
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

        // Precondition: the task mark must be a UserBrowserSecondHouseTaskMark, or the cast throws
        // ClassCastException.
        UserBrowserSecondHouseTaskMark task = (UserBrowserSecondHouseTaskMark) taskMark;
        PageInfo info = task.getPageInfo();
        // 按分页信息请求二手房数据
        busModule4.getHouseService().requestSecondHouses(this, taskMark, 1, info.getPageIndex(), info.getPageSize());
    }

    @Override
    public void refresh() {
        super.refresh();
        // Counting by this page's taskKey keeps data loaded for other pages from deciding what is
        // shown.
        int count = busModule4.getSecondHouseStore().getCount((TaskTarget) this.taskKey);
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
            message.what = 3009;
            listener.onMessage(message);
        }
    }


}
