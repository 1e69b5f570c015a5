/*
 * Auto-advances the gallery: message 11 scrolls one item if it has items and isn't loading, then
 * decrements itemCount. It reposts itself every 3000 ms while attached and itemCount stays
 * positive. A weak reference and a window-token check end the loop.
 */
package com.mellerel.pho.ui;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class AutoPlayHandler extends Handler {
	private final WeakReference galleryRef;

	public AutoPlayHandler(ADGallery gallery) {
		galleryRef = new WeakReference(gallery);
	}

	@Override
	public void handleMessage(Message msg) {
		ADGallery gallery = (ADGallery) galleryRef.get();
		if (gallery == null || gallery.getWindowToken() == null) return;

		if (msg.what == 11) {
			removeMessages(msg.what);

			if (gallery.attached) {
				if (gallery.items.size() > 0 && !gallery.loading) {
					gallery.scrollToNext();
					gallery.itemCount--;
				}

				if (gallery.itemCount > 0) {
					this.sendEmptyMessageDelayed(11, 3000L);
				}
			}
		}
	}
}
