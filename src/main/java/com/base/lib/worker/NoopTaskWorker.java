/*
 * Does no work in handle, so running it still stamps the mark and fires the listener callback and
 * execute.
 */
package com.base.lib.worker;

import com.base.lib.task.AppLifecycle;
import com.base.lib.task.Task;

/**
 * 空操作
 *
 */
public class NoopTaskWorker extends DefaultTaskWorker {

	public NoopTaskWorker(com.base.lib.AMApplication application, AppLifecycle listener) {
		super(application, listener);
	}

	@Override
	public void handle(Task task) {
	}

}
