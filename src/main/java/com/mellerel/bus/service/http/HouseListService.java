/*
 * Parses a house list response: the "list" object carries a "refresh" flag and a "house" array
 * whose entries become SelfRentalResult objects added to one HouseListData. Each entry uses the
 * same key-to-setter mapping and image-cache loads as HouseDetailService, so both must change
 * together.
 */
package com.mellerel.bus.service.http;

import com.mellerel.bus.model.HouseListData;
import com.mellerel.bus.model.SelfRentalResult;
import com.base.lib.service.json.BaseJsonService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseListService extends BaseJsonService {

	private HouseListData result = new HouseListData();

	public HouseListData getListData() {
		return result;
	}

	@Override
	protected void parse(JSONObject object) throws JSONException {
		// getJSONObject throws JSONException when "list" is missing or not an object, which aborts
		// parse before any field is set.
		JSONObject obj = object.getJSONObject("list");
		if (obj != null) {
			// Any non-zero "refresh" marks the data as selected; a missing key reads as 0 and
			// gives false.
			result.setSelected(obj.optInt("refresh") != 0);
			if (obj.has("house")) {
				// optJSONArray returns null when "house" is not an array, which the following
				// check covers.
				JSONArray array = obj.optJSONArray("house");
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						// A non-object element throws here, ending the loop; entries added before
						// it remain in the list.
						JSONObject obj2 = array.getJSONObject(i);
						SelfRentalResult result2 = new SelfRentalResult();
						
						result2.setHouseId(obj2.optLong("houseid"));
						result2.setTitle(obj2.optString("title"));
						result2.setAddress(obj2.optString("address"));
						result2.setAreaName(obj2.optString("area"));
						result2.setAreaId(obj2.optLong("areaid"));
						result2.setSize(obj2.optDouble("size"));
						result2.setPutType(obj2.optInt("puttype"));
						result2.setHouseRoom(obj2.optInt("houseroom"));
						result2.setSaloon(obj2.optInt("saloon"));
						result2.setBalcony(obj2.optInt("balcony"));
						result2.setToilet(obj2.optInt("toilet"));
						result2.setHousePrice(obj2.optDouble("houseprice"));
						result2.setLease(obj2.optString("lease"));
						result2.setOrientation(obj2.optString("orientation"));
						result2.setStorey(obj2.optInt("storey"));
						result2.setTotalStorey(obj2.optInt("totalstorey"));
						result2.setDecoration(obj2.optString("decoration"));
						result2.setBuildingType(obj2.optString("buildingtype"));
						result2.setBrokerPhone(obj2.optString("brokerphone"));
						result2.setRooms(obj2.optInt("browsecount"));
						result2.setHalls(obj2.optInt("handletype"));
						result2.setLayoutName(obj2.optString("contactsname"));
						result2.setLayoutImage(obj2.optString("contactspho"));
						result2.setArea(obj2.optInt("limittime"));
						
						if (obj2.has("smallpic")) {
				            result2.getImageCache().load("house_icon", "100_80", "image_handler_house", obj2.optString("smallpic"));
				        }
						if (obj2.has("normalpic")) {
				            result2.getImageCache().load("house_icon", "198_130", "image_handler_house", obj2.optString("normalpic"));
				        }
						if (obj2.has("bigpic")) {
				            result2.getImageCache().load("house_icon", "506_440", "image_handler_house", obj2.optString("bigpic"));
				        }
						if (obj2.has("rawpic")) {
				            result2.getImageCache().load("house_icon", "506_440", "image_handler_house", obj2.optString("rawpic"));
				        }
						
						// Items are appended to the shared result, so repeated parse calls
						// accumulate entries.
						result.getItems().add(result2);
					}
				}
			}
		}
	}
}
