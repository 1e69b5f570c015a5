/*
 * Holds two XML resource ids; onAppStart parses themeIdA as cache config and themeIdB as
 * image-loader config.
 */
package com.base.lib;

public final class ThemeIds {
    public static final int themeIdA = 2131099649;
    public static final int themeIdB = 2131099650;
}
