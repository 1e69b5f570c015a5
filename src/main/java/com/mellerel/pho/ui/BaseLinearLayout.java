/*
 * Vertical LinearLayout base that takes the application singleton's app data and session at
 * construction and offers empty hooks (refresh, load, index change, orientation, messages) for
 * subclasses to override. Messages travel upward: dispatchMessage hands a Message to the onMessage
 * of each BaseLinearLayout ancestor, then to the hosting activity if it is an MMellerelActivity.
 * Attach, detach, focus, window-focus and size changes each call dismissProgress before the super
 * call. While pendingView is set, attach and every layout pass send a 2501 message carrying it,
 * and detach sends 2501 with a null obj.
 */
package com.mellerel.pho.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.mellerel.pho.MMellerelActivity;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.task.LoanRateTask;
import com.mellerel.pho.task.LoanRateTaskFactory;
import com.base.ui.widget.PopupWindowHelper;

public abstract class BaseLinearLayout extends LinearLayout {
	protected PublicApplication app;
	protected LoanRateTask appData;
	protected LoanRateTaskFactory session;
	private View pendingView;// Dispatched View, need to be cleared once
								// detached from window
	private PopupWindowHelper progressDialog;

	public BaseLinearLayout(Context context) {
		super(context);
		initView();
	}

	/**
	 * The casts require the singleton and its getAppData and getSession results to be these exact
	 * types; any other type throws ClassCastException inside the constructor.
	 */
	private void initView() {
		this.setOrientation(LinearLayout.VERTICAL);
		app = (PublicApplication) PublicApplication.getInstance();
		appData = (LoanRateTask) app.getAppData();
		session = (LoanRateTaskFactory) app.getSession();
	}

	public void onRefresh() {

	}

	/**
	 * 重载这个方法以接收消息。
	 */
	public void onMessage(Message msg) {

	}

	public void inflateLayout(int id) {
		// Passing this as root attaches the inflated views as children of this layout.
		LayoutInflater.from(getContext()).inflate(id, this);
	}

	public void onLoad() {

	}

	public void onIndexChanged(int index) {

	}

	/**
	 * Sub classes shall call this method to dispatch pass message to parents.
	 */
	protected void dispatchMessage(Message msg) {
		// Climbs until a parent is not a View, so every BaseLinearLayout ancestor at any depth
		// receives the message, nearest first; the activity is told last.
		ViewParent p = getParent();
		while (p instanceof View) {
			if (p instanceof BaseLinearLayout)
				((BaseLinearLayout) p).onMessage(msg);

			p = p.getParent();
		}
		Context context = this.getContext();
		if (context instanceof MMellerelActivity)
			((MMellerelActivity) context).handleMessage(msg);
	}

	protected void onOrientationChanged(int orientation) {
	}

	public boolean canGoBack() {
		return false;
	}

	public void dismissProgress() {
		try {
			if (progressDialog != null) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		} catch (Exception e) {
			// The finally block still runs after this return, so the field is cleared even when
			// dismiss throws.
			return;
		} finally {
			progressDialog = null;
		}
	}

	@Override
	protected void onAttachedToWindow() {
		dismissProgress();
		super.onAttachedToWindow();
		if (pendingView != null) {
			// Message.obtain takes an instance from the global pool.
			final Message m = Message.obtain();
			m.what = 2501;
			m.obj = pendingView;
			dispatchMessage(m);
		}
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		onOrientationChanged(newConfig.orientation);
	}

	@Override
	protected void onDetachedFromWindow() {
		dismissProgress();
		super.onDetachedFromWindow();
		if (pendingView != null) {
			final Message m = Message.obtain();
			m.what = 2501;
			// Same what code as on attach, but obj is null instead of pendingView.
			m.obj = null;
			dispatchMessage(m);
		}
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		dismissProgress();
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// onLayout runs on each layout pass, so the message is sent again on every pass while
		// pendingView is non-null.
		if (pendingView != null) {
			final Message m = Message.obtain();
			m.what = 2501;
			m.obj = pendingView;
			dispatchMessage(m);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		dismissProgress();
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		dismissProgress();
		super.onWindowFocusChanged(hasWindowFocus);
	}

}
