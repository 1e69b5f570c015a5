/*
 * A footer bar under the pull-refresh list that shows either a spinner view or a text button, both
 * built by its owning PullRefreshLayout. The owner's load state chooses showLoading, showRetry or
 * showError. A click on the button hides the footer and asks the owner to retry, but only while
 * the owner says a retry is allowed.
 */
package com.base.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.base.res.Ids;
import com.base.res.StringIds;

public class LoadFooter extends FrameLayout implements View.OnClickListener {
	
	protected View arrowView;
	protected Button actionButton;
	
	final PullRefreshLayout owner;
	public LoadFooter(PullRefreshLayout owner, Context context) {
		super(context);
		this.owner = owner;
		initViews(context);
	}
	
	private void initViews(final Context context) {
		setFocusable(false);
		
		arrowView = owner.createArrowView();
		arrowView.setId(Ids.footer_loading);
		arrowView.setFocusable(false);
		arrowView.setVisibility(View.INVISIBLE);
		
		actionButton = owner.createRetryButton();
		actionButton.setFocusable(false);
		actionButton.setVisibility(View.INVISIBLE);
		actionButton.setOnClickListener(this);
		
		addViews(context, arrowView, actionButton);
		
		// The footer starts as GONE and stays that way until the owner dispatches a load state.
		hide();
	}
	
	/**
	 * Subclasses may override this to arrange the two children differently. By default both are
	 * stacked in this FrameLayout.
	 */
	protected void addViews(final Context context, View arrowView, TextView actionButton) {
		addView(arrowView);
		addView(actionButton);
	}
	
	public void showLoading() {
		setVisibility(View.VISIBLE);
		actionButton.setVisibility(View.GONE);
		arrowView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Only the button is hidden here. The footer's own visibility and the spinner are left as they
	 * are.
	 */
	public void hideButton(){
		actionButton.setVisibility(View.GONE);
	}
	
	public void showRetry() {
		setVisibility(View.VISIBLE);
		actionButton.setVisibility(View.VISIBLE);
		actionButton.setText(StringIds.footer_retry);
		arrowView.setVisibility(View.GONE);
	}
	
	public void showError() {
		setVisibility(View.VISIBLE);
		actionButton.setVisibility(View.VISIBLE);
		actionButton.setText(StringIds.footer_wait);
		arrowView.setVisibility(View.GONE);
	}
	
	public void hide() {
		setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// The id check depends on createRetryButton giving the button Ids.retry_button. A button
		// without that id makes clicks do nothing.
		if (v.getId() == Ids.retry_button && owner.canRetry()) {
			hide();
			owner.onRetryClick();
		}
	}
}
