package com.mellerel.bus.model;

import com.base.lib.entity.Identifiable;

import java.util.List;

/**
 * Identifiable entry that carries a count and a list of items.
 */
public class HouseListItem implements Identifiable {

	private long id;

	private String title;

	private int count;

	/**
	 * Stays null until setItems is called. setItems stores the given list itself.
	 */
	private List items;

	/**
	 * @return the items
	 */
	public List getItems() {
		return items;
	}

	/**
	 * @param count
	 *            the count to set
	 */
	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @param items
	 *            the items to set
	 */
	public void setItems(List items) {
		this.items = items;
	}

	/**
	 * @return the id
	 */
	@Override
	public long getId() {
		return id;
	}

	/**
	 * @return the title
	 */
	@Override
	public String getName() {
		return title;
	}

	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
	}

	public String getTitle() {
		return title;
	}
}
