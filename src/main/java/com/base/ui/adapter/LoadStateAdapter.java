package com.base.ui.adapter;

import android.widget.BaseAdapter;

/**
 * Adapter whose rows follow the load state of their list page; ListPageView calls updateLoadState
 * when scrolling starts and when the page is initialised.
 */
public abstract class LoadStateAdapter extends BaseAdapter {

	/**
	 * Redraws the rows so they show the page's current load state.
	 */
	public void updateLoadState() {
		notifyDataSetChanged();
	}
}
