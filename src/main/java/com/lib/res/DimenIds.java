package com.lib.res;

/** Fixed resource ids. */
public final class DimenIds {
  /**
   * The ids are spaced two apart (…602, …604, …606). The values in between are not listed.
   */
  public static final int first = 2131165602;
  public static final int second = 2131165604;
  public static final int third = 2131165606;
  /** back_button, in TitleLayouts.titleLayout. */
  public static final int backButton = first;
  /** funLayout: the ViewGroup that holds a title band's center view. */
  public static final int titleCenter = second;
  /** funLayout_left: the ViewGroup that holds a search band's center view. */
  public static final int searchCenter = third;
}
