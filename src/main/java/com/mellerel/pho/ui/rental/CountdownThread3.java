/*
 * Background countdown: each second it posts the time left to the view's handler3, whose
 * handleMessage turns it into button text.
 */
package com.mellerel.pho.ui.rental;

import android.os.Message;

class CountdownThread3 extends Thread {
	CountdownThread3(RentalSelfView personalsettingview) {
		super();
		rentalView = personalsettingview;
	}

	final RentalSelfView rentalView;

	// Posts the seconds left, from 120 down to 0, once a second.
	@Override
	public void run() {
		int secondLeft = 120;

		while (secondLeft >= 0) {
			try {
				Message msg = Message.obtain();
				msg.what = 1;
				msg.arg1 = secondLeft;
				rentalView.handler3.sendMessage(msg);
				Thread.sleep(1000);
				if (secondLeft == 0) {
					break;
				}
				secondLeft--;
			} catch (Exception e) {
				// An interrupt cuts the sleep short with an exception, which ends the countdown
				// early.
				break;
			}

		}
	}

}
