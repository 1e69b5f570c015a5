/*
 * Displays the keyword history kept in the house cache under "search_key_history_a" and lets the
 * user clear it. refresh runs the same store query that KeyHistoryAdapterA uses. It shows the list
 * and a clear button when entries exist, and the empty view otherwise. Clicking the clear button
 * empties both the store's list and the preference saved under that key, then refreshes. Tapping a
 * row sends message code 2000 carrying the SearchTag. No data is fetched by loadData, so the list
 * depends only on what the history store already holds.
 */
package com.mellerel.pho.adapter;

import android.content.Context;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.store.HistoryStore;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.mellerel.pho.pref.PrefStore;
import com.base.lib.task.mark.TaskMark;
import com.base.lib.util.ScrollUtils;
import com.base.ui.page.ListPage;

import java.util.List;

public class KeyHistoryPageA extends ListPage 
	implements View.OnClickListener {
	
	/**
	 * Package-private so KeyHistoryAdapterA can query the same store through the page.
	 */
	HistoryStore historyStore;

	public KeyHistoryPageA(Context hostContext) {
		super(hostContext);
		// Makes the page fill its parent frame in both directions.
		setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		// The host context must be a PublicApplication, or this cast throws.
		PublicApplication flashMob = (PublicApplication)this.hostContext; 
		BusModule busModule = flashMob.getBusModule();
		historyStore = busModule.getHouseCache();
	}

	@Override
	protected View createEmptyView(Context hostContext) {
		// The empty-state text is padded by 20 px on every side. It uses the title bar colour on
		// the page header background, with its size taken in raw pixels from the label_text_size
		// dimension.
		TextView textView = new TextView(this.hostContext);
		String txt = getResources().getString(2131492939);
		textView.setText(txt);
		textView.setTextColor(getResources().getColor(R.color.title_bar_color));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
				hostContext.getResources().getDimension(R.dimen.label_text_size));
		textView.setPadding(20, 20, 20, 20);
		textView.setBackgroundColor(getResources().getColor(R.color.page_header_bg_color));
		return textView;
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new KeyHistoryAdapterA(this);
	}
	
	@Override
	protected void onItemClick(View view, Object item) {
		// Message.obtain takes a message from the shared pool. The tapped SearchTag travels as obj
		// with what set to 2000.
		Message message = Message.obtain();
		message.what = 2000;
		message.obj = item;
		sendMessage(message);
	}

	@Override
	protected void loadData(TaskMark task) {
		//no need to do anything
	}

	@Override
	protected boolean isSelectable(Object item) {
		// Every row is treated as selectable.
		return true;
	}

	@Override
	protected View createHeaderView(Context hostContext) {
		// Styled like the empty view, but centred and spanning the list width with a wrap-content
		// height.
		TextView textView = new TextView(this.hostContext);
		textView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		textView.setGravity(Gravity.CENTER);
		String txt = getResources().getString(2131492940);
		textView.setText(txt);
		textView.setTextColor(getResources().getColor(R.color.title_bar_color));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
				hostContext.getResources().getDimension(R.dimen.label_text_size));
		textView.setPadding(20, 20, 20, 20);
		textView.setBackgroundColor(getResources().getColor(R.color.page_header_bg_color));
		return textView;
	}
	
	@Override
	public void refresh() {	
		// super.refresh runs first, then the visible state is chosen from the store. A list of 3
		// entries shows the content and the clear button; a null or empty list shows the empty
		// view and hides the button.
		super.refresh();
		List list = historyStore.findTypeThree("search_key_history_a");
		if (list != null && list.size() > 0) {
			showContent();
			showClearButton();
			// Assigned again on each refresh that finds entries. Each assignment replaces the
			// previous listener with this page.
			clearButton.setOnClickListener(this);
		} else {
			showEmptyView();
			hideClearButton();
		}
	}

	@Override
	protected View createFooterView() {
		// No footer view is supplied for this page.
		return null;
	}

	@Override
	public void onClick(View v) {
		// Only clicks on the clear button are handled; any other view is ignored.
		if (v == clearButton) {
			// The history is cleared in the store, and null is written under the same key in the
			// preference store, before the refresh.
			historyStore.clearTypeThree("search_key_history_a");
			PublicApplication flashMob = (PublicApplication)hostContext; 
			PrefStore prefStore = (PrefStore)flashMob.getPrefStore();
			prefStore.putHistory("search_key_history_a", null);
			refresh();
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		super.onScrollStateChanged(view, scrollState);
		// Touch scrolls and flings are passed to ScrollUtils.handleScroll. The idle state matches
		// no case and does nothing beyond the superclass call.
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
		case OnScrollListener.SCROLL_STATE_FLING:
			ScrollUtils.handleScroll(hostContext, this);
		}
	}
}
