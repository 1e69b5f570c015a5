package com.mellerel.pho.ui;

import android.widget.Scroller;

/**
 * Posts itself each frame and feeds the scroller's step, negated, to scrollItems.
 */
class GalleryScroller implements Runnable {
	Scroller scroller;

	private int lastX;

	final ADGallery gallery;

	public GalleryScroller(ADGallery gallery) {
		this.gallery = gallery;
		scroller = new Scroller(gallery.getContext());
	}

	private void cancelScheduled() {
		gallery.removeCallbacks(this);
	}

	private void finishScroll(boolean fix) {
		scroller.forceFinished(true);
		if (fix) gallery.selectIndex(gallery.currentIndex);
	}

	/**
	 * Cancels a pending frame so that two animations never interleave. The duration in ms is
	 * thresholdWidth.
	 */
	public void scrollBy(int distance) {
		if (distance == 0) return;

		cancelScheduled();

		lastX = 0;
		scroller.startScroll(0, 0, distance, 0, gallery.thresholdWidth);
		// On the next frame, not at once: under the host's paused clock a plain post reruns at
		// the same instant, the scroller never advances and the main thread never gets free.
		gallery.postOnAnimation(this);
	}

	public void stop(boolean fix) {
		gallery.removeCallbacks(this);

		finishScroll(fix);
	}

	@Override
	public void run() {
		if (gallery.items.size() == 0) {
			finishScroll(true);
			return;
		}

		// Cleared before every step. If scrollItems sets it again, the animation stops and snaps
		// to currentIndex.
		gallery.snapEnabled = false;
		Scroller scroller = this.scroller;
		boolean more = scroller.computeScrollOffset();
		int x = scroller.getCurrX();
		int delta = lastX - x;

		gallery.scrollItems(delta);

		if (more && !gallery.snapEnabled) {
			lastX = x;
			gallery.postOnAnimation(this);
		} else {
			finishScroll(true);
		}
	}
}
