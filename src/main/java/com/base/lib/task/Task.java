package com.base.lib.task;

import com.base.lib.service.ResponseInfo;
import com.base.lib.task.mark.TaskMark;

/**
 * One run of a named service operation: its mark, the extra given to createRequest, the
 * operation's result and, when it failed, the ResponseInfo (its status; null on success).
 */
public class Task {

	private final TaskMark mark;

	private final String operation;

	private final Object extra;

	private volatile Object result;

	private volatile ResponseInfo status;

	public Task(TaskMark mark, String operation, Object extra) {
		this.mark = mark;
		this.operation = operation;
		this.extra = extra;
	}

	public TaskMark getTaskMark() {
		return mark;
	}

	public TaskMark getMark() {
		return getTaskMark();
	}

	public String getOperation() {
		return operation;
	}

	public Object getExtra() {
		return extra;
	}

	public Object getResult() {
		return result;
	}

	public Object getData() {
		return getResult();
	}

	public void setResult(Object result) {
		this.result = result;
	}

	public ResponseInfo getStatus() {
		return status;
	}

	/**
	 * Keeps the first failure: a ResponseInfo as it is, anything else as ERROR_INTERNAL.
	 */
	public void fail(Throwable e) {
		if (status == null) {
			status = e instanceof ResponseInfo ? (ResponseInfo) e : new ResponseInfo(ResponseInfo.ERROR_INTERNAL, String.valueOf(e), e);
		}
	}
}
