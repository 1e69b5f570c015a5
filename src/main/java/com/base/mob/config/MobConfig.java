/*
 * Marker interface that gives implementers the Constants members without adding any.
 */
package com.base.mob.config;

import com.base.lib.util.Constants;

public abstract interface MobConfig
  extends Constants
{
}
