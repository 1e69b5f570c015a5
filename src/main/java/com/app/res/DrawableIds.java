/*
 * Collects drawable ids as int constants: four written as literals, which javac inlines into
 * callers, and three copied from another package's R.drawable fields.
 */
package com.app.res;

public final class DrawableIds {
	public static final int bgRes = 0x7f03003b;
	public static final int dividerRes = 0x7f03003e;
	public static final int iconRes = 0x7f030039;
	public static final int placeholderRes = 0x7f030038;
	// Drawables of the pull-to-refresh list views.
	public static final int empty_image = com.mellerel.pho.R.drawable.empty_image;
	public static final int refresh_arrow = com.mellerel.pho.R.drawable.refresh_arrow;
	public static final int retry_button_background = com.mellerel.pho.R.drawable.retry_button_background;
}
