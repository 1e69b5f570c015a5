/*
 * Parses an area detail response into a HouseImageInfo. describe becomes the title and
 * detailaddress the subtitle. Each screenpics entry's normalpic URL becomes an ImageInfo put into
 * the detail's image cache under screen_shots and s_shot_normal.
 */
package com.mellerel.bus.service.http;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mellerel.bus.model.HouseImageInfo;
import com.base.lib.cache.image.ImageInfo;
import com.base.lib.service.http.BaseJsonService;

/*
 * 区域图片解析器
 */
public class AreaDetailParser  extends BaseJsonService {
	private HouseImageInfo detail;

	public HouseImageInfo getDetail() {
		return detail;
	}
	
	@Override
	protected void parse(JSONObject jres) throws JSONException {
		// A new object is made on each parse, so a second parse replaces the earlier detail
		// instead of adding to it.
		detail = new HouseImageInfo();
		detail.setTitle(jres.optString("describe"));
		detail.setSubtitle(jres.optString("detailaddress"));
		
		// Without screenpics no images are cached; a present but empty array still puts an empty
		// list.
		if(jres.has("screenpics")){
			List shots = new ArrayList();
			JSONArray jshots = jres.getJSONArray("screenpics");
			
			for(int i = 0; i < jshots.length(); i++){
				JSONObject jshot = jshots.getJSONObject(i);
				String url = jshot.optString("normalpic");
				ImageInfo shot = new ImageInfo("screen_shots","s_shot_normal","image_handler_house",url.hashCode(),url);
				shots.add(shot);
			}
			detail.getImageCache().putImages("screen_shots", "s_shot_normal", shots);
		}
	}

}
