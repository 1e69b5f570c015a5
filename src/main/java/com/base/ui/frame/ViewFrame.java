package com.base.ui.frame;

import android.content.Context;

import com.base.ui.ListPageView;

/**
 * A page that switches between its loading, content and empty views as its task mark loads; the
 * pages of a tab host are handed around as this type.
 */
public abstract class ViewFrame extends ListPageView {

	public ViewFrame(Context context) {
		super(context);
	}

	public ViewFrame(Context context, boolean longClickEnabled) {
		super(context, longClickEnabled);
	}
}
