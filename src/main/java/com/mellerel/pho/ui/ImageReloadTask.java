/*
 * AsyncTask that rebuilds a MarketImageView's drawable for one ImageInfo. doInBackground reads the
 * cache and wraps a hit in a cross-fading TransitionDrawable over the placeholder; onPostExecute
 * applies the result on the main thread. Both steps compare the key with the view's currentImage,
 * so a view rebound to another image keeps what it shows.
 */
package com.mellerel.pho.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;

import com.base.lib.cache.image.ImageInfo;

class ImageReloadTask extends AsyncTask {
	final MarketImageView imageView;

	public ImageReloadTask(MarketImageView imageView, ImageInfo Info) {
		this.imageView = imageView;
		this.cacheKey = Info;
	}

	protected Drawable loadDrawable(Object... params) {
		Drawable result;
		// If the view has moved to another image before this runs, the cache is not read and the
		// placeholder is returned.
		if (cacheKey.equals(imageView.currentImage)) {
			Drawable bitmap = imageView.imageCache.getDrawable(cacheKey);
			if (bitmap != null) {
				// The placeholder is the first layer and the cached image the second; cross-fade
				// lets the placeholder fade out while the image fades in.
				result = new TransitionDrawable(new Drawable[] {
						imageView.placeholder, bitmap });
				((TransitionDrawable) result).setCrossFadeEnabled(true);
			} else {
				result = imageView.placeholder;
			}
		} else {
			result = imageView.placeholder;
		}

		return result;
	}

	protected void applyDrawable(Drawable result) {
		// Checked again on the main thread because currentImage can change during loading. A stale
		// result is dropped and leaves the view as it is.
		if (cacheKey.equals(imageView.currentImage)
				&& result != imageView.getDrawable()) {
			imageView.showDrawable(result);
		} else if (cacheKey.equals(imageView.currentImage)) {
			// Reached when the key is still current but the result is the object the view already
			// shows; the view is then reset with showPlaceholder.
			imageView.showPlaceholder();
		}
	}

	private ImageInfo cacheKey;

	@Override
	protected Object doInBackground(Object... params) {
		return loadDrawable(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		applyDrawable((Drawable) result);
	}

}
