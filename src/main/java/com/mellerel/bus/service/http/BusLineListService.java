/*
 * Turns each object in the response's "list" array into a SecondHandHouse through
 * JsonParser.parseHouse and appends it to items, which getItems returns.
 */
package com.mellerel.bus.service.http;

import com.mellerel.bus.json.JsonParser;
import com.mellerel.bus.model.SecondHandHouse;
import com.base.lib.service.json.BaseJsonService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusLineListService extends BaseJsonService {

	private List items = new ArrayList();

	public List getItems() {
        return items;
    }

	@Override
	protected void parse(JSONObject object) throws JSONException {
		// getJSONArray throws JSONException if "list" is absent or not an array, so parse fails
		// rather than leaving an empty list; items is never cleared, so a second parse appends to
		// the first.
		JSONArray array = object.getJSONArray("list");
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			SecondHandHouse home = JsonParser.parseHouse(obj);
			items.add(home);
		}
	}
}
