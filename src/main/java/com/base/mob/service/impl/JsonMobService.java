package com.base.mob.service.impl;

import com.base.lib.service.http.BaseJsonService;

import org.json.JSONObject;

/**
 * JSON service with an empty parse step; the response body causes no side effects here.
 */
public class JsonMobService extends BaseJsonService
{

	@Override
	protected void parseJson(JSONObject responseBody)
	{

	
	}

	/**
	 * Checks an answer that carries no data: a nonzero resultcode leaves as ResponseInfo.
	 */
	public void send(byte[] responseBody) {
		parse(responseBody);
	}

}
