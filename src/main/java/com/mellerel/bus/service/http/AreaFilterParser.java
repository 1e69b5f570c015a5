/*
 * Parses a filter response into one HouseCollection whose id is set to 3, using generic setters as
 * slots. Areas with their streets go to visits, price ranges to favorites, house ages to comments,
 * house types to likes and sort orders to bookings. areastreets is required. The other four arrays
 * are read with optJSONArray and leave an empty list when missing. The lists are instance fields,
 * so each parse appends to what they already hold.
 */
package com.mellerel.bus.service.http;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mellerel.bus.model.HouseCollection;
import com.mellerel.bus.model.HouseListItem;
import com.mellerel.bus.model.HouseNews;
import com.mellerel.bus.model.HouseQuestion;
import com.mellerel.bus.model.HouseTag;
import com.mellerel.bus.model.IdNamePair;
import com.mellerel.bus.model.LabeledStatus;
import com.base.lib.service.http.BaseJsonService;

/*
 * 区域筛选条件解析器：区域街道、价格区间、房龄、户型、排序
 */
public class AreaFilterParser extends BaseJsonService{
	private HouseCollection filter = new HouseCollection();
	@SuppressWarnings("rawtypes")
	private List areas =  new ArrayList();
	private List streets;
	private List priceRanges = new ArrayList();
	private List oldAges = new ArrayList();
	private List houseTypes = new ArrayList();
	private List orderBys = new ArrayList();

	public HouseCollection getFilter() {
		return filter;
	}
	
	@Override
	protected void parse(JSONObject jres) throws JSONException {
		JSONArray jareas = jres.getJSONArray("areastreets");

		filter.setId(3);
		if(jareas != null){
			for(int i = 0; i < jareas.length(); i++){
				JSONObject jdat = jareas.getJSONObject(i);
				HouseListItem area = new HouseListItem();
				// The area code is kept in count and read back from there for every street below.
				area.setCount(jdat.optInt("areacode"));
				area.setTitle(jdat.optString("areaname"));
				// Every area must have a streets array; a missing one throws JSONException and
				// ends the whole parse.
				JSONArray jstreets = jdat.getJSONArray("streets");
				streets = new ArrayList();
				
				for(int j = 0; j < jstreets.length(); j++){
					JSONObject jstreet = jstreets.getJSONObject(j);
					LabeledStatus street = new LabeledStatus();
					street.setKind(jstreet.optInt("streetcode"));
					// Each street copies its area's code into status and the area name into label,
					// so a selected street carries its parent area.
					street.setStatus(area.getCount());
					street.setText(jstreet.optString("streetname"));
					street.setLabel(area.getTitle());
					streets.add(street);
				}
				
				// When an area has no streets, setItems is skipped and the area keeps whatever
				// items HouseListItem starts with.
				if(streets.size() > 0){
					area.setItems(streets);
					streets = null;
				}
				areas.add(area);
			}
		}
		
		filter.setVisits(areas);
		
		JSONArray jpriceRanges = jres.optJSONArray("pricerange");

		if(jpriceRanges != null){
			for(int i = 0; i < jpriceRanges.length(); i++){
				JSONObject jpriceRange = jpriceRanges.getJSONObject(i);
				IdNamePair iNpair = new IdNamePair();
				// The pricerangeid string is stored through setName and pricerangename through
				// setCode, so readers get the id from getName.
				iNpair.setName(jpriceRange.optString("pricerangeid"));
				iNpair.setCode(jpriceRange.optString("pricerangename"));
				priceRanges.add(iNpair);
			}
		}
		
		filter.setFavorites(priceRanges);
		
		JSONArray joldAges = jres.optJSONArray("old");
		
		if(joldAges != null){
			for(int i = 0; i < joldAges.length(); i++){
				JSONObject joldAge = joldAges.getJSONObject(i);
				HouseNews houseNews = new HouseNews();
				houseNews.setType(joldAge.optInt("oldid"));
				houseNews.setTitle(joldAge.optString("oldname"));
				oldAges.add(houseNews);
			}
		}
		
		filter.setComments(oldAges);
		
		JSONArray jhouseTypes = jres.optJSONArray("housetype");
		
		if(jhouseTypes != null){
			for(int i = 0; i < jhouseTypes.length(); i++){
				JSONObject jhouseType = jhouseTypes.getJSONObject(i);
				HouseTag htag = new HouseTag();
				htag.setType(jhouseType.optInt("housetypeid"));
				htag.setTitle(jhouseType.optString("housetypename"));
				houseTypes.add(htag);
			}
		}
		
		filter.setLikes(houseTypes);
		
		JSONArray jorderBys = jres.optJSONArray("orderby");
		
		if(jorderBys != null){
			for(int i = 0; i < jorderBys.length(); i++){
				JSONObject jorderBy = jorderBys.getJSONObject(i);
				HouseQuestion hq = new HouseQuestion();
				// The sort id is kept in count, as the area code is above.
				hq.setCount(jorderBy.optInt("orderbyid"));
				hq.setTitle(jorderBy.optString("orderbyname"));
				orderBys.add(hq);
			}
		}
		
		filter.setBookings(orderBys);
	}

}
