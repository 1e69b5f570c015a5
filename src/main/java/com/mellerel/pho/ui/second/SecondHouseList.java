package com.mellerel.pho.ui.second;

import android.content.Context;
import android.view.View;

import com.mellerel.pho.ui.base.HouseList;
import com.base.lib.task.mark.TaskMark;

/**
 * The second-hand list (ui.base.HouseList) under the names the call-record pages use: the bound
 * mark is also dataKey, and each page is fetched by submitRequest.
 */
public class SecondHouseList extends HouseList {

	protected TaskMark dataKey;

	public SecondHouseList(Context context) {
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
	protected void loadData(TaskMark mark) {
		submitRequest(mark);
	}

	/**
	 * Binds one row; the adapters of the subclasses bind their rows themselves.
	 */
	protected void bindView(View view, Object item) {
	}
}
