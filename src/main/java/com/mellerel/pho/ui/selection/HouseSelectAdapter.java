/*
 * Feeds the HouseSelectPage list with RentalHouse rows that can be checked for selection. getView
 * reuses a row or inflates one through createRowView, and keeps its views in a HouseSelectHolder
 * stored as the row tag. bindRow fills price, title, area and details, and shows a tag label for
 * commit type 1. Selection is kept in each item's HasParking flag and in the page's selectedItems
 * list, which holds each checked item once. The check box and a tap on the row both update both
 * places.
 */
package com.mellerel.pho.ui.selection;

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

public class HouseSelectAdapter extends BaseAdapter {
    /**
     * Supplies rows through getHouse and getHouseCount, and owns the selectedItems list this
     * adapter changes.
     */
    final HouseSelectPage page;

    public HouseSelectAdapter(HouseSelectPage page) {
        this.page = page;
    }

    /**
     * If the list does not fit on the screen, it scrolls down, and more items are generated
     * by calling this method.  This default implementation just returns the inflated layout
     * for a row. When this layout is returned, it gets initialized by bindRow.
     */
    protected View createRowView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(page.getContext());
        View view = inflater.inflate(R.layout.view_select_house_row, parent, false);
        // Created once per inflated row and reused on recycling, so the views are looked up only
        // here.
        HouseSelectHolder holder = new HouseSelectHolder(page);
        holder.icon = (MarketImageView) view.findViewById(R.id.house_icon);
        holder.priceView = (TextView) view.findViewById(R.id.price);
        holder.titleView = (TextView) view.findViewById(R.id.title);
        holder.areaView = (TextView) view.findViewById(R.id.area);
        holder.detailView = (TextView) view.findViewById(R.id.detail);
        holder.checkBox=(CheckBox)view.findViewById(R.id.checkBox);
        holder.tagView = (TextView)view.findViewById(R.id.tag);
        // bindHolder casts this tag back, so rows given to getView must come from this method.
        view.setTag(holder);
        return view;
    }

    public RentalHouse itemAt(int index) {
        return page.getHouse(index);
    }

    protected void bindHolder(View v, RentalHouse item) {
        HouseSelectHolder holder = (HouseSelectHolder) v.getTag();
        bindRow(holder, item);
    }

    protected void bindRow(HouseSelectHolder holder, final RentalHouse item) {
        // 加载房屋图标。
        holder.icon.setImageFromKey(item.getImageUrl(), "house_icon", R.drawable.default_icon);
        holder.titleView.setText(item.getTitle());
        // The rental price is cut to an int and shown with no format string, so 2500.9 shows as
        // 2500.
        holder.priceView.setText(String.valueOf((int)item.getRentalPrice()));
        holder.areaView.setText(item.getDistrict() + " " + item.getCommunity());
        holder.detailView.setText(page.getResources().getString(R.string.house_floor,
                (int) item.getArea())
                + " "
                + page.getResources().getString(R.string.house_floor_max, item.getRooms(), item.getHalls()));
        // Replaced before setChecked below, so on a recycled row the change made while binding
        // updates this item and not the row's previous item.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isChecked){
                                    /*标记不选中的条目*/
                    item.setHasParking(false);
                    page.selectedItems.remove(item);
                }else{
                    item.setHasParking(true);
                    if(!page.selectedItems.contains(item))
                        page.selectedItems.add(item);
                }
            }
        });
        // Sets the box from the item's HasParking flag and makes selectedItems agree. setChecked
        // also fires the listener above with the same state.
        if(item.isHasParking()){
            holder.checkBox.setChecked(true);
            if(!page.selectedItems.contains(item))
                page.selectedItems.add(item);
        }else{
            holder.checkBox.setChecked(false);
            page.selectedItems.remove(item);
        }
        // Only commit type 1 shows the tag; any other value hides it, which also clears a tag left
        // on a recycled row.
        if(item.getCommitType()==1){
            holder.tagView.setText(page.getResources().getString(R.string.property_login4));
            holder.tagView.setVisibility(View.VISIBLE);
        }else{
            holder.tagView.setVisibility(View.GONE);
        }

    }

    protected void setLoading(boolean loading) {
        page.setLoadingMore(loading);
    }

    @Override
    public int getCount() {
        return page.getHouseCount();
    }

    @Override
    public Object getItem(int position) {
        return itemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Example with 10 rows: position 9 turns loading more on and position 7 turns it off. With
        // fewer than 3 rows only the first test can match.
        if (position == getCount() - 1) {
            setLoading(true);
        } else if (position == getCount() - 3) {
            setLoading(false);
        }

        View row = convertView;
        if (row == null) {
            row = createRowView(parent);
        }

        final RentalHouse item = itemAt(position);
        if (item != null) {
            bindHolder(row , item);
        }
        final CheckBox checkBox = (CheckBox) row.findViewById(R.id.checkBox);
            /* 点击整行切换该房屋的选中状态 */
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item.isHasParking()){
                    checkBox.setChecked(false);
                    item.setHasParking(false);
                    page.selectedItems.remove(item);
                }else{
                    checkBox.setChecked(true);
                    item.setHasParking(true);
                    if(!page.selectedItems.contains(item))
                        page.selectedItems.add(item);
                }
            }
        });
        return row;
    }

}
