/*
 * Builds house-related model objects from JSON objects: second-hand houses, rentals, stores,
 * brokers and residential areas. Each parser reads fields with opt calls, so a missing key yields
 * the library default (0, NaN for doubles, or an empty string) instead of an exception. Each
 * parser then passes any of four picture URLs to the object's image cache, using one group and
 * handler name and a size label per picture.
 */
package com.mellerel.bus.json;

import com.mellerel.bus.model.HouseBaseInfo;
import com.mellerel.bus.model.HouseDetailInfo;
import com.mellerel.bus.model.HouseSummary;
import com.mellerel.bus.model.RentalHouse;
import com.mellerel.bus.model.SecondHandHouse;
import com.mellerel.bus.model.SecondHouseHouse;

import org.json.JSONObject;

public class JsonParser {

	/**
	 * Returns a SecondHouseHouse through the SecondHandHouse type. areaprice fills the average
	 * price, while houseprice and unitprice fill the total and unit price.
	 */
	public static SecondHandHouse parseHouse(JSONObject obj) {
		SecondHandHouse house = new SecondHouseHouse();
		house.setId(obj.optLong("houseid"));
		house.setTitle(obj.optString("title"));
		house.setAreaName(obj.optString("area"));
		house.setAreaId(obj.optLong("areaid"));
		house.setAddress(obj.optString("address"));
		// A missing size or price reads as NaN, not 0, so sums or comparisons on it need a check.
		house.setSize(obj.optDouble("size"));
		house.setRooms(obj.optInt("houseroom"));
		house.setHalls(obj.optInt("saloon"));
		house.setBalcony(obj.optInt("balcony"));
		house.setToilet(obj.optInt("toilet"));
		house.setHousePrice(obj.optDouble("houseprice"));
		house.setUnitPrice(obj.optDouble("unitprice"));
		house.setAveragePrice(obj.optDouble("areaprice"));
		house.setOrientation(obj.optString("orientation"));
		house.setStorey(obj.optInt("storey"));
		house.setTotalStorey(obj.optInt("totalstorey"));
		house.setDecoration(obj.optString("decoration"));
		house.setBuildingType(obj.optString("buildingtype"));
		house.setBrokerPhone(obj.optString("brokerphone"));
		// has() is checked so that an absent picture key makes no addImage call. A present key is
		// passed on whatever its value.
		if (obj.has("smallpic")) {
			house.getImageCache().addImage("house_icon", "100_80", "image_handler_house", obj.optString("smallpic"));
		}
		if (obj.has("normalpic")) {
			house.getImageCache().addImage("house_icon", "198_130", "image_handler_house", obj.optString("normalpic"));
		}
		if (obj.has("bigpic")) {
			house.getImageCache().addImage("house_icon", "506_440", "image_handler_house", obj.optString("bigpic"));
		}
		// rawpic uses the same 506_440 label as bigpic and is passed after it, so when both are
		// present addImage is called twice for that label.
		if (obj.has("rawpic")) {
			house.getImageCache().addImage("house_icon", "506_440", "image_handler_house", obj.optString("rawpic"));
		}
		return house;
	}
	
	/**
	 * In the rental mapping, houseprice becomes the rental price, lease the deposit, puttype the
	 * commit type and brokerphone the phone.
	 */
	public static RentalHouse parseRentHouse(JSONObject obj) {
		RentalHouse house = new RentalHouse();
		house.setId(obj.optLong("houseid"));
		house.setTitle(obj.optString("title"));
		house.setAddress(obj.optString("address"));
		house.setAreaName(obj.optString("area"));
		house.setAreaId(obj.optLong("areaid"));
		house.setSize(obj.optDouble("size"));
		house.setCommitType(obj.optInt("puttype"));
		house.setRooms(obj.optInt("houseroom"));
		house.setHalls(obj.optInt("saloon"));
		house.setBalcony(obj.optInt("balcony"));
		house.setToilet(obj.optInt("toilet"));
		house.setRentalPrice(obj.optDouble("houseprice"));
		house.setDeposit(obj.optString("lease"));
		house.setOrientation(obj.optString("orientation"));
		house.setStorey(obj.optInt("storey"));
		house.setTotalStorey(obj.optInt("totalstorey"));
		house.setDecoration(obj.optString("decoration"));
		house.setBuildingType(obj.optString("buildingtype"));
		house.setPhone(obj.optString("brokerphone"));
		if (obj.has("smallpic")) {
			house.getImageCache().addImage("house_icon", "100_80", "image_handler_house", obj.optString("smallpic"));
		}
		if (obj.has("normalpic")) {
			house.getImageCache().addImage("house_icon", "198_130", "image_handler_house", obj.optString("normalpic"));
		}
		if (obj.has("bigpic")) {
			house.getImageCache().addImage("house_icon", "506_440", "image_handler_house", obj.optString("bigpic"));
		}
		if (obj.has("rawpic")) {
			house.getImageCache().addImage("house_icon", "506_440", "image_handler_house", obj.optString("rawpic"));
		}
		return house;
	}

	/**
	 * Maps a store record. storesecondcount and storeletcount give the second-hand and rental
	 * counts.
	 */
	public static HouseBaseInfo parseStore(JSONObject obj) {
		HouseBaseInfo info = new HouseBaseInfo();
		info.setId(obj.optLong("storeid"));
		info.setName(obj.optString("storename"));
		info.setSecondHouseCount(obj.optInt("storesecondcount"));
		info.setRentalHouseCount(obj.optInt("storeletcount"));
		info.setOperateRange(obj.optString("operaterange"));
		info.setAddress(obj.optString("address"));
		info.setEstablishTime(obj.optString("establishtime"));
		// evaluate and quality are read as ints and default to 0 when absent.
		info.setEvaluate(obj.optInt("evaluate"));
		info.setQuality(obj.optInt("quality"));
		info.setPhone(obj.optString("storephone"));
		if (obj.has("smallpic")) {
			info.getImageCache().addImage("house_icon", "100_80", "image_handler_house", obj.optString("smallpic"));
		}
		if (obj.has("normalpic")) {
			info.getImageCache().addImage("house_icon", "198_130", "image_handler_house", obj.optString("normalpic"));
		}
		if (obj.has("bigpic")) {
			info.getImageCache().addImage("house_icon", "506_440", "image_handler_house", obj.optString("bigpic"));
		}
		if (obj.has("rawpic")) {
			info.getImageCache().addImage("house_icon", "506_440", "image_handler_house", obj.optString("rawpic"));
		}
		return info;
	}
	
	/**
	 * Keys are read exactly as spelled here, such as secordhousecount and opreaterange. Any other
	 * spelling in the input leaves the field at its default.
	 */
	public static HouseSummary parseBroker(JSONObject obj) {
		HouseSummary info = new HouseSummary();
		info.setId(obj.optLong("brokerid"));
		info.setName(obj.optString("brokername"));
		info.setPhone(obj.optString("phone"));
		info.setCity(obj.optString("city"));
		info.setCompany(obj.optString("company"));
		info.setStoreName(obj.optString("store"));
		info.setSecondHouseCount(obj.optInt("secordhousecount"));
		info.setRentalHouseCount(obj.optInt("lethousecount"));
		info.setOperateRange(obj.optString("opreaterange"));
		if (obj.has("smallpic")) {
			info.getImageCache().addImage("house_icon", "100_80", "image_handler_house", obj.optString("smallpic"));
		}
		if (obj.has("normalpic")) {
			info.getImageCache().addImage("house_icon", "198_130", "image_handler_house", obj.optString("normalpic"));
		}
		if (obj.has("bigpic")) {
			info.getImageCache().addImage("house_icon", "506_440", "image_handler_house", obj.optString("bigpic"));
		}
		if (obj.has("rawpic")) {
			info.getImageCache().addImage("house_icon", "506_440", "image_handler_house", obj.optString("rawpic"));
		}
		// These four values are set only when present, so otherwise the object keeps its
		// constructor's value. The keys fill priceLow, priceHigh, areaLow and areaHigh as they
		// stand.
		if (obj.has("secordtodayhasfrush")) {
			info.setPriceLow(obj.optInt("secordtodayhasfrush"));
		}
		if (obj.has("secordtodaycanfrush")) {
			info.setPriceHigh(obj.optInt("secordtodaycanfrush"));
		}
		if (obj.has("lettodayhasfrush")) {
			info.setAreaLow(obj.optInt("lettodayhasfrush"));
		}
		if (obj.has("lettodaycanfrush")) {
			info.setAreaHigh(obj.optInt("lettodaycanfrush"));
		}
		return info;
	}
	
	/**
	 * Maps a residential area record keyed by areaid. management becomes the manage fee, and the
	 * two house counts come from lethousecount and secondhousecount.
	 */
	public static HouseDetailInfo parseArea(JSONObject obj) {
		HouseDetailInfo info = new HouseDetailInfo();
		info.setId(obj.optLong("areaid"));
		info.setName(obj.optString("areaname"));
		info.setBuildingType(obj.optString("buildingtype"));
		info.setBuildTime(obj.optString("buildtime"));
		info.setAddress(obj.optString("address"));
		info.setDeveloper(obj.optString("developer"));
		info.setManageFee(obj.optString("management"));
		info.setRentalHouseCount(obj.optInt("lethousecount"));
		info.setSecondHouseCount(obj.optInt("secondhousecount"));
		info.setUnitPrice(obj.optDouble("unitprice"));
		if (obj.has("smallpic")) {
			info.getImageCache().addImage("house_icon", "100_80", "image_handler_house", obj.optString("smallpic"));
		}
		if (obj.has("normalpic")) {
			info.getImageCache().addImage("house_icon", "198_130", "image_handler_house", obj.optString("normalpic"));
		}
		if (obj.has("bigpic")) {
			info.getImageCache().addImage("house_icon", "506_440", "image_handler_house", obj.optString("bigpic"));
		}
		if (obj.has("rawpic")) {
			info.getImageCache().addImage("house_icon", "506_440", "image_handler_house", obj.optString("rawpic"));
		}
		return info;
	}
}
