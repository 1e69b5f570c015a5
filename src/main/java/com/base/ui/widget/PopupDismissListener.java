package com.base.ui.widget;

import android.widget.PopupWindow;

/**
 * Told when a PopupWindowHelper closes; it is the platform's dismiss listener under the name the
 * screens use.
 */
public interface PopupDismissListener extends PopupWindow.OnDismissListener {
}
