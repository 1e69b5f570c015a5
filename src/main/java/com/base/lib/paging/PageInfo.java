package com.base.lib.paging;

/**
 * Paging state of a list task: pages are 1-based; currentPage is the last page loaded (0 before
 * the first load) and the next request asks for currentPage + 1. The PageInfo of the packages
 * page, data and model extend this class, so one object serves every importer.
 */
public class PageInfo {

	/** 默认每页条数 */
	public static final int DEFAULT_PAGE_SIZE = 20;

	protected int pageSize = DEFAULT_PAGE_SIZE;

	protected int currentPage;

	protected int pageCount;

	protected int total;

	public PageInfo() {
	}

	public PageInfo(int pageSize) {
		this.pageSize = pageSize;
	}

	/** 下一次请求的页号 */
	public int getRequestPage() {
		return currentPage + 1;
	}

	public int getPageIndex() {
		return getRequestPage();
	}

	public int getPage() {
		return getPageIndex();
	}

	public int getPageNo() {
		return getPageIndex();
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getSize() {
		return getPageSize();
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getTotalCount() {
		return getTotal();
	}

	public void setTotalCount(int totalCount) {
		setTotal(totalCount);
	}

	@Override
	public String toString() {
		return "PageInfo [pageSize=" + pageSize + ", currentPage=" + currentPage + ", pageCount=" + pageCount + ", total=" + total + "]";
	}
}
