/*
 * Holds one compile-time int constant, which javac inlines into each caller.
 */
package com.app.res;

public final class CommonIds {
	public static final int commonId = 0x7f0e0000;
}
