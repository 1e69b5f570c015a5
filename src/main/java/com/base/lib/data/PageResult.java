package com.base.lib.data;

/**
 * A page of list data; see {@link com.base.lib.model.PageResult}.
 */
public class PageResult extends PagedList {

	public PageResult() {
	}

	public PageResult(Object data, int total) {
		super(data, total);
	}
}
