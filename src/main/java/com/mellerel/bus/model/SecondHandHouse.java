/*
 * Second-hand house entry that adds prices, a broker phone and three flags to the fields of
 * HouseBaseInfo2, plus alias accessors for the screens. BusModule sets selected, browseFlag and
 * callFlag to false before handing a house to GeoHandler for a favor, browse or call.
 */
package com.mellerel.bus.model;

import com.base.lib.cache.image.ImageHolder;

/**
 * 二手房
 */
public class SecondHandHouse extends HouseBaseInfo2 {

	private double housePrice;

	private double unitPrice;

	private double averagePrice;

	private String brokerPhone;

	/**
	 * All three flags start false.
	 */
	private boolean browseFlag;

	private boolean callFlag;

	private boolean selected;

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setHousePrice(double housePrice) {
		this.housePrice = housePrice;
	}

	public void setBrowseFlag(boolean browseFlag) {
		this.browseFlag = browseFlag;
	}

	public void setUnitPrice(double unitPrice) {
		this.unitPrice = unitPrice;
	}

	public void setCallFlag(boolean callFlag) {
		this.callFlag = callFlag;
	}

	public void setAveragePrice(double averagePrice) {
		this.averagePrice = averagePrice;
	}

	public void setBrokerPhone(String brokerPhone) {
		this.brokerPhone = brokerPhone;
	}

	public double getHousePrice() {
		return housePrice;
	}

	public double getUnitPrice() {
		return unitPrice;
	}

	public double getAveragePrice() {
		return averagePrice;
	}

	@Override
	public String toString() {
		// Appends its own fields to the parent's text with no separator and leaves the three flags
		// out.
		return super.toString() + "SecondHandHouse [housePrice=" + housePrice
				+ ", unitPrice=" + unitPrice + ", averagePrice=" + averagePrice
				+ ", brokerPhone=" + brokerPhone + "]";
	}

	public String getBrokerPhone() {
		return brokerPhone;
	}

	public boolean isSelected() {
		return selected;
	}

	public boolean isBrowseFlag() {
		return browseFlag;
	}

	public boolean isCallFlag() {
		return callFlag;
	}

	/* The names the screens use. */
	public boolean isFlagF() { return isSelected(); }
	/**
	 * Writes the same selected field that isSelected reads and BusModule clears.
	 */
	public void setFlagF(boolean flag) { setSelected(flag); }
	public String getHouseType() { return getBuildingType(); }
	public ImageHolder getImageUrl() { return getImages(); }
	/**
	 * Joins storey and total storey with a slash; storey 5 of 18 gives "5/18".
	 */
	public String getFloorText() { return getStorey() + "/" + getTotalStorey(); }
}
