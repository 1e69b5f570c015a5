package com.base.lib.task;

/**
 * A started task, as returned to whoever started it.
 */
public interface TaskHandle {
}
