package com.mellerel.pho.ui.filter;

import android.content.Context;

import java.util.List;

/**
 * The adapter of the filter panels' option lists: TextItemAdapter under the name that
 * CategoryFilterView, FilterListPanelView and their listeners use.
 */
public class FilterDetailAdapter extends TextItemAdapter {

	public FilterDetailAdapter(Context appContext, List infos) {
		super(appContext, infos);
	}
}
