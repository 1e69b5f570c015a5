/*
 * Maps the second-hand house screens' names onto ItemStore: id lookups read its shared record map,
 * while favours, browses and calls put the house first in the list kept under the given key, and
 * the is-checks scan that list by id.
 */
package com.mellerel.bus.handler;

import com.mellerel.bus.BusModule;
import com.base.lib.AMApplication;

/**
 * Store of the second-hand houses (BusModule.getSecondHouseStore): list pages, favours, browse and
 * call records, details.
 */
public class GeoHandler extends ItemStore {

	public GeoHandler(AMApplication application, BusModule busModule) {
		super(application, busModule);
	}

	public Object getHouse(long id) { return getItem(id); }
	public Object findById(long id) { return getItem(id); }
	public Object getHouseById(long id) { return getItem(id); }
	public void saveDetail(Object key, Object house) { putItem(house); }
	public void addFavor(Object key, Object house) { addItem(key, house); }
	/**
	 * Drops every entry with the house's id from the key's list; the record map still keeps the
	 * house.
	 */
	public void updateFavor(Object key, Object house) { removeItem(key, house); }
	public void addBrowse(Object key, Object house) { addItem(key, house); }
	public void addCall(Object key, Object house) { addItem(key, house); }
	public boolean isFavored(Object key, long id) { return containsItem(key, id); }
	public boolean isBrowsed(Object key, long id) { return containsItem(key, id); }
}
