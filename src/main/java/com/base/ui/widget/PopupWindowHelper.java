package com.base.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupWindow;

import com.base.ui.MarketActivity;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The popup of one screen. create(Activity) makes a new one and records it as that activity's
 * popup, which MarketActivity reads back through getInstance to close it on back or on a touch
 * outside it.
 */
public class PopupWindowHelper extends PopupWindow {

	/**
	 * The latest popup of each live activity; both sides are held weakly, so a closed screen or a
	 * discarded helper is not kept.
	 */
	private static final Map<Activity, WeakReference<PopupWindowHelper>> popups = new WeakHashMap<Activity, WeakReference<PopupWindowHelper>>();

	/**
	 * Added to the x offset of every show call.
	 */
	private int horizontalOffset;

	public PopupWindowHelper(Context context) {
		super(context);
	}

	public static PopupWindowHelper create(Activity activity) {
		PopupWindowHelper helper = new PopupWindowHelper(activity);
		synchronized (popups) {
			popups.put(activity, new WeakReference<PopupWindowHelper>(helper));
		}
		return helper;
	}

	/**
	 * Never null: an activity whose popup was never created or has been discarded gets a new one
	 * that is not showing.
	 */
	public static PopupWindowHelper getInstance(MarketActivity activity) {
		WeakReference<PopupWindowHelper> ref;
		synchronized (popups) {
			ref = popups.get(activity);
		}
		PopupWindowHelper helper = ref == null ? null : ref.get();
		return helper != null ? helper : create(activity);
	}

	public void setContent(View view) {
		setContentView(view);
	}

	public void setSize(int width, int height) {
		setWidth(width);
		setHeight(height);
	}

	public void setHorizontalOffset(int offset) {
		this.horizontalOffset = offset;
	}

	public void setDismissListener(PopupDismissListener listener) {
		setOnDismissListener(listener);
	}

	/**
	 * Shows the popup below the anchor, moved by (x + the horizontal offset, y) and aligned by
	 * gravity; a background or animation style, when given, replaces the current one.
	 */
	public void show(View anchor, int x, int y, int gravity, Drawable background, Integer animationStyle) {
		if (background != null)
			setBackgroundDrawable(background);
		if (animationStyle != null)
			setAnimationStyle(animationStyle);
		showAsDropDown(anchor, x + horizontalOffset, y, gravity);
	}

	public void showAt(View anchor, int x, int y, int gravity, Drawable background, Integer animationStyle) {
		show(anchor, x, y, gravity, background, animationStyle);
	}

	public void showAsDropDown(View anchor, int x, int y, int gravity, Drawable background, Integer animationStyle) {
		show(anchor, x, y, gravity, background, animationStyle);
	}
}
