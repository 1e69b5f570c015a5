package com.base.lib.task;

/**
 * The application's scheduler, created by AMApplication.newScheduler(); subclasses keep the
 * application's task marks.
 */
public class Scheduler {
}
