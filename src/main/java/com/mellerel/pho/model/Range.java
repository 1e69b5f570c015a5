/*
 * A Serializable integer range with an attached double value. The no-argument constructor leaves
 * min at Integer.MIN_VALUE and max at Integer.MAX_VALUE, so an unset bound spans the whole int
 * range, and value defaults to 0.0. None of the setters compare min with max, so the caller must
 * keep min ≤ max.
 */
package com.mellerel.pho.model;

import java.io.Serializable;

public class Range implements Serializable {
	private int min = Integer.MIN_VALUE;
	private int max = Integer.MAX_VALUE;
    private double value;
    
    public Range() {} 
	
	public Range(int min, int max, double value) {
		super();
		this.min = min;
		this.max = max;
		this.value = value;
	}

	public int getMin() {
		return min;
	}
	public void setValue(double value) {
        this.value  = value;
    }
	public void setMin(int min) {
		this.min = min;
	}
	public int getMax() {
		return max;
	}
	public void setMax(int max) {
		this.max = max;
	}
	public double getValue() {
		return value;
	}
}
