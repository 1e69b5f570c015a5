package com.mellerel.bus.model;

import com.base.lib.entity.Identifiable;

/**
 * getName returns the title to satisfy Identifiable. There is no equals override, so items compare
 * by reference.
 */
public class HouseNews implements Identifiable, HouseRoom {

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

	/** The filter value of the item, its type. */
	public int getRooms() {
		return type;
	}

}
