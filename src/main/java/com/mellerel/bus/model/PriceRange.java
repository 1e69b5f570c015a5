package com.mellerel.bus.model;

/**
 * A label and value pair with no equals override, so instances compare by reference.
 */
public class PriceRange {

	private String label;
	
	private double value;
	

	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @param label the label to set
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * @param value the value to set
	 */
	public void setValue(double value) {
		this.value = value;
	}

	/**
	 * @return the value
	 */
	public double getValue() {
		return value;
	}
	
}
