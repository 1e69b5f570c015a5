/*
 * Parses a JSON reply in a fixed order. resultcode must be 0, or a ResponseInfo carrying that code
 * and resultmessage is thrown. An optional "data" object then goes to the subclass's parseData. An
 * optional "total" fills the PageInfo.
 */
package com.base.lib.service.api;

import com.base.lib.model.PageInfo;
import com.base.lib.service.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJsonService {

	private PageInfo result;

	public void parse(byte[] data) throws ResponseInfo {
		// Decoded with the platform default charset.
		String jsonStr = new String(data);
		parse(jsonStr);
	}

	public void parse(String jsonStr) throws ResponseInfo {
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			checkResultCode(jsonObj);
			if (jsonObj.has("data")) {
				JSONObject dataObj = jsonObj.getJSONObject("data");
				parseData(dataObj);
			}
			// result is set only when total is present; otherwise getPageInfo() keeps its previous
			// value, initially null.
			if (jsonObj.has("total")) {
				parseTotal(jsonObj);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof ResponseInfo) {
				throw (ResponseInfo) e;
			} else {
				// Any other failure, such as invalid JSON or a missing resultcode, becomes
				// ERROR_INTERNAL, and the original exception is not attached.
				throw new ResponseInfo(ResponseInfo.ERROR_INTERNAL, "数据解析异常");
			}
		}
	}

	protected abstract void parseData(JSONObject dataObj) throws JSONException;

	
	public PageInfo getPageInfo() {
		return result;
	}

	protected void parseTotal(JSONObject jsonObj) {
		result = new PageInfo();
		// optInt gives 0 when total is not a number.
		result.setTotal(jsonObj.optInt("total"));
	}

	protected void checkResultCode(JSONObject jsonObj) throws JSONException, ResponseInfo {
		// For example, {"resultcode":3,"resultmessage":"x"} throws code 3 with message "x". If
		// resultmessage is missing, the JSONException becomes ERROR_INTERNAL instead.
		int errorCode = jsonObj.getInt("resultcode");
		if (errorCode != 0) {
			ResponseInfo ex = new ResponseInfo();
			ex.setErrorCode(errorCode);
			ex.setMessage(jsonObj.getString("resultmessage"));
			throw ex;
		}
	}
}
