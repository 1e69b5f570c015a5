/*
 * Routes countdown ticks (what 1, seconds in arg1) and type choices (what 2, Integer in obj) to
 * RentalSelfView.
 */
package com.mellerel.pho.ui.rental;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class RentalHandler extends Handler {
	
	/**
	 * The reference is weak so pending messages don't keep the view alive; once the view is
	 * collected, messages are dropped.
	 */
	private final WeakReference activityRef;
	public RentalHandler(RentalSelfView view)
	{
		super();
		activityRef = new WeakReference(view);
	}



	@Override
	public void handleMessage(Message msg) {
		RentalSelfView view = (RentalSelfView)activityRef.get();
		if (view == null) {
			return;
		}
		switch (msg.what) {
		case 1:
			view.showCountdown(msg.arg1);
			break;

		case 2:
			view.showCount((Integer)msg.obj);
			break;
		}
	}

}
