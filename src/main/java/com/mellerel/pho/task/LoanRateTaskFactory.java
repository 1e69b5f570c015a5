package com.mellerel.pho.task;

import com.base.lib.task.mark.TaskMark;
import com.base.mob.loader.MobLoaderBase;

/**
 * The app's scheduler; it makes the marks under which the loan-rate update runs.
 */
public class LoanRateTaskFactory extends MobLoaderBase {

	/**
	 * A fresh mark for one loan-rate update.
	 */
	public TaskMark newTaskMark() {
		return new LoanRateTaskMark();
	}

	/**
	 * Marks a loan-rate update task.
	 */
	public static class LoanRateTaskMark extends TaskMark {
	}
}
