/*
 * Holds one tag name with a getter and a setter.
 */
package com.mellerel.bus.model;

public class HouseTag2 {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
