/*
 * Builds a SecondHandDetail from one detail response in the same way RentalDetailParser builds a
 * rental detail. It uses second-hand houses in place of rental ones, reads no let phone, and adds
 * an average-price series from runchart. parseJson starts from a new object each time, so
 * getSecondHandDetail returns null before the first parse.
 */
package com.mellerel.bus.service.http;

import com.mellerel.bus.json.JsonParser;
import com.mellerel.bus.model.HouseBaseInfo;
import com.mellerel.bus.model.HouseSummary;
import com.mellerel.bus.model.PriceRange;
import com.mellerel.bus.model.SecondHandDetail;
import com.mellerel.bus.model.SecondHandHouse;
import com.base.lib.cache.image.ImageInfo;
import com.base.lib.service.parser.BaseJsonService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecondHandDetailParser extends BaseJsonService {

    private SecondHandDetail secondHandDetail;

    public SecondHandDetail getSecondHandDetail() {
        return secondHandDetail;
    }

    @Override
    protected void parseJson(JSONObject object) throws JSONException {
        secondHandDetail = new SecondHandDetail();
        secondHandDetail.setDescription(object.optString("description"));

        if (object.has("screenpics")) {
            List shots = new ArrayList();
            JSONArray array = object.getJSONArray("screenpics");

            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                String path = obj.optString("normalpic");
                 // Each ImageInfo gets the picture path and its hashCode, so repeated paths give
                 // repeated values.
                 ImageInfo imageInfo = new ImageInfo("screen_shots", "s_shot_normal", "image_handler_house", path.hashCode(),
                        path);
                shots.add(imageInfo);
            }
            // Stored once after the loop, so an empty screenpics array still stores an empty list.
            secondHandDetail.getImages().putImages("screen_shots", "s_shot_normal", shots);
        }

        if (object.has("samehouse")) {
            JSONArray array = object.getJSONArray("samehouse");
            // Similar houses are parsed with JsonParser.parseHouse and appended to the list
            // getHouseList returns.
            List temp = secondHandDetail.getHouseList();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                SecondHandHouse house = JsonParser.parseHouse(obj);
                temp.add(house);
            }
        }

        secondHandDetail.setSameHouseCount(object.optInt("samehousecount"));
        secondHandDetail.setAreaHouseCount(object.optInt("areahousecount"));
        secondHandDetail.setAreaSecondHandCount(object.optInt("areasecondhousecount"));
        secondHandDetail.setAreaLetCount(object.optInt("arealethousecount"));
        // store and broker are optional and are left unset when their keys are missing.
        if (object.has("store")) {
            HouseBaseInfo store = JsonParser.parseStore(object.getJSONObject("store"));
            secondHandDetail.setStore(store);
        }

        if (object.has("broker")) {
            HouseSummary broker = JsonParser.parseBroker(object.getJSONObject("broker"));
            secondHandDetail.setBroker(broker);
        }

        // This runs only when runchart exists: each point takes its time string as label and
        // avgprice as value, and points are appended in JSON order to getRunChart's list.
        if (object.has("runchart")) {
            JSONArray array = object.getJSONArray("runchart");

            for (int i = 0; i < array.length(); i++) {
                JSONObject temp = array.getJSONObject(i);
                PriceRange r = new PriceRange();
                r.setLabel(temp.optString("time"));
                // optDouble gives NaN for a missing avgprice, so such a point is kept with a NaN
                // value.
                r.setValue(temp.optDouble("avgprice"));
                secondHandDetail.getRunChart().add(r);
            }
        }

        // lat and lng likewise become NaN when absent.
        secondHandDetail.setLatitude(object.optDouble("lat"));
        secondHandDetail.setLongitude(object.optDouble("lng"));
    }
}
