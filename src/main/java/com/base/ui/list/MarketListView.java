package com.base.ui.list;

import android.content.Context;

import com.base.ui.frame.ViewFrame;

/**
 * A ViewFrame whose content is a list; the list widgets of every kind are handed around as this
 * type.
 */
public abstract class MarketListView extends ViewFrame {

	public MarketListView(Context context) {
		super(context);
	}

	public MarketListView(Context context, boolean longClickEnabled) {
		super(context, longClickEnabled);
	}
}
