package com.base.lib.service.request;

import com.base.lib.service.api.RequestConfig;

/**
 * A service request: its url (null for the service's own) and its parameters, the query string.
 */
public class RequestInfo extends RequestConfig {

	public String getParams() {
		return getQueryString();
	}
}
