package com.mellerel.bus.model;

public class HouseSearchCondition {
	private String priceRange;
	private String sizeRange;
	/**
	 * A fresh condition holds -49 in every numeric field, not 0, so setting any of these fields to
	 * 0 makes it unequal to a fresh condition. -49 (null for the two ranges) leaves a request
	 * parameter out.
	 */
	private int    buildingType  = -49;
	private int    regionCode  = -49;
	private int    streetCode   = -49;
	private int    houseAge  = -49;
	private int    orderBy  = -49;
	private int    structure  = -49;
	private int    maxFloor  = -49;

	private long   houseId = -49;
	private long   areaId   = -49;

	private long   storeId  = -49;
	private long   brokerId = -49;
	private long   lease   = -49;
	private long   putType     = -49;

	public int getBuildingType() {
		return buildingType;
	}

	public void setBuildingType(int buildingType) {
		this.buildingType = buildingType;
	}

	public void setHouseId(long houseId) {
		this.houseId = houseId;
	}

	public void setPriceRange(String priceRange) {
		this.priceRange = priceRange;
	}

	public String getPriceRange() {
		return priceRange;
	}

	public void setStructure(int structure) {
		this.structure = structure;
	}

	public void setAreaId(long areaId) {
		this.areaId = areaId;
	}

	public void setSizeRange(String sizeRange) {
		this.sizeRange = sizeRange;
	}

	public String getSizeRange() {
		return sizeRange;
	}

	public void setRegionCode(int regionCode) {
		this.regionCode = regionCode;
	}

	public void setStoreId(long storeId) {
		this.storeId = storeId;
	}

	public int getStructure() {
		return structure;
	}

	public void setStreetCode(int streetCode) {
		this.streetCode = streetCode;
	}

	public void setBrokerId(long brokerId) {
		this.brokerId = brokerId;
	}

	public long getHouseId() {
		return houseId;
	}

	public void setHouseAge(int houseAge) {
		this.houseAge = houseAge;
	}

	public void setLease(long lease) {
		this.lease = lease;
	}

	/**
	 * Compares the building type, region, street, house age, order, structure, floor, house,
	 * area, store, broker, lease and put type criteria plus the price and size ranges.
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
		if (buildingType != condition.buildingType) {
			return false;
		}
		if (structure != condition.structure) {
			return false;
		}
		if (areaId != condition.areaId) {
			return false;
		}
		if (houseId != condition.houseId) {
			return false;
		}
		if (storeId != condition.storeId) {
			return false;
		}
		if (brokerId != condition.brokerId) {
			return false;
		}
		if (lease != condition.lease) {
			return false;
		}
		if (putType != condition.putType) {
			return false;
		}
		if (maxFloor != condition.maxFloor) {
			return false;
		}
		if (regionCode != condition.regionCode) {
			return false;
		}
		if (streetCode != condition.streetCode) {
			return false;
		}
		if (houseAge != condition.houseAge) {
			return false;
		}
		if (orderBy != condition.orderBy) {
			return false;
		}
		// Two null price ranges match; a null on one side only is a mismatch. The size range below
		// follows the same rule.
		if (priceRange == null) {
			if (condition.priceRange != null) {
				return false;
			}
		} else if (!priceRange.equals(condition.priceRange)) {
			return false;
		}
		if (sizeRange == null) {
			if (condition.sizeRange != null) {
				return false;
			}
		} else if (!sizeRange.equals(condition.sizeRange)) {
			return false;
		}
		return true;
	}

	public long getAreaId() {
		return areaId;
	}

	public void setOrderBy(int orderBy) {
		this.orderBy = orderBy;
	}

	public void setPutType(long putType) {
		this.putType = putType;
	}

	public long getStoreId() {
		return storeId;
	}

	public long getBrokerId() {
		return brokerId;
	}

	public int getRegionCode() {
		return regionCode;
	}

	public int getStreetCode() {
		return streetCode;
	}

	public int getHouseAge() {
		return houseAge;
	}

	public int getOrderBy() {
		return orderBy;
	}

	public long getLease() {
		return lease;
	}

	public long getPutType() {
		return putType;
	}

}
