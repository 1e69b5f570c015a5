/*
 * Reads the sessionid string from a response into the name of the HouseTag2 that getSessionInfo
 * returns.
 */
package com.mellerel.bus.service.http;

import com.mellerel.bus.model.HouseTag2;
import com.base.lib.service.parser.BaseJsonService;

import org.json.JSONObject;

public class SessionInfoParser extends BaseJsonService {
    private HouseTag2 sessionInfo = new HouseTag2();

    /**
     * 获取会话信息
     */
    public HouseTag2 getSessionInfo() {
        return sessionInfo;
    }

    @Override
    protected void parseJson(JSONObject object) {
        // Updates the same object handed out earlier rather than replacing it.
        sessionInfo.setName(object.optString("sessionid"));
    }

}
