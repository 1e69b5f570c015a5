package com.base.lib.service;

import com.base.lib.AMApplication;
import com.base.lib.cache.image.ImageInfo;
import com.base.lib.service.http.HttpRequest;
import com.base.lib.service.http.ServiceRequest;
import com.base.lib.service.request.RequestParams;

import lombok.SneakyThrows;

/**
 * An HTTP service on HttpService's request pipeline: a request without its own url goes to the
 * service's url (getBaseUrl, or getServiceUrl). Failures leave as ResponseInfo.
 */
public abstract class BaseHttpService extends ImageServiceBase {

	public BaseHttpService(AMApplication application, String serviceName) {
		super(application, serviceName);
	}

	@Override
	protected String getUrl() {
		return getBaseUrl();
	}

	protected String getBaseUrl() {
		return getServiceUrl();
	}

	protected String getServiceUrl() {
		return null;
	}

	/**
	 * Sends the request of a service operation and gives back the response body.
	 */
	@SneakyThrows
	protected byte[] sendRequest(ServiceRequest request) {
		return request(request);
	}

	protected byte[] executeRequest(HttpRequest request) throws ResponseInfo {
		return request(request);
	}

	/**
	 * GET of the service's url with these parameters.
	 */
	@SneakyThrows
	public byte[] loadImageBytes(RequestParams params) {
		return request(params);
	}

	/**
	 * GET of the image's url.
	 */
	public byte[] loadImageBytes(ImageInfo imageInfo) throws ResponseInfo {
		HttpRequest request = new HttpRequest();
		request.setUrl(imageInfo.getUrl());
		return executeRequest(request);
	}

	@Override
	public byte[] request(ImageInfo imageInfo) throws ResponseInfo {
		return loadImageBytes(imageInfo);
	}
}
