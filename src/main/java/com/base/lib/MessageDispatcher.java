/*
 * Fans each message handled on the main looper out to the application and its registered handlers,
 * in a fixed order.
 */
package com.base.lib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.base.lib.module.Module;

import java.util.ArrayList;
import java.util.List;

class MessageDispatcher extends Handler {

	final AMApplication app;
	/**
	 * Raw list of BaseHandlers guarded by this object's lock; modules are kept ahead of plain
	 * handlers.
	 */
	private List handlers = new ArrayList();

	public MessageDispatcher(AMApplication app, Looper mainLooper) {
		super(mainLooper);
		this.app = app;
	}

	/**
	 * 模块排在前面，新的处理器插入到所有模块之后
	 */
	synchronized void addHandler(BaseHandler handler) {
		// Inserts at the first non-Module entry: with [M1, M2, H1], position is 2, giving [M1, M2,
		// new, H1], so newer plain handlers run first.
		int position;
		
		for (position = 0; position < handlers.size(); position++) {
			if (!(handlers.get(position) instanceof Module)) {
				break;
			}
		}
				
		handlers.add(position, handler);
	}

	synchronized void removeHandler(BaseHandler handler) {
		handlers.remove(handler);
	}	

	@Override
	public void handleMessage(Message msg) {
        // An exception from any callee is printed and ends delivery of this message.
        try {
            int messageId = msg.what;
            app.handleMessage(msg);
            // arg1 == -494949 marks a message handled only by the application itself
            Object[] snapshot;
            synchronized (this) {
                // Copies under the lock so that handlers may register or unregister while the loop
                // runs.
                snapshot = handlers.toArray();
            }
            for (Object handler : snapshot) {
                if (msg.arg1 != -494949) {
                    ((BaseHandler) handler).dispatchMessage(msg);
                }
            }
            
            if (msg.arg1 != -494949) {
                app.handleBackgroundMessage(msg);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

	}
}
