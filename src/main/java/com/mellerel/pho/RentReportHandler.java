/*
 * Handles code-1 messages by passing arg1, the counted value, to updateCountdown of the weakly
 * held RentHouseReportFrame; other codes are ignored.
 */
package com.mellerel.pho;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class RentReportHandler extends Handler {
    private final WeakReference frameRef;

    public RentReportHandler(RentHouseReportFrame frame){
        frameRef = new WeakReference(frame);
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what){
            case 1:
                // The frame is looked up only for code 1; if it has already been collected, the
                // message is dropped.
                RentHouseReportFrame frame = (RentHouseReportFrame)frameRef.get();
                if (frame != null) {
                    frame.updateCountdown(message.arg1);
                }
                break;
            default:
                break;
        }
    }
}
