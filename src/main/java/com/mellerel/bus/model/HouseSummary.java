package com.mellerel.bus.model;

import com.base.lib.entity.Identifiable;
import com.base.lib.cache.image.ImageCache;

/**
 * Identity is the id alone. The price range, area range and text fields do not affect equals or
 * hashCode.
 */
public class HouseSummary implements Identifiable, java.io.Serializable {

	private long id;

	private String name;

	private int secondHouseCount;

	private int rentalHouseCount;

	private String storeName;

	private String city;

	private String company;

	private String operateRange;

	private String phone;

	/**
	 * priceLow, priceHigh, areaLow and areaHigh have setters but no getters in this class.
	 */
	private int priceLow;

	private int priceHigh;

	private int areaLow;

	private int areaHigh;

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
	 * @param secondHouseCount
	 *            the secondHouseCount to set
	 */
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

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the id
	 */
	@Override
	public long getId() {
		return id;
	}

	/**
	 * @param rentalHouseCount
	 *            the rentalHouseCount to set
	 */
	public void setRentalHouseCount(int rentalHouseCount) {
		this.rentalHouseCount = rentalHouseCount;
	}

	/**
	 * @param storeName
	 *            the storeName to set
	 */
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	/**
	 * @return the name
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * @param city
	 *            the city to set
	 */
	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * @param priceLow
	 *            the priceLow to set
	 */
	public void setPriceLow(int priceLow) {
		this.priceLow = priceLow;
	}

	/**
	 * @return the secondHouseCount
	 */
	public int getSecondHouseCount() {
		return secondHouseCount;
	}

	/**
	 * @param priceHigh
	 *            the priceHigh to set
	 */
	public void setPriceHigh(int priceHigh) {
		this.priceHigh = priceHigh;
	}

	/**
	 * @param company
	 *            the company to set
	 */
	public void setCompany(String company) {
		this.company = company;
	}

	/**
	 * @return the rentalHouseCount
	 */
	public int getRentalHouseCount() {
		return rentalHouseCount;
	}

	/**
	 * @param areaLow
	 *            the areaLow to set
	 */
	public void setAreaLow(int areaLow) {
		this.areaLow = areaLow;
	}

	/**
	 * @param operateRange
	 *            the operateRange to set
	 */
	public void setOperateRange(String operateRange) {
		this.operateRange = operateRange;
	}

	/**
	 * @return the storeName
	 */
	public String getStoreName() {
		return storeName;
	}

	/**
	 * @param areaHigh
	 *            the areaHigh to set
	 */
	public void setAreaHigh(int areaHigh) {
		this.areaHigh = areaHigh;
	}

	/**
	 * @param phone
	 *            the phone to set
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * @return the city
	 */
	public String getCity() {
		return city;
	}

	/**
	 * @return the company
	 */
	public String getCompany() {
		return company;
	}

	/**
	 * Uses instanceof, so a subclass with the same id compares equal. Objects with id 0 all match
	 * each other.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof HouseSummary))
			return false;
		HouseSummary other = (HouseSummary) obj;
		if (id != other.id)
			return false;
		return true;
	}

	/**
	 * For id -1 the folded value is 0, giving 31. For id 10 the result is 41.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (id ^ (id >>> 32));
		return result;
	}

	/**
	 * The output starts with "HouseBaseInfo". The price and area fields are not printed.
	 */
	@Override
	public String toString() {
		return "HouseBaseInfo [id=" + id + ", name=" + name
				+ ", secondHouseCount=" + secondHouseCount
				+ ", rentalHouseCount=" + rentalHouseCount + ", storeName="
				+ storeName + ", city=" + city + ", company=" + company
				+ ", opreaterange=" + operateRange + ", phone=" + phone + "]";
	}

	/* The names the broker panel uses. */
	public String getCompanyName() { return getCompany(); }
	public String getCityName() { return getCity(); }
	public ImageCache getPhoto() { return getImageCache(); }
}
