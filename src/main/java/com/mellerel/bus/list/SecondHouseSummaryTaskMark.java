/*
 * Marks a second-hand summary list for one house id. Unlike the detail mark, it is a ListTaskMark
 * and defines no equals or hashCode of its own.
 */
package com.mellerel.bus.list;

import com.base.lib.task.mark.ListTaskMark;

/**
 * @类说明: 二手房摘要标识
 */

public class SecondHouseSummaryTaskMark extends ListTaskMark {

    private long id;

    public SecondHouseSummaryTaskMark(long id) {
        super();
        this.id = id;
    }

    /**
     * @return the id
     */
    public long getId() {
        return id;
    }

    @Override
    public String toString() {
        return "SecondHouseSummaryTaskMark [id=" + id + "]";
    }

}
