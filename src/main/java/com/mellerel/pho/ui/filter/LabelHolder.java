/*
 * Caches a row's text view as the row's tag for LabelAdapter.
 */
package com.mellerel.pho.ui.filter;

import android.widget.TextView;

public class LabelHolder 
{
	public TextView label;
}
