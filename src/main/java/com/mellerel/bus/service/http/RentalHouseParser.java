/*
 * Parses one rental house via JsonParser.parseRentHouse and exposes it through getRentalHouse.
 */
package com.mellerel.bus.service.http;

import com.mellerel.bus.json.JsonParser;
import com.mellerel.bus.model.RentalHouse;
import com.base.lib.service.parser.BaseJsonService;

import org.json.JSONObject;

public class RentalHouseParser extends BaseJsonService {

    /**
     * Starts as an empty RentalHouse so the getter returns an object before parsing; parseJson
     * replaces it.
     */
    private RentalHouse rentalHouse = new RentalHouse();

    public RentalHouse getRentalHouse() {
        return rentalHouse;
    }

    @Override
    protected void parseJson(JSONObject object) {
        rentalHouse = JsonParser.parseRentHouse(object);
    }

}
