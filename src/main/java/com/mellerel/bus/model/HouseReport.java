/*
 * Extends the base house with report data: a report id and title, a report time string, a handle
 * type and a chosen flag. setId and getId are redirected to the id2 field, and setHouseId goes
 * through setId, so the house id a report is built with ends up in id2. Equality and hashing
 * extend the base versions with every report field.
 */
package com.mellerel.bus.model;

public class HouseReport extends HouseBaseInfo2 {
	private long id2;
	public int    reportId;
	public String reportTitle;
	public String reportTime;
	public int    handleType;
	private boolean userReportChose;

	// Keeps its own id instead of the base one.
	@Override
	public void setId(long id) {
		this.id2 = id;
	}

	public void setUserReportChose(boolean userReportChose) {
		this.userReportChose = userReportChose;
	}

	@Override
	public long getId() {
		return this.id2;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// super.equals returns false for null and for objects that are not HouseBaseInfo2, so
		// obj.getClass() below cannot fail. It also compares the base id field, which the
		// overridden setId never writes, so id2 carries the identity instead.
		if (!super.equals(obj)) {
			return false;
		}
		// Rejects a plain HouseBaseInfo2 or another subclass that passed the instanceof test in
		// super.equals.
		if (getClass() != obj.getClass()) {
			return false;
		}
		HouseReport other = (HouseReport) obj;
		if (handleType != other.handleType) {
			return false;
		}
		if (id2 != other.id2) {
			return false;
		}
		if (userReportChose != other.userReportChose) {
			return false;
		}
		if (reportTime == null) {
			if (other.reportTime != null) {
				return false;
			}
		} else if (!reportTime.equals(other.reportTime)) {
			return false;
		}
		if (reportTitle == null) {
			if (other.reportTitle != null) {
				return false;
			}
		} else if (!reportTitle.equals(other.reportTitle)) {
			return false;
		}
		if (reportId != other.reportId) {
			return false;
		}
		return true;
	}

	public void setReportId(int reportId) {
		this.reportId = reportId;
	}

	public void setReportTitle(String reportTitle) {
		this.reportTitle = reportTitle;
	}

	public void setHandleType(int handletype) {
		this.handleType = handletype;
	}

	public void setReportTime(String reporttime) {
		this.reportTime = reporttime;
	}

	@Override
	public int hashCode() {
		int prime = 31;
		// super.hashCode reads the base id; with that id at 0 it contributes 31 + 0 = 31.
		int result = super.hashCode();
		result = prime * result + handleType;
		result = prime * result + (int) (id2 ^ (id2 >>> 32));
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false.
		result = prime * result + (userReportChose ? 1231 : 1237);
		result = prime * result + ((reportTime == null) ? 0 : reportTime.hashCode());
		result = prime * result + ((reportTitle == null) ? 0 : reportTitle.hashCode());
		result = prime * result + reportId;
		return result;
	}

	public String getReportTitle() {
		return reportTitle;
	}

	public String getReportTime() {
		return reportTime;
	}

	public int getHandleType() {
		return handleType;
	}

	@Override
	public String toString() {
		return "HouseReport [id=" + id2 + ", reportid=" + reportId + ", reportTitle=" + reportTitle + ", reportTime="
				+ reportTime + ", handletype=" + handleType + ", isUserReportChose=" + userReportChose + "]";
	}

	public boolean isUserReportChose() {
		return userReportChose;
	}

	/* The names the report screens use when they keep a report locally. */
	private String contactName;

	public void setHouseId(long houseId) { setId(houseId); }
	public void setType(int type) { setHandleType(type); }
	/**
	 * A report's content is stored as its title.
	 */
	public void setContent(String content) { setReportTitle(content); }
	public void setContactName(String contactName) { this.contactName = contactName; }
}
