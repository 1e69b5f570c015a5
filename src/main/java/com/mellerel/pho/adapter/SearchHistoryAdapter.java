/*
 * Renders KeyHistoryPageS's search history as single-label rows. getView builds a row only when
 * none is recycled, keeps its TextView in a holder tag, and then shows the SearchTag at that
 * position. The list is never cached between calls, so a change in the store shows on the next
 * redraw.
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

/**
 * The rows of KeyHistoryPageS: the type-one list "search_key_history_s", read from the store on
 * every getCount and getEntry call, like KeyHistoryAdapterA and KeyHistoryAdapterR.
 */
public class SearchHistoryAdapter extends BaseAdapter {
	final KeyHistoryPageS page;
	/**
	 * Overwritten by each getCount and getEntry call; nothing else reads it.
	 */
	List history = null;

	public SearchHistoryAdapter(KeyHistoryPageS owner) {
		page = owner;
	}

	static class HistoryHolderS {
		TextView label;
	}

	private View createView(int pos, ViewGroup viewGroup) {
		Context context = page.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.label_item, viewGroup, false/* attachToRoot */);
		HistoryHolderS holder = new HistoryHolderS();
		holder.label = (TextView)view.findViewById(R.id.label);
		view.setTag(holder);
		return view;
	}

	private void bindView(View view, SearchTag st) {
		HistoryHolderS holder = (HistoryHolderS)view.getTag();
		holder.label.setText(st.getTag());
	}

	/**
	 * Unlike getCount, there is no null check here, so a null list or a position outside it
	 * throws.
	 */
	public SearchTag getEntry(int pos) {
		history = page.historyStore.findTypeOne("search_key_history_s");
		return (SearchTag)history.get(pos);
	}

	@Override
	public int getCount() {
		history = page.historyStore.findTypeOne("search_key_history_s");
		return history == null ? 0 : history.size();
	}

	@Override
	public Object getItem(int pos) {
		return getEntry(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The position serves as the id, so the same entry gets a new id when the history shifts.
		return pos;
	}

	@Override
	public View getView(int pos, View v, ViewGroup viewGroup) {
		// A recycled row already carries the holder tag that createView set, which the cast in
		// bindView relies on.
		if (v == null) {
			v = createView(pos, viewGroup);
		}
		SearchTag st = getEntry(pos);
		// A null entry leaves a recycled row showing its previous label.
		if (st != null) {
			bindView(v, st);
		}
		return v;
	}
}
