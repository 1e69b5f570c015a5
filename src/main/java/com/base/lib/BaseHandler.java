/*
 * Handler base whose every instance is bound to the main thread's Looper.
 */
package com.base.lib;

import android.os.Handler;
import android.os.Looper;

public abstract class BaseHandler extends Handler {
	public BaseHandler() {
		super(Looper.getMainLooper());
	}
}
