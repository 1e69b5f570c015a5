/*
 * Turns the houses held by a HouseListView into rows. Each row is inflated once with a
 * HouseViewHolder in its tag and rebound when reused, while the count and items are read from the
 * host on every call. Scrolling near the end switches the host's load-more state.
 */
package com.mellerel.pho.ui.house;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerel.bus.model.RentalHouse;
import com.mellerel.pho.R;
import com.mellerel.pho.ui.MarketImageView;

public class HouseListAdapter extends BaseAdapter {
	final HouseListView host;

	public HouseListAdapter(HouseListView host) {
		this.host = host;
	}

	/**
	 * The holder is stored in the view's tag so bindView can reach a recycled row's child views
	 * without new lookups.
	 */
	protected View createView(ViewGroup parent) {
		View view = LayoutInflater.from(this.host.getContext()).inflate(R.layout.list_item_house_full, parent, false);
		HouseViewHolder holder = new HouseViewHolder(host);
		holder.icon = (MarketImageView) view.findViewById(R.id.house_image);
		holder.priceView = (TextView) view.findViewById(R.id.house_price);
		holder.titleView = (TextView) view.findViewById(R.id.house_title);
		holder.areaView = (TextView) view.findViewById(R.id.house_area);
		holder.detailView = (TextView) view.findViewById(R.id.house_detail);
		holder.tagView = (TextView) view.findViewById(R.id.house_type_icon);
		view.setTag(holder);
		return view;
	}

	public RentalHouse getHouse(int position) {
		return this.host.getHouse(position);
	}

	protected void bindView(View view, RentalHouse house) {
		HouseViewHolder holder = (HouseViewHolder) view.getTag();
		bindHolder(holder, house);
	}

	protected void bindHolder(HouseViewHolder holder, RentalHouse house) {
		holder.icon.setImageFromKey(house.getImageInfo(), "house_icon", R.drawable.default_house);
		holder.titleView.setText(house.getTitle());
		// The price is cast to int and shown without a format, so 1999.5 displays as 1999.
		holder.priceView.setText(String.valueOf((int) house.getRentalPrice()));
		holder.areaView.setText(house.getArea() + " " + house.getAreaUnit());
		holder.detailView.setText(host.getResources().getString(R.string.house_detail_floor_template, house.getFloor())
				+ " "
				+ this.host.getResources().getString(R.string.house_room_simply_template, house.getRoomCount(),
						house.getHallCount()));
		// Rows with commit type 1 show the broker tag; other rows hide it, which also clears a tag
		// left visible on a recycled row.
		if (house.getCommitType() == 1) {
			holder.tagView.setText(host.getResources().getString(R.string.broker_tag));
			holder.tagView.setVisibility(View.VISIBLE);
		} else {
			holder.tagView.setVisibility(View.GONE);
		}
	}
	
	protected void setLoadingMore(boolean isLoading){
		host.loadMore(isLoading);
	}

	@Override
	public int getCount() {
		return host.getHouseCount();
	}

	@Override
	public Object getItem(int position) {
		return getHouse(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup Parents) {
		// The last row calls loadMore(true) and the third-from-last calls loadMore(false); with 20
		// houses, row 19 turns it on and row 17 turns it off.
		if(position == getCount() - 1){
			setLoadingMore(true);
		}else if(position == getCount() - 3){
			setLoadingMore(false);
		}
		View view = convertView;
		if (view == null) {
			view = this.createView(Parents);
		}
		RentalHouse house = this.getHouse(position);
		// A null house leaves a reused row showing its previous contents.
		if (house != null) {
			this.bindView(view, house);
		}
		return view;
	}
}
