package com.mellerel.bus.handler;

import com.mellerel.bus.BusModule;
import com.base.lib.AMApplication;

/**
 * Store of the houses entrusted to agency stores (BusModule.getEntrustedHouseStore).
 */
public class FavoriteHandler extends ItemStore {

	public FavoriteHandler(AMApplication application, BusModule busModule) {
		super(application, busModule);
	}
}
