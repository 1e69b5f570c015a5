/*
 * Declares one shared constant for implementers; its value is null.
 */
package com.base.lib.util;

/**
 * 常量类
 */
public abstract interface Constants {

	public static final String placeholder = null;
}
