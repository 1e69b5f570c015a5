package com.base.lib.model;

/**
 * Paging state; see {@link com.base.lib.paging.PageInfo}.
 */
public class PageInfo extends com.base.lib.paging.PageInfo {
}
