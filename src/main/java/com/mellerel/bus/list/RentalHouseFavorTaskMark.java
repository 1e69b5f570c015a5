/*
 * Marks the rental favour list, which BatchCollectHandler takes from the data source for house
 * type 2.
 */
package com.mellerel.bus.list;

import com.base.lib.task.mark.ListTaskMark;

/**
 * @类说明: 租房关注标识
 */

public class RentalHouseFavorTaskMark extends ListTaskMark {

    @Override
    public String toString() {
        return "RentalHouseFavorTaskMark [toString()=" + super.toString()
                + "]";
    }

}
