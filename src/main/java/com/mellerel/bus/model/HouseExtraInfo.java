/*
 * Adds a price, a single image URL, a floor, a contact and a last-update time to the base house
 * fields.
 */
package com.mellerel.bus.model;

public class HouseExtraInfo extends HouseBaseInfo2 {
	public String imageUrl;
	public double price;
	public int    floor;
	public String contact;
	private long   lastUpdate;

	public void setPrice(double price) {
		this.price = price;
	}

	public void setLastUpdate(long lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public long getLastUpdate() {
		return lastUpdate;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getContact() {
		return contact;
	}

	/**
	 * Overrides the base getFloor, which returns storey; this returns the separate floor field, so
	 * setStorey does not change it.
	 */
	public int getFloor() {
		return floor;
	}

	public double getPrice() {
		return price;
	}
}
