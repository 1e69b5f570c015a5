/*
 * Plain serializable record with an id, name, address, phone, operating range, establish time,
 * rental and second-hand counts, two rating ints and a verified flag, plus an image cache per
 * instance. Identity rests on the id alone: equals and hashCode ignore every other field. Two
 * instances with the same id therefore count as one in sets and maps, whatever their other values.
 */
package com.mellerel.bus.model;

import com.base.lib.entity.Identifiable;
import com.base.lib.cache.image.ImageCache;

public class HouseBaseInfo implements Identifiable, java.io.Serializable {

	private long id;

	private String name;

	private String address;

	/**
	 * Both counts stay 0 until set.
	 */
	private int rentalHouseCount;

	private int secondHouseCount;

	private String operateRange;

	private String phone;

	private String establishTime;

	private int evaluate;

	private int quality;

	private boolean verified;

	/**
	 * There is no setter, so the cache is never null and lives as long as the object.
	 */
	private ImageCache imageCache = new ImageCache();

	/**
	 * @return the imageCache
	 */
	public ImageCache getImageCache() {
		return imageCache;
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

	public void setName(String name) {
		this.name = name;
	}

	public void setVerified(boolean verified) {
		this.verified = verified;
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
	 * @param operateRange
	 *            the operateRange to set
	 */
	public void setOperateRange(String operateRange) {
		this.operateRange = operateRange;
	}

	/**
	 * @return the name
	 */
	@Override
	public String getName() {
		return name;
	}

	public void setEvaluate(int evaluate) {
		this.evaluate = evaluate;
	}

	/**
	 * @param address
	 *            the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	public int getSecondHouseCount() {
		return secondHouseCount;
	}

	/**
	 * @param quality
	 *            the quality to set
	 */
	public void setQuality(int quality) {
		this.quality = quality;
	}

	/**
	 * @param establishTime
	 *            the establishTime to set
	 */
	public void setEstablishTime(String establishTime) {
		this.establishTime = establishTime;
	}

	public int getRentalHouseCount() {
		return rentalHouseCount;
	}

	/**
	 * @param phone
	 *            the phone to set
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Uses instanceof rather than a class check, so a subclass instance with the same id also
	 * compares equal. Example: ids 7 and 7 with names "A" and "B" give true.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof HouseBaseInfo))
			return false;
		HouseBaseInfo other = (HouseBaseInfo) obj;
		if (id != other.id)
			return false;
		return true;
	}

	/**
	 * @return the operateRange
	 */
	public String getOperateRange() {
		return operateRange;
	}

	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @return the establishTime
	 */
	public String getEstablishTime() {
		return establishTime;
	}

	/**
	 * @return the evaluate
	 */
	public int getEvaluate() {
		return evaluate;
	}

	/**
	 * @return the quality
	 */
	public int getQuality() {
		return quality;
	}

	/**
	 * @return the verified
	 */
	public boolean isVerified() {
		return verified;
	}

	/**
	 * Folds the 64-bit id into an int, consistent with equals. Example: id 5 gives 31 + 5 = 36.
	 * Ids 1 and 4294967296 both give 32, because the high and low halves are XORed.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (id ^ (id >>> 32));
		return result;
	}

	/**
	 * Leaves out verified and the image cache.
	 */
	@Override
	public String toString() {
		return "HouseBaseInfo [id=" + id + ", name=" + name + ", address="
				+ address + ", rentalHouseCount=" + rentalHouseCount
				+ ", secondHouseCount=" + secondHouseCount + ", opreaterange="
				+ operateRange + ", establishTime=" + establishTime
				+ ", evaluate=" + evaluate + ", quality=" + quality + ", phone="
				+ phone + "]";
	}

}
