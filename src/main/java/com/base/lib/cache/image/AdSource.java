package com.base.lib.cache.image;

import java.util.List;

/**
 * A source of a series of images per group, e.g. a house's screen shots (ADGallery).
 */
public interface AdSource {

	/**
	 * The images of the group in order, never null.
	 */
	List<ImageInfo> getImages(String group);
}
