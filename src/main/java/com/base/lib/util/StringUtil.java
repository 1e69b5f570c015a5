package com.base.lib.util;

import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtil {

	private static final Pattern NUMBER = Pattern.compile("[0-9]+");

	private static final Pattern EMAIL = Pattern.compile("[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}");

	/** Mainland mobile numbers: 11 digits starting with 1, optionally after +86 or 86. */
	private static final Pattern PHONE = Pattern.compile("(\\+?86)?1[3-9][0-9]{9}");

	/**
	 * Null or "" only; a string of spaces is not empty (see isBlank).
	 */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * Null, "" or whitespace only.
	 */
	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	/**
	 * True for a non-empty string of decimal digits, e.g. an API level "19".
	 */
	public static boolean isNumber(String s) {
		return s != null && NUMBER.matcher(s).matches();
	}

	public static boolean isEmail(String s) {
		return s != null && EMAIL.matcher(s.trim()).matches();
	}

	public static boolean isPhoneNumber(String s) {
		return s != null && PHONE.matcher(s.trim()).matches();
	}
}
