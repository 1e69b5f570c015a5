package com.base.lib.task.mark;

/**
 * A key of a list's data in the module caches; every ListTaskMark is one.
 */
public interface TaskCache {
}
