/*
 * Forwards warning messages to the Android log under the given tag.
 */
package com.base.lib.util;

import android.util.Log;

/**
 * 
 * 日志工具<br>
 */
public class LogUtil {

	public static void warn(String tag, String msg){
		Log.w(tag, msg);
	} 

	
}
