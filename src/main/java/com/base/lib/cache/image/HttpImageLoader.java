/*
 * Loads an image's bytes over HTTP by handing its ImageInfo to the image service the caller passes
 * in.
 */
package com.base.lib.cache.image;

import com.base.lib.AMApplication;
import com.base.lib.service.ResponseInfo;
import com.base.mob.service.impl.HttpImageService;

/**
 * 网络图片加载器: fetches the image from its URL through the image service.
 */
public class HttpImageLoader extends ALoadImageHandler {

	public HttpImageLoader(AMApplication application) {
		super(application);
	}

	@Override
	public byte[] loadBytes(HttpImageService imageService, ImageInfo image) throws ResponseInfo {
		// Without a service nothing can be fetched, so this fails as a ResponseInfo naming the
		// URL.
		if (imageService == null) {
			throw new ResponseInfo(ResponseInfo.ERROR_INTERNAL, "no image service for " + image.getUrl());
		}
		return imageService.loadImageBytes(image);
	}
}
