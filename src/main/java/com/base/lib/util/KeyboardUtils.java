package com.base.lib.util;

import android.content.Context;
import android.widget.EditText;

/**
 * 键盘工具类
 */
public class KeyboardUtils {

	/**
	 * Shows the soft keyboard for the given field.
	 */
	public static void showKeyboard(Context context, EditText edit) {
		InputMethodUtil.showSoftInput(context, edit);
	}
}
