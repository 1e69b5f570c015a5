package com.base.mob;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MobBussReceiver extends BroadcastReceiver {

	/**
	 * Resolved once, when the receiver is constructed, so getInstance() must already return an
	 * AMobApplication by then.
	 */
	private AMobApplication application = (AMobApplication) AMobApplication.getInstance();

	public MobBussReceiver() {

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A null intent is ignored.
		if (intent == null)
			return;
		Object data = null;
		intent.getAction();
		if (data != null) {
			application.postMessage((android.os.Message) data);
		}
	}
}
