/*
 * Passes each message to its MarketActivity, which is held weakly so the handler does not keep it
 * alive, and skips the message once that activity is gone or finishing.
 */
package com.base.ui;

import android.os.Message;

import com.base.lib.BaseHandler;

import java.lang.ref.WeakReference;

class ActivityHandler extends BaseHandler {
	
	private final WeakReference activityRef;
	
	public ActivityHandler(MarketActivity owner) {
		activityRef = new WeakReference(owner);
	}

	@Override
	public void handleMessage(Message msg) {
		MarketActivity owner = (MarketActivity) activityRef.get();
		if (owner != null && !owner.isFinishing()) {
			int what = msg.what;
			owner.handleMessage(msg);
		}
	}
}
