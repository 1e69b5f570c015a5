/*
 * Adds paging state to a task mark and judges load completion from page counts instead of from
 * status.
 */
package com.base.lib.task.mark;

import com.base.lib.page.PageInfo;

/**
 * 分页数据任务标记
 */
public abstract class PageTaskMark extends TaskMark {

	private PageInfo pageInfo = new PageInfo();

	@Override
	public void reset() {
		super.reset();
		// Runs after super.reset, so paging restarts from a fresh PageInfo.
		this.pageInfo = new PageInfo();
	}

	public PageInfo getPageInfo() {
		return this.pageInfo;
	}

	@Override
	public boolean isLoadEnd2() {
		// With pageCount 5, currentPage 5 gives true. With pageCount 0, the load counts as ended
		// only once a page has been counted, so currentPage 0 gives false and currentPage 1 gives
		// true.
		return (this.pageInfo == null) || ((this.pageInfo.getPageCount() != 0) && (this.pageInfo.getPageCount() <= this.pageInfo.getCurrentPage())) || ((this.pageInfo.getPageCount() == 0) && (this.pageInfo.getCurrentPage() != 0));
	}

	@Override
	public String toString() {
		return "APageTaskMark [pageInfo=" + this.pageInfo + ", isLoadEnd()=" + isLoadEnd2() + ", toString()=" + super.toString() + "]";
	}

}
