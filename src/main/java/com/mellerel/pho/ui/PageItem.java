/*
 * Holds one page's placement during a swipe: its offsets, size, the moved view and a flag read by
 * SwipePager.onDraw. Items order by page index, so the pager can sort its list.
 */
package com.mellerel.pho.ui;

import android.view.View;

class PageItem implements Comparable {
	final SwipePager owner;
	public float offset;
	public float offsetY;
	public float width;
	public float height;
	public int alpha;
	public View view;
	public boolean placeholder;
	int pageIndex;

	public PageItem(SwipePager pager, int pageIndex) {
		this.owner = pager;
		this.placeholder = true;
		this.pageIndex = pageIndex;
	}

	public int compareIndex(PageItem other) {
		return this.pageIndex == other.pageIndex ? 0
				: this.pageIndex > other.pageIndex ? 1 : -1;
	}

	@Override
	public int compareTo(Object anotherPage) {
		return compareIndex((PageItem) anotherPage);
	}
}
