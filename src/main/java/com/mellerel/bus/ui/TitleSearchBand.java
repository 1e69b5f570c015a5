/*
 * Search-style title bar that inflates the search layout and lets a caller place one view in its
 * center slot; unlike TitleBand it wires no back button and dispatches no messages.
 */
package com.mellerel.bus.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lib.res.DimenIds;
import com.lib.res.TitleLayouts;
import com.base.ui.MarketWidget;

public class TitleSearchBand extends MarketWidget {

	public TitleSearchBand(Context context) {
		super(context);
		init();
	}

	public TitleSearchBand(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		inflateLayout(TitleLayouts.searchLayout);
	}

	public void setCenterView(View centerView) {
		ViewGroup parent = (ViewGroup) findViewById(DimenIds.searchCenter);
		// Clearing the slot first keeps at most one center view and makes repeated calls a
		// replacement.
		parent.removeAllViews();
		parent.addView(centerView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		parent.setVisibility(View.VISIBLE);
	}
}
