/*
 * Maps one flat JSON house object onto a new SelfRentalResult, copying scalar fields key by key
 * and handing each picture URL that is present to the result's image cache with a size label.
 * getHouse returns null until parse has run.
 */
package com.mellerel.bus.service.http;

import com.mellerel.bus.model.SelfRentalResult;
import com.base.lib.service.json.BaseJsonService;

import org.json.JSONObject;

public class HouseDetailService extends BaseJsonService {

	private SelfRentalResult house;
	
	
	public SelfRentalResult getHouse() {
		return house;
	}

	
	@Override
	protected void parse(JSONObject object) {
		// Each parse builds a fresh result, so a later response replaces the earlier one instead
		// of merging into it.
		house = new SelfRentalResult();
		// The opt getters never throw on a missing key: absent numbers become 0 (optDouble gives
		// NaN) and absent strings become empty, so a sparse object still yields a full result.
		house.setHouseId(object.optLong("houseid"));
		house.setTitle(object.optString("title"));
		house.setAddress(object.optString("address"));
		house.setAreaName(object.optString("area"));
		house.setAreaId(object.optLong("areaid"));
		house.setSize(object.optDouble("size"));
		house.setPutType(object.optInt("puttype"));
		house.setHouseRoom(object.optInt("houseroom"));
		house.setSaloon(object.optInt("saloon"));
		house.setBalcony(object.optInt("balcony"));
		house.setToilet(object.optInt("toilet"));
		house.setHousePrice(object.optDouble("houseprice"));
		house.setLease(object.optString("lease"));
		house.setOrientation(object.optString("orientation"));
		house.setStorey(object.optInt("storey"));
		house.setTotalStorey(object.optInt("totalstorey"));
		house.setDecoration(object.optString("decoration"));
		house.setBuildingType(object.optString("buildingtype"));
		house.setBrokerPhone(object.optString("brokerphone"));
		// Several keys feed setters whose names differ from the key; the mapping is kept as
		// written and matches the one in HouseListService.
		house.setRooms(object.optInt("browsecount"));
		house.setHalls(object.optInt("handletype"));
		house.setLayoutName(object.optString("contactsname"));
		house.setLayoutImage(object.optString("contactspho"));
		house.setArea(object.optInt("limittime"));
		
		// Each picture key is loaded only if present; bigpic and rawpic both use the "506_440"
		// label, so when both exist the cache receives two loads under the same label.
		if (object.has("smallpic")) {
            house.getImageCache().load("house_icon", "100_80", "image_handler_house", object.optString("smallpic"));
        }
		if (object.has("normalpic")) {
            house.getImageCache().load("house_icon", "198_130", "image_handler_house", object.optString("normalpic"));
        }
		if (object.has("bigpic")) {
            house.getImageCache().load("house_icon", "506_440", "image_handler_house", object.optString("bigpic"));
        }
		if (object.has("rawpic")) {
            house.getImageCache().load("house_icon", "506_440", "image_handler_house", object.optString("rawpic"));
        }
		
	}
}
