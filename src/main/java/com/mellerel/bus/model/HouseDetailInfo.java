package com.mellerel.bus.model;

import com.base.lib.entity.Identifiable;
import com.base.lib.cache.image.ImageCache;

/**
 * Identity is the id alone. All the other fields are ignored by equals and hashCode.
 */
public class HouseDetailInfo implements Identifiable {

	private long id;

	private String name;

	private String address;

	private String buildingType;

	private double unitPrice;

	private int secondHouseCount;

	private int rentalHouseCount;

	private String buildTime;

	private String developer;

	private String manageFee;

	/**
	 * Has no default value and stays null until setImageInfo is called.
	 */
	private HouseImageInfo imageInfo;

	/**
	 * BusModule sets this to false before handing the object to newHouseHandler.
	 */
	private boolean flag;

	/**
	 * Each instance creates its own ImageCache, and it is never replaced.
	 */
	private ImageCache imageCache = new ImageCache();

	/**
	 * @return the imageCache
	 */
	public ImageCache getImageCache() {
		return imageCache;
	}

	/**
	 * @param unitPrice
	 *            the unitPrice to set
	 */
	public void setUnitPrice(double unitPrice) {
		this.unitPrice = unitPrice;
	}

	public void setSecondHouseCount(int secondHouseCount) {
		this.secondHouseCount = secondHouseCount;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(long id) {
		this.id = id;
	}

	public void setImageInfo(HouseImageInfo imageInfo) {
		this.imageInfo = imageInfo;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	/**
	 * @return the id
	 */
	@Override
	public long getId() {
		return id;
	}

	public void setRentalHouseCount(int rentalHouseCount) {
		this.rentalHouseCount = rentalHouseCount;
	}

	/**
	 * @param buildingType
	 *            the buildingType to set
	 */
	public void setBuildingType(String buildingType) {
		this.buildingType = buildingType;
	}

	/**
	 * @return the name
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * @param address
	 *            the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @return the buildingType
	 */
	public String getBuildingType() {
		return buildingType;
	}

	/**
	 * @param buildTime
	 *            the buildTime to set
	 */
	public void setBuildTime(String buildTime) {
		this.buildTime = buildTime;
	}

	/**
	 * @return the unitPrice
	 */
	public double getUnitPrice() {
		return unitPrice;
	}

	/**
	 * @param developer
	 *            the developer to set
	 */
	public void setDeveloper(String developer) {
		this.developer = developer;
	}

	/**
	 * Uses instanceof, so a subclass with the same id compares equal. Every unset object has id 0,
	 * so they all match each other.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof HouseDetailInfo))
			return false;
		HouseDetailInfo other = (HouseDetailInfo) obj;
		if (id != other.id)
			return false;
		return true;
	}

	public int getSecondHouseCount() {
		return secondHouseCount;
	}

	/**
	 * @param manageFee
	 *            the manageFee to set
	 */
	public void setManageFee(String manageFee) {
		this.manageFee = manageFee;
	}

	public int getRentalHouseCount() {
		return rentalHouseCount;
	}

	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @return the buildTime
	 */
	public String getBuildTime() {
		return buildTime;
	}

	/**
	 * @return the developer
	 */
	public String getDeveloper() {
		return developer;
	}

	/**
	 * @return the manageFee
	 */
	public String getManageFee() {
		return manageFee;
	}

	/**
	 * @return the imageInfo
	 */
	public HouseImageInfo getImageInfo() {
		return imageInfo;
	}

	/**
	 * @return the flag
	 */
	public boolean isFlag() {
		return flag;
	}

	/**
	 * For id -1, id ^ (id >>> 32) is 0xFFFFFFFF00000000, which casts to 0, giving 31. For id 7 the
	 * result is 38.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (id ^ (id >>> 32));
		return result;
	}

	/**
	 * The output starts with "HouseBaseInfo". imageInfo, flag and imageCache are not printed.
	 */
	@Override
	public String toString() {
		return "HouseBaseInfo [id=" + id + ", name=" + name + ", address="
				+ address + ", buildingtype=" + buildingType + ", unitPrice="
				+ unitPrice + ", secondHouseCount=" + secondHouseCount
				+ ", rentalHouseCount=" + rentalHouseCount + ", buildTime="
				+ buildTime + ", developer=" + developer + ", manageFee="
				+ manageFee + "]";
	}

}
