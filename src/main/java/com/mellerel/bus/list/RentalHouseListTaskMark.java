/*
 * Marks a rental house list built from one search condition. HouseSummaryHandler gets one for an
 * empty condition to file related houses.
 */
package com.mellerel.bus.list;

import com.mellerel.bus.model.HouseSearchCondition;
import com.base.lib.task.mark.ListTaskMark;

/**
 * @类说明: 租房列表对象
 */
public class RentalHouseListTaskMark extends ListTaskMark {

    private HouseSearchCondition query;

    public RentalHouseListTaskMark(HouseSearchCondition query) {
        super();
        this.query = query;
    }

    /**
     * @return the query
     */
    public HouseSearchCondition getQuery() {
        return query;
    }

    /**
     * Prints only the inherited fields, not the query.
     */
    @Override
    public String toString() {
        return "RentalHouseListTaskMark [toString()=" + super.toString()
                + "]";
    }

}
