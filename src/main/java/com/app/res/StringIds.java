/*
 * Holds two compile-time int constants, messageRes and titleRes, inlined into callers.
 */
package com.app.res;

public final class StringIds {
	public static final int messageRes = 0x7f0d006e;
	public static final int titleRes = 0x7f0d006d;
}
