/*
 * List page for search results. loadData hands the task mark's keyword, search type and page
 * number to the house service, with this page as the first argument. SearchResultAdapter displays
 * SearchTag entries that it reads from the house cache for the current task mark. A row tap sends
 * message code 2000 carrying the tapped item, and touch scrolls and flings are passed to
 * ScrollUtils.handleScroll.
 */
package com.mellerel.pho.adapter;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.list.SearchFilterTaskMark;
import com.mellerel.bus.store.HistoryStore;
import com.mellerel.pho.PublicApplication;
import com.base.lib.task.mark.TaskMark;
import com.base.lib.util.ScrollUtils;
import com.base.ui.page.ListPage;

public class SearchResultPage extends ListPage {
	/**
	 * Written from the task mark on each loadData call.
	 */
	private String keyword;
	/**
	 * Package-private so SearchResultAdapter can query the house cache through the page.
	 */
	HistoryStore historyStore;

	public SearchResultPage(Context hostContext) {
		super(hostContext);
		// -1 is the value of MATCH_PARENT, so the page fills its frame in both directions.
		setLayoutParams(new FrameLayout.LayoutParams(
                -1, -1));
		// Throws ClassCastException unless the host context is a PublicApplication.
		PublicApplication flashMob = (PublicApplication)this.hostContext; 
		BusModule busModule = flashMob.getBusModule();
		historyStore = busModule.getHouseCache();
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new SearchResultAdapter(this);
	}
	
	@Override
	protected void onItemClick(View view, Object item) {
		// A pooled Message carries the tapped item in obj, with what set to 2000.
		Message message = Message.obtain();
		message.what = 2000;
		message.obj = item;
		sendMessage(message);
	}

	@Override
	protected void loadData(TaskMark task) {
		// Only a SearchFilterTaskMark is accepted here; any other mark fails the cast.
		SearchFilterTaskMark taskMark = (SearchFilterTaskMark)task;
		keyword = taskMark.getKey();
		// The bus module is looked up again from the application on each load rather than kept in
		// a field.
		PublicApplication flashMob = (PublicApplication)hostContext; 
		BusModule busModule = flashMob.getBusModule();
		busModule.getHouseService().loadSearchResults(
				this, taskMark, keyword, taskMark.getSearchType(), taskMark.getPageNo());
	}

	@Override
	protected boolean isSelectable(Object item) {
		return true;
	}

	@Override
	protected View createFooterView() {
		// No footer is provided for this page.
		return null;
	}

	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		super.onScrollStateChanged(view, scrollState);
		// Only touch scrolling and flinging call ScrollUtils.handleScroll; the idle state does
		// nothing more.
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
		case OnScrollListener.SCROLL_STATE_FLING:
			ScrollUtils.handleScroll(hostContext, this);
		}
	}
}
