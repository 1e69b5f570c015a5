/*
 * Parses a rental-house list: every element of the required list array goes through
 * JsonParser.parseRentHouse and is appended, in order, to the list getHouses returns.
 */
package com.mellerel.bus.service.http;

import com.mellerel.bus.json.JsonParser;
import com.mellerel.bus.model.RentalHouse;
import com.base.lib.service.parser.BaseJsonService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RentalHouseListParser extends BaseJsonService {
    private List houses = new ArrayList();

    public List getHouses() {
        return houses;
    }

    @Override
    protected void parseJson(JSONObject object) throws JSONException {
        // A missing list key throws JSONException before any house is added.
        JSONArray array = object.getJSONArray("list");

        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            RentalHouse house = JsonParser.parseRentHouse(obj);
            houses.add(house);
        }
    }
}
