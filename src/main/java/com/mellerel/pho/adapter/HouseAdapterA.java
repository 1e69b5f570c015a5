/*
 * Feeds area-house records to an Android list view. It keeps no copy of the data: the count and
 * each record are read from the owning HouseListPageA on every call. createView inflates a row and
 * caches its child views in a HouseHolderA tag, and bindHouse fills those views from a
 * HouseDetailInfo. getView also asks the page to load more as positions near the end are drawn.
 */
package com.mellerel.pho.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerel.bus.model.HouseDetailInfo;
import com.mellerel.pho.R;
import com.mellerel.pho.ui.MarketImageView;

public class HouseAdapterA extends BaseAdapter {
	final HouseListPageA page;

	public HouseAdapterA(HouseListPageA owner) {
		page = owner;
	}

	/**
	 * Inflates with attachToRoot false so the list view, not the inflater, adds the row. The
	 * holder is kept as the view tag so a recycled row can be bound without calling findViewById
	 * again.
	 */
	protected View createView(ViewGroup viewGroup) {
		Context context = page.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.albm_item, viewGroup, false/* attachToRoot */);
		HouseHolderA holder = new HouseHolderA(page);
		holder.image = (MarketImageView)view.findViewById(R.id.image);
		holder.price = (TextView)view.findViewById(R.id.price);
		holder.title = (TextView)view.findViewById(R.id.title);
		holder.bedrooms = (TextView)view.findViewById(R.id.bedrooms);
		holder.bathrooms = (TextView)view.findViewById(R.id.bathrooms);
		holder.address = (TextView)view.findViewById(R.id.address);
		
		view.setTag(holder);
		return view;
	}
	
	public HouseDetailInfo getHouse(int pos) {
		return page.getRecord(pos);
	}

	protected void bindView(View view, HouseDetailInfo house) {
		// The view must have come from createView, or the tag cast fails.
		bindHouse((HouseHolderA)view.getTag(), house);
	}
	
	protected void bindHouse(HouseHolderA holder, HouseDetailInfo hd) {

		holder.image.setImageFromKey(hd.getImageCache(), "house_icon", R.drawable.house_icon);
		holder.title.setText(hd.getName());
		holder.address.setText(hd.getAddress());
		// The cast drops the fraction, so a unit price of 1234.9 is shown as 1234.
		holder.price.setText(String.valueOf((int)hd.getUnitPrice()));
		// The bedrooms and bathrooms labels are filled from the second-house and rental-house
		// counts, each formatted through a string resource.
		holder.bedrooms.setText(
				page.getResources().getString(R.string.bedrooms, hd.getSecondHouseCount()));
		holder.bathrooms.setText(
				page.getResources().getString(R.string.bathrooms, hd.getRentalHouseCount()));
	}
		
	protected void requestLoad(boolean next) {
		page.requestLoad(next);
	}
	
	@Override
	public int getCount() {
		return page.getRecordCount();
	}

	@Override
	public Object getItem(int pos) {
		return getHouse(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The position doubles as the id, so a row's id changes if records are inserted before it.
		return pos;
	}

	@Override
	public View getView(int pos, View v, ViewGroup viewGroup) {
		// With 20 records, drawing position 19 calls requestLoad(true) and position 17 calls
		// requestLoad(false); every other position triggers no load. The page decides what the
		// flag means.
		if (pos == getCount() - 1) {
			requestLoad(true);
		} else if (pos == getCount() - 3) {
			requestLoad(false);
		}
		
		if (v == null) {
			v = createView(viewGroup);
		}
		HouseDetailInfo house = getHouse(pos);
		// When the record is null the row is not rebound, so a recycled view keeps whatever it
		// showed before.
		if (house != null) {
			bindView(v, house);
		}
		return v;
	}	
}
