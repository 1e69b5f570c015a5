package com.mellerel.bus.model;

/**
 * A picked item of the estate list's "old" filter (HouseNews), as the estate list reads it: its
 * title, and the filter value it stands for.
 */
public interface HouseRoom {

	long getId();

	String getTitle();

	int getRooms();
}
