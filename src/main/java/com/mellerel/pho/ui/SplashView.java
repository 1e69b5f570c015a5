/*
 * Splash widget that starts InitTask and a 1.5-second DelayHandler timer at construction. The
 * timer sets ready and sends message 2008 to the application, and InitTask may also send it after
 * initialization.
 */
package com.mellerel.pho.ui;

import android.content.Context;
import android.os.Message;

import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.base.ui.MarketWidget;

public class SplashView extends MarketWidget {
	boolean ready;

	public SplashView(Context context) {
		super(context);
		inflateLayout(R.layout.splash);
		init();
	}

	private void init() {
		final InitTask initTask = new InitTask(this);
		initTask.execute();
		DelayHandler da = new DelayHandler(this);
		da.sendEmptyMessageDelayed(1, 1500L);
	}

	/**
	 * Called by both InitTask and DelayHandler; it sends only once the timer has set ready.
	 */
	final void proceedIfReady() {
		if (ready) {
			sendEnterMessage();
		}
	}

	final void sendEnterMessage() {
		final Message m = Message.obtain();
		m.what = 2008;
		((PublicApplication) mobApplication).sendMessage(m);
	}

}
