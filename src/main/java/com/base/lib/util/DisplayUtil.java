package com.base.lib.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public final class DisplayUtil {

	/**
	 * 获取dpi
	 */
	public static float getDensityDpi(Context context) {
		return context.getApplicationContext().getResources().getDisplayMetrics().densityDpi;
	}

	/**
	 * 获取屏幕像素宽度
	 */
	public static int getScreenWidth(Activity activity) {
		return activity.getWindowManager().getDefaultDisplay().getWidth();
	}

	/**
	 * Turns pixels into dip. With densityDpi 320 the divisor is 2, so px 10 gives 10 / 2 + 0.5 = 5.5, cast to 5.
	 */
	public static int pxToDip(Context context, float px) {
		return (int) (px / (getDensityDpi(context) / DisplayMetrics.DENSITY_DEFAULT) + 0.5F);
	}
}
