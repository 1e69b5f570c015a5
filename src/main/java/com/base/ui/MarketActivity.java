/*
 * Base activity that tracks live instances and keeps the application's current context set to the
 * resumed activity. It also gives a shared popup priority over touches and the back key. onCreate
 * registers an ActivityHandler with the application, and onDestroy removes it before running
 * onCleanup. onKeyDown, onPause and onResume are final; keys route through handleKeyDown, and the
 * pause and resume hooks run after the platform calls.
 */
package com.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.base.lib.BaseHandler;
import com.base.lib.NetworkUtils;
import com.base.mob.AMobApplication;
import com.base.ui.widget.PopupWindowHelper;

import java.util.Vector;

public abstract class MarketActivity extends SherlockFragmentActivity
{
	private BaseHandler mobListener;
	protected AMobApplication application;

	/**
	 * Each created activity is added in onCreate and removed in onDestroy.
	 */
	private static Vector activities = new Vector();

	protected void onResumeHook()
	{
	}

	public void handleMessage(Message msg)
	{

	};

	// Marks a touch outside the popup as ACTION_OUTSIDE so it can be dismissed
	protected void hideOnOutsideTouch(PopupWindowHelper popup, MotionEvent ev)
	{
		try
		{
			// Only ACTION_DOWN is checked. The hit rect is moved to the content view's screen
			// position before the point test.
			if ((popup == null) || (ev.getAction() != MotionEvent.ACTION_DOWN))
				return;
			Rect frame = new Rect();
			int[] location = new int[2];
			popup.getContentView().getLocationOnScreen(location);
			popup.getContentView().getHitRect(frame);
			frame.offsetTo(location[0], location[1]);
			// dispatchTouchEvent reads ACTION_OUTSIDE back to decide whether to dismiss.
			// If anything throws, the event is left as it was.
			if (!frame.contains((int) ev.getX(), (int) ev.getY()))
				ev.setAction(MotionEvent.ACTION_OUTSIDE);
		}
		catch (Exception localException)
		{
		}
	}

	protected boolean handleKeyDown(int keyCode, KeyEvent event)
	{
		boolean ret = false;
		switch (keyCode)
		{
		// Search is consumed only when a network connection exists, in which case onMenuKey is
		// called; otherwise the key falls to the platform default.
		case KeyEvent.KEYCODE_SEARCH:
			if (NetworkUtils.checkNetworkConnected(application))
			{
				onMenuKey();
				ret = true;
			}
			break;
		}

		if (ret)
			return true;

		return super.onKeyDown(keyCode, event);
	}

	protected void onPauseHook()
	{
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		boolean ret;
		PopupWindowHelper popup = PopupWindowHelper.getInstance(this);
		// Only ACTION_DOWN while the popup is showing gets inspected; every other event dispatches
		// normally.
		if ((ev.getAction() != MotionEvent.ACTION_DOWN) || (!popup.isShowing()))
		{
			ret = super.dispatchTouchEvent(ev);
		}
		else
		{
			hideOnOutsideTouch(popup, ev);
			// An outside tap dismisses the popup and is consumed, so views below never see it;
			// dismiss failures are ignored.
			if (ev.getAction() == MotionEvent.ACTION_OUTSIDE)
			{
				try
				{
					popup.dismiss();
				}
				catch (Exception localException)
				{
				}
				ret = true;
			}
			else
			{
				ret = super.dispatchTouchEvent(ev);
			}
		}
		return ret;
	}

	protected void onCleanup()
	{
	}

	protected void onMenuKey()
	{
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activities.add(this);
		// Assumes the application object is an AMobApplication; the cast fails otherwise.
		application = (AMobApplication) getApplication();
		mobListener = new ActivityHandler(this);
		application.addHandler(mobListener);
		application.setCurrentContext(this);
	}

	@Override
	protected Dialog onCreateDialog(int i)
	{
		// Returning null means no dialog is created for any id.
		return null;
	}

	@Override
	protected void onDestroy()
	{
		activities.remove(this);
		if (mobListener != null)
		{
			application.removeHandler(mobListener);
		}
		// Cleanup errors are printed so that super.onDestroy, which the platform requires, still
		// runs.
		try
		{
			onCleanup();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		super.onDestroy();
		
	}

	/**
	 * Final: subclasses customise keys through handleKeyDown. Back first closes a showing
	 * popup and is consumed.
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean ret;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			PopupWindowHelper popup;
			popup = PopupWindowHelper.getInstance(this);
			if (popup.isShowing())
			{
				try
				{
					popup.dismiss();
				}
				catch (Exception localException)
				{
				}
				ret = true;
			}
			else
			{
				ret = handleKeyDown(keyCode, event);
			}
		}
		else
		{
			ret = handleKeyDown(keyCode, event);
		}

		return ret;
	}

	@Override
	protected final void onPause()
	{
		// Cleared on pause so the application never holds a paused activity as its current
		// context.
		application.setCurrentContext((Context) null);
		super.onPause();
		onPauseHook();
	}

	@Override
	protected final void onResume()
	{
		application.setCurrentContext(this);
		super.onResume();
		onResumeHook();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}
}
