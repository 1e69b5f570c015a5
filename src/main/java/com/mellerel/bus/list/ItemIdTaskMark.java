/*
 * Mark holding one long item id, with equality and hash based only on that id. The factory builds
 * a new one per call, so reuse comes from equality alone.
 */
package com.mellerel.bus.list;

import com.base.lib.task.mark.TaskMark;

public class ItemIdTaskMark extends TaskMark {

  private long itemId;

  public ItemIdTaskMark(long itemId) {
    this.itemId = itemId;
  }


  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    ItemIdTaskMark other = (ItemIdTaskMark) obj;
    if (itemId != other.itemId)
      return false;
    return true;
  }


  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + (int) (itemId ^ (itemId >>> 32));
    return result;
  }



}
