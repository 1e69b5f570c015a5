/*
 * AsyncTask started by SplashView that runs the application's initialize off the main thread when
 * required. If initialization is still required afterwards, it enters at once when there is no
 * network, otherwise it defers to the splash timer through proceedIfReady.
 */
package com.mellerel.pho.ui;

import android.os.AsyncTask;

import com.mellerel.pho.PublicApplication;
import com.base.lib.NetworkUtils;

class InitTask extends AsyncTask {
	final SplashView owner;

	public InitTask(SplashView owner) {
		this.owner = owner;
	}

	@Override
	protected Object doInBackground(Object... params) {
		if (((PublicApplication) owner.mobApplication).isInitRequired()) {
			((PublicApplication) owner.mobApplication).initialize();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		// When initialization is no longer required, nothing is sent here; the splash leaves
		// through DelayHandler instead.
		if (((PublicApplication) owner.mobApplication).isInitRequired()) {
			if (!NetworkUtils
					.checkNetworkConnected(owner.mobApplication)) {
				owner.sendEnterMessage();
			} else {
				owner.proceedIfReady();
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
