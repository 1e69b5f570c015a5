package com.base.lib.util;

import android.content.Context;
import android.view.View;

/**
 * 输入工具类
 */
public class InputUtil {

	/**
	 * Hides the soft keyboard of the window the given view is in.
	 */
	public static void hideKeyboard(Context context, View view) {
		InputMethodUtil.hideSoftInput(context, view);
	}
}
