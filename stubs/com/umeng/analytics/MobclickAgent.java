package com.umeng.analytics;

/**
 * Stand-in for the Umeng statistics SDK's MobclickAgent, which can't be had here. It has only
 * the members the app calls, and it records nothing: each call is a no-op. The SDK's
 * Context parameter (the calling Activity) is typed Object here, so that the stand-in compiles
 * without the Android classes.
 */
public class MobclickAgent {

	/** The screen came to the front. */
	public static void onResume(Object context) {
	}

	/** The screen went to the background. */
	public static void onPause(Object context) {
	}
}
