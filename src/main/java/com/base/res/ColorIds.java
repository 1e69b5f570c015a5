package com.base.res;

/**
 * Color ids of the pull-to-refresh list views.
 */
public final class ColorIds {
	public static final int footer_background = com.mellerel.pho.R.color.footer_background;
	public static final int retry_button_text = com.mellerel.pho.R.color.retry_button_text;
}
