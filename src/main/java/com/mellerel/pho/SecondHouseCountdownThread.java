/*
 * Runs on its own thread, sending code-1 messages with 120 down to 0 in arg1 through the frame's
 * countdownTimer, one per second.
 */
package com.mellerel.pho;

import android.os.Message;

/**
 * Counts down from 120, posting each value to the frame once a second.
 */
class SecondHouseCountdownThread extends Thread{
    final SecondHouseReportFrame frame;

    SecondHouseCountdownThread(SecondHouseReportFrame frame)
    {
        this.frame = frame;
    }

    @Override
    public void run(){
        int i = 120;
        while (i >= 0){
            try {
                Message message = Message.obtain();
                message.what = 1;
                message.arg1 = i;
                this.frame.countdownTimer.sendMessage(message);
                sleep(1000L);
                // Counting goes on while i is above 0; at 0, or after an exception such as an
                // interrupt in sleep, control reaches the break below.
                if (i != 0) {
                    i--;
                    continue;
                }
            }
            catch (Exception e){
            }
            break;
        }
    }
}
