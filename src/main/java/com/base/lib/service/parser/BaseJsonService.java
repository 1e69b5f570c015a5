package com.base.lib.service.parser;

import com.base.lib.service.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import lombok.SneakyThrows;

/**
 * A JSON answer parser on {@link com.base.lib.service.api.BaseJsonService}: a nonzero resultcode
 * throws ResponseInfo, the "data" object goes to the hook, the top-level "total" to getTotal().
 */
public abstract class BaseJsonService extends com.base.lib.service.api.BaseJsonService {

	/**
	 * Parses a response body; a failure leaves as ResponseInfo.
	 */
	@Override
	@SneakyThrows
	public void parse(byte[] data) {
		super.parse(data);
	}

	@Override
	public void parse(String jsonStr) throws ResponseInfo {
		super.parse(jsonStr);
	}

	@Override
	protected void parseData(JSONObject dataObj) throws JSONException {
		parseJson(dataObj);
	}

	protected abstract void parseJson(JSONObject data) throws JSONException;

	/**
	 * The answer's total over all pages, 0 when it gave none.
	 */
	public int getTotal() {
		return getPageInfo() == null ? 0 : getPageInfo().getTotal();
	}
}
