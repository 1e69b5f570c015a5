/*
 * Hands the whole response object to JsonParser.parseArea, the same mapping that SummaryListParser
 * applies to each list entry.
 */
package com.mellerel.bus.service.http;

import org.json.JSONObject;

import com.mellerel.bus.model.HouseDetailInfo;
import com.mellerel.bus.json.JsonParser;
import com.base.lib.service.http.BaseJsonService;

/**
 * 单个摘要信息解析器
 */
public class SummaryParser extends BaseJsonService {
	private HouseDetailInfo summary;

	public HouseDetailInfo getSummary() {
		return summary;
	}

	@Override
	protected void parse(JSONObject jres) {
		summary = JsonParser.parseArea(jres);
	}

}
