package com.lib.res;

/** Fixed resource ids. */
public final class DimenIds {
  /**
   * The ids are spaced two apart (…602, …604, …606). The values in between are not listed.
   */
  public static final int first = 2131165602;
  public static final int second = 2131165604;
  public static final int third = 2131165606;
}
