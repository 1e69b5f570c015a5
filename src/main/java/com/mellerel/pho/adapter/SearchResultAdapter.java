/*
 * Lists SearchTag entries from the history store for the keyword and search type in the owning
 * SearchResultPage's task mark. getCount and getEntry each read the mark again and query the
 * store, picking findTypeOne, findTypeTwo or findTypeThree for search type 1, 2 or 3 and passing
 * the keyword as the lookup key. Rows reuse the label_item layout with a SearchResultHolder tag.
 */
package com.mellerel.pho.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerel.bus.list.SearchFilterTaskMark;
import com.mellerel.bus.model.SearchTag;
import com.mellerel.pho.R;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter {
	final SearchResultPage page;
	/**
	 * Holds the last list fetched from the store and is replaced on each lookup with a search type
	 * of 1, 2 or 3.
	 */
	List items = null;
	public SearchResultAdapter(SearchResultPage owner) {
		page = owner;
	}

	private View createView(int pos, ViewGroup viewGroup) {
		Context context = page.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.label_item, viewGroup, false/* attachToRoot */);
		SearchResultHolder holder = new SearchResultHolder(this);
		TextView tv = (TextView)view.findViewById(R.id.label);
		holder.label = tv;
		view.setTag(holder);
		return view;
	}

	private void bindView(View view, SearchTag st) {
		SearchResultHolder holder = (SearchResultHolder)view.getTag();
		holder.label.setText(st.getTag());
	}
	
	public SearchTag getEntry(int pos) {
		// The page's taskMark must be a SearchFilterTaskMark, or this cast throws.
		SearchFilterTaskMark taskMark = (SearchFilterTaskMark)page.taskMark;
		String keyword = taskMark.getKey();
		int key = taskMark.getSearchType();
		// the search type selects which history list is queried
		if (key == 1) {
			items = page.historyStore.findTypeOne(keyword);
		} else if (key == 2) {
			items = page.historyStore.findTypeTwo(keyword);
		} else if (key == 3) {
			items = page.historyStore.findTypeThree(keyword);
		}
		// For search type 2 and keyword k, this returns findTypeTwo(k).get(pos). A search type
		// other than 1, 2 or 3 queries nothing, so items keeps whatever the previous call stored.
		return (SearchTag)items.get(pos);
	}
	
	@Override
	public int getCount() {
		SearchFilterTaskMark taskMark = (SearchFilterTaskMark)page.taskMark;
		String keyword = taskMark.getKey();
		int key = taskMark.getSearchType();
		// Uses the same branch as getEntry, so the count and the entries come from the same list
		// for a given mark.
		if (key == 1) {
			items = page.historyStore.findTypeOne(keyword);
		} else if (key == 2) {
			items = page.historyStore.findTypeTwo(keyword);
		} else if (key == 3) {
			items = page.historyStore.findTypeThree(keyword);
		}
		// A null list from the store is counted as zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int pos) {
		return getEntry(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The position serves as the row id.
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
