package com.base.ui.list;

import android.content.Context;
import android.view.View;

import com.base.lib.task.mark.TaskMark;

/**
 * MarketListWidget with a header view above the list; onTaskDone both binds a new mark and, for
 * the bound one, redraws the page after each load.
 */
public abstract class BaseListDialog extends MarketListWidget {

	public BaseListDialog(Context context, boolean autoLoad, boolean forceRefresh) {
		super(context, autoLoad, forceRefresh);
	}

	/**
	 * The view above the list, or null.
	 */
	protected View createHeaderView(Context context) {
		return null;
	}

	@Override
	protected View createTopView(Context context) {
		return createHeaderView(context);
	}

	public void onTaskDone(TaskMark mark) {
		if (mark != task)
			setTaskMark(mark);
		else
			reloadPage();
	}

	@Override
	public void checkEmpty() {
		super.checkEmpty();
		onTaskDone(task);
	}

	/**
	 * Redraws the rows and the views around them.
	 */
	public void reloadPage() {
		reload();
	}
}
