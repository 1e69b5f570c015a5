package com.base.lib.service.request;

import com.base.lib.service.http.ServiceRequest;

/**
 * A service request built from its query (and, for a POST, its body).
 */
public class RequestData extends ServiceRequest {

	public void setQuery(String query) {
		setQueryString(query);
	}

	public String getQuery() {
		return getQueryString();
	}
}
