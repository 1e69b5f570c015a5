package com.base.lib.model;

/**
 * One page of a list answer: its data (a List or a list holder) and the paging the server
 * reported, whose total is the number of items over all pages.
 */
public class PageResult {

	private Object data;

	private com.base.lib.page.PageInfo pageInfo = new com.base.lib.page.PageInfo();

	public PageResult() {
	}

	public PageResult(Object data, int total) {
		this.data = data;
		this.pageInfo.setTotal(total);
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public com.base.lib.page.PageInfo getPageInfo() {
		return pageInfo;
	}

	public com.base.lib.page.PageInfo getPagination() {
		return getPageInfo();
	}

	public int getTotal() {
		return pageInfo.getTotal();
	}
}
