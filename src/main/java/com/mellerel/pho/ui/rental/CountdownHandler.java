/*
 * Delivers countdown ticks (code 1, seconds left in arg1) to a RentalCommitView held only weakly,
 * so an update for a view that has been collected is dropped. Other codes are ignored.
 */
package com.mellerel.pho.ui.rental;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class CountdownHandler extends Handler{
	private final WeakReference owner;

	public CountdownHandler(RentalCommitView owner) {
		this.owner = new WeakReference(owner);
	}

    public void handleMessage(Message msg) {
    	switch(msg.what){
		case 1:
			RentalCommitView view = (RentalCommitView)owner.get();
			if (view != null) {
				view.setCountdown(msg.arg1);
			}
			break;
    	}
    }
}
