/*
 * Gives task workers an empty execute step, so subclasses need only implement handle.
 */
package com.base.lib.worker;

import com.base.lib.task.AppLifecycle;
import com.base.lib.task.Task;

public abstract class DefaultTaskWorker extends TaskWorker {

	public DefaultTaskWorker(com.base.lib.AMApplication application, AppLifecycle listener) {
		super(application, listener);
	}

	@Override
	protected void execute(Task task) {

	}

}
