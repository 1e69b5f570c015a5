/*
 * Builds a HouseDetailFull from one detail response: description and phone, screenshot images,
 * similar houses parsed by JsonParser, four counts, optional store and broker, and coordinates.
 * Each call to parseJson starts from a new object, so getRentalDetail returns null until a parse
 * has run and the latest result after that.
 */
package com.mellerel.bus.service.http;

import com.mellerel.bus.json.JsonParser;
import com.mellerel.bus.model.HouseBaseInfo;
import com.mellerel.bus.model.HouseDetailFull;
import com.mellerel.bus.model.HouseSummary;
import com.mellerel.bus.model.RentalHouse;
import com.base.lib.cache.image.ImageInfo;
import com.base.lib.service.parser.BaseJsonService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RentalDetailParser extends BaseJsonService {
    private HouseDetailFull rentalDetail;

    public HouseDetailFull getRentalDetail() {
        return rentalDetail;
    }

    @Override
    protected void parseJson(JSONObject object) throws JSONException {
        rentalDetail = new HouseDetailFull();
        rentalDetail.setDescription(object.optString("description"));
        rentalDetail.setLetPhone(object.optString("letphone"));

        if (object.has("screenpics")) {
            List shots = new ArrayList();
            JSONArray array = object.getJSONArray("screenpics");

            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                String path = obj.optString("normalpic");
                // Each picture path is passed along with its hashCode, so equal paths give equal
                // values; all shots share the same three string arguments.
                ImageInfo imageInfo = new ImageInfo("screen_shots", "s_shot_normal", "image_handler_house", path.hashCode(),
                        path);
                shots.add(imageInfo);
            }
            // All shots are stored in one call after the loop, so an empty screenpics array still
            // stores an empty list.
            rentalDetail.getImages().putImages("screen_shots", "s_shot_normal", shots);
        }

        if (object.has("samehouse")) {
            JSONArray array = object.getJSONArray("samehouse");
            // Similar houses go into the list getRelatedHouses returns; no setter is called.
            List temp = rentalDetail.getRelatedHouses();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                RentalHouse house = JsonParser.parseRentHouse(obj);
                temp.add(house);
            }
        }

        rentalDetail.setSameHouseCount(object.optInt("samehousecount"));
        rentalDetail.setAreaHouseCount(object.optInt("areahousecount"));
        rentalDetail.setAreaSecondHandCount(object.optInt("areasecondhousecount"));
        rentalDetail.setAreaLetCount(object.optInt("arealethousecount"));
        // store and broker are set only when their keys exist; otherwise those fields keep their
        // defaults.
        if (object.has("store")) {
            HouseBaseInfo store = JsonParser.parseStore(object.getJSONObject("store"));
            rentalDetail.setStore(store);
        }

        if (object.has("broker")) {
            HouseSummary broker = JsonParser.parseBroker(object.getJSONObject("broker"));
            rentalDetail.setBroker(broker);
        }

        // optDouble yields NaN, not 0, when lat or lng is missing.
        rentalDetail.setLatitude(object.optDouble("lat"));
        rentalDetail.setLongitude(object.optDouble("lng"));
    }
}
