/*
 * Marks the second-hand favour list, which BatchCollectHandler takes from the data source for
 * house type 1.
 */
package com.mellerel.bus.list;

import com.base.lib.task.mark.ListTaskMark;

/**
 * @类说明: 房屋关注标识
 */

public class HouseFavorTaskMark extends ListTaskMark {

    @Override
    public String toString() {
        return "HouseFavorTaskMark [toString()=" + super.toString()
                + "]";
    }

}
