/*
 * Delivers countdown ticks (what 1, seconds left in arg1) to a SellPublishView, holding it only
 * weakly so queued messages do not keep the view from being collected.
 */
package com.mellerel.pho.ui.rental;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class CountdownHandler2 extends Handler {

	private final WeakReference owner;

	public CountdownHandler2(SellPublishView dialog) {
		owner = new WeakReference(dialog);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1: {
				SellPublishView view = (SellPublishView) owner.get();
				// A cleared reference means the view is gone, and the tick is simply dropped.
				if (view != null) {
					view.updateCountdown(msg.arg1);
				}
				break;
			}
		}
	}
	
}
