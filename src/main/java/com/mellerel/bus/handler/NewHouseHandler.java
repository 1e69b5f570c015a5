/*
 * Gives the new-house screens house-oriented names over the inherited ItemStore calls. Each method
 * forwards its arguments unchanged to getItem, addItem, removeItem or containsItem under the given
 * key.
 */
package com.mellerel.bus.handler;

import com.mellerel.bus.BusModule;
import com.base.lib.AMApplication;

/**
 * Store of the new-house estates (BusModule.getAreaHouseStore).
 */
public class NewHouseHandler extends ItemStore {

	public NewHouseHandler(AMApplication application, BusModule busModule) {
		super(application, busModule);
	}

	public Object findHouse(long id) { return getItem(id); }
	public void addFavor(Object key, Object house) { addItem(key, house); }
	public void updateFavor(Object key, Object house) { removeItem(key, house); }
	public boolean isFavorite(Object key, long id) { return containsItem(key, id); }
}
