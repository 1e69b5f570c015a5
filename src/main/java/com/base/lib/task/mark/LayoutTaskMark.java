package com.base.lib.task.mark;

/**
 * Mark of a task that loads a layout's content.
 */
public class LayoutTaskMark extends TaskMark {
}
