package com.market.message;

/**
 * Handler message codes of the market widgets (Message.what), distinct from the app's codes.
 */
public final class MessageCodes {
	/** Loads the images of the rows currently visible in a list. */
	public static final int LOAD_VISIBLE = 2530;
}
