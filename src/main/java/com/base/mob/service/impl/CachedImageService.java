/*
 * Local image service that hands each load to a handler chosen by the image's type. It passes the
 * HTTP image service along so the handler can fetch bytes when needed.
 */
package com.base.mob.service.impl;

import com.base.lib.cache.image.ALoadImageHandler;
import com.base.lib.cache.image.ImageInfo;
import com.base.lib.service.ResponseInfo;
import com.base.mob.AMobApplication;

public class CachedImageService extends MobLocalServiceBase
{

	private final Object lock = new Object();
	private final Object cacheLock = new Object();

	public CachedImageService(HttpImageService imageService, AMobApplication application)
	{
		super(imageService, application);
	}

	@Override
	public byte[] getImageResource(ImageInfo imageTask) throws ResponseInfo
	{
		// With no handler for the type, the result is null rather than an exception.
		ALoadImageHandler dcHandler = ALoadImageHandler.getHandler(imageTask.getType(), application);
		return dcHandler != null ? dcHandler.loadImage(imageService, imageTask) : null;
	}

}
