/*
 * Concrete rate service that adds nothing to BaseRateService.
 */
package com.mellerel.pho.service.rate;

import com.base.mob.AMobApplication;

public class RateServiceImpl extends  BaseRateService{

	public RateServiceImpl(RateLoader loader, AMobApplication application) {
		super(loader, application);
	}

}
