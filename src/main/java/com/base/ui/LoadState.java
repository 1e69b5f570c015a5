/*
 * Load progress stages, mapped from a task's numeric status code.
 */
package com.base.ui;

public enum LoadState {
	OVER, DOING, WAIT, ERROR;
}
