/*
 * Value mark holding a list of house ids, a house type and an action. Its equals and hashCode
 * cover all three fields, so marks built separately with equal parameters compare equal.
 */
package com.mellerel.bus.list;

import com.base.lib.task.mark.TaskMark;

import java.util.List;

public class AddSecondFavorTaskMark extends TaskMark {

  private List houseIds;
  private int houseType;
  private int actionType;

  public AddSecondFavorTaskMark(List houseIds, int houseType, int actionType) {
    // The list is kept by reference, not copied, so editing the caller's list afterwards changes
    // this mark's equality and hash.
    this.houseIds = houseIds;
    this.houseType = houseType;
    this.actionType = actionType;
  }

  public List getHouseIds() {
    return houseIds;
  }

  public int getHouseType() {
    return houseType;
  }

  public int getActionType() {
    return actionType;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    AddSecondFavorTaskMark other = (AddSecondFavorTaskMark) obj;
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
    result = prime * result + actionType;
    result = prime * result
        + ((houseIds == null) ? 0 : houseIds.hashCode());
    result = prime * result + houseType;
    return result;
  }

  @Override
  public String toString() {
    return "AddSencondFavorTaskMark: " + super.toString();
  }

}
