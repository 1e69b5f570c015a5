package com.mellerel.bus.model;

import com.base.lib.entity.Identifiable;

/**
 * getName returns the title to satisfy Identifiable. id has no setter, and there is no equals
 * override.
 */
public class HouseQuestion implements Identifiable {

	private long id;

	private String title;

	private int count;

	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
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

	public String getTitle() {
		return title;
	}
}
