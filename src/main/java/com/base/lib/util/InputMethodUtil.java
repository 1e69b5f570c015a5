package com.base.lib.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具类
 */
public class InputMethodUtil {

	/**
	 * Shows the soft keyboard for the given field, which should already have the focus.
	 */
	public static void showSoftInput(Context context, EditText edit) {
		InputMethodManager imm = getManager(context);
		if (imm != null && edit != null) {
			imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/**
	 * Hides the soft keyboard opened for the window the given view is in.
	 */
	public static void hideSoftInput(Context context, View view) {
		InputMethodManager imm = getManager(context);
		if (imm != null && view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	static InputMethodManager getManager(Context context) {
		return context == null ? null : (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
}
