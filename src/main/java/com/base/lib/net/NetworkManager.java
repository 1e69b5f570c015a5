package com.base.lib.net;

/**
 * The application's network manager, created first thing in AMApplication's start; the network
 * checks themselves are NetworkUtils'.
 */
public class NetworkManager {

	public NetworkManager() {
	}
}
