/*
 * Runs on its own thread and sends the values 120 down to 0 in arg1 of code-1 messages through the
 * frame's countdownHandler, so the frame handles them on that handler's thread.
 */
package com.mellerel.pho;

import android.os.Message;

/**
 * Counts down from 120, posting each value to the frame once a second.
 */
class RentCountdownThread extends Thread {
    final RentHouseReportFrame frame;

    RentCountdownThread(RentHouseReportFrame frame) {
        this.frame = frame;
    }

    @Override
    public void run() {
        int i =120;
        while (i >= 0) {
            try {
                Message message = Message.obtain();
                message.what = 1;
                message.arg1 = i;
                this.frame.countdownHandler.
                        sendMessage(message);
                // Sleeps after sending, so 120 goes out at once and each later value follows a
                // second apart.
                sleep(1000L);
                // Checked after the sleep so 0 is sent once before the loop ends, 121 messages in
                // all.
                if (i == 0) {
                    break;
                }
                i--;
            }
            catch (Exception e)
            {
                // An interrupt during sleep, or any other exception, ends the countdown early.
                break;
            }
        }
    }
}
