package com.mellerel.bus.model;

import com.base.lib.entity.Identifiable;

/**
 * getName returns the url to satisfy Identifiable. There is no equals override, so images compare
 * by reference.
 */
public class HouseImage implements Identifiable {

	private long id;

	private String url;

	private int type;

	/**
	 * @return the id
	 */
	@Override
	public long getId() {
		return id;
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * @return the url
	 */
	@Override
	public String getName() {
		return url;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}
}
