/*
 * A list adapter over the houses held by a HouseListFrame. Counts and items come from the frame,
 * so the adapter keeps no data of its own. Rows are inflated once with a HouseViewHolder stored as
 * the view tag and rebound on reuse, and getView asks the frame to load data as the user nears the
 * end of the list.
 */
package com.mellerel.pho.ui.listing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerel.bus.model.HouseDetailInfo;
import com.mellerel.pho.R;
import com.mellerel.pho.ui.MarketImageView;

/**
 * 楼盘列表适配器，继承自BaseAdapter
 */
public class HouseListAdapter extends BaseAdapter {

    /**
     * The frame is both the data source and the source of the context and resources.
     */
    final HouseListFrame frame;

    public HouseListAdapter(HouseListFrame grid) {
        frame = grid;
    }

    /**
     * The holder is stored as the view's tag so that bindView can rebind a recycled row without
     * calling findViewById again.
     */
    protected View createView(ViewGroup parent) {
        View view = LayoutInflater.from(frame.getContext()).inflate(
                R.layout.house_list_item, parent, false);
        HouseViewHolder holder = new HouseViewHolder(frame);
        holder.image = (MarketImageView) view.findViewById(R.id.imagePhoto);
        holder.priceText = (TextView) view.findViewById(2131165273);
        holder.titleText = (TextView) view.findViewById(2131165275);
        holder.areaText = (TextView) view.findViewById(R.id.textArea);
        holder.roomsText = (TextView) view.findViewById(R.id.textRoomNum);
        holder.addressText = (TextView) view.findViewById(2131165279);
        view.setTag(holder);
        return view;
    }

    public HouseDetailInfo getHouse(int pos) {
        return frame.getItem(pos);
    }

    protected void bindView(View view, HouseDetailInfo info) {
        HouseViewHolder holder = (HouseViewHolder)view.getTag();
        bindHolder(holder, info);
    }

    protected void bindHolder(HouseViewHolder holder, HouseDetailInfo info) {
        // The image is loaded by key from the house's image cache, with "house_icon" and a
        // resource passed as the other arguments.
        holder.image.setImageFromKey(info.getImageCache(),
                "house_icon", 2131623944);
        holder.titleText.setText(info.getName());
        holder.addressText.setText(info.getAddress());
        // The unit price is truncated to an int, so 8800.7 is shown as 8800.
        holder.priceText.setText(
                String.valueOf((int) info.getUnitPrice()));
        holder.areaText.setText(frame.getResources().getString(
                R.string.area_second_house_count, info.getSecondHouseCount()));
        holder.roomsText.setText(frame.getResources().getString(
                R.string.area_rental_house_count, info.getRentalHouseCount()));
    }

    protected void loadData(boolean loadMore) {
        frame.loadPage(loadMore);
    }

    @Override
    public int getCount() {
        return frame.getCount();
    }

    @Override
    public Object getItem(int position) {
        return getHouse(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list's contents shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With 20 items, position 19 calls loadPage(true) and position 17 calls loadPage(false).
        // With a single item, position 0 takes the first branch.
        if (position == getCount()-1) {
            loadData(true);
        } else if (position == getCount()-3) {
            loadData(false);
        }
        if (convertView == null) {
            convertView = createView(parent);
        }
        HouseDetailInfo info = getHouse(position);
        // A null item leaves a recycled row showing whatever it was last bound to.
        if(info != null){
            bindView(convertView, info);
        }
        return convertView;
    }
}
