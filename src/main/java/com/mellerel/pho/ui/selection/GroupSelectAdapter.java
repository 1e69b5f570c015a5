/*
 * Feeds the GroupSelectPage list with SecondHandHouse rows, each with a check box for selection.
 * getView reuses a row or inflates one through createRowView, and keeps the row's views in a
 * GroupSelectHolder stored as the row tag. bindRow fills the texts and ties the check box to the
 * item. Selection is kept in two places that are held in step: each item's FlagF flag and the
 * page's selectedItems list, which holds each checked item once. The check box and a tap on the
 * whole row both update both places.
 */
package com.mellerel.pho.ui.selection;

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

public class GroupSelectAdapter extends BaseAdapter {
    /**
     * Source of the rows (getHouse, getHouseCount) and owner of the selectedItems list that this
     * adapter writes into.
     */
    final GroupSelectPage page;

    public GroupSelectAdapter(GroupSelectPage page) {
        this.page = page;
    }

    /**
     * If the list does not fit on the screen, it scrolls down, and more items are generated
     * by calling this method.  This default implementation just returns the inflated layout
     * for a row. When this layout is returned, it gets initialized by bindRow.
     */
    protected View createRowView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(page.getContext());
        View view = inflater.inflate(R.layout.view_select_list_row, parent, false);
        // The holder is made once per inflated row and reused each time the row is recycled, so
        // the findViewById lookups run only here.
        GroupSelectHolder holder = new GroupSelectHolder(page);
        holder.icon = (MarketImageView) view.findViewById(R.id.icon);
        holder.nameView = (TextView) view.findViewById(R.id.r_name);
        holder.titleView = (TextView) view.findViewById(R.id.r_title);
        holder.areaView = (TextView) view.findViewById(R.id.r_area);
        holder.detailView = (TextView) view.findViewById(R.id.r_detail);
        holder.checkBox = (CheckBox) view.findViewById(R.id.r_check);
        // bindHolder reads this tag back and casts it, so every row passed to getView must have
        // been built here.
        view.setTag(holder);
        return view;
    }

    public SecondHandHouse itemAt(int index) {
        return page.getHouse(index);
    }

    protected void bindHolder(View v, SecondHandHouse item) {
        GroupSelectHolder holder = (GroupSelectHolder) v.getTag();
        bindRow(holder, item);
    }

    protected void bindRow(GroupSelectHolder holder, final SecondHandHouse item) {
        // 加载房屋图标。
        holder.icon.setImageFromKey(item.getImageUrl(), "house_icon", R.drawable.default_icon);
        holder.titleView.setText(item.getTitle());
        holder.areaView.setText(item.getDistrict() + " " + item.getCommunity());
        // The price is cut to an int before formatting, so a price of 125.8 is shown as 125; the
        // area below is cut the same way.
        holder.nameView.setText(page.getResources().getString(R.string.house_price_option1,
                (int) item.getHousePrice()));
        holder.detailView.setText(page.getResources().getString(R.string.house_floor,
                (int) item.getArea())
                + " "
                + page.getResources().getString(R.string.house_floor_max, item.getRooms(), item.getHalls()));
        // The listener is replaced before setChecked below, so on a recycled row the change made
        // while binding updates this item and not the item the row showed before.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isChecked){
                                    /*标记不选中的条目*/
                    item.setFlagF(false);
                    page.selectedItems.remove(item);
                }else{
                    item.setFlagF(true);
                    if(!page.selectedItems.contains(item))
                        page.selectedItems.add(item);
                }
            }
        });
        // Sets the box from the item's flag and brings selectedItems in line with it. setChecked
        // also fires the listener above, which writes the same state again.
        if(item.isFlagF()){
            holder.checkBox.setChecked(true);
            if(!page.selectedItems.contains(item))
                page.selectedItems.add(item);
        }else{
            holder.checkBox.setChecked(false);
            page.selectedItems.remove(item);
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
        // The row position is used as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Example with 20 rows: showing position 19 turns loading more on, and position 17 turns
        // it off. With fewer than 3 rows the second test never matches.
        if (position == getCount() - 1) {
            setLoading(true);
        } else if (position == getCount() - 3) {
            setLoading(false);
        }

        View row = convertView;
        if (row == null) {
            row = createRowView(parent);
        }

        final SecondHandHouse item = itemAt(position);
        if (item != null) {
            bindHolder(row , item);
        }
        final CheckBox checkBox = (CheckBox) row.findViewById(R.id.r_check);
        /* 点击整行切换该房屋的选中状态 */
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item.isFlagF()){
                    checkBox.setChecked(false);
                    item.setFlagF(false);
                    page.selectedItems.remove(item);
                }else{
                    checkBox.setChecked(true);
                    item.setFlagF(true);
                    if(!page.selectedItems.contains(item))
                        page.selectedItems.add(item);
                }
            }
        });
        return row;
    }

}
