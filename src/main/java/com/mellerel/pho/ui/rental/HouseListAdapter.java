/*
 * Feeds one page of a HouseSelectDialog's houses to its list. The count and items both come from
 * the dialog: getCount is the page size, and getHouse adds the current page offset. Rows are
 * inflated once, with a HouseItemHolder kept in the tag, and then reused. Each bind also sets the
 * row colour from the house's verified flag, which the dialog uses as its selection mark.
 */
package com.mellerel.pho.ui.rental;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerel.bus.model.HouseBaseInfo;
import com.mellerel.pho.R;
import com.mellerel.pho.ui.MarketImageView;

public class HouseListAdapter extends BaseAdapter {
	final HouseSelectDialog dialog;

	public HouseListAdapter(HouseSelectDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * The holder stored as the view tag is what bindView casts back, so every row passed to
	 * bindView must have been created here.
	 */
	protected View createView(ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(dialog.getContext());
		View view = inflater.inflate(R.layout.house_list_item,
				parent, false);
		HouseItemHolder holder = new HouseItemHolder(dialog);
		holder.icon = (MarketImageView) view.findViewById(R.id.house_item_icon);
		holder.title = (TextView) view
				.findViewById(R.id.house_select_title);
		holder.area = (TextView) view
				.findViewById(R.id.house_select_area);
		holder.price = (TextView) view
				.findViewById(R.id.house_select_price);
		view.setTag(holder); 
		return view;
	}

	/**
	 * The position is relative to the current page; the dialog turns it into an index into its
	 * full list.
	 */
	public HouseBaseInfo getHouse(int position) {
		return dialog.getHouse(position);
	}

	protected void bindView(View view, HouseBaseInfo object) {
		HouseItemHolder holder = ((HouseItemHolder) view.getTag());
		fillHolder(holder, object);
	}

	protected void fillHolder(HouseItemHolder holder, HouseBaseInfo house) {
		holder.icon.setImageFromKey(house.getImageCache(), "house_icon",
				R.drawable.default_avatar);
		holder.title.setText(house.getName());
		// The area line shows the house's operate range, and the price line shows its second-hand
		// and rental counts.
		holder.area.setText(String.format(dialog.getResources().getString(R.string.strut_type),house.getOperateRange()));
		holder.price.setText(String.format(dialog.getResources().getString(R.string.c_r_house),house.getSecondHouseCount(),house.getRentalHouseCount()));
	}
	@Override
	public int getCount() {
		// At most six, matching the dialog's page size.
		return dialog.getPageSize();
	}

	@Override
	public Object getItem(int position) {
		return getHouse(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are in-page positions, so the same id repeats on every page.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = createView(parent);
		}
		Object object = getHouse(position);
		if (object != null) {
			bindView(view, (HouseBaseInfo) object);
			HouseBaseInfo house = (HouseBaseInfo)object;
			// Both colours are always set because recycled rows would otherwise keep the previous
			// house's colour; grey and white match the ones onItemClick uses.
			if(house.isVerified()){
				view.setBackgroundColor(0xffcacaca);
			}else {
				view.setBackgroundColor(0xffffffff);
			}
		}
		return view;
	}

}
