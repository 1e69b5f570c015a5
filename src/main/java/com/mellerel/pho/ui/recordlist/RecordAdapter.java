/*
 * Adapter that holds no data itself; everything is delegated to the owning RecordListPage. Row
 * count and records come from the owner's store-backed count and getRecord. Binding is passed to
 * owner.bindItem, so each subclass page decides what a row shows. Reaching the end of the list
 * calls the owner's loadMore.
 */
package com.mellerel.pho.ui.recordlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerel.bus.model.HouseExtraInfo;
import com.mellerel.pho.R;

public class RecordAdapter extends BaseAdapter {
    final RecordListPage owner;

    public RecordAdapter(RecordListPage paramRecordListPage) {
        this.owner = paramRecordListPage;
    }

    protected View createView(ViewGroup parent) {
        // Inflated into the parent without attaching, and the holder goes into the tag so recycled
        // rows skip the view lookups.
        View view = LayoutInflater.from(this.owner.getContext()).inflate(R.layout.record_item, parent, false);
        RecordViewHolder holder = new RecordViewHolder(this.owner);
        holder.titleText = (TextView) view.findViewById(R.id.title_text);
        holder.amountText = (TextView) view.findViewById(R.id.amount_text);
        holder.subtitleText = (TextView) view.findViewById(R.id.subtitle_text);
        holder.statusText = (TextView) view.findViewById(R.id.status_text);
        holder.statusIcon = (ImageView) view.findViewById(R.id.status_icon);
        view.setTag(holder);
        return view;
    }

    public HouseExtraInfo getRecord(int paramInt) {
        return this.owner.getRecord(paramInt);
    }

    protected void bindView(View paramView, HouseExtraInfo paramHouseExtraInfo) {
        RecordViewHolder holder = (RecordViewHolder) paramView.getTag();
        // Binding happens in the owner, so subclasses such as the order and trade pages decide
        // what each field shows.
        this.owner.bindItem(holder, paramHouseExtraInfo);
    }

    protected void loadMore(boolean paramBoolean) {
        this.owner.loadMore(paramBoolean);
    }

    @Override
    public int getCount() {
        return this.owner.count();
    }

    @Override
    public Object getItem(int paramInt) {
        return getRecord(paramInt);
    }

    @Override
    public long getItemId(int paramInt) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return paramInt;
    }

    @Override
    public View getView(int paramInt, View paramView,
                        ViewGroup paramViewGroup) {
        // Request more data as the list approaches its end
        if (paramInt == getCount() - 1) {
            // With 10 records, position 9 calls loadMore(true) and position 7 calls
            // loadMore(false). With fewer than 3 records, only the last position matches.
            loadMore(true);
        } else if (paramInt == getCount() - 3) {
            loadMore(false);
        }
        if (paramView == null) {
            paramView = createView(paramViewGroup);
        }
        HouseExtraInfo record = getRecord(paramInt);
        // A missing record leaves the view unbound, so a reused row keeps its old content.
        if (record != null)
            bindView(paramView, record);
        return paramView;
    }

}
