/*
 * Holds one gallery item's position and size, its image cache key and its loaded drawable.
 * needDraw starts true and tells ImageLoadTask to decorate the image before storing it.
 */
package com.mellerel.pho.ui;

import android.graphics.drawable.Drawable;

import com.base.lib.cache.image.ImageInfo;

class RangeInfo {
	public float posY;
	public float posX;
	public float width;
	public float height;
	public ImageInfo cacheKey;
	public Drawable drawable;
	final ADGallery gallery;
	public boolean needDraw;

	public RangeInfo(ADGallery gallery) {
		this.gallery = gallery;
		this.needDraw = true;
	}

	@Override
	public String toString() {
		return "RangeInfo [drawable=" + drawable + ", height=" + height + ", needDraw=" + needDraw
		        + ", width="
		        + width + ", x=" + posX + ", y=" + posY + "]";
	}
}
