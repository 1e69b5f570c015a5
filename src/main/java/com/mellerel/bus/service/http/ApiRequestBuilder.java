/*
 * Turns each house-service call into a new RequestData whose query is a chain of name=value pairs
 * joined by "&" and always starting with a gt value. No fields are kept, so the methods can be
 * called in any order and each result belongs to its caller. Queries come in three shapes: fixed
 * pairs from the arguments, condition-filtered pairs that skip unset conditions, and comma-joined
 * id lists. The three commit methods also serialise a house into a UTF-8 JSON body. Free text goes
 * through UrlUtil.encode, while numbers and some strings are appended exactly as given.
 */
package com.mellerel.bus.service.http;

import com.mellerel.bus.model.HouseSearchCondition;
import com.mellerel.bus.model.RentalHouse;
import com.mellerel.bus.model.SecondHandHouse;
import com.mellerel.bus.model.HouseBaseInfo;
import com.mellerel.bus.service.HouseService;
import com.base.lib.cache.image.ImageInfo;
import com.base.lib.service.request.RequestData;
import com.base.lib.util.UrlUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the query strings and JSON bodies of the house service requests.
 * A condition value of -49 means the condition is not set and is left out.
 */
public class ApiRequestBuilder implements HouseService {

	/**
	 * Fixed query with no arguments; the result carries a query and no body.
	 */
	@Override
	public RequestData getAll() {
		String query = "gt=2021";
		
		RequestData requestData = new RequestData();
		requestData.setQuery(query);
		
		return requestData;
	}

	/**
	 * Shares gt=3012 with getFavorites and getReports; the three differ only in the fixed
	 * searchtype (3 here, 1 and 2 there). Page values are not checked, so pageIndex -1 is sent as
	 * pi=-1.
	 */
	@Override
	public RequestData getPaged(int pageIndex, int pageSize) {
		String query = "gt=3012" + "&" + "searchtype=3" + "&" + "pi=" + pageIndex + "&" + "ps=" + pageSize;
		
		RequestData requestData = new RequestData();
		requestData.setQuery(query);
		
		return requestData;
	}

	/**
	 * deleteType is sent under the key spelled deletype.
	 */
	@Override
	public RequestData getPagedSorted(int deleteType, int pageIndex, int pageSize) {
		String query = "gt=3006" + "&" + "deletype=" + deleteType + "&" + "pi=" + pageIndex + "&" + "ps=" + pageSize;
		
		RequestData requestData = new RequestData();
		requestData.setQuery(query);
		
		return requestData;
	}

	/**
	 * Each of the six arguments is appended only when it is not -49, in the fixed order shown,
	 * after the fixed gt=2015&housetype=0. For example, searchType 2, structure 3 and every other
	 * argument -49 give "gt=2015&housetype=0&searchtype=2&structure=3". No pi or ps is sent.
	 */
	@Override
	public RequestData getFiltered(int searchType, int areaId, int streetCode, int priceRange, int sizeRange, int structure) {
		RequestData requestData = new RequestData();
		
		StringBuilder sb = new StringBuilder();
		
		sb.append("gt=").append(2015);
		sb.append("&").append( "housetype=" ).append(0);
		
		if ( searchType != -49 ) {
			sb.append("&").append( "searchtype=" ).append(searchType);
		}
		
		if ( areaId != -49  ) {
			sb.append("&").append( "areaid=" ).append(areaId);
		}
		
		if ( streetCode != -49 ) {
			sb.append("&").append( "streetcode=" ).append(streetCode);
		}
		
		if ( priceRange != -49 ) {
			sb.append("&").append( "pricerange=" ).append(priceRange);
		}
		
		if ( sizeRange != -49 ) {
			sb.append("&").append( "sizerange=" ).append(sizeRange);
		}
		
		if ( structure != -49 ) {
			sb.append("&").append( "structure=" ).append(structure);
		}
		
		requestData.setQuery( sb.toString() );
		
		return requestData;
	}

	@Override
	public RequestData searchPaged(int searchType, String searchKey, int pageIndex, int pageSize) {
		// This builds the same query as searchFavorites and searchReports. searchKey is encoded.
		String query = "gt=3001" + "&" + "searchtype=" + searchType +  "&" + "searchkey=" + UrlUtil.encode(searchKey) +
				"&" + "pi=" + pageIndex + "&" + "ps=" + pageSize;
		
		RequestData requestData = new RequestData();
		requestData.setQuery(query);
		
		return requestData;
	}

	/**
	 * houseId is a long joined by string concatenation, so 12345678901 is sent whole as
	 * houseid=12345678901. getDetailById sends the same pair under gt=2012.
	 */
	@Override
	public RequestData getById(long houseId) {
		RequestData requestData = new RequestData();
		
		requestData.setQuery("gt=2010" + "&houseid=" + houseId );
		
		return requestData;
	}

	/**
	 * Only houseid and searchtype follow gt=2022; no pi or ps is sent.
	 */
	@Override
	public RequestData getByIdPaged(long houseId, int searchType) {
		RequestData requestData = new RequestData();
		
		requestData.setQuery("gt=2022" + "&houseid=" + houseId + "&searchtype=" + searchType );
		
		return requestData;
	}

	/**
	 * The pairs follow a fixed order that differs from the argument order: houseid, brokerserve,
	 * housequestion, cellphone, vercode, actiontype, then searchtype.
	 */
	@Override
	public RequestData addReport(long houseId, int searchType, int actionType,
			int brokerServe, String houseQuestion, String cellPhone,
			String verCode) {
		RequestData requestData = new RequestData();
		
		// addReport shares gt=3011 with getCallsByIds. The report text is encoded; the phone and
		// code are appended as given.
		requestData.setQuery("gt=3011" +
						"&houseid=" + houseId +
						"&brokerserve=" + brokerServe +
						"&housequestion=" + UrlUtil.encode(houseQuestion) +
						"&cellphone=" + cellPhone +
						"&vercode=" + verCode +
						"&actiontype=" + actionType +
						"&searchtype=" + searchType );
		
		return requestData;
	}

	/**
	 * The body has the shape {"data":{house fields, contact fields, "stores":[{"storeid":id},
	 * ...]}}. contactsName is run through UrlUtil.encode before it goes into the JSON, while both
	 * rental commit methods put it in as given.
	 */
	@Override
	public RequestData commitSecondHouse(SecondHandHouse house , List stores , String contactsName , String contactsPhone , String verificationCode) {
		RequestData requestData = new RequestData();
		// The query carries only the gt value; all house and contact data travels in the body.
		requestData.setQuery("gt=3003");
		
		// Text is appended only after the whole JSON tree is built. If a JSONException is thrown
		// part way, the text stays empty and the body is sent as zero bytes, not as partial JSON.
		StringBuilder result = new StringBuilder();
		
		try {
			JSONObject json = new JSONObject();
			// JSONObject.putOpt skips a null value, so any getter that returns null leaves its key
			// out of the body instead of writing null.
			json.putOpt("areaid", house.getAreaId());
			json.putOpt("houseprice", house.getHousePrice());
			json.putOpt("size", house.getSize());
			json.putOpt("houseroom", house.getRoomCount());
			json.putOpt("saloon", house.getSaloonCount());
			json.putOpt("toilet", house.getToiletCount());
			json.putOpt("balcony", house.getBalconyCount());
			
			json.putOpt("contactsname", UrlUtil.encode(contactsName));
			json.putOpt("contactspho", contactsPhone);
			json.putOpt("verificationcode", verificationCode);
			
			JSONArray jsonArray = new JSONArray();
			for ( Object obj : stores ) {
				// Every element of stores must be a store (HouseBaseInfo). Any other element throws
				// ClassCastException, which the JSONException handler does not catch. An empty
				// list still sends "stores" as an empty array.
				HouseBaseInfo info = (HouseBaseInfo)obj;
				
				JSONObject houseinfoObject = new JSONObject();
				
				houseinfoObject.putOpt("storeid", info.getId());
				
				jsonArray.put(houseinfoObject);
			}
			
			json.putOpt("stores", jsonArray);
			
			// The field object is nested one level down, under the single key "data".
			JSONObject mainObject = new JSONObject();
			mainObject.putOpt("data", json);
			
			result.append(mainObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			// JSONObject.toString escapes the text, and encoding it as UTF-8 turns any non-ASCII
			// character into several bytes.
			requestData.setBody(result.toString().getBytes("UTF-8"));
		} catch ( UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return requestData;
	}
	
	/**
	 * Fewer conditions than getByCategoryPaged: housetype is fixed at 0, there are no size,
	 * structure or id filters, and the price range goes under the key unitprice instead of
	 * pricerange.
	 */
	@Override
	public RequestData getByCategory(HouseSearchCondition condition, int pageIndex, int pageSize) {
		RequestData requestData = new RequestData();
		
		StringBuilder sb = new StringBuilder();
		
		sb.append("gt=").append(2013);
		sb.append("&").append( "housetype=" ).append(0);
		
		if ( condition.getRegionCode() != -49  ) {
			sb.append("&").append( "regioncode=" ).append(condition.getRegionCode());
		}
		
		if ( condition.getStreetCode() != -49 ) {
			sb.append("&").append( "streetcode=" ).append(condition.getStreetCode());
		}
		
		// The price range is an object, so null marks it unset instead of -49.
		// StringBuilder.append writes the value's toString text.
		if ( condition.getPriceRange() != null ) {
			sb.append("&").append( "unitprice=" ).append(condition.getPriceRange());
		}
		
		if ( condition.getHouseAge() != -49 ) {
			sb.append("&").append( "old=" ).append(condition.getHouseAge());
		}
		
		if ( condition.getBuildingType() != -49 ) {
			sb.append("&").append( "buildingtype=" ).append(condition.getBuildingType());
		}
		
		if ( condition.getOrderBy() != -49 ) {
			sb.append("&").append( "orderby=" ).append(condition.getOrderBy());
		}
		
		// pi and ps are appended last and always, even when a page value is -49.
		sb.append("&").append( "pi=" ).append(pageIndex);	
		sb.append("&").append( "ps=" ).append(pageSize);
		
		requestData.setQuery( sb.toString() );
		
		return requestData;
	}

	/**
	 * Appends up to twelve conditions in a fixed order after gt=2009 and the caller's housetype.
	 * For example, houseType 1, regionCode 3, orderBy 1, all else unset, page 2 and size 20 give
	 * "gt=2009&housetype=1&regioncode=3&orderby=1&pi=2&ps=20".
	 */
	@Override
	public RequestData getByCategoryPaged(HouseSearchCondition condition, int houseType, int pageIndex, int pageSize) {
		RequestData requestData = new RequestData();
		
		StringBuilder sb = new StringBuilder();
		
		sb.append("gt=").append(2009);
		sb.append("&").append( "housetype=" ).append(houseType);
		
		if ( condition.getRegionCode() != -49  ) {
			sb.append("&").append( "regioncode=" ).append(condition.getRegionCode());
		}
		
		if ( condition.getStreetCode() != -49 ) {
			sb.append("&").append( "streetcode=" ).append(condition.getStreetCode());
		}
		
		// The price and size ranges are objects checked for null; the other conditions use -49.
		if ( condition.getPriceRange() != null ) {
			sb.append("&").append( "pricerange=" ).append(condition.getPriceRange());
		}
		
		if ( condition.getSizeRange() != null ) {
			sb.append("&").append( "sizerange=" ).append(condition.getSizeRange());
		}
		
		if ( condition.getStructure() != -49 ) {
			sb.append("&").append( "structure=" ).append(condition.getStructure());
		}
		
		if ( condition.getHouseAge() != -49 ) {
			sb.append("&").append( "old=" ).append(condition.getHouseAge());
		}
		
		if ( condition.getBuildingType() != -49 ) {
			sb.append("&").append( "buildingtype=" ).append(condition.getBuildingType());
		}
		
		if ( condition.getOrderBy() != -49 ) {
			sb.append("&").append( "orderby=" ).append(condition.getOrderBy());
		}
		
		if ( condition.getHouseId() != -49L ) {
			sb.append("&").append( "houseId=" ).append(condition.getHouseId());
		}
		
		if ( condition.getStoreId() != -49L ) {
			sb.append("&").append( "storeid=" ).append(condition.getStoreId());
		}
		
		if ( condition.getBrokerId() != -49L ) {
			sb.append("&").append( "brokerid=" ).append(condition.getBrokerId());
		}
		
		if ( condition.getAreaId() != -49L ) {
			sb.append("&").append( "areaid=" ).append(condition.getAreaId());
		}
		
		sb.append("&").append( "pi=" ).append(pageIndex);	
		sb.append("&").append( "ps=" ).append(pageSize);
		
		requestData.setQuery( sb.toString() );
		
		return requestData;
	}

	/**
	 * Body shape is {"data":{...}} like commitSecondHouse, with more rental fields. contactsName
	 * goes in as given, and the lease type goes under the key lettype.
	 */
	@Override
	public RequestData commitRentalSingle(RentalHouse rental , String limitTime, String contactsName, String contactsPhone, String verificationCode) {
		RequestData requestData = new RequestData();
		
		// The query carries only the gt value; the rental data travels in the body.
		requestData.setQuery("gt=3005" );
		
		StringBuilder result = new StringBuilder();
		
		try {
			JSONObject json = new JSONObject();
			json.putOpt("areaid", rental.getAreaId());
			json.putOpt("houseprice", rental.getHousePrice());
			json.putOpt("size", rental.getSize());
			json.putOpt("houseroom", rental.getRoomCount());
			json.putOpt("saloon", rental.getSaloonCount());
			json.putOpt("toilet", rental.getToiletCount());
			json.putOpt("balcony", rental.getBalconyCount());
			json.putOpt("lettype", rental.getLeaseType());
			json.putOpt("storey", rental.getStorey());
			json.putOpt("totalstorey", rental.getTotalStorey());
			json.putOpt("decorate", rental.getDecoration());
			json.putOpt("contactsname", contactsName);
			json.putOpt("contactspho", contactsPhone);
			json.putOpt("verificationcode", verificationCode);
			// Integer.valueOf parses the text, so "12" is sent as the number 12. A null or
			// non-numeric value throws NumberFormatException. The JSONException handler does not
			// catch that, so it leaves the method.
			json.putOpt("limittime", Integer.valueOf(limitTime));
			json.putOpt("title", rental.getTitle());
			
			// With no detail there is no describe key and no housefigure key; the other fields are
			// still sent.
			if ( rental.getDetail() != null ) {
				json.putOpt("describe", rental.getDetail().getDescription());
				
				List<ImageInfo> images = rental.getDetail().getPictures().getImages("screen_shots", "s_shot_normal");

				// housefigure is added only for a non-null, non-empty image list. Otherwise the
				// key is missing altogether, while stores in the other commit methods is always
				// sent, even as an empty array.
				if ( images != null && images.size() > 0 ) {
					JSONArray jsonArray = new JSONArray();
					for ( ImageInfo image : images ) {
						JSONObject picFullObject = new JSONObject();
						// Each picture contributes only its raw picture value. Because putOpt
						// skips null, a null value leaves an empty object {} in the array.
						picFullObject.putOpt("rawpic", image.getRawPicture());
						
						jsonArray.put(picFullObject);
					}
					
					// housefigure is put on the field object only after the array is fully built,
					// so the key is present only when it holds at least one entry.
					json.putOpt("housefigure", jsonArray);
				}
			}
			
			JSONObject mainObject = new JSONObject();
			mainObject.putOpt("data", json);
			
			// As in commitSecondHouse, a JSONException before this point leaves the text empty,
			// and the body becomes zero bytes.
			result.append(mainObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			requestData.setBody( result.toString().getBytes("UTF-8") );
		} catch ( UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return requestData;
	}

	/**
	 * No picture data is sent. The body holds the rental fields plus the stores array under
	 * gt=3004, and the lease type goes under the key lease instead of the lettype used by
	 * commitRentalSingle.
	 */
	@Override
	public RequestData commitRentalWithPictures(RentalHouse rental , List stores, String contactsName, String contactsPhone, String verificationCode) {
		RequestData requestData = new RequestData();
		
		requestData.setQuery("gt=3004");
		
		StringBuilder result = new StringBuilder();
		
		try {
			JSONObject json = new JSONObject();
			json.putOpt("areaid", rental.getAreaId());
			json.putOpt("houseprice", rental.getHousePrice());
			json.putOpt("size", rental.getSize());
			json.putOpt("houseroom", rental.getRoomCount());
			json.putOpt("saloon", rental.getSaloonCount());
			json.putOpt("toilet", rental.getToiletCount());
			json.putOpt("balcony", rental.getBalconyCount());
			json.putOpt("lease", rental.getLeaseType());
			json.putOpt("contactsname", contactsName);
			json.putOpt("contactspho", contactsPhone);
			json.putOpt("verificationcode", verificationCode);
			
			JSONArray jsonArray = new JSONArray();
			for ( Object obj : stores ) {
				// Same rule as in commitSecondHouse: every element must be a store (HouseBaseInfo), and
				// an empty list sends an empty "stores" array.
				HouseBaseInfo info = (HouseBaseInfo)obj;
				
				JSONObject houseinfoObject = new JSONObject();
				
				houseinfoObject.putOpt("storeid", info.getId());
				
				jsonArray.put(houseinfoObject);
			}
			
			json.putOpt("stores", jsonArray);
			
			JSONObject mainObject = new JSONObject();
			mainObject.putOpt("data", json);
			
			result.append(mainObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// An empty text from a failed JSON build becomes an empty body here, as in the other
		// commit methods.
		try {
			requestData.setBody(result.toString().getBytes("UTF-8"));
		} catch ( UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return requestData;
	}

	@Override
	public RequestData getByKeyword(String account, String password) {
		// The account and password go through UrlUtil.encode.
		// clientmark is always 1.
		String query = "gt=2001" + "&" + "account=" + UrlUtil.encode(account) + "&" + "password=" + UrlUtil.encode(password) + "&" + "clientmark=1";
		
		RequestData requestData = new RequestData();
		requestData.setQuery(query);
		
		return requestData;
	}

	/**
	 * All three strings are encoded. The code goes under verCode with a capital C, unlike vercode
	 * in addReport, and no clientmark is sent.
	 */
	@Override
	public RequestData submitSecurityCode(String account, String password, String securityCode) {
		String query = "gt=2000" + "&" + "account=" + UrlUtil.encode(account) + "&" + "password=" + UrlUtil.encode(password) + "&" + "verCode=" + UrlUtil.encode(securityCode);
		
		RequestData requestData = new RequestData();
		requestData.setQuery(query);
		
		return requestData;
	}

	/**
	 * hit goes to phone and pageIndex to vercodetype; only hit is encoded.
	 */
	@Override
	public RequestData searchByText(String hit, int pageIndex) {
		String query = "gt=2005" + "&" + "phone=" + UrlUtil.encode(hit) + "&" + "vercodetype=" + pageIndex;
		
		RequestData requestData = new RequestData();
		requestData.setQuery(query);
		
		return requestData;
	}

	/**
	 * hit goes to key (encoded), searchType to searchtype and pageIndex to keyType.
	 */
	@Override
	public RequestData searchByTextPaged(String hit, int searchType, int pageIndex) {
		String query = "gt=2002" + "&" + "key=" + UrlUtil.encode(hit) + "&" + "searchtype=" + searchType + "&" + "keyType=" + pageIndex;
		
		RequestData requestData = new RequestData();
		requestData.setQuery(query);
		
		return requestData;
	}

	@Override
	public RequestData searchByArea(String hit, long areaType, int areaCode, int distance) {
		// areaType goes to length, hit to name, areaCode to picturetype and distance to
		// housepictype. hit is encoded.
		String query = "gt=2007" + "&" + "length=" + areaType + "&" + "name=" + UrlUtil.encode(hit) + "&" + "picturetype=" + areaCode + "&" + "housepictype=" + distance;
		
		RequestData requestData = new RequestData();
		requestData.setQuery(query);
		
		return requestData;
	}

	/**
	 * Sends the list as one comma-joined id value, followed by searchtype and actiontype.
	 */
	@Override
	public RequestData getByList(List searchTypeParam, int searchType, int actionType) {
		RequestData requestData = new RequestData();
		
		StringBuffer query = new StringBuffer();
		query.append("gt=3009");
		query.append("&id=");
		
		// A comma is added only when another element follows, so [5, 7, 9] gives id=5,7,9, one
		// element gives no comma, and an empty list leaves id= with an empty value. Elements go
		// through StringBuffer.append(Object), which writes their toString text, or "null" for a
		// null element.
		for ( int i = 0; i < searchTypeParam.size(); i++ ) {
			query.append( searchTypeParam.get(i) );
			
			if ( searchTypeParam.size() > i + 1 ) {
				query.append(",");
			}
		}
		
		query.append("&searchtype=" + searchType);
		query.append("&actiontype=" + actionType);
		
		requestData.setQuery(query.toString());
		return requestData;
	}

	/**
	 * Variant of gt=3012 with the fixed searchtype 1.
	 */
	@Override
	public RequestData getFavorites(int pageIndex, int pageSize) {
		String query = "gt=3012" + "&" + "searchtype=1" + "&" + "pi=" + pageIndex + "&" + "ps=" + pageSize;
		
		RequestData requestData = new RequestData();
		requestData.setQuery(query);

		return requestData;
	}

	/**
	 * The caller chooses searchtype here, unlike the fixed-type getFavorites.
	 */
	@Override
	public RequestData getFavoritesPaged(int searchType, int pageIndex, int pageSize) {
		String query = "gt=3007" + "&" + "searchtype=" + searchType + "&" + "pi=" + pageIndex + "&" + "ps=" + pageSize;
		
		RequestData requestData = new RequestData();
		requestData.setQuery(query);
		
		return requestData;
	}

	/**
	 * Builds exactly the same query as searchPaged and searchReports.
	 */
	@Override
	public RequestData searchFavorites(int searchType, String searchKey, int pageIndex, int pageSize) {
		String query = "gt=3001" + "&" + "searchtype=" + searchType +  "&" + "searchkey=" + UrlUtil.encode(searchKey) +
				"&" + "pi=" + pageIndex + "&" + "ps=" + pageSize;
		
		RequestData requestData = new RequestData();
		requestData.setQuery(query);
		
		return requestData;
	}

	/**
	 * Sends only houseid after gt=2012.
	 */
	@Override
	public RequestData getDetailById(long houseId) {
		RequestData requestData = new RequestData();
		
		String query = "gt=2012" +
						"&houseid=" + houseId;
		
		requestData.setQuery(query);
		
		return requestData;
	}

	/**
	 * areaType is sent under the key pi, next to areaid.
	 */
	@Override
	public RequestData getSummaryById(long areaId, int areaType) {
		String query = "gt=3002" + "&" + "areaid=" + areaId + "&" + "pi=" + areaType;
		
		RequestData requestData = new RequestData();
		requestData.setQuery(query);
		
		return requestData;
	}

	/**
	 * Same twelve conditions in the same order as getByCategoryPaged, but under gt=2019 and with
	 * the caller's searchtype where that method sends housetype.
	 */
	@Override
	public RequestData getCategoryList(HouseSearchCondition condition, int searchType, int pageIndex, int pageSize) {
		RequestData requestData = new RequestData();
		
		StringBuilder sb = new StringBuilder();
		
		sb.append("gt=").append(2019);
		// searchtype is always sent second, before any condition.
		sb.append("&").append( "searchtype=" ).append(searchType);
		
		if ( condition.getRegionCode() != -49  ) {
			sb.append("&").append( "regioncode=" ).append(condition.getRegionCode());
		}
		
		if ( condition.getStreetCode() != -49 ) {
			sb.append("&").append( "streetcode=" ).append(condition.getStreetCode());
		}
		
		if ( condition.getPriceRange() != null ) {
			sb.append("&").append( "pricerange=" ).append(condition.getPriceRange());
		}
		
		if ( condition.getSizeRange() != null ) {
			sb.append("&").append( "sizerange=" ).append(condition.getSizeRange());
		}
		
		if ( condition.getStructure() != -49 ) {
			sb.append("&").append( "structure=" ).append(condition.getStructure());
		}
		
		if ( condition.getHouseAge() != -49 ) {
			sb.append("&").append( "old=" ).append(condition.getHouseAge());
		}
		
		if ( condition.getBuildingType() != -49 ) {
			sb.append("&").append( "buildingtype=" ).append(condition.getBuildingType());
		}
		
		if ( condition.getOrderBy() != -49 ) {
			sb.append("&").append( "orderby=" ).append(condition.getOrderBy());
		}
		
		if ( condition.getHouseId() != -49L ) {
			sb.append("&").append( "houseId=" ).append(condition.getHouseId());
		}
		
		if ( condition.getStoreId() != -49L ) {
			sb.append("&").append( "storeid=" ).append(condition.getStoreId());
		}
		
		if ( condition.getBrokerId() != -49L ) {
			sb.append("&").append( "brokerid=" ).append(condition.getBrokerId());
		}
		
		if ( condition.getAreaId() != -49L ) {
			sb.append("&").append( "areaid=" ).append(condition.getAreaId());
		}
		
		sb.append("&").append( "pi=" ).append(pageIndex);	
		sb.append("&").append( "ps=" ).append(pageSize);
		
		requestData.setQuery( sb.toString() );
		
		return requestData;
	}

	/**
	 * Same comma-join as getByList, but under gt=3017 and the key houseid; an empty list sends
	 * houseid= with no value.
	 */
	@Override
	public RequestData getListPaged(List searchId, int searchType, int actionType) {
		RequestData requestData = new RequestData();
		
		StringBuffer query = new StringBuffer();
		query.append("gt=3017");
		query.append("&houseid=");
		
		for ( int i = 0; i < searchId.size(); i++ ) {
			query.append( searchId.get(i) );
			
			if ( searchId.size() > i + 1 ) {
				query.append(",");
			}
		}
		
		query.append("&searchtype=" + searchType);
		query.append("&actiontype=" + actionType);
		
		requestData.setQuery(query.toString());
		
		return requestData;
	}

	@Override
	public RequestData getReports(int pageIndex, int pageSize) {
		// Variant of gt=3012 with the fixed searchtype 2.
		String query = "gt=3012" + "&" + "searchtype=2" + "&" + "pi=" + pageIndex + "&" + "ps=" + pageSize;
		
		RequestData requestData = new RequestData();
		requestData.setQuery(query);
		
		return requestData;
	}

	/**
	 * The caller chooses searchtype under gt=3013.
	 */
	@Override
	public RequestData getReportsPaged(int searchType, int pageIndex, int pageSize) {
		String query = "gt=3013" + "&" + "searchtype=" + searchType + "&" + "pi=" + pageIndex + "&" + "ps=" + pageSize;
		
		RequestData requestData = new RequestData();
		requestData.setQuery(query);
		
		return requestData;
	}

	/**
	 * Identical to searchPaged and searchFavorites, including the encoded searchkey.
	 */
	@Override
	public RequestData searchReports(int searchType, String searchKey, int pageIndex, int pageSize) {
		String query = "gt=3001" + "&" + "searchtype=" + searchType +  "&" + "searchkey=" + UrlUtil.encode(searchKey) +
				"&" + "pi=" + pageIndex + "&" + "ps=" + pageSize;
		
		RequestData requestData = new RequestData();
		requestData.setQuery(query);
		
		return requestData;
	}

	/**
	 * Sends only areaid after gt=2014.
	 */
	@Override
	public RequestData getStoreById(long areaId) {
		String query = "gt=2014" + "&" + "areaid=" + areaId;
		
		RequestData requestData = new RequestData();
		requestData.setQuery(query);
		
		return requestData;
	}
	
	/**
	 * Identical to getCategoryList except that gt is 2018 instead of 2019, so a condition added to
	 * one method is missing from the other until it is added there too.
	 */
	@Override
	public RequestData getCategoryListSorted(HouseSearchCondition condition, int searchType, int pageIndex, int pageSize) {
		RequestData requestData = new RequestData();
		
		StringBuilder sb = new StringBuilder();
		
		sb.append("gt=").append(2018);
		sb.append("&").append( "searchtype=" ).append(searchType);
		
		if ( condition.getRegionCode() != -49  ) {
			sb.append("&").append( "regioncode=" ).append(condition.getRegionCode());
		}
		
		if ( condition.getStreetCode() != -49 ) {
			sb.append("&").append( "streetcode=" ).append(condition.getStreetCode());
		}
		
		if ( condition.getPriceRange() != null ) {
			sb.append("&").append( "pricerange=" ).append(condition.getPriceRange());
		}
		
		if ( condition.getSizeRange() != null ) {
			sb.append("&").append( "sizerange=" ).append(condition.getSizeRange());
		}
		
		if ( condition.getStructure() != -49 ) {
			sb.append("&").append( "structure=" ).append(condition.getStructure());
		}
		
		if ( condition.getHouseAge() != -49 ) {
			sb.append("&").append( "old=" ).append(condition.getHouseAge());
		}
		
		if ( condition.getBuildingType() != -49 ) {
			sb.append("&").append( "buildingtype=" ).append(condition.getBuildingType());
		}
		
		if ( condition.getOrderBy() != -49 ) {
			sb.append("&").append( "orderby=" ).append(condition.getOrderBy());
		}
		
		if ( condition.getHouseId() != -49L ) {
			sb.append("&").append( "houseId=" ).append(condition.getHouseId());
		}
		
		if ( condition.getStoreId() != -49L ) {
			sb.append("&").append( "storeid=" ).append(condition.getStoreId());
		}
		
		if ( condition.getBrokerId() != -49L ) {
			sb.append("&").append( "brokerid=" ).append(condition.getBrokerId());
		}
		
		if ( condition.getAreaId() != -49L ) {
			sb.append("&").append( "areaid=" ).append(condition.getAreaId());
		}
		
		sb.append("&").append( "pi=" ).append(pageIndex);	
		sb.append("&").append( "ps=" ).append(pageSize);
		
		requestData.setQuery( sb.toString() );
		
		return requestData;
	}

	/**
	 * Same comma-join as getListPaged, but under gt=3020.
	 */
	@Override
	public RequestData getListByIds(List searchTypeParam, int searchType, int actionType) {
		RequestData requestData = new RequestData();
		
		StringBuffer query = new StringBuffer();
		query.append("gt=3020");
		query.append("&houseid=");
		
		for ( int i = 0; i < searchTypeParam.size(); i++ ) {
			query.append( searchTypeParam.get(i) );
			
			if ( searchTypeParam.size() > i + 1 ) {
				query.append(",");
			}
		}
		
		query.append("&searchtype=" + searchType);
		query.append("&actiontype=" + actionType);
		
		requestData.setQuery(query.toString());
		
		return requestData;
	}

	/**
	 * Only pi and ps follow gt=3008; no searchtype is sent.
	 */
	@Override
	public RequestData getCalls(int pageIndex, int pageSize) {
		String query = "gt=3008" + "&" + "pi=" + pageIndex + "&" + "ps=" + pageSize;
		
		RequestData requestData = new RequestData();
		requestData.setQuery(query);
		
		return requestData;
	}

	/**
	 * The caller chooses searchtype under gt=3014.
	 */
	@Override
	public RequestData getCallsPaged(int searchType, int pageIndex, int pageSize) {
		String query = "gt=3014" + "&" + "searchtype=" + searchType + "&" + "pi=" + pageIndex + "&" + "ps=" + pageSize;
		
		RequestData requestData = new RequestData();
		requestData.setQuery(query);
		
		return requestData;
	}

	/**
	 * Sends only areaid after gt=2017.
	 */
	@Override
	public RequestData getSummaryDetail(long areaId) {
		RequestData requestData = new RequestData();
		
		String query = "gt=2017" +
						"&areaid=" + areaId;
		
		requestData.setQuery(query);
		
		return requestData;
	}

	/**
	 * Has a different condition set from the other category builders: it adds lease and puttype
	 * and leaves out sizerange, old and buildingtype. The order is regioncode, streetcode,
	 * pricerange, structure, lease, orderby, puttype, then the four ids.
	 */
	@Override
	public RequestData getCategoryCalls(HouseSearchCondition condition, int houseType, int pageIndex, int pageSize) {
		RequestData requestData = new RequestData();
		
		StringBuilder sb = new StringBuilder();
		
		sb.append("gt=").append(2011);
		sb.append("&").append( "housetype=" ).append(houseType);
		
		if ( condition.getRegionCode() != -49  ) {
			sb.append("&").append( "regioncode=" ).append(condition.getRegionCode());
		}
		
		if ( condition.getStreetCode() != -49 ) {
			sb.append("&").append( "streetcode=" ).append(condition.getStreetCode());
		}
		
		if ( condition.getPriceRange() != null ) {
			sb.append("&").append( "pricerange=" ).append(condition.getPriceRange());
		}
		
		if ( condition.getStructure() != -49 ) {
			sb.append("&").append( "structure=" ).append(condition.getStructure());
		}
		
		// lease and puttype are compared with -49L, like the id conditions.
		if ( condition.getLease() != -49L ) {
			sb.append("&").append( "lease=" ).append(condition.getLease());
		}
		
		if ( condition.getOrderBy() != -49 ) {
			sb.append("&").append( "orderby=" ).append(condition.getOrderBy());
		}
		
		if ( condition.getPutType() != -49L ) {
			sb.append("&").append( "puttype=" ).append(condition.getPutType());
		}
		
		if ( condition.getHouseId() != -49L ) {
			sb.append("&").append( "houseId=" ).append(condition.getHouseId());
		}
		
		if ( condition.getStoreId() != -49L ) {
			sb.append("&").append( "storeid=" ).append(condition.getStoreId());
		}
		
		if ( condition.getBrokerId() != -49L ) {
			sb.append("&").append( "brokerid=" ).append(condition.getBrokerId());
		}
		
		if ( condition.getAreaId() != -49L ) {
			sb.append("&").append( "areaid=" ).append(condition.getAreaId());
		}
		
		sb.append("&").append( "pi=" ).append(pageIndex);	
		sb.append("&").append( "ps=" ).append(pageSize);
		
		requestData.setQuery( sb.toString() );
		
		return requestData;
	}

	/**
	 * Under the same gt=3011 as addReport, but houseid here is a comma-joined list, and no report
	 * fields are sent.
	 */
	@Override
	public RequestData getCallsByIds(List searchTypeParam, int searchType, int actionType) {
		RequestData requestData = new RequestData();
		
		StringBuffer query = new StringBuffer();
		query.append("gt=3011");
		query.append("&houseid=");
		
		// Joins the ids the same way as getByList, so [5, 7] gives houseid=5,7.
		for ( int i = 0; i < searchTypeParam.size(); i++ ) {
			query.append( searchTypeParam.get(i) );
			
			if ( searchTypeParam.size() > i + 1 ) {
				query.append(",");
			}
		}
		
		query.append("&searchtype=" + searchType);
		query.append("&actiontype=" + actionType);
		
		requestData.setQuery(query.toString());
		
		return requestData;
	}
}
