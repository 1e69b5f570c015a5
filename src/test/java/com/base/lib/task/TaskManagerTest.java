/*
 * Runs one task through the application's task manager twice: once it answers and once it fails.
 * createRequest takes a worker, a mark and the name of the service operation, and execute hands
 * over the service and that operation's arguments. The worker reshapes the result, and its
 * listener records what arrives. run polls until the mark shows up and checks that the callback
 * came on the main looper's thread.
 */
package com.base.lib.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.base.lib.AMApplication;
import com.base.lib.service.ResponseInfo;
import com.base.lib.task.mark.ListTaskMark;
import com.base.lib.task.mark.TaskMark;
import com.base.lib.worker.DefaultTaskWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A task requested through the application's task manager reaches its listener on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {

	/** The service: its operation answers, or fails with a ResponseInfo. */
	public static class EchoService {
		/**
		 * With times below zero the operation fails with ERROR_NETWORK instead of answering, which
		 * gives the second run its failure.
		 */
		public String echo(String text, int times) throws ResponseInfo {
			if (times < 0) {
				throw new ResponseInfo(ResponseInfo.ERROR_NETWORK, "offline");
			}
			return text.repeat(times);
		}
	}

	/** The worker turns the operation's result into its own. */
	static class UpperWorker extends DefaultTaskWorker {
		UpperWorker(AMApplication app, AppLifecycle listener) {
			super(app, listener);
		}

		@Override
		public void handle(Task task) {
			// Sets the inherited result field, which the listener then receives: "ab" repeated
			// twice gives "abab", delivered as "ABAB".
			result = ((String) task.getResult()).toUpperCase();
		}
	}

	/** Overrides one of the callback's other names. */
	static class Listener implements AppLifecycle {
		TaskMark mark;
		ResponseInfo info;
		Object result;
		Thread thread;

		@Override
		public void onTaskFinished(TaskMark mark, ResponseInfo info, Object result) {
			this.mark = mark;
			this.info = info;
			this.result = result;
			this.thread = Thread.currentThread();
		}
	}

	private Listener run(TaskManager manager, AMApplication app, TaskMark mark, int times) throws Exception {
		Listener listener = new Listener();
		manager.createRequest(new UpperWorker(app, listener), mark, "echo", null).execute(new EchoService(), "ab", times);
		// Waits about five seconds at most: each of 250 rounds idles the main looper, where the
		// callback is posted, then gives the worker thread 20 ms.
		for (int i = 0; i < 250 && listener.mark == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertSame(mark, listener.mark);
		assertSame(Looper.getMainLooper().getThread(), listener.thread);
		return listener;
	}

	@Test
	public void resultAndFailureReachTheListener() throws Exception {
		AMApplication app = (AMApplication) RuntimeEnvironment.getApplication();
		assertTrue(app.isInitialized());
		TaskManager manager = app.getTaskManager();

		TaskMark ok = new ListTaskMark();
		Listener done = run(manager, app, ok, 2);
		assertEquals("ABAB", done.result);
		assertNull(done.info);
		// After success the mark's status reads 0; after the failure below it reads 2.
		assertEquals(0, ok.getStatus());

		TaskMark failed = new ListTaskMark();
		Listener error = run(manager, app, failed, -1);
		assertEquals(ResponseInfo.ERROR_NETWORK, error.info.getCode());
		assertNull(error.result);
		assertEquals(2, failed.getStatus());
	}
}
