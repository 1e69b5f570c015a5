/*
 * Two fixed int resource ids held as compile-time constants.
 */
package com.lib.res;

/** Fixed resource ids. */
public final class ItemLayouts {
  public static final int first = 2131492910;
  public static final int second = 2131492911;
}
