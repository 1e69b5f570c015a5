package com.mellerel.bus.handler;

import com.mellerel.bus.BusModule;
import com.base.lib.AMApplication;

/**
 * Store of the rental houses (BusModule.getRentalHouseStore), and of the self-published rental that a
 * commit returns.
 */
public class SecondHandHandler extends ItemStore {

	public SecondHandHandler(AMApplication application, BusModule busModule) {
		super(application, busModule);
	}

	public void addFavor(Object key, Object house) { addItem(key, house); }
	public void updateFavor(Object key, Object house) { removeItem(key, house); }
	public void addBrowse(Object key, Object house) { addItem(key, house); }
	public void addCall(Object key, Object house) { addItem(key, house); }
	public void setSelfRentalResult(Object key, Object result) { addItem(key, result); }
}
