/*
 * Adapter for the selectable lease list. Rows take their houses and count from the owning
 * SelectableLeaseListView and show price, location, area and room text, plus a badge for commit
 * type 1. A house's selection is kept in its pet-allowed flag and mirrored in the owner's
 * selectedItems list; the checkbox listener, fillItem and the row click all update both. getView
 * also asks the owner for more data as rows near the end are drawn.
 */
package com.mellerel.pho.ui.house.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mellerel.bus.model.RentalHouse;
import com.mellerel.pho.R;
import com.mellerel.pho.ui.MarketImageView;

public class LeaseListAdapter extends BaseAdapter {
	final SelectableLeaseListView owner;

	public LeaseListAdapter(SelectableLeaseListView owner) {
		this.owner = owner;
	}

	protected View createItemView(ViewGroup parent) {
		// Passing parent with false gives the row the list's layout params while leaving the list
		// to attach it.
		View view = LayoutInflater.from(owner.getContext()).inflate(R.layout.expos_item_house_card_check, parent, false);
		LeaseViewHolder holder = new LeaseViewHolder(owner);

		holder.image = (MarketImageView) view.findViewById(R.id.image);
		holder.areaText = (TextView) view.findViewById(R.id.rent_amount_num);
		holder.titleText = (TextView) view.findViewById(R.id.card_title);
		holder.subtitleText = (TextView) view.findViewById(R.id.card_desc);
		holder.detailText = (TextView) view.findViewById(R.id.room_desc);
		holder.checkBox = (CheckBox) view.findViewById(R.id.to_select);
		holder.badgeText = (TextView) view.findViewById(R.id.rent_tag);

		// The holder is stored as the tag, so a recycled row skips the findViewById lookups when
		// bindItem runs.
		view.setTag(holder);
		return view;
	}

	public RentalHouse getItemAt(int position) {
		return owner.getHouse(position);
	}

	protected void bindItem(View view, RentalHouse item) {
		LeaseViewHolder holder = (LeaseViewHolder) view.getTag();
		fillItem(holder, item);
	}

	protected void fillItem(LeaseViewHolder holder, final RentalHouse item) {
		holder.image.setImageFromKey(item.getImageKey(), "house_icon",
				R.drawable.ic_house_default);
		holder.titleText.setText(item.getTitle());
		// The price is cut to an int, so 1850.7 shows as "1850".
		holder.areaText.setText(String.valueOf((int) item.getRentalPrice()));
		holder.subtitleText.setText(item.getDistrict() + " " + item.getCommunity());
		holder.detailText.setText(owner.getResources().getString(R.string.house_area, (int) item.getArea())
				+ " "
				+ owner.getResources().getString(R.string.room_type, item.getRoomNum(), item.getHallNum()));

		// The listener is replaced on every bind, so a recycled checkbox updates the house now in
		// the row rather than the one bound before.
		holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!isChecked) {
					item.setPetAllowed(false);
					owner.selectedItems.remove(item);
				} else {
					item.setPetAllowed(true);
					if (!owner.selectedItems.contains(item)) {
						owner.selectedItems.add(item);
					}
				}
			}

		});
		// The new listener is already attached here, so setChecked calls it whenever the state
		// actually changes; the contains checks keep selectedItems free of duplicates either way.
		if (item.isPetAllowed()) {
			holder.checkBox.setChecked(true);
			if (!owner.selectedItems.contains(item)) {
				owner.selectedItems.add(item);
			}
		} else {
			holder.checkBox.setChecked(false);
			owner.selectedItems.remove(item);
		}
		// The badge shows only for commit type 1; every other value hides it.
		if (item.getCommitType() == 1) {
			holder.badgeText.setText(owner.getResources().getString(R.string.tag_is_frame));
			holder.badgeText.setVisibility(View.VISIBLE);
		} else {
			holder.badgeText.setVisibility(View.GONE);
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
		// With 10 rows, drawing row 9 calls requestPage(true) and drawing row 7 calls
		// requestPage(false). With fewer than 3 rows the second index is negative, so only the
		// last-row branch can match.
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

		final RentalHouse item = getItemAt(position);
		// A null house leaves the row showing whatever it was last bound with.
		if (item != null) {
			bindItem(view, item);
		}
		final CheckBox checkBox = (CheckBox) view.findViewById(R.id.to_select);

		// A row tap flips the same state as the checkbox. setChecked fires the listener first, and
		// the lines after it set the same flag and list again; the contains check prevents a
		// second add.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (item.isPetAllowed()) {
					checkBox.setChecked(false);
					item.setPetAllowed(false);
					owner.selectedItems.remove(item);
				} else {
					checkBox.setChecked(true);
					item.setPetAllowed(true);
					if (!owner.selectedItems.contains(item)) {
						owner.selectedItems.add(item);
					}
				}

			}

		});
		return view;
	}

}
