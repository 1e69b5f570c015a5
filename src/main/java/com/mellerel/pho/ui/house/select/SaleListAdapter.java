/*
 * Adapter for the selectable sale list. It reads second-hand houses from SelectableSaleListView
 * and shows total price, location, area and rooms. Each row's checkbox is tied to the house's
 * selected flag and to the owner's selectedItems list, which the checkbox listener, fillItem and
 * the row click all keep in step. getView asks the owner for more data near the end of the list,
 * and a row tap is ignored when the row has no house.
 */
package com.mellerel.pho.ui.house.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mellerel.bus.model.SecondHandHouse;
import com.mellerel.pho.R;
import com.mellerel.pho.ui.MarketImageView;

public class SaleListAdapter extends BaseAdapter {
	final SelectableSaleListView owner;

	public SaleListAdapter(SelectableSaleListView owner) {
		this.owner = owner;
	}

	protected View createItemView(ViewGroup parent) {
		// The layout ids below carry a sale_ prefix, unlike those used by the lease rows.
		View view = LayoutInflater.from(owner.getContext()).inflate(R.layout.expos_item_house_card_uncheck, parent, false);
		SaleViewHolder holder = new SaleViewHolder(owner);

		holder.image = (MarketImageView) view.findViewById(R.id.sale_image);
		holder.priceText = (TextView) view.findViewById(R.id.total_price);
		holder.titleText = (TextView) view.findViewById(R.id.sale_card_title);
		holder.subtitleText = (TextView) view.findViewById(R.id.sale_card_desc);
		holder.detailText = (TextView) view.findViewById(R.id.sale_room_desc);
		holder.checkBox = (CheckBox) view.findViewById(R.id.sale_to_select);

		view.setTag(holder);
		return view;
	}

	public SecondHandHouse getItemAt(int position) {
		return owner.getHouse(position);
	}

	protected void bindItem(View view, SecondHandHouse item) {
		SaleViewHolder holder = (SaleViewHolder) view.getTag();
		fillItem(holder, item);
	}

	protected void fillItem(SaleViewHolder holder, final SecondHandHouse item) {
		holder.image.setImageFromKey(item.getImageKey(), "house_icon",
				R.drawable.ic_house_default);
		holder.titleText.setText(item.getTitle());
		holder.subtitleText.setText(item.getDistrict() + " " + item.getCommunity());
		// The house_price format string receives the price cut to an int, so 96.8 becomes 96.
		holder.priceText.setText(owner.getResources().getString(R.string.house_price, (int) item
				.getHousePrice()));
		holder.detailText.setText(owner.getResources().getString(R.string.house_area, (int) item.getArea())
				+ " "
				+ owner.getResources().getString(R.string.room_type, item.getRoomNum(), item.getHallNum()));
		// The listener is set on every bind so a recycled checkbox acts on the house now shown.
		holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!isChecked) {
					item.setSelected(false);
					owner.selectedItems.remove(item);
				} else {
					item.setSelected(true);
					if (!owner.selectedItems.contains(item)) {
						owner.selectedItems.add(item);
					}
				}
			}

		});
		// setChecked may call the listener just set with the same state; the contains check stops
		// selectedItems from gaining a duplicate.
		if (item.isSelected()) {
			holder.checkBox.setChecked(true);
			if (!owner.selectedItems.contains(item)) {
				owner.selectedItems.add(item);
			}
		} else {
			holder.checkBox.setChecked(false);
			owner.selectedItems.remove(item);
		}

	}

	protected void requestPage(boolean older) {
		owner.loadPage(older);
	}

	@Override
	public int getCount() {
		return owner.getHouseCount();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// With 10 rows, row 9 calls requestPage(true) and row 7 calls requestPage(false); lists of
		// fewer than 3 rows reach only the first branch.
		if (position == getCount() - 1) {
			// 滚动到底部时请求后续数据
			requestPage(true);
		} else if (position == getCount() - 3) {
			// 距底部3项时提前请求数据
			requestPage(false);
		}

		if (view == null) {
			view = createItemView(parent);
		}

		final SecondHandHouse item = getItemAt(position);
		if (item != null) {
			bindItem(view, item);
		}

		final CheckBox checkBox = (CheckBox) view.findViewById(R.id.sale_to_select);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A row left unbound because its house was null does nothing when tapped.
				if (item == null) {
					return;
				}
				if (item.isSelected()) {
					checkBox.setChecked(false);
					item.setSelected(false);
					owner.selectedItems.remove(item);
				} else {
					// setChecked triggers the listener, which already marks and adds the house;
					// the lines after it repeat that, and the contains check keeps the list
					// unique.
					checkBox.setChecked(true);
					item.setSelected(true);
					if (!owner.selectedItems.contains(item)) {
						owner.selectedItems.add(item);
					}
				}

			}

		});
		return view;
	}

}
