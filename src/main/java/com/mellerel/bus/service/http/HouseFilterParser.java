/*
 * Turns the filter-options JSON into one HouseCollection: a list of areas with their nested
 * streets, then structure, price range, lease, put type and order-by options, each attached by its
 * own setter. parseJson appends into per-instance lists that start empty and fills the collection
 * in place, so getHouseFilter returns the same object before and after parsing. Only the
 * areastreets array and each area's streets array are required. The other sections use
 * optJSONArray, so a missing key leaves that list empty but still attached.
 */
package com.mellerel.bus.service.http;

import com.mellerel.bus.model.CountedItem;
import com.mellerel.bus.model.HouseCollection;
import com.mellerel.bus.model.HouseImage;
import com.mellerel.bus.model.HouseListItem;
import com.mellerel.bus.model.HouseQuestion;
import com.mellerel.bus.model.IdNamePair;
import com.mellerel.bus.model.LabeledStatus;
import com.mellerel.bus.model.LeveledItem;
import com.base.lib.service.parser.BaseJsonService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseFilterParser extends BaseJsonService {
    private HouseCollection houseFilter = new HouseCollection();

    public HouseCollection getHouseFilter() {
        return houseFilter;
    }

    private List areas = new ArrayList();
    /**
     * Holds the streets of the area being parsed; a fresh list is made for each area.
     */
    private List streets = null;
    private List priceRanges = new ArrayList();
    private List putTypes = new ArrayList();
    private List leases = new ArrayList();
    private List orderBys = new ArrayList();

    private List structures = new ArrayList();

    @Override
    protected void parseJson(JSONObject object) throws JSONException {
        // getJSONArray throws JSONException if areastreets is missing or not an array, so the
        // parse fails before the id or any section is set.
        JSONArray array = object.getJSONArray("areastreets");
        // 筛选类型编号
        houseFilter.setId(2L);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                HouseListItem area = new HouseListItem();
                area.setCount(item.optInt("areacode"));
                area.setTitle(item.optString("areaname"));

                // Each area must have a streets array; a missing one throws and aborts the rest of
                // the parse.
                JSONArray streetsArray = item.getJSONArray("streets");
                streets = new ArrayList();
                for (int j = 0; j < streetsArray.length(); j++) {
                    JSONObject temp = streetsArray.getJSONObject(j);
                    LabeledStatus street = new LabeledStatus();
                    street.setKind(temp.optInt("streetcode"));
                    // Each street copies its parent area's code and name: an area with areacode 5
                    // gives every one of its streets status 5 and that area's name as label.
                    street.setStatus(area.getCount());
                    street.setText(temp.optString("streetname"));
                    street.setLabel(area.getTitle());
                    streets.add(street);
                }

                // An area with no streets is still added, but setItems is skipped, so it keeps
                // whatever items it was created with.
                if (streets.size() > 0) {
                    area.setItems(streets);
                    streets = null;
                }
                areas.add(area);
            }
        }
        houseFilter.setVisits(areas);


        JSONArray structureArray = object.optJSONArray("structure");
        if (structureArray != null) {
            for (int j = 0; j < structureArray.length(); j++) {
                JSONObject temp = structureArray.getJSONObject(j);
                LeveledItem item = new LeveledItem();
                // optInt gives 0 for a missing or non-numeric id, so such entries are still added
                // rather than rejected.
                item.setLevel(temp.optInt("structureid"));
                item.setSummary(temp.optString("structurename"));
                structures.add(item);
            }
        }
        houseFilter.setFollowers(structures);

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

        JSONArray leaseArray = object.optJSONArray("lease");
        if (leaseArray != null) {
            for (int courtindex = 0; courtindex < leaseArray.length(); courtindex++) {
                JSONObject temp = leaseArray.getJSONObject(courtindex);
                HouseImage item = new HouseImage();
                item.setType(temp.optInt("leaseid"));
                item.setUrl(temp.optString("leasename"));
                leases.add(item);
            }
        }
        houseFilter.setViewers(leases);

        JSONArray putTypeArray = object.optJSONArray("puttype");
        if (putTypeArray != null) {
            for (int courtindex = 0; courtindex < putTypeArray.length(); courtindex++) {
                JSONObject temp = putTypeArray.getJSONObject(courtindex);
                CountedItem item = new CountedItem();
                item.setCount(temp.optInt("puttypeid"));
                item.setName(temp.optString("puttypename"));
                putTypes.add(item);
            }
        }
        houseFilter.setTags(putTypes);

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
        // All six lists are attached whether or not their arrays were present.
        houseFilter.setBookings(orderBys);
    }
}
