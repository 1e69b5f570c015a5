package com.mellerel.bus.model;

import com.base.lib.cache.image.ImageHolder;

public class RentalHouse extends HouseBaseInfo2 {
	/**
	 * Deposit is kept as text, unlike rentalPrice, which is a double.
	 */
	private String deposit;
	private int    commitType;
	private double rentalPrice;
	private String phone;
	private boolean furnished;
	private boolean hasParking;
	private boolean petAllowed;

	public void setFurnished(boolean furnished) {
		this.furnished = furnished;
	}

	public void setRentalPrice(double rentalPrice) {
		this.rentalPrice = rentalPrice;
	}

	public void setHasParking(boolean hasParking) {
		this.hasParking = hasParking;
	}

	public void setPetAllowed(boolean petAllowed) {
		this.petAllowed = petAllowed;
	}

	public void setCommitType(int commitType) {
		this.commitType = commitType;
	}

	public void setDeposit(String deposit) {
		this.deposit = deposit;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getCommitType() {
		return commitType;
	}

	public double getRentalPrice() {
		return rentalPrice;
	}

	public String getDeposit() {
		return deposit;
	}

	public String getPhone() {
		return phone;
	}

	public boolean isFurnished() {
		return furnished;
	}

	public boolean isHasParking() {
		return hasParking;
	}

	public boolean isPetAllowed() {
		return petAllowed;
	}

	/* The names the self-published rental parsers and the request builder use. */
	public void setHouseId(long id) { setId(id); }
	public void setPutType(int putType) { setCommitType(putType); }
	public void setHouseRoom(int rooms) { setRoomCount(rooms); }
	public void setSaloon(int halls) { setHallCount(halls); }
	public void setHousePrice(double price) { setRentalPrice(price); }
	public double getHousePrice() { return getRentalPrice(); }
	public void setLease(String lease) { setDeposit(lease); }
	public String getLeaseType() { return getDeposit(); }
	public void setBrokerPhone(String phone) { setPhone(phone); }

	/**
	 * Appends to the base string with no separator, and lists only commitType, rentalPrice and
	 * phone; deposit and the three flags are left out.
	 */
	@Override
	public String toString() {
		return super.toString() + "RentalHouse [commitType=" + commitType + ", rentalPrice=" + rentalPrice
				+ ", phone=" + phone + "]";
	}

	/* The names the screens use. */
	public String getContactPhone() { return getPhone(); }
	/** The rent as the report screen shows it, in whole yuan. */
	public String getPrice() { return String.valueOf((int) getRentalPrice()); }
	/** The unit the floor space is counted in, shown after it. */
	public String getAreaUnit() { return "m²"; }
	/** 1 when an agent put the rental up: JSON "puttype" 0 (经纪人发布); puttype 1 is 自行发布. */
	public int getIdentity() { return getCommitType() == 0 ? 1 : 0; }
	public ImageHolder getImageUrl() { return getImages(); }
	public ImageHolder getImageInfo() { return getImages(); }
}
