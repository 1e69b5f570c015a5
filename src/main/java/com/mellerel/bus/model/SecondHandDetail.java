package com.mellerel.bus.model;

import java.util.ArrayList;
import java.util.List;

public class SecondHandDetail extends HouseDetail {

	/**
	 * Never null. The getter returns this live list, not a copy.
	 */
	private List houseList = new ArrayList();

	/**
	 * @return the houseList
	 */
	public List getHouseList() {
		return houseList;
	}

	/** The average-price points of the estate, oldest first (JSON "runchart"). */
	private List runChart = new ArrayList();

	public List getRunChart() {
		return runChart;
	}

	public List getPriceTrend() {
		return runChart;
	}


}
