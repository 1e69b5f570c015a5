/*
 * Turns the related houses held by a RelatedHouseListView into rows of the mascot-house layout.
 * Each row is created once with a RelatedHouseViewHolder in its tag and rebound when reused.
 * Unlike the main house adapter, it never switches a load-more state.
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

public class RelatedHouseListAdapter extends BaseAdapter {
	final RelatedHouseListView owner;
	public RelatedHouseListAdapter(RelatedHouseListView owner){
		this.owner = owner;
	}
	
	protected View createView(ViewGroup pg){
		View root = LayoutInflater.from(owner.getContext()).inflate(R.layout.list_item_mascot_house, pg, false);
		RelatedHouseViewHolder holder = new RelatedHouseViewHolder(owner);
		holder.icon = (MarketImageView)root.findViewById(R.id.house_icon);
		holder.titleView = (TextView)root.findViewById(R.id.title_house);
		holder.nameView = (TextView)root.findViewById(R.id.title_name);
		holder.areaView = (TextView)root.findViewById(R.id.house_unit);
		holder.detailView = (TextView)root.findViewById(R.id.house_information);
		root.setTag(holder);
		return root;
	}
	
	public RentalHouse getHouse(int position){
		return owner.getHouse(position);
	}

	protected void bindView(View view,RentalHouse house){
		 RelatedHouseViewHolder holder = (RelatedHouseViewHolder) view.getTag();
		 bindHolder(holder, house);
	}
	
	protected void bindHolder(RelatedHouseViewHolder holder,RentalHouse house){
		holder.icon.setImageFromKey(house.getImageInfo(),"house_icon", R.drawable.default_house);
		holder.nameView.setText(house.getTitle());
		holder.areaView.setText(house.getArea() + " " + house.getAreaUnit());
		// The title view gets the formatted rent, while the house title goes into the name view;
		// the price is cast to int first, so 3200.7 becomes 3200.
		holder.titleView.setText(String.format(owner.getResources().getString(R.string.rent_format), (int)house.getRentalPrice()));
		// The floor and room strings are formatted separately and joined by a single space.
		holder.detailView.setText(String.format(owner.getResources().getString(R.string.house_detail_floor_template), house.getFloor())
				+ " "+String.format(owner.getResources().getString(R.string.house_room_simply_template), house.getRoomCount(),house.getHallCount()));
		
	}

	@Override
	public int getCount() {
		// The owner caps the count at three, so at most three rows are built.
		return owner.getHouseCount();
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
	public View getView(int position, View convertView, ViewGroup pg) {
		View view = convertView;
		if(view == null){
			view = createView(pg);
		}
		RentalHouse house = getHouse(position);
		// A null house leaves a reused row as it was.
		if(house != null){
			bindView(view, house);
		}
		return view;
	}
}
