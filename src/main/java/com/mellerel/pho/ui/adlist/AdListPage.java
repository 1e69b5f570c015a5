/*
 * Shows SelfRentalResult rows from the house cache. onTaskStart asks the house service for one
 * page of rows, using the page number and size from the task's PageInfo. onTaskResult posts a
 * message for a list task with status 0 and then lets the base class handle every result. The
 * adapter reads the cached rows back and binds each one with bindHolder.
 */
package com.mellerel.pho.ui.adlist;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.model.SelfRentalResult;
import com.mellerel.bus.list.UserRentHouseSelfListTaskMark;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.mellerel.pho.util.UriPathUtil;
import com.base.lib.page.PageInfo;
import com.base.lib.service.ResponseInfo;
import com.base.lib.task.mark.TaskMark;
import com.base.ui.list.BaseListPage;

/**
 * List page of SelfRentalResult rows. The adapter reads rows back through adAt and itemCount,
 * which both read bus.getHouseCache().getList().
 */
public class AdListPage extends BaseListPage {

	protected BusModule bus = ((PublicApplication)app).getBusModule();
	
	public AdListPage(Context context) {
		super(context);
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new AdListAdapter(this);
	}

	@Override
	protected void onItemClick(View view, Object item) {
		// Rows whose halls value is 1 open nothing; any other value opens the detail view for the
		// row's id.
		SelfRentalResult ad = (SelfRentalResult)item;
		
		if (ad.getHalls() != 1)
			((PublicApplication)app).openRentHouseDetail(ad.getId());	
	}

	protected void bindHolder(AdHolder holder, SelfRentalResult ad) {
		holder.titleText.setText(ad.getLayoutName());
		// The area is truncated to an int before formatting, so 85.7 shows as 85.
		holder.amountText.setText(getResources().getString(R.string.str_format_building_area, (int)ad.getArea()));
		holder.countText.setText(getResources().getString(R.string.str_format_total_rooms, ad.getRooms()));
	
		// The returned id is a string resource, used here as the status label.
		int iconId= UriPathUtil.getIndexIconRes(ad.getHalls());
	
		holder.statusText.setText(getResources().getString(iconId));
			
		// A halls value of 14 hides the icon and colours the status orange. Every other value
		// shows the icon with blue status text; both branches set both, so a recycled row never
		// keeps the old state.
		if (ad.getHalls() == 14) {
			holder.iconView.setVisibility(View.GONE);
			holder.statusText.setTextColor(getResources().getColor(R.color.ai_orange));
		} else {
			holder.iconView.setVisibility(View.VISIBLE);
			holder.statusText.setTextColor(getResources().getColor(R.color.ai_blue));
		}
		
	}

	@Override
	protected void onTaskStart(TaskMark task) {
		// The cast requires every task started by this page to be a UserRentHouseSelfListTaskMark;
		// any other mark throws ClassCastException.
		UserRentHouseSelfListTaskMark lt = (UserRentHouseSelfListTaskMark)task;
		PageInfo pi = lt.getPageInfo();
		
		bus.getHouseService().load(this, lt, pi.getPage(), pi.getSize());
	}
	
	@Override
	public void onTaskResult(TaskMark task, ResponseInfo ri, Object result) {
		// Only a list task whose status is 0 posts message 2021. super still runs for every
		// result, after the message.
		if (task instanceof UserRentHouseSelfListTaskMark && task.getStatus() == 0) {
			Message msg= Message.obtain();
			msg.what = 2021;
			dispatchMessage(msg);
		}
		
		super.onTaskResult(task, ri, result);
	}

	public SelfRentalResult adAt(int position) {
		return (SelfRentalResult)bus.getHouseCache().getList().get(position);
	}

	public int itemCount() {
		return bus.getHouseCache().getList().size();
	}

}
