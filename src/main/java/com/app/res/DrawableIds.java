package com.app.res;

/**
 * Compile-time constants: callers inline these values, so changes need callers recompiled.
 */
public final class DrawableIds {
	public static final int bgRes = 0x7f03003b;
	public static final int dividerRes = 0x7f03003e;
	public static final int iconRes = 0x7f030039;
	public static final int placeholderRes = 0x7f030038;
}
