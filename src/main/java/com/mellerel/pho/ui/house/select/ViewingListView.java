/*
 * Second-hand house list page for HouseTabPanel. It loads houses page by page through the house
 * service, shows the content view or the empty view based on the store's count for its data key,
 * and reports its submit button to the panel as message 3016, which opens page 3.
 */
package com.mellerel.pho.ui.house.select;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.list.UserCallSecondHouseTaskMark;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.mellerel.pho.ui.second.SecondHouseList;
import com.base.lib.page.PageInfo;
import com.base.lib.task.mark.TaskCache;
import com.base.lib.task.mark.TaskMark;

public class ViewingListView extends SecondHouseList implements View.OnClickListener {
	/**
	 * Field initializers run after super(context), so app must already be set by the superclass
	 * constructor.
	 */
	protected BusModule busModule8 = ((PublicApplication) app).getBusModule();

	private TextView actionView;
	private HouseTabPanel parentPanel;

	public ViewingListView(Context context) {
		super(context);
	}

	public ViewingListView(Context context, HouseTabPanel parent) {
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
		// The cast assumes a UserCallSecondHouseTaskMark, and the request uses its page index and
		// size; the original mark itself is passed to the service.
		UserCallSecondHouseTaskMark taskMark = (UserCallSecondHouseTaskMark) mark;
		PageInfo pi = taskMark.getPageInfo();
		busModule8.getHouseService().loadSecondHouses(this, mark,
				1, pi.getPageIndex(), pi.getPageSize());
	}

	@Override
	public void refreshState() {

		super.refreshState();

		// super.refreshState runs first; the count is then read for the second-house key the panel
		// assigned.
		if (busModule8.getSecondHouseStore().getCount((TaskCache) dataKey) > 0) {
			showContent();
		} else {
			showEmpty();
		}
	}

	@Override
	public void onClick(View v) {

		if (actionView == v) {
			Message msg = Message.obtain();
			// HouseTabPanel answers 3016 by showing page 3, the selectable sale list.
			msg.what = 3016;
			parentPanel.onMessage(msg);
		}
	}

}
