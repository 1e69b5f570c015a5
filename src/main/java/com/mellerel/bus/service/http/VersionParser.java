/*
 * Fills the public version field from the response, with defaults for absent keys: usetype 1,
 * downloadurl empty, versioncode 0 and versionname 1.0.
 */
package com.mellerel.bus.service.http;

import org.json.JSONObject;

import com.mellerel.bus.model.HouseTypeItem;
import com.base.lib.service.http.BaseJsonService;

/**
 * 获取版本号
 */
public class VersionParser extends BaseJsonService {

	public HouseTypeItem version = new HouseTypeItem();

	public HouseTypeItem getVersion() {
		return version;
	}

	@Override
	protected void parse(JSONObject jres) {
		version.setSort(jres.optInt("usetype",1));
		version.setRemark(jres.optString("downloadurl",""));
		version.setTypeId(jres.optInt("versioncode",0));
		version.setTypeName(jres.optString("versionname","1.0"));
	}
}
