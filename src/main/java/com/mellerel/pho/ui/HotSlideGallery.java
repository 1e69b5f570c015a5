/*
 * Gallery that pulls itself left with a negative left margin, so its centred item appears near the
 * left edge. A single tap opens the item under the finger, dragging stops once the last item is
 * fully in view, and flings are ignored.
 */
package com.mellerel.pho.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

import com.mellerel.pho.R;

public class HotSlideGallery extends Gallery {

	public HotSlideGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HotSlideGallery(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = MeasureSpec.getSize(widthMeasureSpec);

		int itemSizeInPx = getResources().getDimensionPixelSize(R.dimen.ad_item);
		int spaceSizeInPx = getResources().getDimensionPixelSize(R.dimen.ad_spacing);
		// Width 720, item 200 and spacing 10 give 360 - 100 - 20 = 240, so the centred item, which
		// starts 260 px in, shows 20 px (two spacings) from the left edge. When the view is not
		// wider than an item, no shift is applied.
		int offset = width > itemSizeInPx ? (width / 2 - itemSizeInPx / 2 - spaceSizeInPx * 2) : 0;
		MarginLayoutParams lp = (MarginLayoutParams)getLayoutParams();
		if (lp == null) lp = new MarginLayoutParams(LayoutParams.FILL_PARENT,
		        LayoutParams.WRAP_CONTENT);
		lp.setMargins(-offset, 0, 0, 0);
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Taps outside any valid adapter position are consumed without a click.
		int position = pointToPosition((int)e.getX(), (int)e.getY());
		SpinnerAdapter adapter = getAdapter();
		if (adapter == null || position < 0 || position >= adapter.getCount()) return true;
		View v = null;
		// child views are indexed from the first visible position
		int childIndex = position - getFirstVisiblePosition();
		if (childIndex >= 0 && childIndex < getChildCount()) v = getChildAt(childIndex);
		if (v != null) performItemClick(v, position, adapter.getItemId(position));
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// When the last adapter item is visible and the finger drags left (positive distanceX),
		// the scroll is refused once that item's right edge is inside the gallery's visible right
		// edge, so content can't be pulled past its end.
		int last = getLastVisiblePosition() + 1;
		if (getAdapter() != null) {
			if (getAdapter().getCount() == last && distanceX > 0) {
				View view = getChildAt(getChildCount() - 1);
				if (view != null) {
					Rect rect1 = new Rect();
					Rect rect2 = new Rect();
					view.getGlobalVisibleRect(rect1);
					this.getGlobalVisibleRect(rect2);
					if (rect1.right < rect2.right) {
						return false;
					}
				}
			}
		}

		return super.onScroll(e1, e2, distanceX, distanceY);
	}


	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Returning false drops the gallery's own fling, so it moves only while being dragged.
		return false;
	}
}
