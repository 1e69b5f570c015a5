/*
 * Switches a SearchHouseFrame to tab 7 when a code-10 message arrives, doing nothing if the frame
 * has been collected or another code is sent.
 */
package com.mellerel.pho;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class SearchHouseHandler extends Handler {
    private final WeakReference frameRef;

    public SearchHouseHandler(SearchHouseFrame frame){
        this.frameRef = new WeakReference(frame);
    }

    @Override
    public void handleMessage(Message message){
        SearchHouseFrame frame = (SearchHouseFrame)this.frameRef.get();
        if (frame != null){
            switch (message.what) {
                case 10:
                    // Skips showTab when tab 7 is already current, so repeated messages do not
                    // show it again.
                    if (frame.getCurrentTab() != 7){
                        frame.showTab(7);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
