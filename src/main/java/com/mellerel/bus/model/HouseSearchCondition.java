package com.mellerel.bus.model;

public class HouseSearchCondition {
	private String city;
	private String district;
	/**
	 * A fresh condition holds -49 in every numeric field, not 0, so setting any of these fields to
	 * 0 makes it unequal to a fresh condition.
	 */
	private int    minPrice  = -49;
	private int    maxPrice  = -49;
	private int    minArea   = -49;
	private int    minRooms  = -49;
	private int    maxRooms  = -49;
	private int    minFloor  = -49;
	private int    maxFloor  = -49;

	private long   startTime = -49;
	private long   endTime   = -49;

	private long   createdTime  = -49;
	private long   modifiedTime = -49;
	private long   expireTime   = -49;
	private long   deadline     = -49;

	public int getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(int minPrice) {
		this.minPrice = minPrice;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCity() {
		return city;
	}

	public void setMinFloor(int minFloor) {
		this.minFloor = minFloor;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getDistrict() {
		return district;
	}

	public void setMaxPrice(int maxPrice) {
		this.maxPrice = maxPrice;
	}

	public void setCreatedTime(long createed) {
		this.createdTime = createed;
	}

	public int getMinFloor() {
		return minFloor;
	}

	public void setMinArea(int minArea) {
		this.minArea = minArea;
	}

	public void setModifiedTime(long modifiedTime) {
		this.modifiedTime = modifiedTime;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setMinRooms(int minRooms) {
		this.minRooms = minRooms;
	}

	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}

	/**
	 * Compares the price, area, room, floor, start, end, created, modified, expire and deadline
	 * criteria plus city and district.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof HouseSearchCondition)) {
			return false;
		}
		HouseSearchCondition condition = (HouseSearchCondition) obj;
		if (minPrice != condition.minPrice) {
			return false;
		}
		if (minFloor != condition.minFloor) {
			return false;
		}
		if (endTime != condition.endTime) {
			return false;
		}
		if (startTime != condition.startTime) {
			return false;
		}
		if (createdTime != condition.createdTime) {
			return false;
		}
		if (modifiedTime != condition.modifiedTime) {
			return false;
		}
		if (expireTime != condition.expireTime) {
			return false;
		}
		if (deadline != condition.deadline) {
			return false;
		}
		if (maxFloor != condition.maxFloor) {
			return false;
		}
		if (maxPrice != condition.maxPrice) {
			return false;
		}
		if (minArea != condition.minArea) {
			return false;
		}
		if (minRooms != condition.minRooms) {
			return false;
		}
		if (maxRooms != condition.maxRooms) {
			return false;
		}
		// Two null cities match; a null on one side only is a mismatch. District below follows the
		// same rule.
		if (city == null) {
			if (condition.city != null) {
				return false;
			}
		} else if (!city.equals(condition.city)) {
			return false;
		}
		if (district == null) {
			if (condition.district != null) {
				return false;
			}
		} else if (!district.equals(condition.district)) {
			return false;
		}
		return true;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setMaxRooms(int maxRooms) {
		this.maxRooms = maxRooms;
	}

	public void setDeadline(long deadline) {
		this.deadline = deadline;
	}

	public long getCreatedTime() {
		return createdTime;
	}

	public long getModifiedTime() {
		return modifiedTime;
	}

	public int getMaxPrice() {
		return maxPrice;
	}

	public int getMinArea() {
		return minArea;
	}

	public int getMinRooms() {
		return minRooms;
	}

	public int getMaxRooms() {
		return maxRooms;
	}

	public long getExpireTime() {
		return expireTime;
	}

	public long getDeadline() {
		return deadline;
	}

	/*
	 * The request parameters the list screens keep in the fields above: the street filter item
	 * gives maxPrice (its area code) and minArea (its street code), the price and size range ids
	 * go to city and district, structure to minFloor, house age to minRooms, house type to
	 * minPrice, order to maxRooms, lease to expireTime and put type to deadline; the house, store,
	 * broker and estate a list is limited to go to startTime, createdTime, modifiedTime and
	 * endTime. -49 (null for the two ranges) leaves a parameter out.
	 */
	public int getRegionCode() { return maxPrice; }
	public int getStreetCode() { return minArea; }
	public String getPriceRange() { return city; }
	public String getSizeRange() { return district; }
	public int getStructure() { return minFloor; }
	public int getHouseAge() { return minRooms; }
	public int getBuildingType() { return minPrice; }
	public int getOrderBy() { return maxRooms; }
	public long getHouseId() { return startTime; }
	public long getStoreId() { return createdTime; }
	public long getBrokerId() { return modifiedTime; }
	public long getAreaId() { return endTime; }
	public long getLease() { return expireTime; }
	public long getPutType() { return deadline; }
}
