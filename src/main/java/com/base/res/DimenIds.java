package com.base.res;

/**
 * Dimension ids of the pull-to-refresh list views.
 */
public final class DimenIds {
	public static final int retry_button_min_height = com.mellerel.pho.R.dimen.retry_button_min_height;
	public static final int retry_button_text_size = com.mellerel.pho.R.dimen.retry_button_text_size;
}
