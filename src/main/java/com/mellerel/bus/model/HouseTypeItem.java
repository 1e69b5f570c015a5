/*
 * Describes one house type: a numeric id, a display name, a remark and a sort value, kept as plain
 * mutable fields with no checks.
 */
package com.mellerel.bus.model;

public class HouseTypeItem {
	private int    typeId;
	private String typeName;
	private String remark;
	private int    sort;

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getRemark() {
		return remark;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getSort() {
		return sort;
	}
}
