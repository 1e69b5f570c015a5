/*
 * Maps each entry of the required list array to a HouseExtraInfo, reusing its setters as slots,
 * and appends it to the list that getList returns.
 */
package com.mellerel.bus.service.http;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mellerel.bus.model.HouseExtraInfo;
import com.base.lib.service.http.BaseJsonService;

/*
 * 委托列表解析器
 */
public class TrustListParser extends BaseJsonService{
	private List list = new ArrayList();

	public List getList() {
		return list;
	}

	@Override
	protected void parse(JSONObject jres) throws JSONException {
		JSONArray jaray = jres.getJSONArray("list");
		
		for(int i = 0; i < jaray.length(); i++){
			JSONObject jitem = jaray.getJSONObject(i);
			HouseExtraInfo trust = new HouseExtraInfo();
			trust.setId(jitem.optLong("trustid"));
			// houseid lands in lastUpdate and title in imageUrl, so readers must fetch them
			// through those getters.
			trust.setLastUpdate(jitem.optLong("houseid"));
			// handletype defaults to 9 when absent; the other numbers default to 0 and the strings
			// to empty.
			trust.setFloor(jitem.optInt("handletype", 9));
			trust.setPrice(jitem.optLong("houseprice"));
			trust.setContact(jitem.optString("store"));
			trust.setImageUrl(jitem.optString("title"));
			list.add(trust);
		}
	}

}
