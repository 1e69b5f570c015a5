/*
 * URL-encodes strings as UTF-8 form data.
 */
package com.base.lib.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL地址工具类
 */
public class UrlUtil {

	private static String namespace = "httpstd";

	public static String encode(String str) {
		String encodeStr = str;
		try {
			// A null input becomes an empty string; if the charset lookup fails, the input comes
			// back unencoded.
			encodeStr = str == null ? "" : URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return encodeStr;
	}

}
