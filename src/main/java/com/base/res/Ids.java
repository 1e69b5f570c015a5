package com.base.res;

/**
 * View ids of the pull-to-refresh list views and the codes of their handler messages.
 * Compile-time constants: callers inline these values, so changes need callers recompiled.
 */
public final class Ids {
	/** mui__loadable_list_id: the content view of a PullRefreshLayout. */
	public static final int content_view = 0x7f070011;
	/** empty_load_image, in the empty view layout. */
	public static final int empty_image = 0x7f070112;
	/** emptyViewText, in the empty view layout. */
	public static final int empty_text = 0x7f070113;
	/** mui_load_view_id: the loading indicator of the list footer. */
	public static final int footer_loading = 0x7f070018;
	/** mui_load_wait_button_id: the retry button of the list footer. */
	public static final int retry_button = 0x7f070019;
	/** mui__arrow_image_view, in the refresh header layout. */
	public static final int header_arrow = 0x7f07011c;
	/** mui__refresh_progress, in the refresh header layout. */
	public static final int header_progress = 0x7f07011d;
	/** mui__refresh_desc, in the refresh header layout. */
	public static final int header_title = 0x7f07011a;
	/** mui__refresh_update_time, in the refresh header layout. */
	public static final int header_time = 0x7f07011b;
	/** The spinning image of the footer loading layout. */
	public static final int loading_image = com.mellerel.pho.R.id.loading_image;

	// Message codes (Message.what); all distinct from each other and from the app's message codes.
	/** mui__delay_load_more_info */
	public static final int msg_load_more = 0x7f070010;
	/** mui__mm_update_load_state_id */
	public static final int msg_load_state = 0x7f070012;
	/** mui__delay_flush_view */
	public static final int msg_reload = 0x7f070013;
	/** mui__update_refresh_status */
	public static final int msg_scroll_end = 0x7f07001a;
	/** mui__pull_down_recovery_status */
	public static final int msg_scroll_back = 0x7f07001c;
}
