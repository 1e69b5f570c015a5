package com.mellerel.bus.handler;

import com.mellerel.bus.BusModule;
import com.base.lib.AMApplication;

import java.util.List;

/**
 * Store of the agency stores of an estate (BusModule.getAgencyStores).
 */
public class RentalHandler extends ItemStore {

	public RentalHandler(AMApplication application, BusModule busModule) {
		super(application, busModule);
	}

	public List getHouseList(Object key) { return getItems(key); }
}
