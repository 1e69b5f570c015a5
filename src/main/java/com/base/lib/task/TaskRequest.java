package com.base.lib.task;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.base.lib.service.ResponseInfo;
import com.base.lib.task.mark.TaskMark;
import com.base.lib.worker.TaskWorker;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A request for one task: execute calls the named operation on the service on a worker thread,
 * hands the outcome to the TaskWorker there, and delivers the worker's callback to every attached
 * listener on the main thread. While it runs it is the running request of its mark.
 */
public class TaskRequest implements TaskHandle, AppLifecycle {

	private static final Map<TaskMark, TaskRequest> RUNNING = new HashMap<TaskMark, TaskRequest>();

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "task-worker");
			t.setDaemon(true);
			return t;
		}
	});

	protected final TaskWorker worker;

	protected final Task task;

	private final List<WeakReference<AppLifecycle>> listeners = new ArrayList<WeakReference<AppLifecycle>>();

	private volatile boolean cancelled;

	public TaskRequest(TaskWorker worker, TaskMark mark, String operation, Object extra) {
		this.worker = worker;
		this.task = new Task(mark, operation, extra);
		addListener(worker.getListener());
		// The worker reports to this request, which passes the call on to the main thread.
		worker.setListener(this);
	}

	public static boolean isRunning(TaskMark mark) {
		synchronized (RUNNING) {
			return mark != null && RUNNING.containsKey(mark);
		}
	}

	public static TaskRequest getRunning(TaskMark mark) {
		synchronized (RUNNING) {
			return mark == null ? null : RUNNING.get(mark);
		}
	}

	public TaskMark getTaskMark() {
		return task.getTaskMark();
	}

	/**
	 * Attaches one more listener for the outcome; null and repeated listeners are ignored.
	 */
	public void addListener(AppLifecycle listener) {
		if (listener == null || listener == this) {
			return;
		}
		synchronized (listeners) {
			for (WeakReference<AppLifecycle> ref : listeners) {
				if (ref.get() == listener) {
					return;
				}
			}
			listeners.add(new WeakReference<AppLifecycle>(listener));
		}
	}

	/**
	 * The outcome is no longer delivered, and the mark is free for a new request.
	 */
	public void cancel() {
		cancelled = true;
		synchronized (RUNNING) {
			RUNNING.remove(task.getTaskMark(), this);
		}
	}

	/**
	 * Cancels every running request.
	 */
	public static void cancelAll() {
		List<TaskRequest> all;
		synchronized (RUNNING) {
			all = new ArrayList<TaskRequest>(RUNNING.values());
		}
		for (TaskRequest request : all) {
			request.cancel();
		}
	}

	/**
	 * Starts the operation named at creation on service, with args by position.
	 */
	public void execute(final Object service, final Object... args) {
		final TaskMark mark = task.getTaskMark();
		mark.setStatus(1);
		synchronized (RUNNING) {
			RUNNING.put(mark, this);
		}
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				perform(service, args);
			}
		});
	}

	protected void perform(Object service, Object[] args) {
		TaskMark mark = task.getTaskMark();
		try {
			worker.waitForPrevious(mark);
			task.setResult(invoke(service, task.getOperation(), args));
			mark.setStatus(0);
		} catch (Throwable e) {
			task.fail(e instanceof InvocationTargetException ? ((InvocationTargetException) e).getCause() : e);
			mark.setStatus(2);
		}
		try {
			if (!cancelled) {
				worker.run(task);
			}
		} finally {
			synchronized (RUNNING) {
				RUNNING.remove(mark, this);
			}
		}
	}

	/**
	 * Calls the public method of that name whose parameters take the given arguments.
	 */
	static Object invoke(Object service, String operation, Object[] args) throws Exception {
		if (service == null) {
			throw new ResponseInfo(ResponseInfo.ERROR_INTERNAL, "no service for " + operation);
		}
		if (args == null) {
			args = new Object[0];
		}
		for (Method m : service.getClass().getMethods()) {
			if (m.getName().equals(operation) && accepts(m.getParameterTypes(), args)) {
				return m.invoke(service, args);
			}
		}
		throw new ResponseInfo(ResponseInfo.ERROR_INTERNAL, "no operation " + operation + " on " + service.getClass().getName());
	}

	private static boolean accepts(Class<?>[] types, Object[] args) {
		if (types.length != args.length) {
			return false;
		}
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i].isPrimitive() ? box(types[i]) : types[i];
			if (args[i] == null ? types[i].isPrimitive() : !t.isInstance(args[i])) {
				return false;
			}
		}
		return true;
	}

	private static Class<?> box(Class<?> p) {
		if (p == int.class) return Integer.class;
		if (p == long.class) return Long.class;
		if (p == boolean.class) return Boolean.class;
		if (p == double.class) return Double.class;
		if (p == float.class) return Float.class;
		if (p == short.class) return Short.class;
		if (p == byte.class) return Byte.class;
		return Character.class;
	}

	/**
	 * The worker's callback: handed to the listeners on the main thread, skipping an Activity
	 * that is finishing.
	 */
	@Override
	public void onTaskResult(final TaskMark mark, final ResponseInfo info, final Object result) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (cancelled) {
					return;
				}
				List<AppLifecycle> targets = new ArrayList<AppLifecycle>();
				synchronized (listeners) {
					for (WeakReference<AppLifecycle> ref : listeners) {
						AppLifecycle l = ref.get();
						if (l != null && !(l instanceof Activity && ((Activity) l).isFinishing())) {
							targets.add(l);
						}
					}
				}
				for (AppLifecycle l : targets) {
					l.onTaskResult(mark, info, result);
				}
			}
		});
	}
}
