package com.base.lib.task;

import com.base.lib.task.mark.ImageTaskMark;
import com.base.lib.task.mark.ListTaskMark;
import com.base.lib.task.mark.TaskMark;
import com.base.lib.worker.ImageTaskWorker;

/**
 * Loads the image of the mark it points at through the manager's service (getImageResource),
 * caching the bytes with an ImageTaskWorker; every mark it ran is kept as a child of its group.
 */
public class TaskProcessor implements TaskHandle {

	private final TaskManager manager;

	private final ListTaskMark group;

	private TaskMark taskMark;

	public TaskProcessor(TaskManager manager, ListTaskMark group) {
		this.manager = manager;
		this.group = group;
	}

	public void setTaskMark(TaskMark taskMark) {
		this.taskMark = taskMark;
	}

	public TaskMark getTaskMark() {
		return taskMark;
	}

	public ListTaskMark getGroup() {
		return group;
	}

	public void execute() {
		if (!(taskMark instanceof ImageTaskMark) || TaskRequest.isRunning(taskMark)) {
			return;
		}
		ImageTaskMark mark = (ImageTaskMark) taskMark;
		group.addChild(mark);
		manager.createRequest(new ImageTaskWorker(manager.getApplication(), mark.getListener()), mark, "getImageResource", null)
				.execute(manager.getServiceHub(), mark.getImageInfo());
	}
}
