/*
 * Adapts AdListPage to a list view. The row count and the rows come from the page. Each row view
 * is inflated once and tagged with an AdHolder, and binding is handed back to the page's
 * bindHolder. Scrolling near the end of the list asks the page to load more rows.
 */
package com.mellerel.pho.ui.adlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerel.bus.model.SelfRentalResult;
import com.mellerel.pho.R;

public class AdListAdapter extends BaseAdapter {

	final AdListPage page;
	
	public AdListAdapter(AdListPage page) {
		this.page = page;
	}
	
	@Override
	public int getCount() {
		return page.itemCount();
	}

	@Override
	public Object getItem(int position) {
		return adAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public SelfRentalResult adAt(int position) {
		return page.adAt(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Paging triggers: with 20 rows, showing position 19 calls loadMore(true) and position 17
		// calls loadMore(false). With fewer than three rows, only the last position triggers.
		if (position == getCount() - 1)
			loadMore(true);
		else if (position == getCount() - 3)
			loadMore(false);
		
		if (convertView == null) {
			convertView = createView(parent);
		}

		SelfRentalResult ad = adAt(position);
		// A null row skips binding, so the recycled view keeps showing its previous content.
		if (ad != null) {
			bindView(convertView, ad);
		}

		return convertView;
	}

	protected View createView(ViewGroup parent) {
		LayoutInflater inflater= LayoutInflater.from(page.getContext());
		View view = inflater.inflate(R.layout.item_ad, parent, false);
		AdHolder holder = new AdHolder(page);
		holder.titleText=(TextView) view.findViewById(R.id.item_group_name);
		holder.amountText=(TextView) view.findViewById(R.id.item_commission);
		holder.countText=(TextView) view.findViewById(R.id.item_rooms);
		holder.statusText=(TextView) view.findViewById(R.id.item_section);
		holder.iconView=(ImageView) view.findViewById(R.id.item_icon);
		view.setTag(holder);
		return view;
	}

	protected void bindView(View view, SelfRentalResult ad) {
		AdHolder holder = (AdHolder)view.getTag();
		page.bindHolder(holder, ad);
	}

	protected void loadMore(boolean hasFocus) {
		page.loadMore(hasFocus);
	}

}
