/*
 * Page that hosts an AdapterView inside a pull-to-refresh layout and routes item taps to subclass
 * hooks. createContentView builds the list through createListView, wires the click listeners and
 * installs the adapter from init. After that, getAdapter and getItemCount see through header and
 * wrapper adapters to the subclass's own BaseAdapter, and click positions are shifted past header
 * rows before items are looked up.
 */
package com.base.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;

import com.base.lib.task.AppLifecycle;
import com.base.lib.task.mark.TaskMark;
import com.base.ui.wrapper.WrappedListAdapter;

public abstract class AdapterPageBase extends PullRefreshLayout
  implements AppLifecycle
{
  /**
   * Null until createContentView runs; toItemPosition and canSwipe read it directly, so they
   * assume that call has happened.
   */
  protected AdapterView listView;
  /**
   * When false, createContentView registers no long-click listener.
   */
  private boolean longClickEnabled = true;

  public AdapterPageBase(Context paramContext)
  {
    super(paramContext);
  }

  public AdapterPageBase(Context paramContext, boolean paramBoolean)
  {
    super(paramContext);
    this.longClickEnabled = paramBoolean;
  }

  protected abstract BaseAdapter init();

  protected void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
	  
    // Header rows and positions at or past the unwrapped adapter's count are ignored.
    int i = toItemPosition(paramInt);
    if (i >= 0 && i < getItemCount())
    {
      Object localObject = getAdapter().getItem(i);
      // Items that canHandle rejects are ignored; accepted ones go to onViewBound along with the
      // tapped view.
      if (canHandle(localObject))
        onViewBound(paramView, localObject);
    }
  }

  /**
   * Converts a raw list position to an adapter index; with 2 header rows, position 3 maps to item
   * 1, and positions 0 and 1 fall below zero.
   */
  private int toItemPosition(int position)
  {
    Object adapter = this.listView.getAdapter();
    if (adapter instanceof HeaderViewListAdapter)
      return position - ((HeaderViewListAdapter)adapter).getHeadersCount();
    return position;
  }

  public void load(TaskMark paramTaskMark, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3)
  {
    setTask(paramTaskMark, paramBoolean1, paramBoolean2, paramBoolean3);
  }

  @Override
  public void onPrepare()
  {
    BaseAdapter localBaseAdapter = getAdapter();
    if (localBaseAdapter != null)
      localBaseAdapter.notifyDataSetChanged();
  }

  protected void onItemLongClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Same header shift and bounds check as a tap, but accepted items go to onViewUnbound.
    int i = toItemPosition(paramInt);
    if (i >= 0 && i < getItemCount())
    {
      Object localObject = getAdapter().getItem(i);
      if (canHandle(localObject))
        onViewUnbound(paramView, localObject);
    }
  }

  public void applyRefreshState(TaskMark task)
  {
    load(task, true, true, false);
  }

  /**
   * Reloads with a null task mark, using the same flags as applyRefreshState.
   */
  public void refresh()
  {
    load(null, true, true, false);
  }

  @Override
  protected View createContentView()
  {
    this.listView = createListView();
    // The list takes focus before its children do.
    this.listView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
    this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
      {
        AdapterPageBase.this.onItemClick(paramAdapterView, paramView, paramInt, paramLong);
      }
    });
    // Returning true consumes the long press, so the list does not also deliver a plain click for
    // it.
    if (this.longClickEnabled)
      this.listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
      {
        @Override
        public boolean onItemLongClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
        {
          AdapterPageBase.this.onItemLongClick(paramAdapterView, paramView, paramInt, paramLong);
          return true;
        }
      });
    // The adapter is installed after the listeners; for an ExpandableListView, the BaseAdapter
    // from init must also implement ExpandableListAdapter or the cast fails.
    BaseAdapter localBaseAdapter = init();
    if ((this.listView instanceof ExpandableListView))
      ((ExpandableListView)this.listView).setAdapter((ExpandableListAdapter)localBaseAdapter);
    else
      this.listView.setAdapter(localBaseAdapter);
    return this.listView;
  }

  @Override
  public boolean isEmpty()
  {
    // Counts only the unwrapped adapter's items, so a list holding only header rows still counts
    // as empty.
    return getItemCount() == 0;
  }

  @Override
  protected boolean canSwipe()
  {
    // True only when fully scrolled to the top: the first visible position is 0 and its child sits
    // at the top padding. With no children, swiping is refused.
    View localView = this.listView.getChildAt(0);
    return (localView != null) && (this.listView.getFirstVisiblePosition() == 0) && (localView.getTop() == this.listView.getPaddingTop());
  }

  protected abstract AdapterView createListView();

  public int getItemCount()
  {
    Adapter localObject = getAdapter();
    int i;
    if (localObject != null)
      i = localObject.getCount();
    else
      i = 0;
    return i;
  }

  // Unwraps header and wrapper adapters to reach the underlying BaseAdapter
  protected BaseAdapter getAdapter()
  {
    // Returns null before the list exists; the casts assume any wrapped adapter is a BaseAdapter.
    BaseAdapter localBaseAdapter = null;
    if (this.listView != null)
    {
      Object localObject = this.listView.getAdapter();
      if ((localObject instanceof HeaderViewListAdapter))
        localBaseAdapter = (BaseAdapter)((HeaderViewListAdapter)localObject).getWrappedAdapter();
      else if ((localObject instanceof WrappedListAdapter))
        localBaseAdapter = (BaseAdapter)((WrappedListAdapter)localObject).getWrappedAdapter();
      else
        localBaseAdapter = (BaseAdapter)localObject;
    }
    return localBaseAdapter;
  }
}
