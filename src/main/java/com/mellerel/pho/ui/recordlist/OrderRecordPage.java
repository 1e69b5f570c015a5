/*
 * Record list for sell-commission entries. It fills each row from a HouseExtraInfo and fetches
 * pages through the house service with the type argument 2. Tapping a row whose getFloor value is
 * 3 opens the second-house detail screen for that record's getLastUpdate value.
 */
package com.mellerel.pho.ui.recordlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.model.HouseExtraInfo;
import com.mellerel.bus.list.DeputeSellHouseTaskMark;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.mellerel.pho.util.UriPathUtil;
import com.base.lib.data.PageInfo;
import com.base.lib.task.mark.TaskMark;

public class OrderRecordPage extends RecordListPage {
    /**
     * Read from the same application bus module as the inherited busModule field.
     */
    protected BusModule pageBusModule = ((PublicApplication) app).getBusModule();

    public OrderRecordPage(Context paramContext) {
        super(paramContext);
    }

    @Override
    protected void onItemClick(View paramView, Object paramObject) {
        HouseExtraInfo localHouseExtraInfo = (HouseExtraInfo) paramObject;
        // Only records with getFloor equal to 3 react to a tap. A getLastUpdate of 0 is treated as
        // having nothing to open.
        if (localHouseExtraInfo.getFloor() == 3) {
            long l = localHouseExtraInfo.getLastUpdate();
            if (l != 0) {
                ((PublicApplication) app).openSecondHouseDetail(l);
            }
        }
    }

    @Override
    protected void bindItem(RecordViewHolder paramHouseViewHolder, HouseExtraInfo paramHouseExtraInfo) {
        // The title line shows the value returned by getImageUrl.
        paramHouseViewHolder.titleText.setText(paramHouseExtraInfo.getImageUrl());
        paramHouseViewHolder.amountText.setText(getResources().getString(
                R.string.format_money, (int) paramHouseExtraInfo.getPrice()));
        // An empty or null contact clears the subtitle explicitly, so a recycled row does not keep
        // the previous record's text.
        if (!TextUtils.isEmpty(paramHouseExtraInfo.getContact())) {
            paramHouseViewHolder.subtitleText.setText(paramHouseExtraInfo.getContact());
        } else {
            paramHouseViewHolder.subtitleText.setText("");
        }
        int floor = paramHouseExtraInfo.getFloor();
        // The status text resource is chosen by UriPathUtil.getIndexIconRes from the same value.
        // That value also decides icon visibility (shown only for 3) and text color (text_awaiting
        // for 1, base_green otherwise).
        int statusIconId = UriPathUtil.getIndexIconRes(floor);
        paramHouseViewHolder.statusText.setText(getResources().getString(
                statusIconId));
        if (floor == 3) {
            paramHouseViewHolder.statusIcon.setVisibility(View.VISIBLE);
        } else {
            paramHouseViewHolder.statusIcon.setVisibility(View.GONE);
        }
        if (floor == 1) {
            paramHouseViewHolder.statusText.setTextColor(getResources().getColor(
                    R.color.text_awaiting));
        } else {
            paramHouseViewHolder.statusText.setTextColor(getResources().getColor(
                    R.color.base_green));
        }
    }

    @Override
    protected void requestData(TaskMark task) {
        // The task mark must be a DeputeSellHouseTaskMark. Its PageInfo supplies the page index
        // and size, and Integer 2 is passed as the service's third argument.
        DeputeSellHouseTaskMark mark = (DeputeSellHouseTaskMark) task;
        PageInfo pageInfo = mark.getPageInfo();
        pageBusModule.getHouseService().submit(this, mark, Integer.valueOf(2),
                pageInfo.getPageIndex(), pageInfo.getPageSize());
    }
}
