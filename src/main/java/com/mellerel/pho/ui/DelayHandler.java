/*
 * Handler holding its SplashView weakly; message 1 sets ready and calls proceedIfReady, and is
 * ignored once the view has been collected.
 */
package com.mellerel.pho.ui;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class DelayHandler extends Handler {

	private final WeakReference viewRef;

	public DelayHandler(SplashView splashView) {
		this.viewRef = new WeakReference(splashView);
	}

	@Override
	public void handleMessage(Message Message) {
		SplashView view = (SplashView) viewRef.get();
		if (view != null) {
			if (Message.what == 1) {
				view.ready = true;
				view.proceedIfReady();
			}
		}
	}
}
