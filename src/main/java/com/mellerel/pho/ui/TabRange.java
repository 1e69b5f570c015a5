package com.mellerel.pho.ui;

/**
 * Orders tabs by index alone. compareTo throws ClassCastException for any argument that is not a
 * TabRange.
 */
public class TabRange implements Comparable {

	public TabRange(int idx) {
		index = idx;
	}

	/**
	 * X 坐标
	 */
	public float x;

	/**
	 * Y 坐标
	 */
	public float y;

	/**
	 * 宽度
	 */
	public float width;

	/**
	 * 高度
	 */
	public float height;

	/**
	 * Alpha 值
	 */
	public int alpha;

	/**
	 * 文字 X 坐标
	 */
	public float hx;

	/**
	 * Tab 索引值
	 */
	public int index;

	/**
	 * Title of the tab
	 */
	public String title;

	public int compareByIndex(TabRange other) {
		// Compares instead of subtracting, so extreme index values cannot overflow.
		return index == other.index ? 0 : (index > other.index ? 1 : -1);
	}

	@Override
	public int compareTo(Object another) {
		return compareByIndex((TabRange) another);
	}

	@Override
	public String toString() {
		return "TabRange [alpha=" + alpha + ", height=" + height + ", hx=" + hx
				+ ", index=" + index + ", title=" + title + ", width=" + width
				+ ", x=" + x + ", y=" + y + "]";
	}
}
