package com.base.lib.data;

/**
 * A page of list data; see {@link com.base.lib.model.PageResult}.
 */
public class PagedList extends com.base.lib.model.PageResult {

	public PagedList() {
	}

	public PagedList(Object data, int total) {
		super(data, total);
	}
}
