/*
 * Adapter for the related-house preview. Rows come from RelatedHouseList's in-memory list, capped
 * by its count, and are inflated once with a RelatedViewHolder tag and rebound on reuse. Unlike
 * HouseListAdapter, getView never asks for more data.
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

public class RelatedHouseAdapter extends BaseAdapter {
	final RelatedHouseList list;

	public RelatedHouseAdapter(RelatedHouseList list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return this.list.getHouseCount();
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
		// Only views with no tag yet are inflated, because recycled ones already hold their
		// RelatedViewHolder.
		if (convertView == null) {
			convertView = this.newItemView(parent);
		}
		SecondHandHouse houseBase = this.getHouse(position);
		if (houseBase != null) {
			this.bindView(convertView, houseBase);
		}
		return convertView;
	}

	public SecondHandHouse getHouse(int position) {
		return this.list.getHouse(position);
	}

	protected View newItemView(ViewGroup parent) {
		View view = LayoutInflater.from(this.list.getContext()).inflate(
				R.layout.item_r_custom_product, parent, false);
		RelatedViewHolder holder = new RelatedViewHolder(list);
		holder.photo = (MarketImageView) view.findViewById(R.id.image_product_photo);
		holder.totalPrice = (TextView) view.findViewById(R.id.txt_product_total_price);
		holder.title = (TextView) view.findViewById(R.id.txt_product_title);
		holder.area = (TextView) view.findViewById(R.id.txt_product_area);
		holder.unitPrice = (TextView) view.findViewById(R.id.txt_product_unit_price);
		view.setTag(holder);

		return view;
	}

	protected void bindView(View view, SecondHandHouse secondHandHouse) {
		// The tag must be the RelatedViewHolder set in newItemView.
		this.bindHolder((RelatedViewHolder) view.getTag(), secondHandHouse);
	}

	protected void bindHolder(RelatedViewHolder viewHolder, SecondHandHouse secondHandHouse) {
		viewHolder.photo.setImageFromKey(secondHandHouse.getImageKey(), "house_icon",
				R.drawable.default_house);
		viewHolder.title.setText(secondHandHouse.getTitle());
		viewHolder.area.setText(secondHandHouse.getAddress() + " " + secondHandHouse.getRegion());
		// The resource template is formatted with String.format after the (int) cast, so a price
		// of 88.6 is shown as 88.
		viewHolder.totalPrice.setText(String.format(
				this.list.getResources().getString(R.string.price_second_house2),
				(int) secondHandHouse.getHousePrice()));
		// This view shows the area followed by the room and hall counts, separated by a space.
		viewHolder.unitPrice.setText(String.format(
				this.list.getResources().getString(R.string.area_short),
				(int) secondHandHouse.getArea())
				+ " "
				+ String.format(this.list.getResources().getString(R.string.room_desc),
						secondHandHouse.getRoomCount(), secondHandHouse.getHallCount()));
	}
}
