/*
 * Caches a row's text view as the row's tag for TextItemAdapter.
 */
package com.mellerel.pho.ui.filter;

import android.widget.TextView;

public class TextItemHolder {

	public TextView label;
}
