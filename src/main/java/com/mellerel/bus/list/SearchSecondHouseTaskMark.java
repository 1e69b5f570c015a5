/*
 * Marks a list of second-hand search results by keyword and search type. It defines no equals or
 * hashCode of its own, so neither field takes part in any comparison it inherits.
 */
package com.mellerel.bus.list;

import com.base.lib.task.mark.ListTaskMark;

/**
 * @类说明: 二手房搜索对象
 */
public class SearchSecondHouseTaskMark extends ListTaskMark {

    private String key;
    private int searchType;

    public SearchSecondHouseTaskMark(String key, int searchType) {
        super();
        this.key = key;
        this.searchType = searchType;
    }

    /**
     * @return the key
     */
    public String getKey() {
        return key;
    }

    /**
     * @return the searchType
     */
    public int getSearchType() {
        return searchType;
    }

    @Override
    public String toString() {
        // Shows the key and search type only, not the inherited fields.
        return "SearchSecondHouseTaskMark [key=" + key + ", searchType="
                + searchType + "]";
    }

}
