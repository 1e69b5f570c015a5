/*
 * Identifies a filter search task by keyword, search type and page number. FilterResultHandler
 * reads the key and type to decide where the returned ids are cached.
 */
package com.mellerel.bus.list;

import com.base.lib.task.mark.TaskMark;

/**
 * @类说明: 搜索结果对象
 */
public class SearchFilterTaskMark extends TaskMark {

    // 搜索关键字
    private String key;
    private int searchType;
    private int pageNo;

    public SearchFilterTaskMark(String key, int searchType, int pageNo) {
        super();
        this.key = key;
        this.searchType = searchType;
        this.pageNo = pageNo;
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

    /**
     * @return the pageNo
     */
    public int getPageNo() {
        return pageNo;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal when the class, the key (a null key matches only a null key), the search type and
        // the page number all match.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        SearchFilterTaskMark other = (SearchFilterTaskMark) obj;
        if (key == null) {
            if (other.key != null)
                return false;
        } else if (!key.equals(other.key))
            return false;
        if(searchType != other.searchType)
            return false;
        else if(pageNo != other.pageNo)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the key alone, which still agrees with equals, since equal marks share a key.
        // Marks for other pages or types of one key share a hash but stay unequal. A null key
        // hashes to 31.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((key == null) ? 0 : key.hashCode());
        return result;
    }

}
