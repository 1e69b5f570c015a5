/*
 * Runs a keyword search on an AreaNameSearchFrame when a message with code 10 arrives, passing the
 * message object as the keyword string to searchByKeywords; other codes are ignored.
 */
package com.mellerel.pho;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class AreaNameHandler extends Handler{
    /**
     * Held weakly so a queued message does not keep the frame alive; once the frame is collected,
     * messages are dropped.
     */
    private final WeakReference frameRef;

    public AreaNameHandler(AreaNameSearchFrame frame){
        this.frameRef = new WeakReference(frame);
    }

    @Override
    public void handleMessage(Message message){
        AreaNameSearchFrame frame = (AreaNameSearchFrame)this.frameRef.get();
        if (frame != null){
            switch (message.what){
                case 10:
                    frame.searchByKeywords((String)message.obj);
                    break;
                default:
                    break;
            }
        }

    }
}
