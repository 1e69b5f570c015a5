package com.base.lib.page;

/**
 * Paging state of a PageTaskMark; see {@link com.base.lib.paging.PageInfo}.
 */
public class PageInfo extends com.base.lib.data.PageInfo {
}
