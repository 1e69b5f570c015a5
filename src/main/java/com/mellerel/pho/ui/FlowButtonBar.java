/*
 * Draws a bar of one to three tab titles with a band under the selected tab, and reports taps to a
 * SwipePager. Calls must come in order: setTitles fills items, onSizeChanged positions them
 * through layoutItems and sets initialized, and only then do onDraw and applyScroll act on the
 * tabs. Each TabRange keeps its resting x and a separate hx for the band. scroll shifts hx and
 * setSelectedIndex snaps it back to x. Tapping another tab asks the listener to select that page;
 * tapping the selected tab asks it to hide that page.
 */
package com.mellerel.pho.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;

import java.util.ArrayList;
import java.util.List;

public class FlowButtonBar extends View {
	private PublicApplication app;
	private ArrayList items = new ArrayList();
	private SwipePager listener;
	private int selectedIndex = 0;
	private int barHeight;
	private int titleWidth;

	private Drawable backgroundDrawable;
	private Drawable bandDrawable;
	private Drawable bandPressDrawable;
	private Drawable bandBottomLineDrawable;
	public int selectedColor;
	private int unselectedColor;
	private Paint textPaint;
	private boolean initialized;
	/**
	 * Tab under the current press, set on ACTION_DOWN and cleared on UP or CANCEL; onDraw
	 * highlights it.
	 */
	private TabRange pressedItem;

	/**
	 * Extra painters called for every tab after its title is drawn.
	 */
	private List decorators = new ArrayList();

	public FlowButtonBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		app = (PublicApplication)PublicApplication.getInstance();

		// Attributes are read with a null namespace as raw resource ids, and -1 (absent) selects
		// the default dimension; barHeight later forces the measured height.
		int barHeightId = attrs.getAttributeIntValue(null, "barHeight", -1);
		float barHeight = barHeightId == -1 ? getResources().getDimension(R.dimen.title_height) :
		        getResources().getDimension(barHeightId);
		this.barHeight = (int)barHeight;

		int titleWidthId = attrs.getAttributeIntValue(null, "titleWidth", -1);
		float titleWidth = titleWidthId == -1 ? getResources().getDimension(R.dimen.title_width) :
		        getResources().getDimension(titleWidthId);
		this.titleWidth = (int)titleWidth;

		int bgId = -1;

		loadBackground();

		bgId = attrs.getAttributeIntValue(null, "bandHRes", -1);
		bandDrawable = bgId == -1 ? getResources().getDrawable(R.drawable.band_bg) :
		        getResources().getDrawable(bgId);

		bgId = attrs.getAttributeIntValue(null, "bandPressRes", -1);
		bandPressDrawable = bgId == -1 ? getResources().getDrawable(R.drawable.band_bg_press) :
		        getResources().getDrawable(bgId);

		bgId = attrs.getAttributeIntValue(null, "bandBottomLineRes", -1);
		bandBottomLineDrawable = bgId == -1 ? getResources().getDrawable(R.drawable.badgd_default) :
		        getResources().getDrawable(bgId);

		selectedColor = getResources().getColor(R.color.text_cccolor);
		unselectedColor = getResources().getColor(R.color.text_color);

		textPaint = new Paint();
		int textSizeId = attrs.getAttributeIntValue(null, "titleTextSize", -1);
		float textSize = textSizeId == -1 ? getResources().getDimension(R.dimen.title_text_size) :
		        getResources().getDimension(textSizeId);
		textPaint.setTextSize(textSize);
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * Returns the first tab whose rectangle holds the touch point rounded to ints, or null when
	 * none does, which leaves nothing pressed.
	 */
	private TabRange findItemAt(MotionEvent e) {
		int x = Math.round(e.getX());
		int y = Math.round(e.getY());

		for (int i = 0; i < items.size(); i++) {
			TabRange range = (TabRange)items.get(i);
			// Android doesn't give rectangle bounds test with float so we cast
			// values to int :(
			Rect r = new Rect((int)range.x, (int)range.y, (int)range.x + (int)range.width,
			        (int)range.height + y);
			if (r.contains(x, y))
				return range;
		}

		return null;
	}

	private void loadBackground() {
		backgroundDrawable = getResources().getDrawable(R.drawable.band_default);
	}

	/**
	 * With width 720 and title width 200, one tab sits at x 260; two tabs sit at 80 and 440,
	 * centred in each half; three sit at 0, 260 and 520. Other counts are left unplaced, but
	 * initialized is still set. Each placed tab spans the full height with its band reset to its
	 * resting x.
	 */
	private void layoutItems(List items, int selectedIndex) {
		int height = this.getHeight();
		int w = this.getWidth();
		int w1 = w / 2;
		if (items.size() == 1) {
			TabRange item = (TabRange)items.get(0);
			item.x = w1 - item.width / 2.0f;
			item.y = 0;
			item.hx = item.x;
			item.height = height;
			item.alpha = 255;
		} else if (items.size() == 2) {
			TabRange item = (TabRange)items.get(0);
			item.x = w1 / 2 - item.width / 2.0f;
			item.y = 0;
			item.hx = item.x;
			item.height = height;
			item.alpha = 255;

			item = (TabRange)items.get(1);
			item.x = w1 / 2 + w1 - item.width / 2.0f;
			item.y = 0;
			item.hx = item.x;

			item.height = height;
			item.alpha = 255;
		} else if (items.size() == 3) {
			TabRange item = (TabRange)items.get(0);
			item.x = 0;
			item.y = 0;
			item.hx = item.x;
			item.height = height;
			item.alpha = 255;

			item = (TabRange)items.get(1);
			item.x = w1 - item.width / 2.0f;
			item.y = 0;
			item.hx = item.x;
			item.height = height;
			item.alpha = 255;

			item = (TabRange)items.get(2);
			item.x = w - item.width;
			item.y = 0;
			item.hx = item.x;
			item.height = height;
			item.alpha = 255;
		}

		initialized = true;
		invalidate();
	}

	/**
	 * With a nonzero level, dx becomes a share of the distance between tab positions. For two tabs
	 * at width 720, dx 30 and level 60 move the band 180 px. For three tabs with title width 200
	 * the span is 520 px when scrollLeft and 260 px otherwise. Any other count cancels the move. A
	 * level of 0 uses dx as raw pixels.
	 */
	private void applyScroll(double dx, int level, boolean scrollLeft) {
		if (Math.abs(dx) != 0) {
			if (items.size() == 0)
				return;

			if (!initialized) return;

			TabRange selected = (TabRange)items.get(selectedIndex);

			int w = this.getWidth();
			int w1 = w / 2;
			if (level != 0) {
				if (items.size() == 2) {
					dx = w1 * dx / level;
				} else if (items.size() == 3) {
					if (scrollLeft)
						dx = (w - selected.width) * dx / level;
					else
						dx = (w1 - selected.width / 2.0f) * dx / level;
				} else dx = 0;

			}
			// Subtracting means a positive dx slides the band left.
			selected.hx = (float)(selected.hx - dx);
			invalidate();
		}
	}

	void scroll(double dx, int level, boolean scrollLeft) {
		applyScroll(dx, level, scrollLeft);
	}

	/**
	 * index must be valid for items; resetting hx to x drops any offset left by scroll.
	 */
	void setSelectedIndex(int index) {
		if (items.size() == 0)
			return;

		selectedIndex = index;
		TabRange item = (TabRange)items.get(selectedIndex);
		item.hx = item.x;

		invalidate();
	}

	void setListener(SwipePager listener) {
		this.listener = listener;
	}

	/**
	 * Titles are string resource ids, and each tab gets the configured titleWidth. A call after
	 * layout has run throws.
	 */
	void setTitles(int[] titles) {
		if (initialized) {
			throw new IllegalStateException("init FlowButtonBar twice ?");
		}

		for (int i = 0; i < titles.length; i++) {
			TabRange tab = new TabRange(i);
			tab.title = getResources().getString(titles[i]);
			tab.width = this.titleWidth;
			items.add(tab);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (this.backgroundDrawable != null) {
			this.backgroundDrawable.setBounds(0, 0, this.getWidth(), this.getHeight());
			this.backgroundDrawable.draw(canvas);
		}

		// The bottom line is pinned to the bottom edge at its intrinsic height, drawn even before
		// tabs exist.
		if (this.bandBottomLineDrawable != null) {
			this.bandBottomLineDrawable.setBounds(
			        0,
			        this.getHeight()
			                - bandBottomLineDrawable.getIntrinsicHeight(),
			        this.getWidth(),
			        this.getHeight());
			this.bandBottomLineDrawable.draw(canvas);
		}
		if (items.size() == 0)
			return;

		if (!initialized) return;

		for (int i = 0; i < items.size(); i++) {
			TabRange tab = (TabRange)items.get(i);

			// The pressed highlight uses the resting x, while the selection band below follows hx.
			if (tab == pressedItem) {
				if (bandPressDrawable != null) {
					bandPressDrawable.setBounds(
					        (int)tab.x,
					        (int)tab.y,
					        (int)(tab.x + tab.width),
					        (int)tab.height);
					bandPressDrawable.draw(canvas);
				}
			}
			if (tab.index == selectedIndex) {
				if (bandDrawable != null) {
					bandDrawable.setBounds(
					        (int)tab.hx,
					        (int)(tab.height - bandDrawable.getIntrinsicHeight()),
					        (int)(tab.hx + tab.width),
					        (int)tab.height);
					bandDrawable.draw(canvas);
				}
			}
			if (tab.index == selectedIndex) {
				this.textPaint.setColor(selectedColor);
			} else {
				this.textPaint.setColor(unselectedColor);
			}
			this.textPaint.setTextSize(getResources().getDimension(R.dimen.title_text_size));
			// The title is centred on the resting position, with its baseline at 65% of the
			// height; a 48 px bar puts it at 31.2.
			canvas.drawText(
			        tab.title,
			        tab.x + tab.width / 2,
			        (float)(tab.height * 0.65),
			        this.textPaint);
			if (decorators != null && decorators.size() > 0) {
				for (int j = 0; j < decorators.size(); j++) {
					TabPainter p = (TabPainter)decorators.get(j);
					// Decorators receive the paint still coloured for this tab.
					p.drawTab(i, selectedIndex, this.textPaint, canvas, tab);
				}
			}
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height is always forced to barHeight, whatever the parent offers.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Tab positions derive from width and height, so every size change lays them out again.
		layoutItems(items, selectedIndex);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int action = e.getAction();
		// CANCEL fires the pressed tab just as UP does; listener must be set before any touch
		// reaches here.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			if (pressedItem != null) {
				if (pressedItem.index != selectedIndex) {
					listener.selectPage(pressedItem.index);
				} else {
					listener.hidePageAt(pressedItem.index);
				}
				pressedItem = null;
			}
			invalidate();
		} else if (e.getAction() == MotionEvent.ACTION_DOWN) {
			pressedItem = findItemAt(e);
			invalidate();
		}
		return true;
	}
}
