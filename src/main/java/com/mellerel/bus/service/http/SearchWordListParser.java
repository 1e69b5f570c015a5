/*
 * Turns the required words array into SearchTag objects, appended in order to the list getWords
 * returns.
 */
package com.mellerel.bus.service.http;

import com.mellerel.bus.model.SearchTag;
import com.base.lib.service.parser.BaseJsonService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchWordListParser extends BaseJsonService {
    private List words = new ArrayList();

    public List getWords() {
        return words;
    }

    @Override
    protected void parseJson(JSONObject object) throws JSONException {
        JSONArray array = object.getJSONArray("words");
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            String temp = obj.optString("word");
            SearchTag word = new SearchTag(temp);
            // Only an entry that has an id sets the timestamp; otherwise the tag keeps whatever
            // SearchTag's constructor gave it.
            if (obj.has("id"))
                word.setTimestamp(obj.optLong("id"));
            words.add(word);

        }
    }
}
