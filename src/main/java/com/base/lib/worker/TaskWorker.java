/*
 * Runs one task through a fixed sequence. run checks the mark's status, may call onPrepare, stamps
 * the time and calls handle, then reports to the listener and finally calls execute. Subclasses
 * supply handle and execute, and the other hooks are empty by default. The listener is held weakly
 * and can be replaced with setListener.
 */
package com.base.lib.worker;

import android.app.Activity;
import android.os.SystemClock;

import com.base.lib.task.AppLifecycle;
import com.base.lib.task.Task;
import com.base.lib.task.mark.TaskMark;

import java.lang.ref.WeakReference;

/**
 * 任务执行类
 */
public abstract class TaskWorker {

	private WeakReference listenerRef;

	protected com.base.lib.AMApplication app;

	protected com.base.lib.StoragePaths resourceCache;

	/**
	 * Passed to the listener as-is; nothing in this class assigns it, so it stays null unless a
	 * subclass sets it.
	 */
	protected Object result;

	public TaskWorker(com.base.lib.AMApplication application, AppLifecycle listener) {
		this.app = application;
		this.listenerRef = new WeakReference(listener);
		// Requires a non-null application, since its path manager is read here.
		this.resourceCache = application.getPathManager();
	}

	public AppLifecycle getListener() {
		return (AppLifecycle) this.listenerRef.get();
	}

	/**
	 * 准备工作
	 */
	protected void onPrepare(TaskMark mark) {
	}

	/**
	 * 任务完成
	 */
	protected abstract void execute(Task task);

	/**
	 * 任务执行中
	 */
	public void onProgress(Task task, TaskMark mark) {
	}

	/**
	 * 设置监听
	 */
	public void setListener(AppLifecycle listener) {
		this.listenerRef = new WeakReference(listener);
	}

	/**
	 * 等待父任务结束
	 */
	public void waitForPrevious(TaskMark mark) {
		TaskMark pPrevTaskMark = mark.getParent();
		// Polls every 150 ms for at most 50 rounds. It therefore waits about 7.5 seconds at most,
		// then returns even if the parent is still at status 1.
		if ((pPrevTaskMark != null) && (pPrevTaskMark.getStatus() == 1))
			for (int i = 0; (pPrevTaskMark.getStatus() == 1) && (i < 50); i++)
				SystemClock.sleep(150L);
	}

	/**
	 * 执行任务
	 */
	public abstract void handle(Task task);

	/**
	 * 任务以被取消
	 */
	public void onSkipped(Task task) {
	}

	/**
	 * Handles only when status is 0, otherwise reports a skip. A thrown exception sets status 2
	 * and becomes the task's ResponseInfo, which still reaches the listener, and execute always runs last.
	 */
	public void run(Task task) {
		TaskMark mark = task.getTaskMark();
		try {
			if (mark.getStatus() == 0) {
				// onPrepare runs only when the result code is 1, and before the timestamp is set.
				if (mark.getResultCode() == 1)
					onPrepare(mark);
				mark.setTimestamp(System.currentTimeMillis());
				handle(task);
			} else {
				onSkipped(task);
			}
		} catch (Exception e) {
			mark.setStatus(2);
			task.fail(e);
			e.printStackTrace();
		}
		// Only Exception is caught above, so an Error escapes before this point. The callback is
		// skipped when the listener has been collected or is an Activity that is finishing; other
		// listener types are always called.
		AppLifecycle listener = getListener();
		// 如果监听不为空且所在Activity未结束，执行回调
		if ((listener != null) && (!(listener instanceof Activity) || !((Activity) listener).isFinishing())) {
			listener.onTaskResult(mark, task.getStatus(), this.result);
		}
		execute(task);
	}

}
