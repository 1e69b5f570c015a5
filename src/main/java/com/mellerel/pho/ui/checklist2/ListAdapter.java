/*
 * Adapts a ListPage to a list view of HouseReport rows. The count and the rows come from the page.
 * Each row view is inflated once with a ListHolder tag, and bindRow fills it from the report.
 * Scrolling near the end of the list asks the page to load more.
 */
package com.mellerel.pho.ui.checklist2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerel.bus.model.HouseReport;
import com.mellerel.pho.R;
import com.mellerel.pho.util.UriPathUtil;

public class ListAdapter extends BaseAdapter {

	final ListPage page;
	
	public ListAdapter(ListPage page) {
		this.page = page;
	}
	
	@Override
	public int getCount() {
		return page.itemCount();
	}

	@Override
	public Object getItem(int position) {
		return page.itemAt(position);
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
		// With 20 rows, position 19 calls loadMore(true) and position 17 calls loadMore(false). A
		// list shorter than three rows triggers only at its last position.
		if (position == getCount() - 1)
			loadMore(true);
		else if (position == getCount() - 3)
			loadMore(false);
		
		if (convertView == null) {
			convertView = createView(parent);
		}

		HouseReport item = itemAt(position);
		// A null item skips binding, leaving a recycled view with its previous text.
		if (item != null) {
			bindView(convertView, item);
		}

		return convertView;
	}

	protected View createView(ViewGroup parent) {
		LayoutInflater inflater= LayoutInflater.from(page.getContext());
		View view = inflater.inflate(R.layout.item_house_report, parent, false);
		ListHolder holder = new ListHolder(page);
		holder.titleText=(TextView) view.findViewById(R.id.item_report_house_title);
		holder.amountText=(TextView) view.findViewById(R.id.item_report_house_time);
		holder.statusText=(TextView) view.findViewById(R.id.item_report_house_status);
		view.setTag(holder);
		return view;
	}

	protected void bindView(View view, HouseReport item) {
		ListHolder holder = (ListHolder)view.getTag();
		bindRow(holder, item);
	}

	/**
	 * The title and the formatted report time fill the first two fields; the handle type picks the
	 * status label through getIndexIconRes.
	 */
	protected void bindRow(ListHolder holder, HouseReport item) {
		holder.titleText.setText(item.getReportTitle());
		holder.amountText.setText(page.getResources().getString(R.string.str_format_report_time, item.getReportTime()));
	
		int type = item.getHandleType();
		int icon = UriPathUtil.getIndexIconRes(type);
		holder.statusText.setText(page.getResources().getString(icon));	
		// Handle type 1 gives orange status text; every other type gives blue. Both branches set a
		// colour because a recycled view keeps the colour of the row it last showed.
		if (type == 1)
			holder.statusText.setTextColor(page.getResources().getColor(R.color.ai_orange));
		else
			holder.statusText.setTextColor(page.getResources().getColor(R.color.ai_blue));
	}

	protected void loadMore(boolean hasFocus) {
		page.loadMore(hasFocus);
	}

}
