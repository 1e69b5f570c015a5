/*
 * Adapter for a list of second-hand houses that the user can tick, backed entirely by
 * FavoriteHousePage. Row count and items come from the host. The selection is kept in two places
 * that must agree: each house's selected flag and the host's selectedItems list. The checkbox
 * listener, the bind step and the row click all update both. Nearing the end of the list asks the
 * host to load more.
 */
package com.mellerel.pho.ui.checklist;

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

public class SelectableHouseAdapter extends BaseAdapter {

    final FavoriteHousePage host;

    public SelectableHouseAdapter(FavoriteHousePage host) {
        this.host = host;
    }

    /**
     * Inflates with the parent for layout params but without attaching (false), as ListView
     * requires. The holder is stored as the view's tag so bindView can skip repeated findViewById
     * calls.
     */
    protected View createView(ViewGroup parent) {
        View view = LayoutInflater.from(host.getContext()).inflate(
                R.layout.selectable_house_item, parent, false);
        HouseViewHolder holder = new HouseViewHolder(host);
        holder.image = (MarketImageView) view.findViewById(R.id.image);
        holder.priceText = (TextView) view.findViewById(R.id.price_text);
        holder.titleText = (TextView) view.findViewById(R.id.title_text);
        holder.areaText = (TextView) view.findViewById(R.id.area_text);
        holder.infoText = (TextView) view.findViewById(R.id.info_text);
        holder.checkBox = (CheckBox) view.findViewById(R.id.item_checkbox);
        view.setTag(holder);
        return view;
    }

    public SecondHandHouse getHouse(int index) {
        return host.getHouse(index);
    }

    protected void bindView(View view, SecondHandHouse house) {
        HouseViewHolder holder = (HouseViewHolder) view.getTag();
        bindHolder(holder, house);
    }

    /**
     * Price and size are cast to int before formatting, which truncates, so a price of 85.7 is
     * shown as 85. The info line joins the flat size and room/hall text with one space.
     */
    protected void bindHolder(HouseViewHolder holder, final SecondHandHouse house) {
        holder.image.setImageFromKey(house.getCoverUrl(),
                "house_icon", R.drawable.default_market_icon);
        holder.titleText.setText(house.getTitle());
        holder.areaText.setText(new StringBuilder().append(house.getArea())
                .append(" ").append(house.getFloorText()).toString());
        holder.priceText.setText(host.getResources().getString(R.string.format_money,
                (int) house.getHousePrice()));
        holder.infoText
                .setText(new StringBuilder().append(
                        host.getResources().getString(R.string.flat_size,
                                (int) house.getSize()))
                        .append(" ").append(host.getResources().getString(R.string.house_rooms,
                                house.getRoomCount(), house.getHallCount())).toString());

        // Keep the host's selection list in sync with the checkbox state
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    house.setSelected(false);
                    host.selectedItems.remove(house);
                } else {
                    house.setSelected(true);
                    if (!host.selectedItems.contains(house)) {
                        host.selectedItems.add(house);
                    }
                }
            }
        });
        // The listener above is replaced before setChecked runs. On a recycled row, the old
        // listener still points at the previous house, and setChecked would otherwise change that
        // house's selection. Because setChecked now fires the new listener, the explicit add below
        // is guarded by contains so the list never gets a duplicate.
        if (house.isSelected()) {
            holder.checkBox.setChecked(true);
            if (!host.selectedItems.contains(house)) {
                host.selectedItems.add(house);
            }
        } else {
            holder.checkBox.setChecked(false);
            host.selectedItems.remove(house);
        }
    }

    protected void loadMore(boolean fromScroll) {
        host.loadMore(fromScroll);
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
        // Ids are plain positions, so they are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Request more data as the list approaches its end
        if (position == getCount() - 1) {
            // With 20 rows, showing position 19 calls loadMore(true) and position 17 calls
            // loadMore(false). With fewer than 3 rows, count - 3 is negative, so only the last row
            // triggers a load.
            loadMore(true);
        } else if (position == getCount() - 3) {
            loadMore(false);
        }
        View view = convertView;
        // A recycled convertView already carries its holder tag, so only a fresh row is inflated.
        if (view == null) {
            view = createView(parent);
        }
        final SecondHandHouse house = getHouse(position);
        // When the host returns no house, binding is skipped, and a recycled view keeps whatever
        // the previous row showed.
        if (house != null) {
            bindView(view, house);
        }

        final CheckBox box = (CheckBox) view.findViewById(R.id.item_checkbox);
        // Tapping anywhere on the row toggles the selection. setChecked also fires the checkbox
        // listener, which makes the same updates again; the contains check keeps selectedItems
        // free of duplicates.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is ignored for a row that has no house behind it.
                if (house == null) {
                    return;
                }
                if (house.isSelected()) {
                    box.setChecked(false);
                    house.setSelected(false);
                    host.selectedItems.remove(house);
                } else {
                    box.setChecked(true);
                    house.setSelected(true);
                    if (!host.selectedItems.contains(house)) {
                        host.selectedItems.add(house);
                    }
                }
            }
        });
        return view;
    }
}
