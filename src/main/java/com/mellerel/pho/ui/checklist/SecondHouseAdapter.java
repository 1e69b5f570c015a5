package com.mellerel.pho.ui.checklist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mellerel.bus.model.RentalHouse;
import com.mellerel.pho.R;
import com.mellerel.pho.ui.MarketImageView;

/**
 * Row adapter for SecondHousePage. It keeps each checkbox, the furnished flag and the page's
 * selectedItems in step.
 */
public class SecondHouseAdapter extends BaseAdapter {
	
	final SecondHousePage owner;
	
	public SecondHouseAdapter(SecondHousePage base) {
		owner = base;
	}

	protected View newView(ViewGroup parent) {
		View v = LayoutInflater.from(owner.getContext()).inflate(
				R.layout.recommend_by_address_item, parent, false);
		SecondHouseHolder holder = new SecondHouseHolder(owner);
		holder.coverImage = (MarketImageView) v.findViewById(R.id.address_cover_image);
		holder.priceText = (TextView) v.findViewById(R.id.address_price_text);
		holder.titleText = (TextView) v.findViewById(R.id.address_cell_text);
		holder.areaText = (TextView) v.findViewById(R.id.address_area_text);
		holder.roomText = (TextView) v.findViewById(R.id.orientation_text);
		holder.checkBox = (CheckBox) v.findViewById(R.id.checkBox1);
		holder.tagText = (TextView) v.findViewById(R.id.tag_text);
		v.setTag(holder);
		return v;
	}

	public RentalHouse getItemAt(int pos) {
		return owner.getHouse(pos);
	}

	protected void bindView(View v, RentalHouse house) {
		SecondHouseHolder holder = (SecondHouseHolder) v.getTag();
		bindHolder(holder, house);
	}

	protected void bindHolder(SecondHouseHolder holder,
			RentalHouse house) {
		holder.coverImage.setImageFromKey(house.getImageCache(), "house_icon",
				R.drawable.action_bar_add_selector);
		holder.titleText.setText(house.getTitle());
		// Rent is cut to an int, so 2500.9 shows as "2500".
		holder.priceText.setText(String.valueOf((int) house.getRentalPrice()));	
		String s = "";
		s += String.valueOf(house.getDistrict()) + " " + house.getCommunity();
		holder.areaText.setText(s);			
		// Area is cut to an int as well, so 89.6 shows as 89, followed by the room and hall
		// counts.
		s = owner.getResources().getString(R.string.width_format,(int)house.getArea()); 
		s += " " + owner.getResources().getString(R.string.room_format, house.getRoomCount(),house.getHallCount()); 
		holder.roomText.setText(s);	
		// This must be set before setChecked below, because setChecked fires it. Left to the old
		// listener, a recycled row would change the house it showed before.
		holder.checkBox.setOnCheckedChangeListener(new SecondCheckChangeListener(this,
				house));
		// Binding rebuilds selectedItems from the flag, so flags set elsewhere are listed once the
		// row is bound.
		boolean selected = house.isFurnished();
		if(selected){
			holder.checkBox.setChecked(true);
			if(!owner.selectedItems.contains(house)) {
				owner.selectedItems.add(house);
			}
		}else{
			holder.checkBox.setChecked(false);
			owner.selectedItems.remove(house);
		}
		if(house.getCommitType() == 1) {
			holder.tagText.setText(owner.getResources().getString(R.string.all_house));
			holder.tagText.setVisibility(View.VISIBLE);
		}else {
			// A recycled row may still show its last house's tag, so the tag is hidden whenever
			// commitType is not 1.
			holder.tagText.setVisibility(View.GONE);
		}
	}

	protected void loadPages(boolean up){
		owner.loadPage(up);
	}
	
	/**
	 * How many items are in the data set represented by this Adapter.
	 * 
	 * @return Count of items.
	 */
	@Override
	public int getCount() {
		return owner.getHouseCount();
	}
	
	/**
	 * Get the data item associated with the specified position in the data set.
	 * 
	 * @param position
	 *            Position of the item whose data we want within the adapter's
	 *            data set.
	 * @return The datum at the specified position.
	 */
	@Override
	public Object getItem(int pos) {
		return getItemAt(pos);
	}
	
	/**
	 * Get the row id associated with the specified position in the list.
	 * 
	 * @param position
	 *            The position of the item within the adapter's data set whose
	 *            row id we want.
	 * @return The id of the item at the specified position.
	 */
	@Override
	public long getItemId(int position) {
		// Ids are positions, not house ids.
		return position;
	}
	
	/**
	 * Get a View that displays the data at the specified position in the data
	 * set.
	 * 
	 * @param position
	 *            The position of the item within the adapter's data set of the
	 *            item whose view we want.
	 * @param convertView
	 *            The old view to reuse, if possible. Note: You should check
	 *            that this view is non-null and of an appropriate type before
	 *            using. If it is not possible to convert this view to display
	 *            the correct data, this method can create a new view.
	 * @param parent
	 *            The parent that this view will eventually be attached to
	 * @return A View corresponding to the data at the specified position.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// paging (auto loading second page)
		if (position == getCount() - 1) {
			// With 20 rows, position 19 calls loadPages(true) and position 17 loadPages(false).
			// With fewer than three rows the second check cannot match.
			loadPages(true);
		} else if (position == getCount() - 3) {
			loadPages(false);
		}
		if (convertView == null) {
			convertView = newView(parent);
		}
		RentalHouse house = getItemAt(position);
		if (house != null) {
			bindView(convertView, house);
		}
		CheckBox cb = (CheckBox) convertView.findViewById(R.id.checkBox1);
		// Each bind replaces the click listener, so it acts on the house the row now shows.
		convertView.setOnClickListener(new SecondItemClickListener(this, house,cb));
		
		return convertView;
	}
}
