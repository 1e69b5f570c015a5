/*
 * Animates a pager shift over a given pixel distance by posting itself to the pager each frame and
 * passing the Scroller's per-frame delta to SwipePager.shiftPages. When the animation ends, or the
 * pager has no laid-out pages, it snaps the pager to currentIndex, which finishes the switch, and
 * syncs the button bar.
 */
package com.mellerel.pho.ui;

import android.widget.Scroller;

class PageScroller implements Runnable {
	private final int minOffset;
	private final int maxOffset;
	final SwipePager pager;
	Scroller scroller;
	private int lastX;

	public PageScroller(SwipePager pager) {
		this.pager = pager;
		maxOffset = 300;
		minOffset = -300;
		scroller = new Scroller(pager.getContext());
	}

	private void removeScrollCallbacks() {
		pager.removeCallbacks(this);
	}

	private void finishScroll(boolean teminatePreviousScroll) {
		scroller.forceFinished(true);
		if (teminatePreviousScroll) {
			pager.scrollToPage(pager.currentIndex);

            if (pager.buttonBar != null) {
				pager.buttonBar.setSelectedIndex(pager.currentIndex);
			}
		}
	}

	public void startScroll(int dx) {
		if (dx == 0) {
			return;
		}
		removeScrollCallbacks();
		lastX = 0;

		scroller.startScroll(0, 0, dx, 0, pager.scrollDuration);
		pager.post(this);
	}

	public void stopScroll(boolean abortScroll) {
		pager.removeCallbacks(this);
		finishScroll(abortScroll);
	}

	@Override
	public void run() {
		if (pager.pages.size() == 0 || !pager.laidOut) {
			finishScroll(true);
			return;
		}

		pager.scrollAborted = false;
		Scroller pscroller = scroller;
		// computeScrollOffset returns true while the animation still runs, which is when the frame
		// reposts itself. The delta is negated, so startScroll(200) moves the pages 200 px left in
		// total.
		final boolean scrollFinished = pscroller.computeScrollOffset();
		final int x = pscroller.getCurrX();
		final int dx = lastX - x;

		pager.shiftPages(dx);

		if (scrollFinished && !pager.scrollAborted) {
			lastX = x;
			pager.post(this);
		} else {
			finishScroll(true);
		}
	}
}
