/*
 * Turns each object in the response's "list" array into a HouseBaseInfo through
 * JsonParser.parseStore and appends it to stations, which getStations returns.
 */
package com.mellerel.bus.service.http;

import com.mellerel.bus.json.JsonParser;
import com.mellerel.bus.model.HouseBaseInfo;
import com.base.lib.service.json.BaseJsonService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StationListService extends BaseJsonService {

	private List stations = new ArrayList();
	
	public List getStations() {
		return stations;
	}

	@Override
	protected void parse(JSONObject object) throws JSONException {
		// A missing or non-array "list" throws JSONException; stations is never cleared between
		// parses.
		JSONArray array = object.getJSONArray("list");
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			HouseBaseInfo house = JsonParser.parseStore(obj);
			stations.add(house);
		}
	}
}
