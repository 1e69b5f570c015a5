/*
 * Background timer that posts the seconds left to the owner's countdownHandler from 120 down to 0,
 * which makes 121 messages. An interrupt during sleep lands in the catch and ends the thread
 * quietly.
 */
package com.mellerel.pho.ui.rental;

import android.os.Message;

class CountdownThread extends Thread{
	final RentalCommitView owner;

	CountdownThread(RentalCommitView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try{
			int countdown = 120;
			// posts the remaining seconds once per second, down to 0
			while(countdown>=0){
				Message msg = Message.obtain();
				msg.what = 1;
				
				msg.arg1 = countdown;
				owner.countdownHandler.sendMessage(msg);
				
				Thread.sleep(1000);
				
				if(countdown==0){
					break;
				}
				
				countdown--;
			}
		}catch(Exception e){
			
		}
	}
}
