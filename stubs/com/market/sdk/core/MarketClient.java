package com.market.sdk.core;

/**
 * Stand-in for the app-market SDK's MarketClient, which can't be had here. It has only the
 * members the app calls (through com.HimarketManager); it sends nothing and only logs.
 */
public class MarketClient {

	public MarketClient() {
	}

	/** Records a tracking point; here it is only logged. */
	public void track(String point) {
		System.out.println("[market] track " + point);
	}

	/** Frees the client's resources; this stand-in holds none. */
	public void release() {
	}
}
