/*
 * Adapts SelectPage to a checkable list of HouseReport rows. Each row is bound with its title,
 * time, status and a checkbox. Both the checkbox and a click on the row keep the row's chosen flag
 * and the page's selected list in step. Rows with handle type 3 get no checkbox and ignore row
 * clicks. Scrolling near the end of the list asks the page to load more.
 */
package com.mellerel.pho.ui.checklist2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mellerel.bus.model.HouseReport;
import com.mellerel.pho.R;
import com.mellerel.pho.util.UriPathUtil;

public class SelectAdapter extends  BaseAdapter  {

	final SelectPage page;
	
	public SelectAdapter(SelectPage page) {
		this.page = page;
	}
	
	@Override
	public int getCount() {
		return page.itemCount();
	}

	@Override
	public Object getItem(int position) {
		return itemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public HouseReport itemAt(int position) {
		return page.itemAt(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// With 20 rows, position 19 calls loadMore(true) and position 17 calls loadMore(false).
		if (position == getCount() - 1)
			loadMore(true);
		else if (position == getCount() - 3)
			loadMore(false);
		
		if (convertView == null) {
			convertView = createView(parent);
		}

		final HouseReport item = itemAt(position);
		if (item != null) {
			bindView(convertView, item);
		}

		final CheckBox chk = (CheckBox)convertView.findViewById(R.id.chk_user_reply);
		
		// A new listener is set on every bind so that it captures this position's item and
		// checkbox. Otherwise a recycled view would toggle the row it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (item.getHandleType() == 3)
					return;
				
				if (item.isUserReportChose()) {
					// setChecked also fires the checkbox's change listener, which makes the same
					// update. The contains check keeps that second pass from adding a duplicate.
					chk.setChecked(false);
					item.setUserReportChose(false);
					page.selected.remove(item);
				} else {
					chk.setChecked(true);
					item.setUserReportChose(true);
					
					if (!page.selected.contains(item))
						page.selected.add(item);
				}
			}
		});
		
		return convertView;
	}

	protected View createView(ViewGroup parent) {
		LayoutInflater inflater= LayoutInflater.from(page.getContext());
		View view = inflater.inflate(R.layout.item_house_report2, parent, false);
		SelectHolder holder = new SelectHolder(page);
		holder.titleText=(TextView) view.findViewById(R.id.item_report_house_title);
		holder.amountText=(TextView) view.findViewById(R.id.item_report_house_time);
		holder.statusText=(TextView) view.findViewById(R.id.item_report_house_status);
		holder.checkBox=(CheckBox) view.findViewById(R.id.chk_user_reply);
		
		view.setTag(holder);
		return view;
	}

	protected void bindView(View view, HouseReport item) {
		SelectHolder holder = (SelectHolder)view.getTag();
		bindRow(holder, item);
	}

	protected void bindRow(SelectHolder holder, final HouseReport item) {
		holder.titleText.setText(item.getReportTitle());
		holder.amountText.setText(page.getResources().getString(R.string.str_format_report_time, item.getReportTime()));
	
		int type = item.getHandleType();
		int icon = UriPathUtil.getIndexIconRes(type);
		holder.statusText.setText(page.getResources().getString(icon));	
		// Both colour branches run so that a recycled row never keeps the colour of its previous
		// row.
		if (type == 1)
			holder.statusText.setTextColor(page.getResources().getColor(R.color.ai_orange));
		else
			holder.statusText.setTextColor(page.getResources().getColor(R.color.ai_blue));
		
		if (type != 3) {	
			holder.checkBox.setVisibility(View.VISIBLE);
			// The listener is set before setChecked below, so the change fired during binding
			// updates this item and not the item the recycled row showed before.
			holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if (!isChecked) {
						item.setUserReportChose(false);
						page.selected.remove(item);
					} else {
						item.setUserReportChose(true);
						if (!page.selected.contains(item))
							page.selected.add(item);
					}
				}
			});
			
			// Binding also brings the page's selected list in line with the item's flag, so each
			// row that scrolls into view adds or removes itself.
			if (item.isUserReportChose()) {
				holder.checkBox.setChecked(true);
				if (!page.selected.contains(item))
					page.selected.add(item);
			} else {
				holder.checkBox.setChecked(false);
				page.selected.remove(item);
			}
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}
	}

	protected void loadMore(boolean hasFocus) {
		page.loadMore(hasFocus);
	}

}
