package com.app.res;

/**
 * Compile-time constants: callers inline these values, so a change needs callers recompiled.
 */
public final class LayoutIds {
    public static final int listItemLayout = 2130968582;
    public static final int detailLayout = 2130968583;

    // Layouts of the pull-to-refresh list views; the same numbers as DrawableIds' four fields.
    /** mui__applist_empty_view: holds empty_image and empty_text (com.base.res.Ids). */
    public static final int empty_view = 0x7f030038;
    /** mui__house_progress_view: the footer spinner, holds loading_image. */
    public static final int footer_loading = 0x7f030039;
    /** mui__loading_boom_view: the whole-list loading view. */
    public static final int loading_view = 0x7f03003b;
    /** mui__pull_to_refresh_view: holds header_arrow, header_progress, header_title, header_time. */
    public static final int refresh_header = 0x7f03003e;
}
