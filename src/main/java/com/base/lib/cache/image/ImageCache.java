package com.base.lib.cache.image;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.base.lib.AMApplication;
import com.base.lib.StoragePaths;
import com.base.lib.cache.CacheCenter;
import com.base.lib.cache.LocalCache;
import com.base.lib.cache.MemoryCache;
import com.base.lib.util.BitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片缓存, in two roles. Made with the application, it is the app's image cache: the bytes of
 * each fetched image go to the local store of its group, its drawable to the memory cache of its
 * group, both sized by the cache XML (memcache / loccache entries keyed by the group). Made without,
 * it is the image set of a model (see ImageHolder).
 */
public class ImageCache extends ImageHolder {

	private static final long serialVersionUID = 1L;

	private transient AMApplication application;
	private transient File localRoot;

	/**
	 * The image set of a model.
	 */
	public ImageCache() {
	}

	/**
	 * The application's image cache. Needs the application's cache center.
	 */
	public ImageCache(AMApplication application) {
		this.application = application;
		this.localRoot = findLocalRoot(application);
	}

	/**
	 * The image cache folder on the external storage (StoragePaths.createAppCacheDir) when that is
	 * mounted and writable, else the "image" folder of the app's private cache dir.
	 */
	private static File findLocalRoot(AMApplication application) {
		try {
			StoragePaths paths = application.getPathManager();
			String dir = paths == null || paths.getExternalStorageDir() == null ? null : paths.createAppCacheDir();
			if (dir != null) {
				File f = new File(dir);
				if ((f.isDirectory() || f.mkdirs()) && f.canWrite()) {
					return f;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		File cacheDir = application.getCacheDir();
		return cacheDir == null ? null : new File(cacheDir, "image");
	}

	private CacheCenter center() {
		return application.getCacheCenter();
	}

	private LocalCache local(String group) {
		return localRoot == null ? null : center().getLocalCache(group, localRoot);
	}

	/**
	 * Stores a fetched image: its bytes in the local store of the group, its drawable in the memory
	 * cache of the group. Bytes that are no image are not stored; values other than byte arrays
	 * are kept in memory only.
	 */
	public void put(String group, String key, Object data) {
		if (group == null || key == null || data == null) {
			return;
		}
		MemoryCache memory = center().getMemoryCache(group);
		if (data instanceof byte[]) {
			byte[] bytes = (byte[]) data;
			Drawable d = decode(bytes);
			if (d == null) {
				return;
			}
			LocalCache local = local(group);
			if (local != null) {
				local.put(key, bytes);
			}
			memory.put(key, d);
		} else {
			memory.put(key, data);
		}
	}

	/**
	 * The image of the bytes, or null if they hold none.
	 */
	private static Drawable decode(byte[] bytes) {
		if (bytes.length == 0) {
			return null;
		}
		Drawable d = BitmapUtil.toImageDrawable(bytes);
		return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null ? d : null;
	}

	/**
	 * The cached image, from memory or else from the local store (then kept in memory too); null if
	 * it has not been fetched yet.
	 */
	public Drawable getDrawable(ImageInfo image) {
		if (image == null || application == null) {
			return null;
		}
		String group = image.getGroup();
		String key = image.getKey();
		MemoryCache memory = center().getMemoryCache(group);
		Object value = memory.get(key);
		if (value instanceof Drawable) {
			return (Drawable) value;
		}
		LocalCache local = local(group);
		byte[] bytes = local == null ? null : local.get(key);
		if (bytes == null) {
			return null;
		}
		Drawable d = decode(bytes);
		if (d != null) {
			memory.put(key, d);
		}
		return d;
	}

	/** The same as getDrawable. */
	public Drawable getImage(ImageInfo image) {
		return getDrawable(image);
	}

	/**
	 * Drops the image from memory and from the local store.
	 */
	public void remove(ImageInfo image) {
		if (image == null || application == null) {
			return;
		}
		center().getMemoryCache(image.getGroup()).remove(image.getKey());
		LocalCache local = local(image.getGroup());
		if (local != null) {
			local.remove(image.getKey());
		}
	}

	/**
	 * The image a source shows for the group, or null (the view then keeps its placeholder).
	 *
	 * @param defaultRes the resource the caller shows while there is no image
	 */
	public ImageInfo getImageInfo(ImageType source, String group, int defaultRes) {
		return source == null ? null : source.getImage(group);
	}

	/**
	 * The images a source shows for the group, in order; an empty list if none.
	 *
	 * @param defaultRes the resource the caller shows while there is no image
	 */
	public List<ImageInfo> loadImages(AdSource source, String group, int defaultRes) {
		List<ImageInfo> images = source == null ? null : source.getImages(group);
		return images == null ? new ArrayList<ImageInfo>() : images;
	}
}
