/*
 * Identifies a rental house detail task by house id; HouseSummaryHandler uses the id to find the
 * cached rental house.
 */
package com.mellerel.bus.list;

import com.base.lib.task.mark.TaskMark;

/**
 * @类说明: 租房详情标识
 */
public class RentalHouseDetailTaskMark extends TaskMark {

    private long id;

    public RentalHouseDetailTaskMark(long id) {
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
    public boolean equals(Object obj) {
        // Equal only to a mark of the very same class with the same id, so two detail marks for
        // one house compare equal.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        RentalHouseDetailTaskMark other = (RentalHouseDetailTaskMark) obj;
        if (id != other.id)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its high and low halves, which agrees with
        // equals. For example, id 5 gives 31 + 5 = 36.
        final int prime = 31;
        int result = 1;
        result = prime * result + (int) (id ^ (id >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "RentalHouseDetailTaskMark [id=" + id + "]";
    }

}
