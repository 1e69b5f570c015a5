/*
 * A view group that shows one page at a time inside a FrameLayout and lets the user drag
 * horizontally to neighbouring pages. Pages are registered by id in an insertion-ordered map, and
 * a page's position in that order is the index used by currentIndex, the button bar and PageItem.
 * A horizontal drag caught in onInterceptTouchEvent builds PageItem entries through buildPages or
 * prepareNeighbor. onScroll and PageScroller then move them through shiftPages, which scrolls each
 * page view and picks the page nearest the centre. On release, animateToPage settles on a page,
 * and completeSwitch strips the extra views, shows the chosen page through showPage and clears the
 * items so the next drag starts over.
 */
package com.mellerel.pho.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextPaint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mellerel.pho.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;

public abstract class SwipePager extends BaseLinearLayout implements GestureDetector.OnGestureListener,
		View.OnClickListener {
	/**
	 * Maps page id to view in insertion order; a page's index everywhere in this class is its
	 * position in this order, and a null value keeps the slot while its view is recreated on
	 * demand.
	 */
	private LinkedHashMap pageViews = new LinkedHashMap(3, 0.75f, false);
	/**
	 * -9999 marks no page shown; it is also what getIdForView returns for a view that maps to no
	 * page.
	 */
	private int currentId = -9999;
	boolean scrollAborted = false;
	/**
	 * Duration in milliseconds of each PageScroller animation.
	 */
	int scrollDuration = 400;
	/**
	 * Set by onFling to 1 (next) or -1 (previous), applied and reset when the touch ends.
	 */
	private int flingDirection = 0;
	int currentIndex = 0;
	/**
	 * PageItem entries for the pages taking part in the current swipe, kept sorted by page index
	 * and cleared by completeSwitch.
	 */
	ArrayList pages = new ArrayList();
	private FrameLayout container;
	private float touchDownX;
	private float touchDownY;
	private boolean swipeEnabled;
	/**
	 * True from buildPages until completeSwitch; while set, the container holds neighbour views
	 * and onDraw paints placeholders.
	 */
	boolean laidOut;
	private boolean touchScrolling = false;
	private GestureDetector gestureDetector;
	private PageScroller scroller;
	private Rect containerRect;
	/**
	 * Touches inside this view are not intercepted for swiping; it is held weakly so the pager
	 * does not keep the view alive.
	 */
	private WeakReference excludedViewRef;
	private Paint paint;
	private int pageWidth;
	private Rect visibleRect = new Rect();
	/**
	 * Set when buildPages places a non-adjacent target page directly beside the current one;
	 * passed to the button bar while scrolling.
	 */
	private boolean middleAdded;
	/**
	 * Latches true once a drag brings a different page to the centre, so a fling on release does
	 * not advance a second page.
	 */
	private boolean pageSwitched;
	private int touchSlop;
	/**
	 * Per-position state: 0 for the current page, 1 for the others.
	 */
	private int[] pageStates;

	protected FlowButtonBar buttonBar;
	private TextPaint textPaint;
	private String placeholderText;
	private Drawable placeholderDrawable;

	public SwipePager(Context context) {
		this(context, true);
	}

	public SwipePager(Context context, boolean swipeEnabled) {
		super(context);

		this.swipeEnabled = swipeEnabled;
		if (swipeEnabled) {
			touchSlop = this.getResources().getDimensionPixelOffset(
					R.dimen.page_touch_slope);
		}

		gestureDetector = new GestureDetector(context, this);
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new PageScroller(this);

		paint = new Paint();
		paint.setAntiAlias(false);

		textPaint = new TextPaint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(this.getResources().getColor(R.color.place_holder));
		textPaint.setTextSize(this.getResources().getDimension(
				R.dimen.place_holder_text_size));

		placeholderText = this.getResources().getString(
				R.string.action_view_loading);
		placeholderDrawable = this.getResources().getDrawable(
				R.drawable.place_holder);
	}

	void shiftPages(double dx) {
		if (Math.abs(dx) == 0 || pages.size() == 0 || !laidOut) {
			return;
		}

		if (buttonBar != null) {
			buttonBar.scroll(dx, pageWidth, middleAdded);
		}

		// Each item moves by dx, and the one whose centre is nearest the container centre becomes
		// current; the strict comparison lets a tie keep the lower index, since pages are sorted.
		final int x = getCenterX();
		int minDistance = Integer.MAX_VALUE;
		int beforeChanged = currentIndex;
		PageItem current = null;
		PageItem item;

		for (int i = 0; i < pages.size(); i++) {
			item = (PageItem) pages.get(i);
			item.offset += dx;
			final int distance = (int) Math.abs(x
					- (item.offset + item.width / 2f));
			if (minDistance > distance) {
				// change current id
				minDistance = distance;
				currentIndex = item.pageIndex;
				current = item;
			}
		}

		current.placeholder = true;
		// finding is true when the current page's centre lies at or left of the container centre,
		// meaning the next index is coming in. Pages on the incoming side keep the flag true and
		// the others get false, so onDraw covers the outgoing side with the placeholder.
		boolean finding = (x - (current.offset + current.width / 2f) >= 0);

		for (int i = 0; i < pages.size(); i++) {
			PageItem page = (PageItem) pages.get(i);
			if (page.pageIndex != currentIndex) {
				page.placeholder = finding ? page.pageIndex > currentIndex
						: page.pageIndex < currentIndex;
			}
		}
		if (!pageSwitched && beforeChanged != currentIndex) {
			pageSwitched = true;
		}

		if (pages.size() > 0) {
			for (int i = 0; i < pages.size(); i++) {
				item = (PageItem) pages.get(i);

				if (item.view != null) {
					// scrollTo takes a content offset, so negating item.offset shows the view
					// shifted right by that offset.
					item.view.scrollTo(-(int) (item.offset),
							(int) (item.offsetY));
				}
			}
			invalidate(visibleRect);
		}
	}

	/**
	 * Falls back to the pager's own width before findViews has found the container.
	 */
	private int getCenterX() {
		return container != null ? container.getWidth() / 2 : this.getWidth()/2;
	}

	/**
	 * Runs only while not laid out. Adds the current page at offset 0 and, unless lazyLoad, each
	 * existing neighbour one page width to either side; with lazyLoad only a neighbour equal to
	 * currentPage is added.
	 */
	private void buildPages(final int currentPage, final boolean lazyLoad) {
		if (!laidOut) {
			// Drawing is turned on so onDraw can paint placeholders during the swipe;
			// completeSwitch turns it off again.
			this.setWillNotDraw(false);
			ArrayList list = new ArrayList(pageViews.values());
			pageWidth = container.getWidth() - container.getPaddingLeft()
					- container.getPaddingRight();
			int pageHeight = container.getHeight() - container.getPaddingTop()
					- container.getPaddingBottom();
			PageItem item;

			item = new PageItem(this, currentIndex);
			item.width = pageWidth;
			item.height = pageHeight;
			item.offset = 0;
			item.offsetY = 0;
			item.alpha = 255;
			item.placeholder = true;
			attachView(item, (View) list.get(currentIndex));
			pages.add(item);

			int preIndex = (currentIndex - 1 < 0) ? -1 : currentIndex - 1;
			if (preIndex != -1
					&& (!lazyLoad || -1 != currentPage && preIndex == currentPage)) {
				item = new PageItem(this, preIndex);
				item.width = pageWidth;
				item.height = pageHeight;
				item.offset = 0
						- pageWidth;
				item.offsetY = 0;
				item.alpha = 255;
				attachView(item, (View) list.get(preIndex));
				pages.add(item);
			}

			int nextIndex = (currentIndex + 1 > list.size() - 1) ? -1
					: currentIndex + 1;
			if (nextIndex != -1
					&& (!lazyLoad || -1 != currentPage && nextIndex == currentPage)) {
				item = new PageItem(this, nextIndex);
				item.width = pageWidth;
				item.height = pageHeight;
				item.offset = pageWidth + 0;
				item.offsetY = 0;
				item.alpha = 255;
				attachView(item, (View) list.get(nextIndex));
				pages.add(item);
			}

			// A currentPage that is neither current nor adjacent is placed beside the current
			// page, so reaching it animates over one width; for example, currentIndex 0 and
			// currentPage 3 puts page 3 at offset pageWidth. A -1 at the first or last page
			// matches the missing neighbour's -1, so the block is skipped.
			if (preIndex != currentPage && nextIndex != currentPage
					&& currentIndex != currentPage) {
				item = new PageItem(this, currentPage);
				item.width = pageWidth;
				item.height = pageHeight;
				if (currentPage < currentIndex) {
					item.offset = -pageWidth + 0;
				} else {
					item.offset = pageWidth + 0;
				}

				item.offsetY = 0;
				item.alpha = 255;
				attachView(item, (View) list.get(currentPage));
				pages.add(item);
				middleAdded = true;
			}

			// Sorting by pageIndex keeps shiftPages and prepareNeighbor scanning in index order.
			Collections.sort(pages);
			laidOut = true;
			container.getGlobalVisibleRect(visibleRect);
		}
	}

	/**
	 * Makes the page with this id current. It syncs currentIndex and the button bar, creates the
	 * view through createPage if its slot is empty, and swaps it in as the container's only child,
	 * calling onRefresh on the old view and onLoad on the new one.
	 */
	private void showPage(View view, int pageId, Object extra) {
		int callOnLoadPos = indexOfId(pageId);
		if (callOnLoadPos != -1) {
			currentIndex = callOnLoadPos;
            if (buttonBar != null) {
    			buttonBar.setSelectedIndex(callOnLoadPos);
            }
		}
		
		boolean needTraverse = false;
		View pageView = (View) pageViews.get(pageId);

		if (pageView == null) {
			pageView = this.createPage(pageId);
			// A created view is cached only when the id already has a slot, so unregistered ids
			// are created again on each call.
			if (pageView != null && pageViews.containsKey(pageId)) {
				this.putPageView(pageId, pageView);
			}
			// needTraverse keeps onIndexChanged from reaching a view that was just created.
			needTraverse = true;
		}

		if (pageView != null) {
			this.onPageBound(pageId, extra);

			View old = getCurrentView();
			// When the page is already shown the container is left alone; onPageHidden is called
			// here only when there is no button bar.
			if (old != null && old == pageView) {
				if (buttonBar == null) {
					this.onPageHidden(pageId, extra);
				}
			} else {
				if (old instanceof BaseLinearLayout) {
					((BaseLinearLayout) old).onRefresh();
				}
				currentId = pageId;
				container.removeAllViews();
				container.addView(pageView);
				
				if (pageView instanceof BaseLinearLayout) {
					((BaseLinearLayout) pageView).onLoad();
				}
			}
			
			if (pageView instanceof BaseLinearLayout && !needTraverse) {
				((BaseLinearLayout) pageView).onIndexChanged(pageId);
			}
			this.onPageShown(pageId, extra);
		}

	}

	/**
	 * Adds the view only if it is not already a child, so the shown page's view stays at child 0.
	 */
	private void attachView(PageItem item, View view) {
		item.view = view;
		if (view != null && container.indexOfChild(view) == -1) {
			container.addView(view);
		}
	}

	private void setExcludedView(View view) {
		if (view == null) {
			excludedViewRef = null;
		} else {
			excludedViewRef = new WeakReference(view);
		}
	}

	/**
	 * Bounds in window coordinates, from the view's location and current size.
	 */
	private Rect getViewRect(View view) {
		Rect rect = new Rect();
		int[] xy = new int[2];
		view.getLocationInWindow(xy);
		rect.left = xy[0];
		rect.top = xy[1];
		rect.right = rect.left + view.getWidth();
		rect.bottom = rect.top + view.getHeight();
		return rect;
	}

	/**
	 * Re-run after each addView and inflateLayout so container and buttonBar follow the current
	 * children; button bar clicks come back to onClick.
	 */
	private void findViews() {
		container = (FrameLayout) findViewById(R.id.swipe_container);
		View btnBar = findViewById(R.id.button_bar);
		if (btnBar instanceof FlowButtonBar) {
			buttonBar = (FlowButtonBar) btnBar;
			buttonBar.setListener(this);
		}
	}

	/**
	 * Adds an item for an adjacent page, flush against the current item, while dragging. Pages are
	 * scanned in index order: the method returns if it meets the target before the current item,
	 * and otherwise stops at the current item, which must exist. Example: current offset -40 and
	 * width 720 put the next page at 680.
	 */
	private void prepareNeighbor(int nextOrCurrentPage) {
		int pageHeight = container.getHeight() - container.getPaddingTop()
				- container.getPaddingBottom();
		PageItem item;
		PageItem current = null;

		for (int i = 0; i < pages.size(); i++) {
			PageItem itm = (PageItem) pages.get(i);
			if (itm.pageIndex == nextOrCurrentPage) {
				return;
			}

			if (itm.pageIndex == currentIndex) {
				current = itm;
				break;
			}
		}

		// Positions map to views through a copy of the map's values in insertion order.
		ArrayList list = new ArrayList(pageViews.values());
		if (currentIndex + 1 == nextOrCurrentPage) {
			item = new PageItem(this, currentIndex + 1);
			item.width = pageWidth;
			item.height = pageHeight;
			item.offset = 0 + current.offset + current.width;
			item.offsetY = 0;
			item.alpha = 255;
			attachView(item, (View) list.get(nextOrCurrentPage));
			pages.add(item);
		}

		if (currentIndex - 1 == nextOrCurrentPage) {
			item = new PageItem(this, currentIndex - 1);
			item.width = pageWidth;
			item.height = pageHeight;
			item.offset = current.offset - 0 - pageWidth;
			item.offsetY = 0;
			item.alpha = 255;
			attachView(item, (View) list.get(nextOrCurrentPage));
			pages.add(item);
		}

		Collections.sort(pages);
	}

	/**
	 * Jumps without animation by shifting all pages by the gap between the target's centre and the
	 * container centre, then finishes through completeSwitch. Example: target offset 720, width
	 * 720 and container width 720 give 1080 - 360 = 720, so pages shift by -720. If the target has
	 * no item, only currentIndex changes.
	 */
	final void scrollToPage(int callOnLoadPos) {
		if (pages.size() == 0) {
			return;
		}
		currentIndex = callOnLoadPos;

		PageItem current = null;
		for (int i = 0; i < pages.size(); i++) {
			PageItem item = (PageItem) pages.get(i);
			if (item.pageIndex == callOnLoadPos) {
				current = item;
				break;
			}
		}

		if (current != null) {
			final int x = getCenterX();
			int centered = Math.round((current.offset + current.width / 2f - x));
			if (centered != 0) {
				shiftPages(-centered);
				completeSwitch(callOnLoadPos);
			} else {
				completeSwitch(callOnLoadPos);
			}
		}
	}

	/**
	 * Uses the same centring distance as scrollToPage but hands it to PageScroller, whose last
	 * frame calls scrollToPage; an already centred target switches at once.
	 */
	private void animateToPage(int callOnLoadPos) {
		if (pages.size() == 0) {
			return;
		}

		PageItem current = null;
		for (int i = 0; i < pages.size(); i++) {
			PageItem item = (PageItem) pages.get(i);
			if (item.pageIndex == callOnLoadPos) {
				current = item;
				break;
			}
		}

		if (current != null) {
			final int x = getCenterX();
			int centered = Math.round((current.offset + current.width / 2f - x));
			if (centered != 0) {
				scroller.startScroll(centered);
			} else {
				completeSwitch(callOnLoadPos);
			}
		}
	}

	/**
	 * Ends a swipe: it drops every container child but the first, detaches the item views, shows
	 * the page at this position, stops custom drawing and resets the swipe state.
	 */
	private void completeSwitch(int callOnLoadPos) {
		if (container.getChildCount() > 1) {
			for (int i = container.getChildCount() - 1; i > 0; i--) {
				container.removeViewAt(i);
			}
		}

		Iterator it = pages.iterator();
		while (it.hasNext()) {
			PageItem item = (PageItem) it.next();
			item.view = null;
		}
		// The position becomes an id through the key order; showPage then replaces child 0 with
		// that page's view.
		showPageAt((Integer) pageViews.keySet().toArray()[callOnLoadPos]);
		SwipePager.this.setWillNotDraw(true);
		if (pageStates != null) {
			pageStates[currentIndex] = 0;
		}
		laidOut = false;
		pageSwitched = false;
		middleAdded = false;
		pages.clear();
	}

	protected abstract View createPage(int id);

	protected void putPageView(int id, View view) {
		pageViews.put(id, view);
	}

	/**
	 * By default no clicked view maps to a page, so onClick does nothing until this is overridden.
	 */
	protected int getIdForView(View v) {
		return -9999;
	}

	protected void onPageBound(int id, Object extra) {
	}

	@Override
	public void onMessage(Message msg) {
		// Code 2501 carries the view to exclude from swiping in msg.obj, and the exclusion is
		// cleared when swiping is off; unmatched codes go to the superclass.
		switch (msg.what) {
		case 2501: {
			if (swipeEnabled) {
				setExcludedView((View) msg.obj);
			} else {
				setExcludedView(null);
			}
			return;
		}
		case 2502: {
			canGoBack();
			return;
		}
		}
		super.onMessage(msg);
	}

	public void setButtonStates(int[] stringArray) {
		if (buttonBar != null) {
			buttonBar.setTitles(stringArray);
		}
	}

	@Override
	public void addView(View child) {
		super.addView(child);
		findViews();
	}

	@Override
	public void addView(View child, ViewGroup.LayoutParams params) {
		super.addView(child, params);
		findViews();
	}

	/**
	 * Forwards the lifecycle call to the page on screen.
	 */
	@Override
	public void onRefresh() {
		super.onRefresh();
		View current = getCurrentView();
		if (current instanceof BaseLinearLayout) {
			((BaseLinearLayout) current).onRefresh();
		}
	}

	@Override
	public void onLoad() {
		super.onLoad();
		View current = getCurrentView();
		if (current instanceof BaseLinearLayout) {
			((BaseLinearLayout) current).onLoad();
		}
	}

	@Override
	public void inflateLayout(int layout) {
		super.inflateLayout(layout);
		findViews();
	}

	protected void onPageHidden(int id, Object extra) {
	}

	protected void onPageShown(int id, Object extra) {
	}

	// -9999 forwards to the currently shown page
	public void forwardPosition(int id, int index) {
		View view;
		if (id == -9999) {
			view = getCurrentView();
		} else {
			view = getViewById(id);
		}
		if (view instanceof BaseLinearLayout) {
			((BaseLinearLayout) view).onIndexChanged(index);
		}
	}
	
	@Override
	public void onIndexChanged(int index) {
		forwardPosition(-9999, index);
	}

	/**
	 * Keeps the id's slot and position but drops its view, so the next showPage recreates it
	 * through createPage and caches it again.
	 */
	public final void removePageView(int id) {
		pageViews.put(id, null);
	}

	public void initView() {
		// Sized to the pages registered at call time; completeSwitch writes into it by
		// currentIndex.
		pageStates = new int[pageViews.size()];

		for (int i = 0; i < pageStates.length; i++) {
			if (i == currentIndex) {
				pageStates[i] = 0;
			} else {
				pageStates[i] = 1;
			}
		}
	}

	protected void showPageAt(int id) {
		this.showPage(null, id, null);
	}

	public int getCurrentId() {
		return currentId;
	}

	/**
	 * The id of the page on screen, which is the host's state (list or selection page).
	 */
	public int getState() {
		return getCurrentId();
	}

	/**
	 * Refreshes the page on screen as if it had just been shown; what is the reason code.
	 */
	public void refresh(int what) {
		onPageShown(getCurrentId(), Integer.valueOf(what));
	}

	protected void hidePageAt(int index) {
		// Turns a position into its id through the key order.
		this.onPageHidden(((Integer) pageViews.keySet().toArray()[index]).intValue(), null);
	}

	/**
	 * Scans the key order; for keys 10, 20 and 30, id 30 gives 2 and an absent id gives -1.
	 */
	public int indexOfId(int id) {
		if (!pageViews.containsKey(id)) {
			return -1;
		}

		int index = 0;
		Iterator it = pageViews.keySet().iterator();
		while (it.hasNext() && id != ((Integer) it.next()).intValue()) {
			index++;
		}

		return index;
	}

	public View getCurrentView() {
		// The shown page is child 0, because showPage makes it the only child and completeSwitch
		// strips any others.
		return container.getChildCount() > 0 ? container.getChildAt(0) : null;
	}

	protected View getViewById(int id) {
		return (View) pageViews.get(id);
	}

	public void selectPage(int pos) {
		// A lazy build adds only the current item and the target, either adjacent or placed beside
		// it, before animating; the build is skipped if pages are already laid out.
		buildPages(pos, true);
		animateToPage(pos);
	}

	@Override
	public void onClick(View v) {
		int id = this.getIdForView(v);
		if (id != -9999) {
			showPageAt(id);
		}
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		// pageStates is rebuilt before the superclass handles the change.
		initView();
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Stops a running animation without switching; returning true lets the detector go on to
		// report scrolls and flings.
		scroller.stopScroll(false);
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Paints the placeholder drawable and the loading text over items whose flag is false or
		// whose view slot is null, clipped to the container's padded area.
		if (pages.size() != 0 && laidOut) {
			canvas.save();
			canvas.clipRect(container.getLeft() + container.getPaddingLeft(),
					container.getTop(), container.getRight()
							- container.getPaddingRight(),
					container.getBottom());
			PageItem item;

			for (int index = 0; index < pages.size(); index++) {
				item = (PageItem) pages.get(index);
				if (!item.placeholder
						|| pageViews.values().toArray()[item.pageIndex] == null) {
					placeholderDrawable.setBounds((int) item.offset,
							(int) item.offsetY, (int) item.offset
							+ (int) item.width, (int) item.offsetY
							+ (int) item.height);
					placeholderDrawable.draw(canvas);
					// The text is centred across the pager's width from the item's offset and sits
					// at the container's vertical middle.
					float x = item.offset
							+ (this.getWidth() - textPaint
									.measureText(placeholderText)) / 2;
					float y = item.offsetY + container.getTop()
							+ container.getHeight() / 2;
					canvas.drawText(placeholderText, x, y, textPaint);
				}
			}
			canvas.restore();
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Only records a direction, which is acted on when the touch ends. A leftward fling
		// selects the next page unless this is the last, and a rightward fling selects the
		// previous page unless this is the first.
		if (velocityX < 0 && currentIndex < pageViews.size() - 1 && e1 != null
				&& e2 != null && e1.getRawX() > e2.getRawX()) {
			flingDirection = 1;
		} else if (velocityX > 0 && currentIndex > 0 && e1 != null
				&& e2 != null && e1.getRawX() < e2.getRawX()) {
			flingDirection = -1;
		} else {
			flingDirection = 0;
		}

		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// distanceX is the previous position minus the new one, so negating it moves the pages
		// with the finger.
		shiftPages(-distanceX);
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Settles the same way as a finished touch in onTouchEvent, and only if no animation is
		// running.
		if (scroller.scroller.isFinished()) {
			if (flingDirection != 0 && !pageSwitched) {
				animateToPage(currentIndex + flingDirection);
			} else {
				animateToPage(currentIndex);
			}
		}
		flingDirection = 0;
		return false;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The cached container rectangle is dropped so it is measured again. During a swipe,
		// pageWidth is recomputed and each attached view is scrolled by its distance from the
		// shown view; position 3 with the shown view at 1 gets 2 * pageWidth. The swipe is then
		// finished on the shown view.
		containerRect = null;
		if (container != null && laidOut
				&& currentIndex < pageViews.values().size()) {
			pageWidth = container.getWidth() - container.getPaddingLeft()
					- container.getPaddingRight();

			ArrayList items = new ArrayList(pageViews.values());
			int currentPos = items.indexOf(getCurrentView());
			int off = 0;
			// relayout all current item view
			for (int index = 0; index < items.size(); index++) {
				if (container.indexOfChild((View) items.get(index)) != -1) {
					((View) items.get(index)).scrollTo((index - currentPos)
							* pageWidth + off, 0);
				}
			}
			completeSwitch(currentPos);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean ret = false;
		// Gestures are handled only with swiping on and a registered current id.
		if (!swipeEnabled || this.indexOfId(currentId) == -1) {
			return super.onTouchEvent(event);
		}

		ret = gestureDetector.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			// On release, a fling moves one page from currentIndex unless the drag already changed
			// pages, and otherwise the nearest page is re-centred; nothing happens while an
			// animation is still running.
			if (scroller.scroller.isFinished()) {
				if (flingDirection != 0 && !pageSwitched) {
					animateToPage(currentIndex + flingDirection);
				} else {
					animateToPage(currentIndex);
				}
			}
			flingDirection = 0;
			touchScrolling = false;
		} else if (touchScrolling && event.getAction() == MotionEvent.ACTION_MOVE) {
			float dx = event.getRawX() - touchDownX;
			int pageNeedToChange = -1;
			if (dx > 0) {
				pageNeedToChange = (currentIndex - 1 < 0) ? -1
						: currentIndex - 1;
			} else {
				pageNeedToChange = (currentIndex + 1 > pageViews.size() - 1) ? -1
						: currentIndex + 1;
			}

			// begin to prepare pages that may come
			if (pageNeedToChange != -1 && laidOut) {
				prepareNeighbor(pageNeedToChange);
			}

			touchScrolling = false;
		}
		return ret;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Only touches inside the container and outside the excluded view are considered. A down
		// is taken at once when pages are already laid out, so a drag can catch a running
		// animation; otherwise a move is taken once it passes the touch slop and is mostly
		// horizontal.
		boolean result = false;
		if (!swipeEnabled || this.indexOfId(currentId) == -1) {
			return super.onInterceptTouchEvent(event);
		}

		// Cached until onSizeChanged clears it.
		if (containerRect == null) {
			containerRect = getViewRect(container);
		}

		Rect exRect = null;
		if (excludedViewRef != null && excludedViewRef.get() != null) {
			exRect = getViewRect((View) excludedViewRef.get());
		}
		if ((exRect == null || !exRect.contains((int) event.getRawX(),
				(int) event.getRawY()))
				&& containerRect.contains((int) event.getRawX(),
						(int) event.getRawY())) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				gestureDetector.onTouchEvent(event);
				touchDownX = event.getRawX();
				touchDownY = event.getRawY();

				if (laidOut) {
					touchScrolling = true;
					return true;
				}
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				float dx = (event.getRawX() - touchDownX);
				if (dx != 0) {
					if (Math.abs(dx) >= touchSlop) {
						// now swipe this contentview.
						// first, judge whether should swipe event.
						double dy = Math.atan((event.getRawY() - touchDownY)
								/ dx);
						if (Math.abs(dy) <= 0.45f) {
							// means this gesture is a Horizontal swipe
							int pageNeedToChange = -1;
							int temp;

							if (dx > 0) {
								temp = (currentIndex - 1 < 0) ? -1
										: currentIndex - 1;
								pageNeedToChange = temp;
							} else {
								temp = (currentIndex + 1 > pageViews.size() - 1) ? -1
										: currentIndex + 1;
								pageNeedToChange = temp;
							}

							// begin to prepare pages that may come
							if (pageNeedToChange != -1 && laidOut) {
								prepareNeighbor(pageNeedToChange);
								return true;
							}

							// Reached when pages are not laid out, or at the first or last page
							// where the target is -1; the build is lazy only if a fling direction
							// is still set.
							buildPages(pageNeedToChange, flingDirection != 0);
							return true;
						}
					}
				} else {
					// A move with no horizontal travel is left to the superclass.
					return super.onInterceptTouchEvent(event);
				}

			} else if (event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_CANCEL) {
				gestureDetector.onTouchEvent(event);
			}
		}

		result = super.onInterceptTouchEvent(event);
		return result;
	}

}
