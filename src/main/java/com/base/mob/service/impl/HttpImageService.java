/*
 * Fetches image bytes over HTTP. The injected factory turns the image's URL into a request, and
 * the inherited executeRequest runs it.
 */
package com.base.mob.service.impl;

import com.base.lib.cache.image.ImageInfo;
import com.base.lib.service.BaseHttpService;
import com.base.lib.service.ResponseInfo;
import com.base.lib.service.http.HttpRequest;
import com.base.mob.AMobApplication;
import com.base.mob.service.MobConnectionFactory;

public abstract class HttpImageService extends BaseHttpService
{
	private MobConnectionFactory connectionFactory;

	public HttpImageService(AMobApplication application, MobConnectionFactory connectionFactory)
	{
		super(application, "HttpMobService");
		this.connectionFactory = connectionFactory;
	}

	@Override
	public byte[] loadImageBytes(ImageInfo mobTask) throws ResponseInfo
	{
		// A bad URL surfaces here as the factory's ResponseInfo, before any request runs.
		HttpRequest connection = connectionFactory.createConnection(mobTask.getUrl());

		return executeRequest(connection);
	}
}
