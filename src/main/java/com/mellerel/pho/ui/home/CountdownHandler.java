/*
 * Delivers countdown ticks to a RegisterFrame on the thread that created this handler, holding the
 * frame weakly so a pending tick cannot keep it alive.
 */
package com.mellerel.pho.ui.home;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class CountdownHandler extends Handler {  
	private final WeakReference viewRef;  
	public CountdownHandler(RegisterFrame view) {  
	    viewRef = new WeakReference (view);  
	}
	
	@Override
	public void handleMessage(Message msg) {  
	    // Only code 1 is handled; arg1 carries the seconds left, and any other code is ignored.
	    switch (msg.what) {  
	    case 1:
	    	RegisterFrame view = (RegisterFrame)viewRef.get();
	    	if (view != null) {
	    		view.updateCountdown(msg.arg1);
	    	}
	        break;  
	    }  
	}  
}
