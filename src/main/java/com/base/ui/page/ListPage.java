package com.base.ui.page;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.base.lib.task.mark.TaskMark;
import com.base.ui.list.MarketListWidget;

/**
 * MarketListWidget with a header and a footer view and a clear button below the list, hidden
 * until showClearButton.
 */
public abstract class ListPage extends MarketListWidget {

	/**
	 * The application, whatever context the page is built with.
	 */
	protected Context hostContext;

	protected View clearButton;

	public ListPage(Context context) {
		super(context);
		this.hostContext = mobApplication;
	}

	public void loadTaskMark(TaskMark mark) {
		setTaskMark(mark);
	}

	/**
	 * Builds the page again for its current mark; a page without one just shows its rows.
	 */
	public void initData() {
		setTaskMark(taskMark);
	}

	public void requestLoad(boolean more) {
		loadMore(more);
	}

	/**
	 * Hands the message to the enclosing widgets and the activity.
	 */
	protected void sendMessage(Message msg) {
		dispatchMessage(msg);
	}

	protected boolean isSelectable(Object item) {
		return true;
	}

	@Override
	protected boolean canHandle(Object item) {
		return isSelectable(item);
	}

	protected View createHeaderView(Context context) {
		return null;
	}

	protected View createFooterView() {
		return null;
	}

	protected View createEmptyView(Context context) {
		return super.createEmptyView();
	}

	@Override
	protected View createEmptyView() {
		return createEmptyView(getContext());
	}

	@Override
	protected View createTopView(Context context) {
		return createHeaderView(context);
	}

	/**
	 * The footer view and the clear button, made again each time the views are built.
	 */
	@Override
	protected View createBottomView(Context context) {
		LinearLayout bottom = new LinearLayout(context);
		bottom.setOrientation(LinearLayout.VERTICAL);
		View footer = createFooterView();
		if (footer != null)
			bottom.addView(footer);
		Button button = new Button(context);
		// search_clear_history
		button.setText(0x7f0c004c);
		button.setVisibility(View.GONE);
		bottom.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		clearButton = button;
		return bottom;
	}

	public void showEmptyView() {
		showEmpty();
	}

	public void showClearButton() {
		clearButton.setVisibility(View.VISIBLE);
	}

	public void hideClearButton() {
		clearButton.setVisibility(View.GONE);
	}
}
