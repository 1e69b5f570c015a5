/*
 * Saves the house-id list a filter search task returns into the house cache under the mark's key.
 * Each search type has its own put method, so results for different types stay apart.
 */
package com.mellerel.bus.handler;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.list.SearchFilterTaskMark;
import com.base.lib.AMApplication;
import com.base.lib.task.AppLifecycle;
import com.base.lib.task.Task;

import java.util.List;

/**
 * Stores filter results per search key in getHouseCache, by searchType: 1 second-hand, 2 rental, 3
 * area.
 */
public class FilterResultHandler extends BaseBusHandler {


    public FilterResultHandler(AMApplication application,
                               BusModule busModule, AppLifecycle appLifecycle) {
        super(application, busModule, appLifecycle);
    }

    @Override
    public void handle(Task task) {
        // The mark must be a SearchFilterTaskMark, or the cast throws.
        SearchFilterTaskMark filterTaskMark = (SearchFilterTaskMark) task.getTaskMark();
        // Unchecked cast: the result must be a list of Integer ids, or null.
        List<Integer> filterHouses = (List<Integer>) task.getResult();
        // A null result stores nothing, so any list already cached for the key stays.
        if (filterHouses != null) {
            // A search type other than 1, 2 or 3 is dropped.
            int houseType = filterTaskMark.getSearchType();
            if (houseType == 1) {
                busModule.getHouseCache().putSecondHouseFilter(filterTaskMark.getKey(), filterHouses);
            } else if (houseType == 2) {
                busModule.getHouseCache().putRentHouseFilter(filterTaskMark.getKey(), filterHouses);
            } else if (houseType == 3) {
                busModule.getHouseCache().putAreaHouseFilter(filterTaskMark.getKey(), filterHouses);
            }
        }
    }
}
