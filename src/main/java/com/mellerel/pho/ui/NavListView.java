/*
 * ListView that shows the navigation menu, creates its own NavAdapter and acts as its own
 * item-click listener. Rows are inflated from navigation_item with a NavViewHolder stored as the
 * tag, and they are rebound on every getView call. A click on the second-house, rent-house or
 * area-house entry sends the application a Message with what 1, 2 or 3. hasWindowFocus always
 * reports true.
 */
package com.mellerel.pho.ui;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;

public class NavListView extends ListView implements
		AdapterView.OnItemClickListener {
	private PublicApplication app;
	private NavAdapter adapter;
	private final long itemId = 0l;

	public NavListView(Context context) {
		super(context);
		initView();
	}

	final View getItemView(final NavItem item, View contentView) {
		View itemView = contentView;
		// A new row is built only when there is no view to recycle; a recycled view must carry a
		// NavViewHolder tag or bindItemView fails its cast.
		if (contentView == null) {
			itemView = createItemView(item, contentView);
		}
		if (item != null)
			bindItemView(item, itemView);
		return itemView;
	}

	private void initView() {
		this.app = (PublicApplication) PublicApplication.getInstance();
		adapter = new NavAdapter(this);
		setAdapter(adapter);
		setOnItemClickListener(this);
		setVerticalScrollBarEnabled(false);
		setDivider(null);
		setSelector(R.color.color_fffefd);
	}

	private View createItemView(NavItem item, View parent) {
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.navigation_item, null);
		NavViewHolder h = new NavViewHolder(this);
		h.iconView = (ImageView) view.findViewById(R.id.icon);
		h.titleView = (TextView) view.findViewById(R.id.nav_title);
		view.setTag(h);
		return view;
	}

	private void bindItemView(NavItem item, View view) {
		NavViewHolder h = (NavViewHolder) view.getTag();
		h.titleView.setText(item.title);
		h.iconView.setImageResource(item.iconRes);
		// The background is reapplied on each bind, recycled rows included.
		view.setBackgroundResource(R.drawable.navigation_item_background);
	}

	@Override
	public boolean hasWindowFocus() {
		return true;
	}

	@Override
	public void onItemClick(AdapterView parent, View s, int pos, long id) {
		Adapter apt = parent.getAdapter();
		NavItem item = (NavItem) apt.getItem(pos);
		if (item != null) {
			// item.id holds the NavSection view id, so cases match the R.id constants from the
			// enum.
			switch (item.id) {
			case R.id.nav_second_house: {
				Message intent = Message.obtain();
				intent.what = 1;
				app.sendMessage(intent);
			}
				break;
			case R.id.nav_rent_house: {
				Message intent = Message.obtain();
				intent.what = 2;
				app.sendMessage(intent);
			}
				break;
			case R.id.nav_area_house: {
				Message m = Message.obtain();
				m.what = 3;
				app.sendMessage(m);
			}
				break;
			default:
				break;
			}
		}
	}
}
