package com.base.res;

/**
 * String ids of the pull-to-refresh list views.
 * Compile-time constants: callers inline these values, so changes need callers recompiled.
 */
public final class StringIds {
	/** mui__load_error_retry */
	public static final int footer_retry = 0x7f0c0010;
	/** mui__load_wait */
	public static final int footer_wait = 0x7f0c0011;
	/** mui__empty_load_view_common */
	public static final int empty_text = 0x7f0c0018;
	/** mui__pull_to_refresh */
	public static final int pull_to_refresh = 0x7f0c0019;
	/** mui__release_to_refresh */
	public static final int release_to_refresh = 0x7f0c001a;
	/** mui__refreshing */
	public static final int refreshing = 0x7f0c001b;
	/** mui__not_updated_yet */
	public static final int never_refreshed = 0x7f0c001c;
	/** mui__updated_at, one %s argument: the time text */
	public static final int last_refresh_time = 0x7f0c001d;
	/** mui__updated_just_now */
	public static final int refresh_just_now = 0x7f0c001e;
	/** mui__suc_refresh */
	public static final int refresh_done = 0x7f0c001f;
	/** mui__fail_refresh */
	public static final int refresh_done_other = 0x7f0c0020;
	/** mui__time_error */
	public static final int refresh_time_invalid = 0x7f0c0021;
	/** mui__too_long */
	public static final int refresh_long_ago = 0x7f0c0022;
	/** mui__refresh_day, one %d argument */
	public static final int days_ago = 0x7f0c0023;
	/** mui__refresh_hour, one %d argument */
	public static final int hours_ago = 0x7f0c0024;
	/** mui__refresh_minute, one %d argument */
	public static final int minutes_ago = 0x7f0c0025;
}
