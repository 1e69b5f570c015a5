/*
 * Turns each object in the required list array into a HouseDetailInfo via JsonParser.parseArea and
 * appends it, in response order, to the list that getList returns.
 */
package com.mellerel.bus.service.http;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mellerel.bus.model.HouseDetailInfo;
import com.mellerel.bus.json.JsonParser;
import com.base.lib.service.http.BaseJsonService;

/**
 * 摘要信息列表解析器
 */
public class SummaryListParser  extends BaseJsonService {
	private List summaries = new ArrayList();

	public List getList() {
		return summaries;
	}

	@Override
	protected void parse(JSONObject jres) throws JSONException {
		// getJSONArray throws when list is missing, so nothing is appended in that case.
		JSONArray jsonArray = jres.getJSONArray("list");
		
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jreal = jsonArray.getJSONObject(i);
			HouseDetailInfo modal = JsonParser.parseArea(jreal);
			summaries.add(modal);
		}
		
	}

}
