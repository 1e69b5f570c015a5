/*
 * Draws a vertical picker that shows a window of adapter texts around currentItem and turns it by
 * touch. Touch events go to a GestureDetector: drags feed doScroll directly, while flings start
 * the Scroller, which computeScroll replays into doScroll frame by frame. doScroll turns pixel
 * offset into item changes, leaving scrollingOffset smaller than one item height after each call.
 * Once the finger is up and the scroller has stopped, settle animates the leftover offset so the
 * nearest item ends up centred.
 */
package com.mellerel.pho.ui.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.mellerel.pho.ui.wheel.adapter.WheelStringAdapter;

/**
 * A vertical picker wheel. It shows visibleItems texts of its adapter with the current one in the
 * middle between two lines; dragging or flinging turns it, and on release it settles on the item
 * nearest the middle. A cyclic wheel wraps from the last item to the first.
 */
public class WheelView extends View {

	/**
	 * Duration in milliseconds of the settle animation passed to Scroller.startScroll.
	 */
	private static final int SETTLE_DURATION = 200;

	private WheelStringAdapter adapter;

	/**
	 * Index of the item drawn at the centre; setCurrentItem and doScroll keep it within 0..count-1
	 * whenever the adapter has items.
	 */
	private int currentItem = 0;

	private int visibleItems = 5;

	private boolean cyclic = false;

	/** Drag distance not yet turned into whole items; positive moves the texts down. */
	private float scrollingOffset = 0;

	/**
	 * Scroller position already applied, so computeScroll passes only the change since the
	 * previous frame to doScroll; reset to 0 whenever a fling or settle starts at y 0.
	 */
	private int lastScrollY;

	/**
	 * True between down and up or cancel; while it is set, a finished scroller does not settle,
	 * and the release settles instead.
	 */
	private boolean touching = false;

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private Scroller scroller;

	private GestureDetector gestureDetector;

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				context.getResources().getDisplayMetrics()));
		linePaint.setColor(Color.GRAY);
		linePaint.setStrokeWidth(2);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A new touch stops any fling or settle in progress, so the finger takes over at
				// the current offset.
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceY is the previous position minus the current one, so it is negated:
				// dragging down gives a positive delta and moves the texts down.
				doScroll(-distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				lastScrollY = 0;
				// Starts at 0 with very wide bounds, so the fling is limited only by doScroll's
				// clamping at the ends of a non-cyclic wheel.
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2,
						Integer.MAX_VALUE / 2);
				invalidate();
				return true;
			}
		});
	}

	public void setViewAdapter(WheelStringAdapter adapter) {
		this.adapter = adapter;
		// Reapplies the current index so it is clamped or wrapped against the new adapter's item
		// count.
		setCurrentItem(currentItem);
		requestLayout();
	}

	public void setAdapter(WheelStringAdapter adapter) {
		setViewAdapter(adapter);
	}

	public void setVisibleItems(int count) {
		// At least one, since getItemHeight divides by it.
		this.visibleItems = Math.max(1, count);
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Selects index; a cyclic wheel wraps an index outside its items, any other clamps it.
	 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			currentItem = Math.max(0, index);
		} else if (cyclic) {
			// Java's % keeps the sign, so adding count once more maps negatives into range: index
			// -1 with 5 items gives ((-1 % 5) + 5) % 5 = 4.
			currentItem = ((index % count) + count) % count;
		} else {
			currentItem = Math.max(0, Math.min(index, count - 1));
		}
		scrollingOffset = 0;
		invalidate();
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private int getItemHeight() {
		if (getHeight() > 0) {
			// After layout each item gets an equal share of the height, never less than 1 pixel,
			// so doScroll can divide by it; before layout it falls back to twice the text size.
			return Math.max(1, getHeight() / visibleItems);
		}
		return (int) (textPaint.getTextSize() * 2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for visibleItems rows of twice the text size in height, and four text sizes plus
		// the minimum in width; resolveSize applies the parent's constraints to both.
		int itemHeight = (int) (textPaint.getTextSize() * 2);
		int width = resolveSize(getSuggestedMinimumWidth() + (int) textPaint.getTextSize() * 4,
				widthMeasureSpec);
		int height = resolveSize(itemHeight * visibleItems, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	/**
	 * Moves the texts by delta pixels, turning every whole item height into a change of the
	 * current item.
	 */
	private void doScroll(float delta) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		int itemHeight = getItemHeight();
		scrollingOffset += delta;
		// Whole items crossed, truncated toward zero: with itemHeight 40 and offset 95, steps is
		// 2, currentItem drops by 2 and 15 pixels remain. A negative offset moves to later items.
		int steps = (int) (scrollingOffset / itemHeight);
		int pos = currentItem - steps;
		if (cyclic) {
			pos = ((pos % count) + count) % count;
		} else if (pos < 0) {
			// Past the first item the move is cut to land exactly on index 0, and the offset cap
			// then leaves scrollingOffset at 0, so further dragging down builds up nothing.
			steps = currentItem;
			pos = 0;
			scrollingOffset = Math.min(scrollingOffset, steps * itemHeight);
		} else if (pos >= count) {
			// The same at the last item: steps is zero or negative here, and the offset is
			// likewise reduced to 0 on index count-1.
			steps = currentItem - (count - 1);
			pos = count - 1;
			scrollingOffset = Math.max(scrollingOffset, steps * itemHeight);
		}
		scrollingOffset -= steps * itemHeight;
		currentItem = pos;
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A disabled or empty wheel still consumes the touch, so nothing underneath receives it.
		if (!isEnabled() || getItemsCount() == 0) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touching = true;
			if (getParent() != null) {
				// Stops scrolling parents from taking over a vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
		gestureDetector.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			touching = false;
			// While a fling is still running, settling waits until computeScroll sees the scroller
			// finish.
			if (scroller.isFinished()) {
				settle();
			}
		}
		return true;
	}

	/** Rolls the remaining offset on or back so that the nearest item stands in the middle. */
	private void settle() {
		int itemHeight = getItemHeight();
		float delta = -scrollingOffset;
		// Offsets beyond half an item snap on to the next item, and smaller ones roll back. With
		// itemHeight 40, offset 25 gives delta 15 and offset 10 gives delta -10; doScroll turns
		// the completed item into a change of currentItem.
		if (scrollingOffset > itemHeight / 2f) {
			delta = itemHeight - scrollingOffset;
		} else if (scrollingOffset < -itemHeight / 2f) {
			delta = -itemHeight - scrollingOffset;
		}
		// A delta under one pixel is not animated; the offset is simply zeroed.
		if ((int) delta != 0) {
			lastScrollY = 0;
			scroller.startScroll(0, 0, 0, (int) delta, SETTLE_DURATION);
			invalidate();
		} else if (scrollingOffset != 0) {
			scrollingOffset = 0;
			invalidate();
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			// Feeds the scroller's movement since the last frame into doScroll, so flings and
			// settles are wrapped and clamped the same way as drags.
			doScroll(y - lastScrollY);
			lastScrollY = y;
			if (scroller.isFinished()) {
				// A finished fling leads into a settle once the finger is up. A finished settle
				// calls settle again, which normally finds nothing left or only a sub-pixel
				// remainder to zero.
				if (!touching) {
					settle();
				}
			} else {
				// Schedules another frame, whose drawing calls computeScroll again until the
				// scroller ends.
				postInvalidate();
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getItemsCount();
		int itemHeight = getItemHeight();
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// Shift from the row's centre line to the text baseline, so the text is vertically
		// centred; it is worked out from the ascent, which is negative, and the descent.
		float baseline = -(fm.ascent + fm.descent) / 2f;
		// One more row than half the window on each side, so rows sliding in during a scroll are
		// drawn: 5 visible items draw offsets -3 to 3.
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half && count > 0; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItemText(index);
			if (text == null) {
				continue;
			}
			float y = centerY + i * itemHeight + scrollingOffset;
			float distance = Math.abs(y - centerY) / (itemHeight * (half + 0.5f));
			// Fades with distance from the centre, down to 20% alpha: with itemHeight 40 and half
			// 3, a row 80 px away has distance 80/140, about 0.57, and alpha 109.
			textPaint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance)));
			canvas.drawText(text, centerX, y + baseline, textPaint);
		}
		// Restores full alpha because textPaint is reused on every draw.
		textPaint.setAlpha(255);
		// The two lines mark the slot of the centre item, one item height apart.
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
	}
}
