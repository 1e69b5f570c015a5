/*
 * Static shortcuts to the running request of a mark: whether one runs, and attaching a listener to
 * it.
 */
package com.base.lib.task;

import com.base.lib.task.mark.TaskMark;

/**
 * Static access to the running requests.
 */
public class TaskCenter {

	public static boolean isRunning(TaskMark mark) {
		return TaskRequest.isRunning(mark);
	}

	/**
	 * Does nothing when no request runs under mark; the listener is held weakly, so the caller
	 * must keep it alive.
	 */
	public static void attachListener(AppLifecycle listener, TaskMark mark) {
		TaskManager.addListener(listener, mark);
	}
}
