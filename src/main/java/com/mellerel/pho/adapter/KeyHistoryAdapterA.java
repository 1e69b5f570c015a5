/*
 * Shows the search keywords stored under "search_key_history_a" in the owning page's history
 * store, fetched with findTypeThree. No list is kept between calls: getCount and getEntry each
 * query the store again, so each call sees the store's current contents. Rows use the label_item
 * layout with a HistoryHolderA tag.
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

public class KeyHistoryAdapterA extends BaseAdapter {
	final KeyHistoryPageA page;
	/**
	 * Holds the most recent list returned by the store and is overwritten on every getCount and
	 * getEntry.
	 */
	List history = null;
	
	public KeyHistoryAdapterA(KeyHistoryPageA owner) {
		page = owner;
	}

	private View createView(int pos, ViewGroup viewGroup) {
		Context context = page.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.label_item, viewGroup, false/* attachToRoot */);
		HistoryHolderA holder = new HistoryHolderA(this);
		TextView tv = (TextView)view.findViewById(R.id.label);
		holder.label = tv;
		view.setTag(holder);
		return view;
	}

	private void bindView(View view, SearchTag st) {
		HistoryHolderA holder = (HistoryHolderA)view.getTag();
		holder.label.setText(st.getTag());
	}
	
	public SearchTag getEntry(int pos) {
		// Querying again for every row means the entry comes from the store's current list rather
		// than from one fetched earlier.
		history = page.historyStore.findTypeThree("search_key_history_a");
		return (SearchTag)history.get(pos);
	}
	
	@Override
	public int getCount() {
		history = page.historyStore.findTypeThree("search_key_history_a");
		// A null list from the store counts as zero rows.
		return history == null ? 0 : history.size();
	}

	@Override
	public Object getItem(int pos) {
		return getEntry(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The position serves as the id.
		return pos;
	}

	@Override
	public View getView(int pos, View v, ViewGroup viewGroup) {
		if (v == null) {
			v = createView(pos, viewGroup);
		}
		// Rows whose entry is null are left unbound.
		SearchTag st = getEntry(pos);
		if (st != null) {
			bindView(v, st);
		}
		return v;
	}	
}
