/*
 * Rental-house list page for HouseTabPanel. It loads rental houses page by page through the house
 * service and shows the content view or the empty view depending on the store's count for its data
 * key. A tap on the bar's submit button goes to the parent panel as message 3018, which makes the
 * panel show page 4.
 */
package com.mellerel.pho.ui.house.select;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.list.UserCallRentHouseTaskMark;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.mellerel.pho.ui.rent.RentHouseList;
import com.base.lib.page.PageInfo;
import com.base.lib.task.mark.TaskCache;
import com.base.lib.task.mark.TaskMark;

public class HouseOrderListView extends RentHouseList implements View.OnClickListener {
	/**
	 * Field initializers run after super(context), so this relies on app already being set by the
	 * superclass constructor.
	 */
	protected BusModule busModule6 = ((PublicApplication) app).getBusModule();

	private TextView actionView;
	/**
	 * Only the two-argument constructor sets this panel; onClick sends messages to it.
	 */
	private HouseTabPanel parentPanel;

	public HouseOrderListView(Context context) {
		super(context);
	}

	public HouseOrderListView(Context context, HouseTabPanel parent) {
		super(context);
		parentPanel = parent;
	}

	@Override
	protected View createView(Context context) {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.expos_list_bar, null);
		actionView = (TextView) view.findViewById(R.id.submit);
		actionView.setOnClickListener(this);
		return view;
	}

	@Override
	protected void submitRequest(TaskMark mark) {
		// The cast assumes the superclass hands in a UserCallRentHouseTaskMark; the page index and
		// size for the request come from its PageInfo.
		UserCallRentHouseTaskMark taskMark = (UserCallRentHouseTaskMark) mark;
		PageInfo pi = taskMark.getPageInfo();
		busModule6.getHouseService().loadRentHouses(this, taskMark,
				2, pi.getPageIndex(), pi.getPageSize());
	}

	@Override
	public void refreshState() {

		super.refreshState();

		// super.refreshState runs first; the count is then read for the data key that
		// HouseTabPanel.createPage assigned.
		if (busModule6.getRentalHouseStore()
				.getCount((TaskCache) dataKey) > 0) {
			showContent();
		} else {
			showEmpty();
		}
	}

	@Override
	public void onClick(View v) {

		if (actionView == v) {
			Message msg = Message.obtain();
			// HouseTabPanel answers 3018 by showing page 4, the selectable lease list.
			msg.what = 3018;
			parentPanel.onMessage(msg);
		}
	}

}
