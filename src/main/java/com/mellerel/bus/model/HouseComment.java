package com.mellerel.bus.model;

import com.base.lib.entity.Identifiable;

/**
 * getName returns the content to satisfy Identifiable. There is no equals override.
 */
public class HouseComment implements Identifiable {

	private long id;

	private String content;

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * @param content
	 *            the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @return the id
	 */
	@Override
	public long getId() {
		return id;
	}

	/**
	 * @return the content
	 */
	@Override
	public String getName() {
		return content;
	}
}
