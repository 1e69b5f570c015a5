/*
 * Accepts a finished task and does nothing with it, so no store, cache or page info is touched.
 */
package com.mellerel.bus.handler;

import com.mellerel.bus.BusModule;
import com.base.lib.AMApplication;
import com.base.lib.task.AppLifecycle;
import com.base.lib.task.Task;

public class EmptyHandler extends BaseBusHandler {

	public EmptyHandler(AMApplication app, BusModule busModule, AppLifecycle lifecycle) {
		super(app, busModule, lifecycle);
	}

	@Override
	public void handle(Task task) {
	}

}
