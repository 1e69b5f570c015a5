package com.base.lib.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public final class DisplayUtil {

	/**
	 * 获取dpi
	 */
	public static float getDensityDpi(Context context) {
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		int densityDpi = context.getApplicationContext().getResources().getDisplayMetrics().densityDpi;
		return densityDpi;
	}

	/**
	 * 获取屏幕像素宽度
	 */
	public static int getScreenWidth(Activity activity) {
		return activity.getWindowManager().getDefaultDisplay().getWidth();
	}

	/**
	 * With densityDpi 320 the divisor is 2, so dip 10 gives 10 / 2 + 0.5 = 5.5, cast to 5.
	 */
	public static int dipToPx(Context context, float dip) {
		return (int) (dip / (getDensityDpi(context) / 160.0F) + 0.5F);
	}
}
