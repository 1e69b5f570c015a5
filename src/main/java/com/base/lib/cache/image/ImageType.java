package com.base.lib.cache.image;

/**
 * A source of one image per group, e.g. a house's icon (MarketImageView.setImageFromKey).
 */
public interface ImageType {

	/**
	 * The image the group shows, or null if it has none.
	 */
	ImageInfo getImage(String group);
}
