/*
 * Feeds rental-house records to an Android list view. The count and each record are read from the
 * owning HouseListPageB on every call, so nothing is cached here. createView inflates a
 * room_list_item row into a HouseHolderB tag, and bindHouse fills title, price, area, room layout
 * and an optional badge. getView asks the page to load more as the last rows come into view.
 */
package com.mellerel.pho.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerel.bus.model.RentalHouse;
import com.mellerel.pho.R;
import com.mellerel.pho.ui.MarketImageView;

public class HouseAdapterB extends BaseAdapter {
	final HouseListPageB page;

	public HouseAdapterB(HouseListPageB owner) {
		page = owner;
	}

	protected View createView(ViewGroup viewGroup) {
		Context context = page.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		// attachToRoot is false because the list view adds the row itself. The holder tag lets
		// recycled rows skip the view lookups.
		View view = inflater.inflate(R.layout.room_list_item, viewGroup, false/* attachToRoot */);
		HouseHolderB holder = new HouseHolderB(page);
		holder.image = (MarketImageView)view.findViewById(R.id.img);
		holder.price = (TextView)view.findViewById(R.id.price);
		holder.title = (TextView)view.findViewById(R.id.title);
		holder.areaInfo = (TextView)view.findViewById(R.id.area_info);
		holder.roomInfo = (TextView)view.findViewById(R.id.room_info);
		holder.badge = (TextView)view.findViewById(R.id.badge);
		view.setTag(holder);
		return view;
	}
	
	public RentalHouse getHouse(int pos) {
		return page.getRecord(pos);
	}

	protected void bindView(View view, RentalHouse rental) {
		// The view must have come from createView, or the cast of its tag fails.
		bindHouse((HouseHolderB)view.getTag(), rental);
	}
	
	protected void bindHouse(HouseHolderB holder, RentalHouse rental) {
		holder.image.setImageFromKey(rental.getImageKey(), "house_icon", R.drawable.house_icon);
		holder.title.setText(rental.getTitle());
		// Casting to int truncates, so a rental price of 2999.99 is shown as 2999.
		holder.price.setText(String.valueOf((int)rental.getRentalPrice()));
		// Prefixing the area with "" turns it into text. It is then joined to its unit with a
		// single space.
		holder.areaInfo.setText("" + rental.getArea() + " " + rental.getAreaUnit());
		// The room-count string and the hall/toilet string are joined with one space to make a
		// single line.
		holder.roomInfo.setText(
				page.getResources().getString(R.string.room_info, rental.getRoomCount())
				+ " " + page.getResources().getString(R.string.hall_toilet_info, rental.getHallCount(), rental.getToiletCount()));
		// Only commit type 1 shows the badge. Any other value sets it to GONE, so a recycled row
		// that showed the badge loses it and takes no space for it.
		if (rental.getCommitType() == 1) {
			holder.badge.setText(page.getResources().getString(R.string.rent_personal));
			holder.badge.setVisibility(View.VISIBLE);
		} else {
			holder.badge.setVisibility(View.GONE);
		}
		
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
		// Position is used as the id and shifts if earlier records change.
		return pos;
	}

	@Override
	public View getView(int pos, View v, ViewGroup viewGroup) {
		// With 10 records, position 9 calls requestLoad(true) and position 7 calls
		// requestLoad(false). Other positions load nothing.
		if (pos == getCount() - 1) {
			requestLoad(true);
		} else if (pos == getCount() - 3) {
			requestLoad(false);
		}
		
		if (v == null) {
			v = createView(viewGroup);
		}
		RentalHouse rental = getHouse(pos);
		// A null record leaves a recycled row showing its previous contents.
		if (rental != null) {
			bindView(v, rental);
		}
		return v;
	}	
}
