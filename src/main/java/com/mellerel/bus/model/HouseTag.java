package com.mellerel.bus.model;

import com.base.lib.entity.Identifiable;

/**
 * There is no equals override, so tags compare by reference. id has no setter in this class.
 */
public class HouseTag implements Identifiable {

	private long id;

	private String title;

	private int type;

	/**
	 * @return the id
	 */
	@Override
	public long getId() {
		return id;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * @return the title
	 */
	@Override
	public String getName() {
		return title;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}
}
