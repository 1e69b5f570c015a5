/*
 * Shows a horizontally scrolling strip of images from an AdSource, with a row of indicator dots.
 * layoutItems builds RangeInfo items from the image cache. scrollItems moves them with the finger
 * and moves the first or last item to the other end, so the strip loops. onTouchEvent snaps to an
 * item when the gesture ends, animating through GalleryScroller. Images missing from the cache are
 * fetched through the application's LoanRateTask and come back through onTaskComplete.
 */
package com.mellerel.pho.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.mellerel.bus.BusModule;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.pref.PrefStore;
import com.mellerel.pho.task.LoanRateTask;
import com.base.lib.NetworkUtils;
import com.base.lib.cache.image.AdSource;
import com.base.lib.cache.image.ImageCache;
import com.base.lib.cache.image.ImageDrawable;
import com.base.lib.cache.image.ImageInfo;
import com.base.lib.task.AppLifecycle;
import com.base.lib.service.ResponseInfo;
import com.base.lib.task.mark.ImageTaskMark;
import com.base.lib.task.mark.LayoutTaskMark;
import com.base.lib.task.mark.TaskMark;
import com.base.lib.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontally scrolling image gallery with page indicator dots.
 */
public class ADGallery extends FrameLayout implements
		GestureDetector.OnGestureListener, AppLifecycle {

	private Paint textPaint;

	ImageCache imageCache;

	private Activity activity;

	private PublicApplication application;

	/**
	 * Whole items that fit across the view; scrollItems loops the strip only when there are more
	 * items than this.
	 */
	private int stepWidth;

	private float aspectRatio = 0.4125f;

	private int sideInset = 0;

	private int sideMargin = 0;

	/**
	 * +1 steps to the next item, -1 to the previous and 0 stays; set by onScroll and onFling,
	 * consumed and cleared on ACTION_UP.
	 */
	private int flingDirection = 0;

	private int itemWidth = -1;

	private int itemHeight = -1;

	/**
	 * Position in items, the item whose left edge is nearest sideMargin, not an image number,
	 * since items rotate as the strip loops.
	 */
	int currentIndex = 0;

	private int selectedIndex = 0;

	private int textOffset;

	private int dotSize;

	private int dotCount = 0;

	private int dotSpacing = 0;

	private int dotMargin = 0;

	private int swipeEdge;

	int itemCount;

	private AdSource adSource;

	private Drawable placeholder;

	private Drawable selectedDot;

	private Drawable unselectedDot;

	private int itemPosition = 0;

	protected BusModule busModule;

	private GestureDetector gestureDetector;

	volatile boolean attached;

	private String emptyText;

	volatile boolean loading;

	private GalleryScroller scroller;

	/**
	 * Set once a drag has moved currentIndex to another item, and cleared when a snap finds its
	 * target already at offset zero. While it is set, ACTION_UP settles on the current item
	 * instead of stepping by flingDirection.
	 */
	private boolean snapPending;

	private AutoPlayHandler handler;

	private final int maxItems = 6;

	/**
	 * Uses the cached image if there is one, retained when the item is on screen, and otherwise
	 * the placeholder. A missing image is requested only on Wi-Fi or when the preference allows
	 * pictures off Wi-Fi. This gallery is the task's callback.
	 */
	private void bindItem(RangeInfo item) {
		if (item != null) {
			ImageInfo info = item.cacheKey;
			Drawable drawable = imageCache.getDrawable(info);
			if (drawable != null) {
				if (item.needDraw)
					ImageDrawable.retain(drawable);
				item.drawable = drawable;
			} else {
				item.drawable = placeholder;
				if (NetworkUtils.isWifiConnected()
						|| ((PrefStore) application
								.getPrefStore()).isAllowPictureNotWifi() == true) {
					ImageTaskMark markerImage = new ImageTaskMark(
							info);
					((LoanRateTask) application.getLoanRateTask()).runTask(
							this, markerImage, null);
				}
			}
		} else {
			item.drawable = placeholder;
		}

	}

	/**
	 * Narrow screens, under 400 dip, fill the screen width minus sideInset. Wider screens derive
	 * the width from the resource-based height. The two methods call each other only in opposite
	 * branches, so neither recurses twice. Example: 1080 px at 3x density is 360 dip, giving width
	 * 1080 and height (int)(1080 * 0.4125) = 445.
	 */
	private int computeItemWidth() {
		int screenWidthDip = DisplayUtil.pxToDip(activity,
				DisplayUtil.getScreenWidth(activity));
		if (screenWidthDip < 400) {
			return DisplayUtil.getScreenWidth(activity) - sideInset;
		} else {
			return (int) (computeItemHeight() / aspectRatio);
		}
	}

	private int computeItemHeight() {
		int screenWidthDip = DisplayUtil.pxToDip(activity,
				DisplayUtil.getScreenWidth(activity));
		if (screenWidthDip < 400) {
			return (int) (computeItemWidth() * aspectRatio);
		} else if (screenWidthDip <= 640) {
			return getResources().getDimensionPixelOffset(
					2131361878);
		} else if (screenWidthDip <= 1000) {
			return getResources().getDimensionPixelOffset(
					2131361879);
		} else {
			return getResources().getDimensionPixelOffset(
					2131361880);
		}
	}

	private int computeMargin() {
		int screenWidthDip = DisplayUtil.pxToDip(activity,
				DisplayUtil.getScreenWidth(activity));
		if (screenWidthDip < 400) {
			return 0;
		} else {
			return getResources().getDimensionPixelOffset(
					2131361881);
		}
	}

	/**
	 * Resets both indices to 0 and places item i at i * (itemWidth + sideMargin). Items entirely
	 * outside the view, with 2 px slack, get no drawable. Example: with 1080 px items, margin 0
	 * and a 1080 px view, item 1 at x 1080 lies past 1078 and is not drawn.
	 */
	private void layoutItems(int width, int height) {

		if (adSource != null) {
			loading = true;
			List<ImageInfo> cacheKeys = imageCache.loadImages(adSource,
					"screen_shots",
					2131623945);
			int count = cacheKeys.size();
			dotCount = count;
			if (count == 0) {
				count = maxItems;
			}
			currentIndex = 0;
			selectedIndex = currentIndex;
			items.clear();
			itemWidth = computeItemWidth();
			itemHeight = computeItemHeight();
			sideMargin = computeMargin();
			int measuredWidth = getWidth();
			stepWidth = getWidth() / itemWidth;
			List<ImageInfo> d = imageCache.loadImages(adSource,
					"screen_shots",
					2131623945);

			// With no images the method returns with loading still true, so onDraw keeps showing
			// emptyText.
			if (d == null || d.size() == 0) {
				return;
			}
			for (int i = currentIndex; i < count; i++) {
				RangeInfo root = new RangeInfo(this);
				root.width = itemWidth;
				root.height = itemHeight;
				root.posX = sideMargin * (i - currentIndex) + root.width * (i - currentIndex);
				root.posY = 0;
				root.cacheKey = d.get(i);

				if (root.posX + root.width < 2
						|| root.posX > (measuredWidth - 2)) {
					root.needDraw = false;
					root.drawable = null;
				} else {
					root.needDraw = true;
					bindItem(root);
				}
				items.add(root);

			}

			itemCount = count;

			loading = false;

			invalidate();
		}

	}

	boolean snapEnabled = false;

	int thresholdWidth = 400;

	ArrayList items = new ArrayList();

	public ADGallery(Context context) {
		super(context);
		init(context, 0);
	}

	public ADGallery(Context context, AttributeSet base) {
		super(context, base);
		init(context, 0);

	}

	private void init(Context c, int sideInset) {
		this.sideInset = sideInset;
		application = (PublicApplication) PublicApplication.getInstance();
		activity = application.getActivity();
		gestureDetector = new GestureDetector(c, this);
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new GalleryScroller(this);
		placeholder = this.getResources().getDrawable(
				2130837651);
		this.setBackgroundColor(getResources().getColor(2131296299));
		this.selectedDot = getResources().getDrawable(
				2130837617);
		this.unselectedDot = getResources().getDrawable(
				2130837616);
		dotSpacing = getResources()
				.getDimensionPixelSize(2131361882);
		dotSize = getResources()
				.getDimensionPixelSize(2131361883);
		dotMargin = getResources().getDimensionPixelSize(
				2131361884);
		textOffset = getResources().getDimensionPixelOffset(
				2131361887);
		swipeEdge = getResources().getDimensionPixelOffset(
				2131361885);
		busModule = application.getBusModule();
		imageCache = application.getImageCache();
		textPaint = createTextPaint();
		emptyText = getResources().getString(2131492999);
		handler = new AutoPlayHandler(this);
		// Posts message 11 to handler 3002 ms after construction; AutoPlayHandler decides what it
		// does.
		this.handler.sendEmptyMessageDelayed(11, 3 * 1000 + 2);

	}

	final void scrollToNext() {
		if (items.size() > 0){
			scrollToIndex((currentIndex + 1) % items.size());
		}
	}

	/**
	 * Wraps only once, so forward must lie within -dotCount..dotCount. Example: with 4 dots, 3 + 1
	 * wraps to 0 and 0 - 1 wraps to 3.
	 */
	private void advanceSelected(int forward) {
		selectedIndex += forward;
		if (selectedIndex < 0)
			selectedIndex += dotCount;
		else if (selectedIndex >= dotCount)
			selectedIndex -= dotCount;
	}

	protected Paint createTextPaint() {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		p.setColor(getResources().getColor(2131296300));
		p.setFakeBoldText(true);
		p.setTextSize(this.getResources().getDimensionPixelOffset(
				2131361886));
		return p;
	}

	/**
	 * Java's % keeps the sign of x, so x must not be negative.
	 */
	private RangeInfo itemAt(int x) {
		itemPosition = x % items.size();
	    
		return (RangeInfo) items.get(itemPosition);
	}

	/**
	 * Shifts every item by scrollDelta pixels, with negative values moving left. Items that move
	 * off screen drop their drawable, and visible ones are bound again. Nothing happens with fewer
	 * than two items.
	 */
	public void scrollItems(double scrollDelta) {
		if (Math.abs(scrollDelta) == 0 || this.items.size() < 2) {
			return;
		}
		int measuredWidth = getWidth();
		int old = currentIndex;
		int minDist = Integer.MAX_VALUE;
		for (int i = 0; i < this.items.size(); i++) {
			RangeInfo root = (RangeInfo) this.items.get(i);
			root.posX = (float) (root.posX + scrollDelta);

			int next = (int) Math.abs(this.sideMargin - root.posX);
			if (minDist > next) {
				minDist = next;
				currentIndex = i;
			}
			if (root.posX + root.width < 2 || root.posX > (measuredWidth - 2)) {
				root.needDraw = false;
				root.drawable = null;
			} else {
				root.needDraw = true;
				bindItem(root);
			}
		}

		if (!snapPending && old != currentIndex) {
			snapPending = true;
			advanceSelected(currentIndex - old);
		} else if (snapPending && old != currentIndex) {
			advanceSelected(currentIndex - old);
		}

		// On a left scroll, the first item moves after the last once it is fully past the left
		// edge. On a right scroll, the last item moves in front once the first item's left edge
		// passes sideMargin. Example: items at 0, 1080 and 2160, scrolled by -1080, sit at -1080,
		// 0 and 1080; the first moves to 2160 and currentIndex drops from 1 to 0.
		if (this.items.size() > stepWidth) {

			if (scrollDelta < 0) {
				// 加载下一张
				RangeInfo firstItem = (RangeInfo) this.items.get(0);
				RangeInfo lastItem = (RangeInfo) this.items
						.get(this.items.size() - 1);
				if (firstItem.posX + firstItem.width <= getMinEdge()) {
					RangeInfo replace = (RangeInfo) this.items.remove(0);
					replace.posX = lastItem.posX + lastItem.width
							+ this.sideMargin;
					this.items.add(replace);
					currentIndex--;
				}
			} else {
				// 加载前一张
				RangeInfo lastItem = (RangeInfo) this.items
						.get(this.items.size() - 1);
				RangeInfo firstItem = (RangeInfo) this.items.get(0);
				if (firstItem.posX > this.sideMargin) {
					RangeInfo replace = (RangeInfo) this.items
							.remove(this.items.size() - 1);
					replace.posX = firstItem.posX - replace.width
							- this.sideMargin;
					this.items.add(0, replace);
					currentIndex++;
				}
			}
		}
		invalidate();
	}
	
	/**
	 * Moves without animation so that the item sits at x 0; if it is already there, the pending
	 * snap is cleared.
	 */
	final void selectIndex(int index) {
	    if (items.size() == 0) {
	     return;
	    }
	    currentIndex = index;
	    RangeInfo range = itemAt(currentIndex);
	    if (range != null) {
	     int offset = Math.round(range.posX);
	     if (offset != 0) {
	    	 scrollItems(-offset);
	     } else {
	      snapPending = false;
	     }
	    }
	}
	

	/**
	 * Animated form of selectIndex that hands the item's offset to GalleryScroller. The parameter
	 * hides the currentIndex field, which changes only as scrollItems moves the items.
	 */
	public void scrollToIndex(int currentIndex) {
		if (items.size() == 0) {
			return;
		}

		RangeInfo range = itemAt(currentIndex);
		if (range != null) {
			int offset = Math.round(range.posX);
			if (offset != 0) {
				scroller.scrollBy(offset);
			} else {
				snapPending = false;
			}
		}

	}

	private float getMinEdge() {
		return 0;
	}

	public void setAdSource(AdSource adSource) {
		this.adSource = adSource;
	}

	/**
	 * A successful image load (status 0) starts an ImageLoadTask for each on-screen item showing
	 * that image; a successful layout task rebuilds the items.
	 */
	@Override
	public void onTaskComplete(TaskMark taskMarker, ResponseInfo data,
			Object object) {

		if (taskMarker instanceof ImageTaskMark
				&& taskMarker.getStatus() == 0) {
			ImageInfo image = ((ImageTaskMark) taskMarker).getImageInfo();
			ArrayList<RangeInfo> list = items;
			if (image != null) {
				for (RangeInfo root : list) {
					ImageInfo img = root.cacheKey;

					if (adSource != null && root.needDraw && image.equals(img))
						new ImageLoadTask(this, root, image).execute();
				}
			}
		} else if (taskMarker instanceof LayoutTaskMark
				&& taskMarker.getStatus() == 0) {
			layoutItems(getWidth(), getHeight());
		}
	}

	public void reloadImages() {
		for (RangeInfo root : (ArrayList<RangeInfo>) items) {
			bindItem(root);
		}
		postInvalidate();
	}

	/**
	 * Touches to the right of swipeEdge stop the parent from intercepting, so horizontal drags
	 * stay with the gallery. The method returns true whatever the children do.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getX() > swipeEdge) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		super.dispatchTouchEvent(event);
		return true;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
		reloadImages();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		attached = false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		attached = false;
		scroller.stop(false);
		return true;
	}

	/**
	 * While empty or loading, draws emptyText centred, with the baseline at half of the height
	 * plus textOffset. Otherwise draws visible items, falling back to the placeholder, and retains
	 * drawn drawables while releasing hidden ones. The dots go last, with selectedIndex drawn as
	 * selectedDot.
	 */
	@Override
	protected void onDraw(Canvas canvas) {

		if (items.size() == 0 || loading) {
			int textWidth = (int) textPaint.measureText(emptyText);
			int x = (getWidth() - textWidth) / 2;
			int y = (getHeight() + textOffset) / 2;
			canvas.drawText(emptyText, x, y, textPaint);
			return;
		}
		int startX = getWidth() / 2 - dotSpacing * (items.size() - 1) / 2;

		for (int i = 0; i < items.size(); i++) {

			RangeInfo item = (RangeInfo) items.get(i);
			if (item.needDraw && item.cacheKey != null) {
				Drawable drawable = item.drawable != null ? item.drawable
						: this.placeholder;
				drawable.setBounds((int) item.posX, (int) item.posY,
						(int) item.posX + (int) item.width, (int) item.posY
								+ (int) item.height);

				drawable.draw(canvas);

				ImageDrawable.retain(item.drawable);
			} else {
				ImageDrawable.release(item.drawable);
			}
		}
		for (int i = 0; i < dotCount; i++) {
			int x = startX + (i - 1) * dotSpacing;
			int y = getHeight() - dotMargin;
			Drawable selected = null;
			if(i == selectedIndex){
				selected = selectedDot;
				selected.setBounds(x, y, x + dotSize, y + dotSize);
			}else{
				selected = unselectedDot;
				selected.setBounds(x, y, x + dotSize, y + dotSize);
			}
			
			selected.draw(canvas);
			
		}

	}

	/**
	 * Records a direction only if onScroll has not set one; the move itself happens on ACTION_UP.
	 * A leftward fling, where the finger ends left of its start, means the next item, except at
	 * the last index. A rightward fling means the previous item, except at index 0.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		if (flingDirection == 0) {

			if (velocityX < 0 && currentIndex < (items.size() - 1) && e1 != null
					&& e2 != null && e1.getRawX() > e2.getRawX()) {
				flingDirection = 1;
			} else if (velocityX > 0 && currentIndex > 0 && e1 != null
					&& e2 != null && e1.getRawX() < e2.getRawX()) {
				flingDirection = -1;
			} else {
				flingDirection = 0;
			}
		}
		return true;
	}



	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
				computeItemHeight(), MeasureSpec.EXACTLY));

	}


	@Override
	public void onLongPress(MotionEvent e) {

	}

	/**
	 * distanceX is the previous x minus the current x, so the items follow the finger; each move
	 * also resets flingDirection within the same index bounds as onFling.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
        scrollItems(-distanceX);
		if (-distanceX < 0 && currentIndex < (items.size() - 1)) {
			flingDirection = 1;
		} else if (-distanceX > 0 && currentIndex > 0) {
			flingDirection = -1;
		} else {
			flingDirection = 0;
		}
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		findItemAt(e);
		return false;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		layoutItems(w, h);
	}

	/**
	 * GestureDetector runs first so that flingDirection is up to date. On release with no
	 * animation running, the strip steps one item unless the drag already changed item, and
	 * otherwise settles back on the current item.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			if (scroller.scroller.isFinished()) {
				if (flingDirection != 0 && !snapPending) {
					scrollToIndex(currentIndex + flingDirection);
				} else {
					scrollToIndex(currentIndex);
				}	
			}
			flingDirection = 0;
		}

		return true;
	}
	
	private RangeInfo findItemAt(MotionEvent event) {
		RangeInfo item;
		float x = event.getX();
		float y = event.getY();
		int rx = Math.round(x);
		int ry = Math.round(y);
		for (int i = 0; i < items.size(); i++) {
			item = (RangeInfo) items.get(i);
			Rect r = new Rect((int) item.posX, (int) item.posY,
					(int) item.posX + (int) item.width, (int) item.height
							+ ry);
			if (r.contains(rx, ry)) {
				return item;
			}
		}
		return null;
	}

}
