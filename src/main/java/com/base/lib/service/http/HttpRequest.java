package com.base.lib.service.http;

/**
 * A plain request for one url, set up the way a URLConnection is.
 */
public class HttpRequest extends ServiceRequest {

	private boolean useCaches;

	public void setReadTimeout(int readTimeout) {
		setSocketTimeout(readTimeout);
	}

	public void setUseCaches(boolean useCaches) {
		this.useCaches = useCaches;
	}
}
