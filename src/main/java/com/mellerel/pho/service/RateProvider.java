/*
 * Connection factory that also supplies the request parameters used when fetching rates.
 */
package com.mellerel.pho.service;

import com.base.lib.service.request.RequestParams;
import com.base.mob.service.MobConnectionFactory;

public interface RateProvider extends MobConnectionFactory{

	RequestParams getRequestParams();
}
