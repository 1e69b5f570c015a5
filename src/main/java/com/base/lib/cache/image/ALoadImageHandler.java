package com.base.lib.cache.image;

import com.base.lib.AMApplication;
import com.base.lib.service.ResponseInfo;
import com.base.mob.service.impl.HttpImageService;

import java.util.HashMap;
import java.util.Map;

/**
 * 图片加载器: loads the bytes of an image. Loaders are registered from the image loader XML under
 * the handler keys that ImageInfo names (ImageInfo.getType()).
 */
public abstract class ALoadImageHandler {

	private static final Map<String, ALoadImageHandler> handlers = new HashMap<String, ALoadImageHandler>();

	protected AMApplication application;

	public ALoadImageHandler(AMApplication application) {
		this.application = application;
	}

	/**
	 * Makes the loader class through its (AMApplication) constructor and registers it under the
	 * key, replacing an earlier one. A class that cannot be made is reported and skipped.
	 */
	public static void registerLoader(String key, String className, AMApplication application) {
		try {
			Class<?> clazz = Class.forName(className);
			ALoadImageHandler handler = (ALoadImageHandler) clazz.getConstructor(AMApplication.class).newInstance(application);
			synchronized (handlers) {
				handlers.put(key, handler);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The loader registered under the type, or null if none is.
	 */
	public static ALoadImageHandler getHandler(String type, AMApplication application) {
		synchronized (handlers) {
			return type == null ? null : handlers.get(type);
		}
	}

	/**
	 * Loads the image's bytes.
	 */
	public byte[] loadImage(HttpImageService imageService, ImageInfo image) throws ResponseInfo {
		return loadBytes(imageService, image);
	}

	/**
	 * Loads the image's bytes; null if there are none.
	 */
	public abstract byte[] loadBytes(HttpImageService imageService, ImageInfo image) throws ResponseInfo;
}
