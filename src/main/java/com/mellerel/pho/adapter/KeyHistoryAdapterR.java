/*
 * Shows the search keywords stored under "search_key_history_r" in the owning page's history
 * store, read with findTypeTwo. getCount and getEntry each query the store again instead of
 * keeping a list, so the view follows the store's current contents. Rows inflate label_item and
 * keep a HistoryHolderR tag.
 */
package com.mellerel.pho.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerel.bus.model.SearchTag;
import com.mellerel.pho.R;

import java.util.List;

public class KeyHistoryAdapterR extends BaseAdapter {
	final KeyHistoryPageR page;
	/**
	 * Holds the last list fetched from the store and is replaced on every getCount and getEntry.
	 */
	List items = null;
	
	public KeyHistoryAdapterR(KeyHistoryPageR owner) {
		page = owner;
	}

	private View createView(int pos, ViewGroup viewGroup) {
		Context context = page.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.label_item, viewGroup, false/* attachToRoot */);
		HistoryHolderR holder = new HistoryHolderR(this);
		TextView tv = (TextView)view.findViewById(R.id.label);
		holder.label = tv;
		view.setTag(holder);
		return view;
	}

	private void bindView(View view, SearchTag st) {
		HistoryHolderR holder = (HistoryHolderR)view.getTag();
		holder.label.setText(st.getTag());
	}
	
	public SearchTag getEntry(int pos) {
		// The store is queried per row, so an entry is read from its current list rather than from
		// an older fetch.
		items = page.historyStore.findTypeTwo("search_key_history_r");
		return (SearchTag)items.get(pos);
	}
	
	@Override
	public int getCount() {
		items = page.historyStore.findTypeTwo("search_key_history_r");
		// A null result from the store is treated as zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int pos) {
		return getEntry(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The id is just the position.
		return pos;
	}

	@Override
	public View getView(int pos, View v, ViewGroup viewGroup) {
		if (v == null) {
			v = createView(pos, viewGroup);
		}
		SearchTag st = getEntry(pos);
		if (st != null) {
			bindView(v, st);
		}
		return v;
	}	
}
