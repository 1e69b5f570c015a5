/*
 * Handles code-1 messages by passing arg1 to showCountdown of the weakly held
 * SecondHouseReportFrame; other codes are ignored.
 */
package com.mellerel.pho;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class SecondHouseReportHandler extends Handler {
    private final WeakReference frameRef;

    public SecondHouseReportHandler(SecondHouseReportFrame frame){
        this.frameRef = new WeakReference(frame);
    }

    @Override
    public void handleMessage(Message message){
        switch (message.what){
            case 1:
                // Looked up only for code 1, so once the frame is collected, countdown messages
                // are dropped.
                SecondHouseReportFrame frame = (SecondHouseReportFrame)this.frameRef.get();
                if (frame != null) {
                    frame.showCountdown(message.arg1);
                }
                break;
            default:
                break;
        }
    }
}
