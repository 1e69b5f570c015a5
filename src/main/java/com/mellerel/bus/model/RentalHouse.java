package com.mellerel.bus.model;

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

	/**
	 * Appends to the base string with no separator, and lists only commitType, rentalPrice and
	 * phone; deposit and the three flags are left out.
	 */
	@Override
	public String toString() {
		return super.toString() + "RentalHouse [commitType=" + commitType + ", rentalPrice=" + rentalPrice
				+ ", phone=" + phone + "]";
	}
}
