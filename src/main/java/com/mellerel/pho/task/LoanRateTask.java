package com.mellerel.pho.task;

import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.service.rate.RateServiceImpl;
import com.base.lib.task.AppLifecycle;
import com.base.lib.task.Task;
import com.base.lib.task.TaskHandle;
import com.base.lib.task.TaskListener;
import com.base.lib.task.TaskRequest;
import com.base.lib.task.mark.ImageTaskMark;
import com.base.lib.task.mark.TaskMark;
import com.base.lib.worker.DefaultTaskWorker;
import com.base.lib.worker.ImageTaskWorker;
import com.base.mob.loader.MobLoader;

import java.util.Map;

/**
 * The app's task manager. Over the rate service it loads every image of the screens and runs the
 * loan-rate update, whose tables are taken into use at once and kept in the data cache under
 * "loan_rate_seri" for the next start.
 */
public class LoanRateTask extends MobLoader {

	public static final String LOAN_RATE_KEY = "loan_rate_seri";

	public LoanRateTask(PublicApplication application, RateServiceImpl service) {
		super(application, service);
	}

	/**
	 * Loads the image of mark; the listener given to the mark is told when it is cached.
	 */
	public TaskHandle runUpdate(ImageTaskMark mark, Object resultObject) {
		return load(mark, resultObject);
	}

	/**
	 * Loads the image of mark and tells listener when it is cached. A load already running for
	 * the mark is joined instead.
	 */
	public TaskHandle runTask(AppLifecycle listener, ImageTaskMark mark, Object resultObject) {
		if (TaskRequest.isRunning(mark)) {
			return getRunningRequest(listener, mark);
		}
		TaskRequest request = createRequest(new ImageTaskWorker(application, listener), mark,
				"getImageResource", resultObject);
		request.execute(serviceHub, mark.getImageInfo());
		return request;
	}

	/**
	 * Fetches the loan rates (gt=3019) and keeps them in the data cache. A run already going on
	 * for the mark is joined instead.
	 */
	public TaskHandle runUpdate(TaskListener listener, TaskMark mark) {
		if (TaskRequest.isRunning(mark)) {
			return getRunningRequest(listener, mark);
		}
		TaskRequest request = createRequest(new LoanRateWorker((PublicApplication) application,
				listener), mark, "updateLoanRate", null);
		request.execute(serviceHub);
		return request;
	}

	/**
	 * Keeps a fetched rate map (type 1 to 4 to its list of Range) in the data cache and hands it
	 * to the application's rate lookup; an empty or missing map leaves both as they are.
	 */
	static class LoanRateWorker extends DefaultTaskWorker {

		LoanRateWorker(PublicApplication application, AppLifecycle listener) {
			super(application, listener);
		}

		@Override
		public void handle(Task task) {
			Map rates = (Map) task.getResult();
			if (rates != null && !rates.isEmpty()) {
				((PublicApplication) app).getDataCache().put(LOAN_RATE_KEY, rates);
				((PublicApplication) app).updateLoanRates(rates);
			}
		}
	}
}
