/*
 * Fetches a gallery item's image from the gallery's image cache on a background thread. On the UI
 * thread it then stores the image in the item, decorating it first when needDraw is set, and
 * repaints the gallery. A null result changes nothing.
 */
package com.mellerel.pho.ui;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.base.lib.cache.image.ImageDrawable;
import com.base.lib.cache.image.ImageInfo;

class ImageLoadTask extends AsyncTask {
	public ImageLoadTask(ADGallery gallery, RangeInfo item, ImageInfo key) {
		this.gallery = gallery;
		this.item = item;
		this.cacheKey = key;
	}

	final ADGallery gallery;
	private RangeInfo item;
	private ImageInfo cacheKey;

	protected Drawable loadDrawable(Object... params) {
		return gallery.imageCache.getImage(cacheKey);
	}

	protected void applyDrawable(Drawable d) {
		if (d != null) {
			if (item.needDraw) {
				ImageDrawable.decorate(d);
			}
			item.drawable = d;
			gallery.invalidate();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {

		return loadDrawable(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		applyDrawable((Drawable) result);
	}
}
