package com.baidu.mobstat;

/**
 * Stand-in for the Baidu mobile statistics SDK's StatService, which can't be had here. It has
 * only the members the app calls, and it records nothing: each call is a no-op. The
 * context parameter (the SDK's Context, here the calling Activity) is typed Object so that the
 * stand-in compiles without the Android classes.
 */
public class StatService {

	/** The screen came to the front. */
	public static void onResume(Object context) {
	}

	/** The screen went to the background. */
	public static void onPause(Object context) {
	}
}
