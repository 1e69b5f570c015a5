package com.mellerel.bus.model;

import java.util.ArrayList;
import java.util.List;

public class HouseDetailFull extends HouseDetail {
	/**
	 * Starts empty and is returned as is, so callers fill it directly.
	 */
	private List relatedHouses = new ArrayList();

	public List getRelatedHouses() {
		return relatedHouses;
	}

	/** The number of screen shots of the rental (JSON "screenpics"). */
	public int getImageCount() {
		return getImages().getImages("screen_shots", "s_shot_normal").size();
	}
}
