package com.base.lib.task;

/**
 * A task listener of the widgets; the callback is {@link AppLifecycle}'s.
 */
public interface TaskListener extends AppLifecycle {
}
