/*
 * Value mark of house ids, house type and action type. It has no getters, so equals and hashCode
 * are the only readers of its fields.
 */
package com.mellerel.bus.list;

import com.base.lib.task.mark.TaskMark;

import java.util.List;

public class HouseCallTaskMark extends TaskMark {

    private List houseIds;
    private int houseType;
    private int actionType;

    public HouseCallTaskMark(List houseIds, int houseType, int actionType) {
        this.houseIds = houseIds;
        this.houseType = houseType;
        this.actionType = actionType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        HouseCallTaskMark other = (HouseCallTaskMark) obj;
        // Checks fields in the order action, ids, type; a mismatch in any of them returns false.
        if (actionType != other.actionType)
            return false;
        if (houseIds == null) {
            if (other.houseIds != null)
                return false;
        } else if (!houseIds.equals(other.houseIds))
            return false;
        if (houseType != other.houseType)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Example: actionType 0, null ids and houseType 2 give 31, then 961, then 29793.
        result = prime * result + actionType;
        result = prime * result
                + ((houseIds == null) ? 0 : houseIds.hashCode());
        result = prime * result + houseType;
        return result;
    }

    @Override
    public String toString() {
        return "ADHouseCallTaskMark: " + super.toString();
    }

}
