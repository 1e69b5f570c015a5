/*
 * Base for local services that holds the HTTP image service and the application for subclasses,
 * both set once at construction.
 */
package com.base.mob.service.impl;

import com.base.mob.AMobApplication;
import com.base.mob.service.IMobLocalService;

public abstract class MobLocalServiceBase
  implements IMobLocalService
{
  protected HttpImageService imageService;
  protected AMobApplication application;

  public MobLocalServiceBase(HttpImageService imageService, AMobApplication application)
  {
	this.imageService = imageService;
    this.application = application;
  }
}
