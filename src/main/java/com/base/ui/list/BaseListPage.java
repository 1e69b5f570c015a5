package com.base.ui.list;

import android.content.Context;

import com.base.lib.task.mark.TaskMark;

/**
 * MarketListWidget whose subclasses start the request in onTaskChanged or onTaskStart and react
 * to a load in onLoad.
 */
public abstract class BaseListPage extends MarketListWidget {

	public BaseListPage(Context context) {
		super(context);
	}

	public void load(TaskMark mark) {
		setTaskMark(mark);
	}

	public void handleMessage(int code) {
		notifyChange(code);
	}

	@Override
	protected void loadData(TaskMark mark) {
		onTaskChanged(mark);
	}

	protected void onTaskChanged(TaskMark mark) {
		onTaskStart(mark);
	}

	protected void onTaskStart(TaskMark mark) {
	}

	@Override
	public void checkEmpty() {
		super.checkEmpty();
		onLoad();
	}

	public void onLoad() {
	}
}
