/*
 * Local service contract for the mob layer, adding nothing to ILocalService.
 */
package com.base.mob.service;

import com.base.lib.service.ILocalService;

public abstract interface IMobLocalService extends ILocalService
{
}
