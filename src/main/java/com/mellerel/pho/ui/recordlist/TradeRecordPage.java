/*
 * Record list for rent-commission entries. It fills each row from a HouseExtraInfo and requests
 * pages from the house service with type argument 4. It differs from the order list in its money
 * format and in the detail screen it opens. Tapping a row whose getFloor value is 3 opens the
 * rent-house detail for that record's getLastUpdate value.
 */
package com.mellerel.pho.ui.recordlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.model.HouseExtraInfo;
import com.mellerel.bus.list.UserDeputeRentHouseTaskMark;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.mellerel.pho.util.UriPathUtil;
import com.base.lib.data.PageInfo;
import com.base.lib.task.mark.TaskMark;

public class TradeRecordPage extends RecordListPage {
    /**
     * Points to the same application bus module as the inherited busModule field.
     */
    protected BusModule pageBusModule = ((PublicApplication) app).getBusModule();

    public TradeRecordPage(Context paramContext) {
        super(paramContext);
    }

    @Override
    protected void onItemClick(View paramView, Object paramObject) {
        HouseExtraInfo localHouseExtraInfo = (HouseExtraInfo) paramObject;
        // Only a getFloor value of 3 makes the row react to a tap. A getLastUpdate of 0 is
        // skipped, since there is nothing to open.
        if (localHouseExtraInfo.getFloor() == 3) {
            long l = localHouseExtraInfo.getLastUpdate();
            if (l != 0) {
                ((PublicApplication) app).openRentHouseDetail(l);
            }
        }
    }

    @Override
    protected void bindItem(RecordViewHolder paramHouseViewHolder, HouseExtraInfo paramHouseExtraInfo) {
        // The title line shows getImageUrl's value. The price is truncated to int before it goes
        // into the rent money format, so 1500.9 is shown as 1500.
        paramHouseViewHolder.titleText.setText(paramHouseExtraInfo.getImageUrl());
        paramHouseViewHolder.amountText.setText(getResources().getString(
                R.string.format_rent_house_money, (int) paramHouseExtraInfo
                .getPrice()));
        // An empty or null contact sets the subtitle to "", so the text does not carry over from a
        // reused row.
        if (!TextUtils.isEmpty(paramHouseExtraInfo.getContact()))
            paramHouseViewHolder.subtitleText.setText(paramHouseExtraInfo
                    .getContact());
        else
            paramHouseViewHolder.subtitleText.setText("");
        int i = paramHouseExtraInfo.getFloor();
        // The same value picks the status string through UriPathUtil.getIndexIconRes and also
        // drives the icon and color below.
        int j = UriPathUtil.getIndexIconRes(i);
        paramHouseViewHolder.statusText.setText(getResources().getString(j));
        // The icon shows only for value 3 and otherwise takes no space.
        if (i == 3)
            paramHouseViewHolder.statusIcon.setVisibility(View.VISIBLE);
        else
            paramHouseViewHolder.statusIcon.setVisibility(View.GONE);
        // A value of 1 gets the text_awaiting color; every other value gets base_green.
        if (i == 1)
            paramHouseViewHolder.statusText.setTextColor(getResources()
                    .getColor(R.color.text_awaiting));
        else
            paramHouseViewHolder.statusText.setTextColor(getResources()
                    .getColor(R.color.base_green));
    }

    @Override
    protected void requestData(TaskMark paramTaskMark) {
        // The task mark must be a UserDeputeRentHouseTaskMark. Page index and size come from its
        // PageInfo, and Integer 4 is the third argument to submit.
        UserDeputeRentHouseTaskMark localUserDeputeRentHouseTaskMark1 = (UserDeputeRentHouseTaskMark) paramTaskMark;
        PageInfo localPageInfo = localUserDeputeRentHouseTaskMark1.getPageInfo();
        this.pageBusModule.getHouseService().submit(this, localUserDeputeRentHouseTaskMark1,
                Integer.valueOf(4), localPageInfo.getPageIndex(),
                localPageInfo.getPageSize());
    }

}
