/*
 * List page that loads data for the visible rows once scrolling settles, and drives task refresh
 * from load results. Scroll, key and spinner-touch events update pendingRefresh and keyNavigated
 * and queue a delayed LOAD_VISIBLE message. handleMessage turns that message into
 * loadVisibleItems, which records the item count and hands the visible rows to onItemsLoaded.
 * doRefresh uses the task's status and load end to decide whether another round starts.
 */
package com.base.ui;

import android.content.Context;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsSpinner;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;

import com.base.lib.cache.image.ImageCache;
import com.base.lib.service.ResponseInfo;
import com.base.lib.task.TaskManager;
import com.base.lib.task.mark.TaskMark;
import com.base.ui.adapter.LoadStateAdapter;
import com.market.message.MessageCodes;

import java.util.ArrayList;
import java.util.List;

public abstract class ListPageView extends AdapterPageBase
  implements View.OnKeyListener, AbsListView.OnScrollListener
{
  /**
   * Set by D-pad keys; lets visible-item loading run even while a scroll refresh is pending.
   */
  protected boolean keyNavigated;
  /**
   * True from the start of a scroll gesture until its idle-time load has been queued.
   */
  protected boolean pendingRefresh = true;
  /**
   * Marks that onScroll has already fired its one synthetic idle event for the current task.
   */
  protected boolean scrollFired;
  protected ImageCache imageLoader = mobApplication.getImageCache();
  /**
   * Item count at the last visible-items pass; it stays -1 until the first pass, which keeps
   * maybeLoadMore from acting.
   */
  private int lastCount = -1;

  public ListPageView(Context paramContext)
  {
    super(paramContext);
  }

  public ListPageView(Context paramContext, boolean paramBoolean)
  {
    super(paramContext, paramBoolean);
  }

  private void dispatchLoadState()
  {
    BaseAdapter localObject;
    // An ExpandableListView keeps its own adapter, so it is read directly instead of through
    // getAdapter.
    if ((this.listView instanceof ExpandableListView))
      localObject = (BaseAdapter)((ExpandableListView)this.listView).getExpandableListAdapter();
    else
      localObject = getAdapter();
    if ((localObject instanceof LoadStateAdapter))
      ((LoadStateAdapter)localObject).updateLoadState();
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    // LOAD_VISIBLE is acted on only when no scroll refresh is pending or the user navigated by
    // keys.
    if ((paramMessage.what == MessageCodes.LOAD_VISIBLE) && ((!this.pendingRefresh) || (this.keyNavigated)))
      loadVisibleItems();
  }

  protected abstract void applyTaskState(TaskMark paramTaskMark);

  @Override
  public void onLoadFinished(TaskMark paramTaskMark, ResponseInfo paramResponseInfo, Object paramObject)
  {
    // Results for other tasks are dropped unless isCompatible accepts the current one.
    if ((paramTaskMark == this.task) || (paramTaskMark.isCompatible(this.task)))
    {
      refreshData(true);
      applyTask(paramTaskMark);
      updateRefresh(paramTaskMark);
    }
  }

  @Override
  public void load(TaskMark paramTaskMark, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3)
  {
    // A new task resets the scroll and key flags, so its first scroll triggers loading again.
    if (this.task != paramTaskMark)
    {
      this.scrollFired = false;
      this.pendingRefresh = true;
      this.keyNavigated = false;
    }
    super.load(paramTaskMark, paramBoolean1, paramBoolean2, paramBoolean3);
  }

  protected void onItemsLoaded(List<Object> paramList)
  {
  }

  public void refresh(boolean paramBoolean)
  {
    doRefresh(paramBoolean, 0);
  }

  protected void doRefresh(boolean paramBoolean, int ret)
  {
    // Nothing starts when the task has reached its load end (unless ret is 1) or has status 1 or
    // 2; with status 1, the page registers to hear when that task finishes.
    if ((this.task.isLoadEnd2() && (ret != 1)) || (this.task.getStatus() == 1) || (this.task.getStatus() == 2))
    {
      if (this.task.getStatus() == 1)
        TaskManager.registerListener(this, this.task);
    }
    else
    {
      this.task.setResultCode(ret);
      if (this.task.getParent() != null)
        this.task.getParent().setResultCode(ret);
      // With pull disabled, the task is set to status 3 instead of being passed to applyTaskState.
      if (isPullEnabled())
        applyTaskState(this.task);
      else
        this.task.setStatus(3);
    }
    // applyTask runs when forced, or whenever the status is not 1, so a skipped refresh still
    // reapplies the current task.
    if ((paramBoolean) || (this.task.getStatus() != 1))
      applyTask(this.task);
  }

  @Override
  public void onPrepare()
  {
    refreshData(false);
  }

  @Override
  public void applyRefreshState(TaskMark task)
  {
    load(task, true, true, false);
  }

  public void refreshData(boolean paramBoolean)
  {
    super.onPrepare();
    maybeLoadMore(paramBoolean);
  }

  protected void maybeLoadMore(boolean paramBoolean)
  {
    // Example: with lastCount 20 and a current count of 25, loading is queued; a count of 20
    // queues nothing unless forced; -1 never queues. loadVisibleItems sets lastCount just before
    // this runs, so that pass does not requeue itself.
    if (this.lastCount > 0)
    {
      int i = getItemCount();
      if ((paramBoolean) || ((i > 0) && (i != this.lastCount)))
        startRefresh();
    }
  }

  @Override
  protected void onLoad(int ret)
  {
    // Only ret 0 forces applyTask; other codes reach it only when the status is not 1.
    if (ret == 0)
      doRefresh(true, ret);
    else
      doRefresh(false, ret);
  }

  @Override
  protected void initViews(Context paramContext)
  {
    super.initViews(paramContext);
    // A spinner is not an AbsListView, so it gets a touch listener and the casts below are
    // skipped.
    if ((this.listView instanceof AbsSpinner))
    {
      this.listView.setOnTouchListener(this);
      return;
    }
    ((AbsListView)this.listView).setOnScrollListener(this);
    ((AbsListView)this.listView).setOnKeyListener(this);
  }

  @Override
  public void onInit()
  {
    super.onInit();
    this.pendingRefresh = false;
    this.keyNavigated = false;
    dispatchLoadState();
  }

  @Override
  protected void onRefreshEnd()
  {
    // Clearing this lets a later LOAD_VISIBLE message run loadVisibleItems.
    this.pendingRefresh = false;
  }

  public void startRefresh()
  {
    sendDelayedMessage(MessageCodes.LOAD_VISIBLE, 50L);
  }

  protected void loadVisibleItems()
  {
    this.lastCount = getItemCount();
    int i = this.listView.getFirstVisiblePosition();
    // Example: first visible 0 and last 4 give 5 rows; if the adapter holds only 3, the count
    // drops to 2. Positions are raw, so header rows are included.
    int m = 1 + (this.listView.getLastVisiblePosition() - i);
    int k = 0;
    if (this.listView.getAdapter() != null)
      k = this.listView.getAdapter().getCount();
    int j = m;
    if (j > k)
      j = k - 1;
    if (j > 0)
    {
      try
      {
        int n = 0;
        if (i < 0)
          i = 0;
        ArrayList localArrayList = new ArrayList();
        while ((n < j) && (i < k))
        {
          Object localObject = this.listView.getItemAtPosition(i);
          i++;
          localArrayList.add(localObject);
          n++;
        }
        // An exception here is printed and does not stop the onPrepare call below.
        onItemsLoaded(localArrayList);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      onPrepare();
    }
  }

  @Override
  public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
  {
    // D-pad navigation keys
    switch (paramInt)
    {
    case 19:
    case 20:
    case 21:
    case 22:
      this.keyNavigated = true;
      break;
    default:
      break;
    }
    // Returning false leaves the key to normal list handling.
    return false;
  }

  @Override
  public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
    // Fires on the first scroll with visible rows, and later only after key navigation; it fakes
    // an idle state so loading begins without waiting for a fling to end.
    if (((this.scrollFired) && (!this.keyNavigated)) || (paramInt2 <= 0))
      return;
    this.scrollFired = true;
    onScrollStateChanged((AbsListView)this.listView, 0);
  }

  @Override
  public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    switch (paramInt)
    {
    case 0:
      // Idle with a pending scroll or key navigation clears both flags and queues loading.
      if ((!this.pendingRefresh) && (!this.keyNavigated))
        break;
      this.pendingRefresh = false;
      this.keyNavigated = false;
      startRefresh();
      break;
    case 1:
    case 2:
      // A touch scroll or fling marks a refresh pending and updates the load state once per
      // gesture.
      if (!this.pendingRefresh)
      {
        this.pendingRefresh = true;
        dispatchLoadState();
      }
      break;
    default:
      break;
    }
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    // Lifting a finger on a spinner queues loading; super decides whether the touch is consumed.
    if ((paramView instanceof AbsSpinner) && (paramMotionEvent.getAction() == MotionEvent.ACTION_UP))
      startRefresh();
    return super.onTouch(paramView, paramMotionEvent);
  }
}
