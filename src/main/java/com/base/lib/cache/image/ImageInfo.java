package com.base.lib.cache.image;

import java.io.Serializable;

/**
 * 图片信息: one image, where it comes from (handler key and URL or file path) and where it is
 * cached (group and key).
 */
public class ImageInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String group;
	private final String key;
	private final String handler;
	private final int id;
	private final String url;

	/**
	 * @param group   the image group, e.g. "house_icon", "screen_shots"; images are cached per group
	 * @param key     the size key within the group, e.g. "198_130", "s_shot_normal"
	 * @param handler the loader key, e.g. "image_handler_house" (over HTTP), "image_handler_local"
	 *                (a file)
	 * @param id      the image id, the URL's hashCode
	 * @param url     the URL, or the file path for a local image
	 */
	public ImageInfo(String group, String key, String handler, int id, String url) {
		this.group = group;
		this.key = key;
		this.handler = handler;
		this.id = id;
		this.url = url;
	}

	public String getGroup() {
		return group;
	}

	/**
	 * The key the image is cached under in its group: the size key and the image id, so images of
	 * one size key stay apart and the same URL always finds its cached copy.
	 */
	public String getKey() {
		return key + "_" + Integer.toHexString(id);
	}

	public String getHandler() {
		return handler;
	}

	/** The loader key (ALoadImageHandler.getHandler); the same as getHandler. */
	public String getType() {
		return handler;
	}

	public int getId() {
		return id;
	}

	public String getUrl() {
		return url;
	}

	/** The file path of a local image. */
	public String getPath() {
		return url;
	}

	/** The address of the full-size picture, as the server gave it. */
	public String getRawPicture() {
		return url;
	}

	@Override
	public int hashCode() {
		int result = 31 + (group == null ? 0 : group.hashCode());
		result = 31 * result + (key == null ? 0 : key.hashCode());
		result = 31 * result + (handler == null ? 0 : handler.hashCode());
		result = 31 * result + id;
		return 31 * result + (url == null ? 0 : url.hashCode());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ImageInfo)) {
			return false;
		}
		ImageInfo o = (ImageInfo) obj;
		return id == o.id && eq(group, o.group) && eq(key, o.key) && eq(handler, o.handler) && eq(url, o.url);
	}

	private static boolean eq(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public String toString() {
		return "ImageInfo [group=" + group + ", key=" + key + ", handler=" + handler + ", id=" + id + ", url=" + url + "]";
	}
}
