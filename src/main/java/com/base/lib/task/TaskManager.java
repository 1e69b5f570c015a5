package com.base.lib.task;

import com.base.lib.AMApplication;
import com.base.lib.service.ServiceHub;
import com.base.lib.task.mark.TaskMark;
import com.base.lib.worker.TaskWorker;

/**
 * Starts the application's tasks: each request runs a named operation of the service on a worker
 * thread through its TaskWorker, and at most one request runs per mark.
 */
public class TaskManager {

	protected AMApplication application;

	protected ServiceHub serviceHub;

	public TaskManager(AMApplication application, ServiceHub serviceHub) {
		this.application = application;
		this.serviceHub = serviceHub;
	}

	public AMApplication getApplication() {
		return application;
	}

	public ServiceHub getServiceHub() {
		return serviceHub;
	}

	/**
	 * A request for operation under mark, handled by worker; extra stays with the task.
	 */
	protected TaskRequest createRequest(TaskWorker worker, TaskMark mark, String operation, Object extra) {
		return new TaskRequest(worker, mark, operation, extra);
	}

	/**
	 * The request running under mark, with listener attached to it.
	 */
	protected TaskRequest getRunningRequest(AppLifecycle listener, TaskMark mark) {
		TaskRequest request = TaskRequest.getRunning(mark);
		if (request != null) {
			request.addListener(listener);
		}
		return request;
	}

	public void cancelRequest(TaskMark mark) {
		TaskRequest request = TaskRequest.getRunning(mark);
		if (request != null) {
			request.cancel();
		}
	}

	/**
	 * Attaches listener to the request running under mark, if any.
	 */
	public static void addListener(AppLifecycle listener, TaskMark mark) {
		TaskRequest request = TaskRequest.getRunning(mark);
		if (request != null) {
			request.addListener(listener);
		}
	}

	public static void registerListener(AppLifecycle listener, TaskMark mark) {
		addListener(listener, mark);
	}

	/**
	 * The listener gets the outcome, error or not, of the request running under mark.
	 */
	public static void notifyError(AppLifecycle listener, TaskMark mark) {
		addListener(listener, mark);
	}

	/**
	 * Drops the request running under mark and resets the mark, so its data loads afresh.
	 */
	public static void removeTaskMark(TaskMark mark) {
		TaskRequest request = TaskRequest.getRunning(mark);
		if (request != null) {
			request.cancel();
		}
		if (mark != null) {
			mark.reset();
		}
	}

	public static void clearTaskMark(TaskMark mark) {
		removeTaskMark(mark);
	}

	/**
	 * True once a task of mark has ended well.
	 */
	public static boolean isLoaded(TaskMark mark) {
		return mark != null && mark.getStatus() == 0;
	}
}
