/*
 * HTTP service base for images: subclasses supply a URL via getUrl and turn an ImageInfo into raw
 * bytes.
 */
package com.base.lib.service;

import com.base.lib.AMApplication;
import com.base.lib.cache.image.ImageInfo;

public abstract class ImageServiceBase extends HttpService {

	public ImageServiceBase(AMApplication application, String serviceName) {
		super(application, serviceName);
	}

	/**
	 * 请求图片数据。
	 */
	public abstract byte[] request(ImageInfo imageInfo) throws ResponseInfo;
}
