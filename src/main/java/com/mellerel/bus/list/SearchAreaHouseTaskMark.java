/*
 * Marks a list of search results by keyword and search type. It defines no equals or hashCode of
 * its own, so neither key nor type takes part in any comparison it inherits.
 */
package com.mellerel.bus.list;

import com.base.lib.task.mark.ListTaskMark;

/**
 * @类说明: 搜索房屋类型标识
 */
public class SearchAreaHouseTaskMark extends ListTaskMark {

    private String key;
    private int searchType;


    public SearchAreaHouseTaskMark(String key, int searchType) {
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
        // Shows the key and search type but none of the inherited fields.
        return "SearchAreaHouseTaskMark [key=" + key + ", searchType="
                + searchType + "]";
    }

}
