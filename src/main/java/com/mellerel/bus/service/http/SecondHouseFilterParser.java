/*
 * Turns the second-hand filter-options JSON into one HouseCollection marked 1: areas with nested
 * streets, then price range, structure, size range, age, house type and order-by options, each
 * attached by its own setter. It follows HouseFilterParser's pattern, with size range, old and
 * housetype sections in place of lease and put type. parseJson appends into per-instance lists and
 * fills the collection in place, so getHouseFilter returns the same object before and after
 * parsing. areastreets and each area's streets array are required; the other arrays are optional.
 */
package com.mellerel.bus.service.http;

import com.mellerel.bus.model.HouseCollection;
import com.mellerel.bus.model.HouseListItem;
import com.mellerel.bus.model.HouseNews;
import com.mellerel.bus.model.HouseQuestion;
import com.mellerel.bus.model.HouseTag;
import com.mellerel.bus.model.IdNamePair;
import com.mellerel.bus.model.LabeledStatus;
import com.mellerel.bus.model.LeveledItem;
import com.mellerel.bus.model.TitledItem;
import com.base.lib.service.parser.BaseJsonService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecondHouseFilterParser extends BaseJsonService {
    /**
     * Handed out by getHouseFilter from construction on; parseJson fills this object rather than
     * replacing it.
     */
    private HouseCollection houseFilter = new HouseCollection();

    public HouseCollection getHouseFilter() {
        return houseFilter;
    }

    private List areas = new ArrayList();
    /**
     * Holds the streets of the area being parsed and is rebuilt for each area.
     */
    private List streets = null;
    private List priceRanges = new ArrayList();
    private List sizeRanges = new ArrayList();
    private List ages = new ArrayList();
    private List houseTypes = new ArrayList();
    private List structures = new ArrayList();

    private List orderBys = new ArrayList();

    @Override
    protected void parseJson(JSONObject object) throws JSONException {
        // A missing or non-array areastreets throws JSONException here, before the id or any
        // section is set.
        JSONArray array = object.getJSONArray("areastreets");
        // 筛选类型编号
        houseFilter.setId(1L);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                HouseListItem area = new HouseListItem();
                area.setCount(item.optInt("areacode"));
                area.setTitle(item.optString("areaname"));

                // Each area needs a streets array; without it the parse aborts.
                JSONArray streetsArray = item.getJSONArray("streets");
                streets = new ArrayList();
                for (int j = 0; j < streetsArray.length(); j++) {
                    JSONObject temp = streetsArray.getJSONObject(j);
                    LabeledStatus street = new LabeledStatus();
                    street.setKind(temp.optInt("streetcode"));
                    // Each street carries its area's code and name: for example, areacode 5 gives
                    // status 5 and the area's name as label.
                    street.setStatus(area.getCount());
                    street.setText(temp.optString("streetname"));
                    street.setLabel(area.getTitle());
                    streets.add(street);
                }

                // An area without streets is added anyway, without a call to setItems.
                if (streets.size() > 0) {
                    area.setItems(streets);
                    streets = null;
                }
                areas.add(area);
            }
        }
        houseFilter.setVisits(areas);

        JSONArray priceRangeArray = object.optJSONArray("pricerange");
        if (priceRangeArray != null) {
            for (int k = 0; k < priceRangeArray.length(); k++) {
                JSONObject temp = priceRangeArray.getJSONObject(k);
                IdNamePair item = new IdNamePair();
                item.setName(temp.optString("pricerangeid"));
                item.setCode(temp.optString("pricerangename"));
                priceRanges.add(item);
            }
        }
        houseFilter.setFavorites(priceRanges);

        JSONArray structureArray = object.optJSONArray("structure");
        if (structureArray != null) {
            for (int j = 0; j < structureArray.length(); j++) {
                JSONObject temp = structureArray.getJSONObject(j);
                LeveledItem item = new LeveledItem();
                // Entries keep their JSON order within each list.
                item.setLevel(temp.optInt("structureid"));
                item.setSummary(temp.optString("structurename"));
                structures.add(item);
            }
        }
        houseFilter.setFollowers(structures);

        JSONArray sizeRangeArray = object.optJSONArray("sizerange");
        if (sizeRangeArray != null) {
            for (int j = 0; j < sizeRangeArray.length(); j++) {
                JSONObject temp = sizeRangeArray.getJSONObject(j);
                TitledItem item = new TitledItem();
                // Both size-range fields are read with optString, so a numeric id arrives as text.
                item.setTitle(temp.optString("sizerangeid"));
                item.setContent(temp.optString("sizerangename"));
                sizeRanges.add(item);
            }
        }
        houseFilter.setPhotos(sizeRanges);

        // The age options live under the key old, with oldid and oldname in each entry.
        JSONArray ageArray = object.optJSONArray("old");
        if (ageArray != null) {
            for (int courtindex = 0; courtindex < ageArray.length(); courtindex++) {
                JSONObject temp = ageArray.getJSONObject(courtindex);
                HouseNews item = new HouseNews();
                item.setType(temp.optInt("oldid"));
                item.setTitle(temp.optString("oldname"));
                ages.add(item);
            }
        }
        houseFilter.setComments(ages);


        JSONArray houseTypeArray = object.optJSONArray("housetype");
        if (houseTypeArray != null) {
            for (int courtindex = 0; courtindex < houseTypeArray.length(); courtindex++) {
                JSONObject temp = houseTypeArray.getJSONObject(courtindex);
                HouseTag item = new HouseTag();
                // optInt turns a missing housetypeid into 0, and such entries are still added.
                item.setType(temp.optInt("housetypeid"));
                item.setTitle(temp.optString("housetypename"));
                houseTypes.add(item);
            }
        }
        houseFilter.setLikes(houseTypes);


        JSONArray orderByArray = object.optJSONArray("orderby");
        if (orderByArray != null) {
            for (int courtindex = 0; courtindex < orderByArray.length(); courtindex++) {
                JSONObject temp = orderByArray.getJSONObject(courtindex);
                HouseQuestion item = new HouseQuestion();
                item.setCount(temp.optInt("orderbyid"));
                item.setTitle(temp.optString("orderbyname"));
                orderBys.add(item);
            }
        }
        // All seven lists are attached whether or not their arrays were present.
        houseFilter.setBookings(orderBys);
    }
}
