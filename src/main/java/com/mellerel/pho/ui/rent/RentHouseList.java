package com.mellerel.pho.ui.rent;

import android.content.Context;

import com.mellerel.pho.ui.house.HouseListView;
import com.base.lib.task.mark.TaskMark;

/**
 * The rental list (ui.house.HouseListView) under the names the call-record pages use: the bound
 * mark is also dataKey, and each page is fetched by submitRequest.
 */
public class RentHouseList extends HouseListView {

	protected TaskMark dataKey;

	public RentHouseList(Context context) {
		super(context);
	}

	@Override
	public void setTaskMark(TaskMark mark) {
		this.dataKey = mark;
		super.setTaskMark(mark);
	}

	/**
	 * Fetches one page of mark; subclasses send their request here.
	 */
	protected void submitRequest(TaskMark mark) {
	}

	@Override
	protected void requestData(TaskMark mark) {
		submitRequest(mark);
	}
}
