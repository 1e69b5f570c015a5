/*
 * Holds one SecondHandHouse built from the whole response object by JsonParser.parseHouse; before
 * parse runs, getBus returns a default-constructed instance.
 */
package com.mellerel.bus.service.http;

import com.mellerel.bus.json.JsonParser;
import com.mellerel.bus.model.SecondHandHouse;
import com.base.lib.service.json.BaseJsonService;

import org.json.JSONObject;

public class BusLineService extends BaseJsonService {

	private SecondHandHouse bus = new SecondHandHouse();

	public SecondHandHouse getBus() {
		return bus;
	}

	@Override
	protected void parse(JSONObject object) {
		bus = JsonParser.parseHouse(object);
	}
}
