/*
 * Carries one int, read through both getHouseId and getType. The factory's commit methods fill it
 * from their single argument and build a new mark every time.
 */
package com.mellerel.bus.list;

import com.base.lib.task.mark.TaskMark;

public class CommitHouseTaskMark extends TaskMark {
    private int houseId;

    public CommitHouseTaskMark(int houseId) {
        this.houseId = houseId;
    }

    public int getHouseId() {
        return houseId;
    }

    @Override
    public String toString() {
        return "CommitHouseTaskMark: " + super.toString();
    }

    /** The commit kind: 1 sell, 2 rental delegated to stores, 3 self-published rental. */
    public int getType() {
        return houseId;
    }
}
