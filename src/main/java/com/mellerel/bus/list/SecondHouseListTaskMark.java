/*
 * Marks a second-hand house list built from one search condition, which getQuery returns.
 */
package com.mellerel.bus.list;

import com.mellerel.bus.model.HouseSearchCondition;
import com.base.lib.task.mark.ListTaskMark;

/**
 *
 * @类说明: 二手房列表对象
 */
public class SecondHouseListTaskMark extends ListTaskMark {

	private int page = 1;
	private HouseSearchCondition query;


	public SecondHouseListTaskMark(HouseSearchCondition query) {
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
     * Prints only the inherited fields, without the query.
     */
    @Override
    public String toString() {
        return "SecondHouseListTaskMark [toString()=" + super.toString() + "]";
    }

}
