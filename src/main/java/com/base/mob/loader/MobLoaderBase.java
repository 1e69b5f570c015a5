/*
 * Scheduler subtype that adds no members of its own.
 */
package com.base.mob.loader;

import com.base.lib.task.Scheduler;

public class MobLoaderBase extends Scheduler
{
}
