package com.base.lib.data;

/**
 * Paging state; see {@link com.base.lib.paging.PageInfo}.
 */
public class PageInfo extends com.base.lib.model.PageInfo {
}
