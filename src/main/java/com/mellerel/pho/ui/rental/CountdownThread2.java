/*
 * Background thread that posts what=1 messages carrying 120, 119 … 0 to the owner's
 * countdownHandler, one per second; that handler must be set before start() is called.
 */
package com.mellerel.pho.ui.rental;

import android.os.Message;

class CountdownThread2 extends Thread { 
	final SellPublishView owner;
	
	CountdownThread2(SellPublishView owner) {
		this.owner = owner;
	}
	
	// posts the remaining seconds once a second, from 120 down to 0
	@Override
	public void run() {
		int countdown = 120;
		try {
			while (countdown >= 0) {
				Message msg = Message.obtain();
				msg.what = 1;
				msg.arg1 = countdown;
				owner.countdownHandler.sendMessage(msg);
				Thread.sleep(1000);
				// Checked after the sleep so 0 is still posted; without this break the loop would
				// post nothing more but would also never count below zero.
				if (countdown == 0) {
					break;
				}
				countdown--;
			}
		} catch (Exception e) {
		}
	}
}
