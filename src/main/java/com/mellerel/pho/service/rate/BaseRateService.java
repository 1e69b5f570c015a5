/*
 * Rate service that answers updateLoanRate by handing the whole fetch-and-parse to its RateLoader,
 * which is also the superclass's loader.
 */
package com.mellerel.pho.service.rate;

import com.mellerel.pho.service.IPhoService;
import com.base.mob.AMobApplication;
import com.base.mob.service.impl.CachedImageService;

import java.util.Map;

public abstract class BaseRateService extends CachedImageService implements
		IPhoService {

	protected RateLoader loader;

	public BaseRateService(RateLoader loader, AMobApplication application) {
		super(loader, application);
		this.loader = loader;
	}

	
	

	@Override
	public Map updateLoanRate() {

		return loader.loadRates();
	}

}
