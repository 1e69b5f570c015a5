/*
 * Holds one page of results: a page number, a size and a raw item list, stored as given with no
 * checks between them.
 */
package com.mellerel.bus.model;

import java.util.List;

public class PageResult {
	private int  page;
	private int  size;
	private List items;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public List getItems() {
		return items;
	}
}
