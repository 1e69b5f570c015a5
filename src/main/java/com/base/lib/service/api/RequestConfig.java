/*
 * Options for one HttpService request. A null url falls back to the service's getUrl(), and a
 * non-null body turns the request into a POST. Timeouts of -1 mean 20000 ms. Retry and gzip both
 * start enabled.
 */
package com.base.lib.service.api;

import java.util.Map;

public class RequestConfig {

	private String url;
	private String queryString;
	private Map headers;
	private byte[] body;
	/**
	 * Any value of zero or less falls back to 20000 ms in applyTimeouts.
	 */
	private int connectTimeout = -1;
	private int socketTimeout = -1;
	private boolean retryable = true;
	/**
	 * Applies only to bodies longer than 2048 bytes.
	 */
	private boolean gzipEnabled = true;

	public String getQueryString() {
		return queryString;
	}

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public void setQueryString(String queryString) {
		this.queryString = queryString;
	}

	public void setRetryable(boolean retryable) {
		this.retryable = retryable;
	}

	public void setBody(byte[] body) {
		this.body = body;
	}

	public void setSocketTimeout(int socketTimeout) {
		this.socketTimeout = socketTimeout;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public byte[] getBody() {
		return body;
	}

	public Map getHeaders() {
		return headers;
	}

	public String getUrl() {
		return url;
	}

	public int getConnectTimeout() {
		return connectTimeout;
	}

	public int getSocketTimeout() {
		return socketTimeout;
	}

	/** 是否允许重试 */
	public boolean isRetryable() {
		return retryable;
	}

	/** 是否用gzip压缩参数 */
	public boolean isGzipEnabled() {
		return gzipEnabled;
	}
}
