/*
 * Carries the data shown on a house's detail page: a description, counts, a store and broker,
 * coordinates, a photo list, an image holder and the rental phone. It is Serializable, so its
 * fields take part in Java serialization with the object. Several fields are reused under other
 * names, as the comment on the aliases below explains, so a getter with a plain name such as
 * getYearBuilt can return a count that was stored under a different meaning.
 */
package com.mellerel.bus.model;

import com.base.lib.cache.image.ImageHolder;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HouseDetail implements Serializable {
	/**
	 * Public, and also reachable through setSerialNo and getSerialNo, so it can be written either
	 * way.
	 */
	public  String       serialNo;
	private String       description;
	private int          roomCount;
	private int          hallCount;
	private int          yearBuilt;
	private int          balconyCount;
	private HouseBaseInfo developer;
	private HouseSummary  agent;
	/**
	 * Starts as an empty list and has no setter; callers fill the list that getPhotos returns.
	 */
	private List         photos   = new ArrayList();
	private double       latitude;
	private double       longitude;
	/**
	 * Created with the object and never replaced; getPictures returns this same holder.
	 */
	private ImageHolder images = new ImageHolder();

	public ImageHolder getImages() {
		return images;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setYearBuilt(int yearBuilt) {
		this.yearBuilt = yearBuilt;
	}

	public void setDeveloper(HouseBaseInfo developer) {
		this.developer = developer;
	}

	public void setAgent(HouseSummary agent) {
		this.agent = agent;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setRoomCount(int roomCount) {
		this.roomCount = roomCount;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public int getYearBuilt() {
		return yearBuilt;
	}

	public void setHallCount(int hallCount) {
		this.hallCount = hallCount;
	}

	public int getHallCount() {
		return hallCount;
	}

	public void setBalconyCount(int balconyCount) {
		this.balconyCount = balconyCount;
	}

	public int getBalconyCount() {
		return balconyCount;
	}

	public HouseBaseInfo getDeveloper() {
		return developer;
	}

	public HouseSummary getAgent() {
		return agent;
	}

	public List getPhotos() {
		return photos;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getSerialNo() {
		return serialNo;
	}

	/*
	 * The names the detail parsers and screens use: the counts of the same house, of the estate's
	 * houses, its second-hand and its rental houses are kept in roomCount, hallCount, yearBuilt
	 * and balconyCount; the store and broker of the house in developer and agent.
	 */
	public void setSameHouseCount(int count) { setRoomCount(count); }
	/**
	 * Reads roomCount directly, the same field that setSameHouseCount and setRoomCount write.
	 */
	public int getHouseCount() { return roomCount; }
	public void setAreaHouseCount(int count) { setHallCount(count); }
	public int getRegionHouseCount() { return getHallCount(); }
	public void setAreaSecondHandCount(int count) { setYearBuilt(count); }
	public void setAreaLetCount(int count) { setBalconyCount(count); }
	public void setStore(HouseBaseInfo store) { setDeveloper(store); }
	public HouseBaseInfo getStore() { return getDeveloper(); }
	public void setBroker(HouseSummary broker) { setAgent(broker); }
	public HouseSummary getBroker() { return getAgent(); }
	public ImageHolder getPictures() { return getImages(); }

	/** The phone to call about the rental (JSON "letphone"). */
	private String letPhone;

	public void setLetPhone(String letPhone) {
		this.letPhone = letPhone;
	}

	public String getLetPhone() {
		return letPhone;
	}

	/**
	 * Returns letPhone, which is null until setLetPhone runs.
	 */
	public String getPhone() {
		return getLetPhone();
	}
}
