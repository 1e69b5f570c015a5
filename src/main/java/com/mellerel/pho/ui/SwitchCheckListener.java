/*
 * Callback given the MSwitchButton and its new checked state, returning a boolean to its caller.
 */
package com.mellerel.pho.ui;

public interface SwitchCheckListener {
	/**
	 * 当检查状态变化时调用.
	 */
	boolean onCheckedChanged(MSwitchButton buttonView, boolean checked);
}
