/*
 * RentalHouse with layout details added as public fields. area and layoutImage have setters but no
 * getters here, so they are read through the fields. rooms and halls default to 0.
 */
package com.mellerel.bus.model;

public class SelfRentalResult extends RentalHouse {

	public int rooms;

	public int halls;

	public String layoutName;

	public String layoutImage;

	public int area;

	public void setRooms(int rooms) {
		this.rooms = rooms;
	}

	public void setHalls(int halls) {
		this.halls = halls;
	}

	public void setLayoutName(String layoutName) {
		this.layoutName = layoutName;
	}

	public void setArea(int area) {
		this.area = area;
	}

	public void setLayoutImage(String layoutImage) {
		this.layoutImage = layoutImage;
	}

	public int getRooms() {
		return rooms;
	}

	public int getHalls() {
		return halls;
	}

	public String getLayoutName() {
		return layoutName;
	}
}
