package com.base.lib.service.request;

import com.base.lib.service.http.ServiceRequest;

/**
 * A service request whose query is built by appending "name=value" parameters.
 */
public class RequestParams extends ServiceRequest {

	public RequestParams append(String param) {
		String query = getQueryString();
		setQueryString(query == null || query.length() == 0 ? param : query + "&" + param);
		return this;
	}
}
