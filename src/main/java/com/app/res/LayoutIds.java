package com.app.res;

/**
 * Compile-time constants: callers inline these values, so a change needs callers recompiled.
 */
public final class LayoutIds {
    public static final int listItemLayout = 2130968582;
    public static final int detailLayout = 2130968583;

}
