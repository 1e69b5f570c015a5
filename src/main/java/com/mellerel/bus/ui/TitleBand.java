/*
 * Title bar widget that inflates the title layout, hosts one replaceable center view and reports
 * back-button clicks as message 2502 through dispatchMessage. The activities shown here finish
 * themselves when they handle 2502.
 */
package com.mellerel.bus.ui;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lib.res.DimenIds;
import com.lib.res.TitleLayouts;
import com.base.ui.MarketWidget;

public class TitleBand extends MarketWidget implements View.OnClickListener {

	public TitleBand(Context context) {
		super(context);
		init();
	}

	public TitleBand(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Both constructors run this so the layout exists before setCenterView or a click looks up
	 * child views.
	 */
	private void init() {
		inflateLayout(TitleLayouts.titleLayout);
		findViewById(DimenIds.backButton).setOnClickListener(this);
	}

	public void setCenterView(View centerView) {
		ViewGroup parent = (ViewGroup) findViewById(DimenIds.titleCenter);
		// Clearing first makes each call replace the center view instead of stacking a second one.
		parent.removeAllViews();
		parent.addView(centerView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		parent.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == DimenIds.backButton) {
			// The message id must stay 2502, the value the activities' handleMessage treats as a
			// back request.
			Message msg = Message.obtain();
			// back button clicked
			msg.what = 2502;
			dispatchMessage(msg);
		}
	}
}
