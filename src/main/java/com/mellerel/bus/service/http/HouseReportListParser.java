/*
 * Parses a report-list response into HouseReport objects, one per element of the list array,
 * appended in order to the list getReports returns.
 */
package com.mellerel.bus.service.http;

import com.mellerel.bus.model.HouseReport;
import com.base.lib.service.parser.BaseJsonService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseReportListParser extends BaseJsonService {
    private List reports = new ArrayList();

    public List getReports() {
        return reports;
    }

    @Override
    protected void parseJson(JSONObject object) throws JSONException {
        // The list key is required: if it is missing, JSONException is thrown and nothing is
        // added.
        JSONArray array = object.getJSONArray("list");

        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            HouseReport item = new HouseReport();
            item.setId(obj.optLong("houseid"));
            // handletype falls back to 9 when it is absent or non-numeric.
            item.setHandleType(obj.optInt("handletype", 9));
            item.setReportTime(obj.optString("reporttime"));
            item.setReportId(obj.optInt("reportid"));
            item.setReportTitle(obj.optString("title"));
            reports.add(item);
        }
    }
}
