/*
 * Copies whichever of rawpic, smallpic, normalpic and bigpic are present into a map under
 * s_shot_raw, s_shot_small, s_shot_normal and s_shot_big. Absent keys are skipped, so the map may
 * hold fewer than four entries.
 */
package com.mellerel.bus.service.http;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.base.lib.service.http.BaseJsonService;

/*
 * 房产图片组解析器
 */
public class PicturesParser  extends BaseJsonService {
	@SuppressWarnings("rawtypes")
	private Map pictures = new HashMap();

	@SuppressWarnings("rawtypes")
	public Map getPictures() {
		return pictures;
	}
	
	@Override
	protected void parse(JSONObject jres) throws JSONException {
		
		if(jres.has("rawpic")){
			pictures.put("s_shot_raw", jres.getString("rawpic"));
		}

		if(jres.has("smallpic")){
			pictures.put("s_shot_small", jres.getString("smallpic"));
		}
		
		if(jres.has("normalpic")){
			pictures.put("s_shot_normal", jres.getString("normalpic"));
		}
		
		if(jres.has("bigpic")){
			pictures.put("s_shot_big", jres.getString("bigpic"));
		}		
	}

}
