package com.mellerel.pho.ui.checklist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mellerel.bus.model.HouseDetailInfo;
import com.mellerel.pho.R;
import com.mellerel.pho.ui.MarketImageView;

/**
 * Row adapter for SelectHousePage. It reads rows and the selection list from the page and keeps
 * each checkbox in step with the house flag.
 */
public class SelectHouseAdapter extends BaseAdapter {
	
	final SelectHousePage owner;
	
	public SelectHouseAdapter(SelectHousePage base) {
		owner = base;
	}

	protected View newView(ViewGroup parent) {
		View v = LayoutInflater.from(owner.getContext()).inflate(
				R.layout.recommend_list_item, parent, false);
		// The holder caches the row's child views, so rebinding a recycled row needs no lookups.
		SelectHouseHolder holder = new SelectHouseHolder(owner);
		holder.coverImage = (MarketImageView) v.findViewById(R.id.cover_image);
		holder.priceText = (TextView) v.findViewById(R.id.price_text);
		holder.titleText = (TextView) v.findViewById(R.id.cell_text);
		holder.areaText = (TextView) v.findViewById(R.id.area_text);
		holder.floorText = (TextView) v.findViewById(R.id.floor_text);
		holder.addressText = (TextView) v.findViewById(R.id.address_text);
		holder.checkBox = (CheckBox) v.findViewById(R.id.checkBox1);
		v.setTag(holder);
		return v;
	}

	public HouseDetailInfo getItemAt(int pos) {
		return owner.getItem(pos);
	}

	protected void bindView(View v, HouseDetailInfo entity) {
		SelectHouseHolder holder = (SelectHouseHolder) v.getTag();
		bindHolder(holder, entity);
	}

	protected void bindHolder(SelectHouseHolder holder,
			HouseDetailInfo entity) {
		holder.coverImage.setImageFromKey(entity.getImageCache(), "house_icon",
				R.drawable.action_bar_add_selector);
		holder.titleText.setText(entity.getName());
		holder.addressText.setText(entity.getAddress());
		// The unit price is cut to an int, so 12345.9 shows as "12345".
		holder.priceText.setText(String.valueOf((int) entity.getUnitPrice()));
		String s = owner.getResources().getString(
				R.string.second_house_count_format,
				entity.getSecondHouseCount());
		holder.areaText.setText(s);
		s = owner.getResources().getString(R.string.rent_house_count_format,
				entity.getRentalHouseCount());
		holder.floorText.setText(s);
		// The new listener must be set before setChecked below, because setChecked fires it. Left
		// to the old one, a recycled row would change the house it showed before.
		holder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this,
				entity));
		// Binding also rebuilds selectedItems from the flag, so a house flagged elsewhere is
		// listed once its row is shown.
		boolean selected = entity.isFlag();
		if(selected){
			holder.checkBox.setChecked(true);
			if(!owner.selectedItems.contains(entity)) {
				owner.selectedItems.add(entity);
			}
		}else{
			holder.checkBox.setChecked(false);
			owner.selectedItems.remove(entity);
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
		return owner.getCount();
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
			// With fewer than three rows the second check never matches.
			loadPages(true);
		} else if (position == getCount() - 3) {
			loadPages(false);
		}
		if (convertView == null) {
			convertView = newView(parent);
		}
		HouseDetailInfo entity = getItemAt(position);
		if (entity != null) {
			bindView(convertView, entity);
		}
		CheckBox cb = (CheckBox) convertView.findViewById(R.id.checkBox1);
		// A fresh listener per bind ties the row to the house it now shows; the checkbox is taken
		// from the row itself.
		convertView.setOnClickListener(new ItemClickListener(this, entity,cb));

		return convertView;
	}
}
