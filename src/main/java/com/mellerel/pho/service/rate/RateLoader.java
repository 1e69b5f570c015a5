/*
 * Downloads the rate response over HTTP and parses it. loadRates takes request parameters from the
 * provider, fetches the bytes through the inherited loadImageBytes, and returns the map built by a
 * new RateParser.
 */
package com.mellerel.pho.service.rate;

import com.mellerel.pho.service.RateProvider;
import com.base.mob.AMobApplication;
import com.base.mob.service.impl.HttpImageService;

import java.util.Map;

public class RateLoader extends HttpImageService{
	private RateProvider provider;
	
	

	public RateLoader(AMobApplication application, RateProvider provider) {
		super(application, provider);
	    this.provider = provider;
 
	}

	@Override
	protected String getServiceUrl() {
		return "http://rates.example:18081/gt/loanApp";
	}

	
	

	public Map loadRates(){
		byte[] source=loadImageBytes(provider.getRequestParams());
		RateParser parser=new RateParser();
		parser.parse(source);
		return parser.getRates();
	}
		
}
