package com.base.lib.task;

import com.base.lib.service.ResponseInfo;
import com.base.lib.task.mark.TaskMark;

/**
 * Told on the main thread when a task ends: its mark, the ResponseInfo of a failure (null on
 * success) and the result its worker produced. TaskWorker calls onTaskResult; the listeners name
 * this one callback in several ways, so each name below hands the call on to the next, and an
 * implementer overriding any one of them receives it.
 */
public interface AppLifecycle {

	default void onTaskResult(TaskMark mark, ResponseInfo info, Object result) {
		onTaskFinished(mark, info, result);
	}

	default void onTaskFinished(TaskMark mark, ResponseInfo info, Object result) {
		onTaskComplete(mark, info, result);
	}

	default void onTaskComplete(TaskMark mark, ResponseInfo info, Object result) {
		onLoadFinished(mark, info, result);
	}

	default void onLoadFinished(TaskMark mark, ResponseInfo info, Object result) {
		onResponse(mark, info, result);
	}

	default void onResponse(TaskMark mark, ResponseInfo info, Object result) {
		onEvent(mark, info, result);
	}

	default void onEvent(TaskMark mark, ResponseInfo info, Object result) {
		onResult(mark, info, result);
	}

	default void onResult(TaskMark mark, ResponseInfo info, Object result) {
		onTaskUpdate(mark, info, result);
	}

	default void onTaskUpdate(TaskMark mark, ResponseInfo info, Object result) {
	}
}
