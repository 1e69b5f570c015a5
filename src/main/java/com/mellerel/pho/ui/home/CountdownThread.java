/*
 * Background timer for RegisterFrame: it posts seconds-left messages to the frame's
 * countdownHandler, which updates the code button on the handler's thread.
 */
package com.mellerel.pho.ui.home;

import android.os.Message;

class CountdownThread extends Thread {
	final RegisterFrame owner;
	CountdownThread(RegisterFrame view) {
	      super();
	      owner = view;
	}
	  
	// posts one tick per second, from 120 down to 0
	public void run() { 
		int timeCount = 120;
	    while (timeCount >= 0) {  
	          try {  
	                 Message message = Message.obtain();   
	                 message.what = 1;
	                 message.arg1 = timeCount;
	                 owner.countdownHandler.sendMessage(message);  
	                 Thread.sleep(1000);
	                 // The check sits after the sleep, so 0 is still posted and the thread waits
	                 // one more second before ending: 121 messages over about 121 seconds.
	                 if(timeCount == 0) {
	                	 break;
	                 }
	                 timeCount--;
	           } catch (Exception e) {  
	                 break;  
	           }  
	    }  
	}  
}
