/*
 * Draws HouseList rows. The count and items come from the list widget's store lookups. Each row is
 * inflated once with a HouseViewHolder in its tag and rebound on reuse, and getView tells the list
 * to load more as it reaches the end.
 */
package com.mellerel.pho.ui.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerel.bus.model.SecondHandHouse;
import com.mellerel.pho.R;
import com.mellerel.pho.ui.MarketImageView;

public class HouseListAdapter extends BaseAdapter {
	/**
	 * The owning list, which supplies the rows, the context for inflation and the resources for
	 * formatting.
	 */
	final HouseList houseList;

	public HouseListAdapter(HouseList houseList) {
		this.houseList = houseList;
	}

	@Override
	public int getCount() {
		return this.houseList.getHouseCount();
	}

	@Override
	public Object getItem(int position) {
		return this.getHouse(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are row positions, not house ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// With 20 rows, drawing row 19 passes true to loadMore and drawing row 17 passes false.
		// With a single row, row 0 is also the last row and passes true.
		if (position == this.getCount() - 1) {
			this.setLoadingMore(true);
		} else if (position == this.getCount() - 3) {
			this.setLoadingMore(false);
		}
		// Recycled views already carry a HouseViewHolder tag, so inflation happens only for rows
		// with no view to reuse.
		if (convertView == null) {
			convertView = this.newItemView(parent);
		}
		SecondHandHouse houseBase = this.getHouse(position);
		// A null house leaves the row showing whatever it was last bound to.
		if (houseBase != null) {
			this.bindView(convertView, houseBase);
		}
		return convertView;
	}

	public SecondHandHouse getHouse(int position) {
		return this.houseList.getHouse(position);
	}

	protected View newItemView(ViewGroup parent) {
		View view = LayoutInflater.from(this.houseList.getContext()).inflate(
				R.layout.item_r_custom_product, parent, false);
		HouseViewHolder holder = new HouseViewHolder(this.houseList);
		holder.photo = (MarketImageView) view.findViewById(R.id.image_product_photo);
		holder.totalPrice = (TextView) view.findViewById(R.id.txt_product_total_price);
		holder.title = (TextView) view.findViewById(R.id.txt_product_title);
		holder.area = (TextView) view.findViewById(R.id.txt_product_area);
		holder.unitPrice = (TextView) view.findViewById(R.id.txt_product_unit_price);
		// bindView reads this tag back, so every view passed to it must come from newItemView.
		view.setTag(holder);

		return view;
	}

	protected void bindView(View view, SecondHandHouse secondHandHouse) {
		this.bindHolder((HouseViewHolder) view.getTag(), secondHandHouse);
	}

	protected void bindHolder(HouseViewHolder viewHolder, SecondHandHouse secondHandHouse) {
		viewHolder.photo.setImageFromKey(secondHandHouse.getImageKey(), "house_icon",
				R.drawable.default_house);
		viewHolder.title.setText(secondHandHouse.getTitle());
		viewHolder.area.setText(secondHandHouse.getAddress() + " " + secondHandHouse.getRegion());
		viewHolder.totalPrice.setText(this.houseList.getResources().getString(
				R.string.price_second_house2, (int) secondHandHouse.getHousePrice()));
		// The view named for unit price actually shows the area and the room and hall counts,
		// joined by a space.
		viewHolder.unitPrice.setText(this.houseList.getResources().getString(
				R.string.area_short, (int) secondHandHouse.getArea())
				+ " "
				+ this.houseList.getResources().getString(R.string.room_desc,
						secondHandHouse.getRoomCount(), secondHandHouse.getHallCount()));
	}

	protected void setLoadingMore(boolean isLoading) {
		houseList.loadMore(isLoading);
	}
}
