/*
 * Vertical LinearLayout base for screen widgets that carries the application, a message handler
 * created on demand, and popup handling. Messages posted through sendMessage or sendDelayedMessage
 * come back through a WeakMessageHandler to handleMessage. dispatchMessage instead pushes a
 * message up to enclosing widgets and the hosting activity. Attach, detach, focus, size and
 * window-focus changes each dismiss the popup first.
 */
package com.base.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.base.mob.AMobApplication;
import com.base.ui.widget.PopupWindowHelper;

public abstract class MarketWidget extends LinearLayout
{
	/**
	 * Created on first use, so it binds to the looper of the thread that first posts or removes a
	 * message, and that thread must have a looper.
	 */
	private Handler handler;
	public AMobApplication mobApplication;
	private PopupWindowHelper popup;
	private View pendingView;

	public MarketWidget(Context context)
	{
		super(context);
		init();
	}

	public MarketWidget(Context context, AttributeSet aattributeset)
	{
		super(context, aattributeset);
		init();
	}

	private void init()
	{
		setOrientation(LinearLayout.VERTICAL);
		mobApplication = (AMobApplication) AMobApplication.getInstance();
	}

	public void handleMessage(Message msg)
	{
	}

	public void onIndexChanged(int index)
	{
	}

	protected void sendDelayedMessage(int what, long milliseconds)
	{
		// Removing first coalesces calls: two calls 30 ms apart with a 50 ms delay leave one
		// message, due 80 ms after the first call. removeMessage also creates the handler if
		// needed.
		removeMessage(what);
		handler.sendEmptyMessageDelayed(what, milliseconds);
	}

	// Forwards the message to every enclosing MarketWidget and the hosting activity
	protected void dispatchMessage(Message paramMessage)
	{
		// Ancestors are visited nearest first, stopping at the first parent that is not a View;
		// this widget's own handleMessage is not called.
		for (ViewParent localViewParent = getParent(); (localViewParent instanceof View); localViewParent = localViewParent.getParent())
			if ((localViewParent instanceof MarketWidget))
				((MarketWidget) localViewParent).handleMessage(paramMessage);
		if ((getContext() instanceof MarketActivity))
			((MarketActivity) getContext()).handleMessage(paramMessage);
	}

	public void inflateLayout(int paramInt)
	{
		// Inflated children are appended to this layout.
		LayoutInflater.from(getContext()).inflate(paramInt, this);
	}

	protected void onOrientationChanged(int paramInt)
	{
	}

	protected void sendMessage(int paramInt)
	{
		if (this.handler == null)
			this.handler = new WeakMessageHandler(this);
		this.handler.sendEmptyMessage(paramInt);
	}

	protected void removeMessage(int paramInt)
	{
		if (this.handler == null)
			this.handler = new WeakMessageHandler(this);
		this.handler.removeMessages(paramInt);
	}

	public void onInit()
	{
	}

	public void onAppear()
	{
	}

	public void onDisappear()
	{
	}

	public boolean isBusy()
	{
		return false;
	}

	public void dismissPopup()
	{
		try
		{
			if ((this.popup != null) && (this.popup.isShowing()))
				this.popup.dismiss();
		}
		catch (Exception localException)
		{
			return;
		}
		finally
		{
			// The reference is cleared whether dismiss succeeds or throws.
			this.popup = null;
		}
	}

	@Override
	protected void onAttachedToWindow()
	{
		dismissPopup();
		super.onAttachedToWindow();
		// When pendingView is set, attach and layout send message 2501 carrying that view, and
		// detach sends 2501 with a null obj.
		if (this.pendingView != null)
		{
			Message msg = Message.obtain();
			msg.what = 2501;
			msg.obj = this.pendingView;
			dispatchMessage(msg);
		}
	}

	@Override
	protected void onConfigurationChanged(Configuration paramConfiguration)
	{
		// Only the orientation is forwarded; the base implementation is not called.
		onOrientationChanged(paramConfiguration.orientation);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		dismissPopup();
		super.onDetachedFromWindow();
		if (this.pendingView != null)
		{
			Message msg = Message.obtain();
			msg.what = 2501;
			msg.obj = null;
			dispatchMessage(msg);
		}
	}

	@Override
	protected void onFocusChanged(boolean paramBoolean, int paramInt, Rect paramRect)
	{
		dismissPopup();
		super.onFocusChanged(paramBoolean, paramInt, paramRect);
	}

	@Override
	protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
	{
		super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
		if (this.pendingView != null)
		{
			Message msg = Message.obtain();
			msg.what = 2501;
			msg.obj = this.pendingView;
			dispatchMessage(msg);
		}
	}

	@Override
	protected void onSizeChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
	{
		dismissPopup();
		super.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);
	}

	@Override
	public void onWindowFocusChanged(boolean paramBoolean)
	{
		dismissPopup();
		super.onWindowFocusChanged(paramBoolean);
	}

	public boolean isVisibleOnScreen()
	{
		int[] arrayOfInt = new int[2];
		getLocationInWindow(arrayOfInt);
		Rect localRect = new Rect();
		getWindowVisibleDisplayFrame(localRect);
		// Only the top-left corner is tested, so a widget whose corner lies outside the visible
		// frame reports false even if part of it shows.
		return localRect.contains(arrayOfInt[0], arrayOfInt[1]);
	}
}
