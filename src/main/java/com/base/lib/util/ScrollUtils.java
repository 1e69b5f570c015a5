package com.base.lib.util;

import android.content.Context;
import android.view.View;

/**
 * 列表滚动工具类
 */
public class ScrollUtils {

	/**
	 * Called when the user starts dragging or flinging a list page: the soft keyboard opened for
	 * the search field gives way to the list.
	 */
	public static void handleScroll(Object hostContext, View page) {
		Context context = hostContext instanceof Context ? (Context) hostContext : page.getContext();
		InputMethodUtil.hideSoftInput(context, page);
	}
}
