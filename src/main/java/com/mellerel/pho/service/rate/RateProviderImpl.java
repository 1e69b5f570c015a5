/*
 * Connection factory whose request parameters carry one fixed query fragment. Each call builds a
 * new RequestParams, so appending to one result leaves later results unchanged.
 */
package com.mellerel.pho.service.rate;

import com.mellerel.pho.service.RateProvider;
import com.base.lib.service.request.RequestParams;
import com.base.lib.util.Constants;
import com.base.mob.service.impl.BaseHttpConnectionFactory;

public class RateProviderImpl extends BaseHttpConnectionFactory implements RateProvider,Constants{
	
	@Override
	public RequestParams getRequestParams() {

		RequestParams params = new RequestParams();
		params.append("gt=3019");
		return params;
		
	}


}
