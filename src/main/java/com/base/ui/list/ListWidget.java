package com.base.ui.list;

import android.content.Context;

import com.base.lib.task.mark.TaskMark;

/**
 * MarketListWidget whose subclasses bind with setData and name their after-load hook updateViews.
 */
public abstract class ListWidget extends MarketListWidget {

	public ListWidget(Context context) {
		super(context);
	}

	public void setData(TaskMark mark) {
		setTaskMark(mark);
	}

	public void handleCode(int code) {
		notifyChange(code);
	}

	@Override
	public void onDataLoaded() {
		updateViews();
	}

	public void updateViews() {
		super.onDataLoaded();
	}
}
