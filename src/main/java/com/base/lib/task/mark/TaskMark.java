/*
 * Holds a task's status, result code, timestamp and optional parent. Status starts at 3 and
 * returns to 3 on reset. TaskWorker handles a mark only at status 0, waits on a parent while it is
 * at 1, and sets 2 on failure.
 */
package com.base.lib.task.mark;

/**
 * 
 * 任务标记<br>
 */
public abstract class TaskMark {

	protected int status; // 任务状态标识

	protected long timestamp; // 时间戳

	protected int resultCode;

	private TaskMark parent; // 父任务标记

	public TaskMark() {
		super();
		status = 3;
		resultCode = 0;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTaskState(int status) {
		setStatus(status);
	}

	/**
	 * 判断条件数据是否变化，预留的 未完成
	 */
	public boolean isCompatible(TaskMark mark) {
		return false;
	}

	/**
	 * 重置任务标记
	 */
	public void reset() {
		this.status = 3;
		// Also resets the parent, but not when the parent's parent is this mark, which stops two
		// marks that point at each other from recursing forever.
		if (this.parent != null && this.parent.getParent() != this) {
			this.parent.reset();
		}
		this.resultCode = 0;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public boolean isLoadEnd2() {
		// Base rule: the load is over only at status 0; PageTaskMark replaces this with page
		// counts.
		return this.status == 0;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int getStatus() {
		return this.status;
	}

	public TaskMark getParent() {
		return this.parent;
	}

	public int getResultCode() {
		return this.resultCode;
	}

	public long getTimestamp() {
		return this.timestamp;
	}

	@Override
	public String toString() {
		return "ATaskMark [taskStatus=" + this.status + "]";
	}

}
