/*
 * Two fixed layout resource ids, also named for the title band and the search band.
 */
package com.lib.res;

/** Fixed resource ids. */
public final class TitleLayouts {
  public static final int first = 2130903124;
  public static final int second = 2130903125;
  /** title_band */
  public static final int titleLayout = first;
  /** title_search_band */
  public static final int searchLayout = second;
}
