package com.base.lib.cache.image;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 缓存图片: a bitmap drawable of the image cache. While a view shows it, it is retained, and the
 * memory cache keeps it even when full.
 */
public class ImageDrawable extends BitmapDrawable {

	private volatile boolean retained;
	private volatile boolean decorated;

	@SuppressWarnings("deprecation")
	public ImageDrawable(BitmapDrawable drawable) {
		super(drawable.getBitmap());
	}

	public boolean isRetained() {
		return retained;
	}

	/**
	 * Marks the image as shown; other drawables are left alone.
	 */
	public static void retain(Drawable drawable) {
		if (drawable instanceof ImageDrawable) {
			((ImageDrawable) drawable).retained = true;
		}
	}

	/**
	 * Marks the image as no longer shown, so the memory cache may drop it.
	 */
	public static void release(Drawable drawable) {
		if (drawable instanceof ImageDrawable) {
			((ImageDrawable) drawable).retained = false;
		}
	}

	/**
	 * Prepares the image for drawing scaled: smooth filtering and anti-aliased edges.
	 */
	public static void decorate(Drawable drawable) {
		if (drawable instanceof ImageDrawable) {
			ImageDrawable d = (ImageDrawable) drawable;
			if (!d.decorated) {
				d.setFilterBitmap(true);
				d.setAntiAlias(true);
				d.decorated = true;
			}
		}
	}
}
