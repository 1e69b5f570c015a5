/*
 * A ListView that lets the user drag past its first or last row, shifting the content by half the
 * drag with scrollTo. On release it springs back by posting itself as a Runnable. touchStartY and
 * scrollOffset carry one drag across touch events, and both return to zero when the spring-back
 * ends.
 */
package com.mellerel.pho.ui.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class FilterListView extends ListView implements Runnable{

	private float touchStartY = 0;

	private int scrollOffset = 0;

	private int scrollStep = 10;

	private boolean springBack = false;

	public FilterListView(Context context) {
		super(context);
	}

	public FilterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FilterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean hasWindowFocus() {
		return true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean ret = false;

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A down event that arrives during a spring-back finds touchStartY still set and goes
			// to the list instead.
			if (touchStartY == 0 && scrollOffset == 0) {
				touchStartY = ev.getY();
				return true;
			}
			break;

		case MotionEvent.ACTION_UP:
			if (scrollOffset != 0) {
				scrollStep = 1;

				springBack = scrollOffset >= 0;

				post(this);

				return true;

			} else {
				touchStartY = 0;
				scrollOffset = 0;
			}

			break;

		case MotionEvent.ACTION_MOVE:
			if (touchStartY != 0) {

				// over-scroll at half speed when dragging past the top or bottom
				scrollOffset = (int) (touchStartY - ev.getY());
				// && binds tighter than ||, so this is the top-edge test or the bottom-edge test;
				// a start of 500 and a finger at 600 give -100, scrolled as -50.
				if (scrollOffset < 0
						&& getFirstVisiblePosition() == 0
						&& getChildCount() > 0
						&& getChildAt(0).getTop() == 0
						|| (scrollOffset > 0 && getLastVisiblePosition() == getCount() - 1)) {
					scrollOffset = scrollOffset / 2;

					scrollTo(0, scrollOffset);

					return true;
				}
			}

			scrollOffset = 0;

			break;
		}

		ret = super.onTouchEvent(ev);

		return ret;
	}

	// moves the over-scroll back towards zero, a little faster each frame
	public void run() {

		scrollOffset += scrollOffset > 0 ? -scrollStep : scrollStep;

		scrollTo(0, scrollOffset);

		// With -50 and steps 1, 2, 3 onwards, the offset runs -49, -47, -44 up to -5, then 5,
		// which ends the loop and resets the offset to 0.
		if (springBack && scrollOffset <= 0 || !springBack
				&& scrollOffset >= 0) {
			scrollTo(0, 0);

			scrollOffset = 0;

			touchStartY = 0;

		} else {
			scrollStep++;

			postDelayed(this, 10);
		}
	}
}
