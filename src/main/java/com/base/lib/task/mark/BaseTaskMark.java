package com.base.lib.task.mark;

/**
 * Base of the application's paged list marks.
 */
public abstract class BaseTaskMark extends ListTaskMark {
}
