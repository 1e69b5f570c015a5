package com.mellerel.bus.model;

import com.base.lib.cache.image.ImageCache;

/**
 * Title and subtitle, plus an ImageCache. Each instance creates its own cache, and it is never
 * replaced.
 */
public class HouseImageInfo {

	private String title;

	private String subtitle;

	private ImageCache imageCache = new ImageCache();

	/**
	 * @return the imageCache
	 */
	public ImageCache getImageCache() {
		return imageCache;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param subtitle
	 *            the subtitle to set
	 */
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

}
