/*
 * Task manager that runs image loads through one TaskProcessor. The processor is created on first
 * use with a ListTaskMark, then reused and retargeted on every load call.
 */
package com.base.mob.loader;

import com.base.lib.service.DataService;
import com.base.lib.task.TaskHandle;
import com.base.lib.task.TaskManager;
import com.base.lib.task.TaskProcessor;
import com.base.lib.task.mark.ImageTaskMark;
import com.base.lib.task.mark.ListTaskMark;
import com.base.mob.AMobApplication;

public class MobLoader extends TaskManager
{

	protected TaskProcessor processor;

	public MobLoader(AMobApplication application, DataService service)
	{
		super(application, service);
	}

	/**
	 * Each call points the single shared processor at parent, starts it and returns that same
	 * processor, so every call yields the same handle.
	 */
	public TaskHandle load(ImageTaskMark parent, Object resultObject)
	{
		if (processor == null)
			processor = new TaskProcessor(this, new ListTaskMark());

		processor.setTaskMark(parent);

		processor.execute();
		
		return processor;
	}

	

}
