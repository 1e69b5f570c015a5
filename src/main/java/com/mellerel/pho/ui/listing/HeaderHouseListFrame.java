/*
 * An area house list with a title header. It requests pages of houses for the area held in its
 * AreaListTaskMark and, once a positive total count is known, fills in and shows a header that
 * reports it. The header is inflated hidden in the constructor, attached in initListView, and
 * filled in updateViews before the base list refreshes.
 */
package com.mellerel.pho.ui.listing;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerel.bus.list.AreaListTaskMark;
import com.mellerel.pho.R;
import com.base.lib.page.PageInfo;
import com.base.lib.task.mark.TaskMark;

/**
 * 某个区域的内含头布局的楼盘列表
 *
 */
public class HeaderHouseListFrame extends HouseListFrame {

    private View headerView;

    public HeaderHouseListFrame(Context context) {
        super(context);
        // Inflated without a parent and hidden until a positive total count arrives.
        headerView = LayoutInflater.from(mobApplication).inflate(
                R.layout.title_card, null);
        headerView.setVisibility(View.GONE);
    }

    @Override
    protected void initListView(ListView listView) {
        super.initListView(listView);
        // The header is added as soon as the base class has set up the list view, so it sits above
        // the first house row.
        listView.addHeaderView(headerView);
    }

    @Override
    protected void requestData(TaskMark taskMark) {
        // The task mark must be an AreaListTaskMark, or the cast throws; its area and page index
        // and size select the page to load.
        AreaListTaskMark mark = (AreaListTaskMark) taskMark;
        PageInfo pageInfo = mark.getPageInfo();
        busModule.getHouseService().loadAreaHouses(
                this, mark, mark.getArea(), pageInfo.getPageIndex(), pageInfo.getPageSize());

    }

    @Override
    public void updateViews() {
        TextView titleText = (TextView) headerView.findViewById(2131165359);
        // 更新楼盘标题，楼盘数量
        int hallCount = ((AreaListTaskMark) taskMark).getPageInfo().getTotalCount();
        // The title is set only once. For example, a first update with a total of 12 fills it and
        // shows the header, and later updates leave it alone because the text is no longer empty.
        // A total of 0 keeps the header hidden.
        if (hallCount > 0 && TextUtils.isEmpty(titleText.getText())) {
            titleText.setText(getResources().getString(R.string.listing_title_with_count, hallCount));
            headerView.setVisibility(View.VISIBLE);
        }
        super.updateViews();
    }
}
