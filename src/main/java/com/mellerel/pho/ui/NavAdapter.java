/*
 * Adapter holding one NavItem per NavSection constant in declaration order, with titles resolved
 * from string resources; the owning NavListView builds the row views. notifyDataSetChanged
 * rebuilds the list from the enum before notifying, so titles are read from resources again.
 */
package com.mellerel.pho.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

class NavAdapter extends BaseAdapter {
	final NavListView listView;
	private final List items = new ArrayList();

	private void fillItems(List items) {
		NavSection[] secs = NavSection.values();
		for (NavSection sec : secs) {
			items.add(new NavItem(listView, sec.id,
					listView.getResources().getString(sec.titleResId),
					sec.iconResId));
		}
	}

	public NavAdapter(NavListView listView) {
		this.listView = listView;
		fillItems(items);
	}

	public NavItem itemAt(final int position) {
		return (NavItem) items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(final int position) {
		return this.itemAt(position);
	}

	@Override
	public long getItemId(final int position) {
		// NavItem does not override hashCode, so ids are identity hashes and change each time the
		// list is rebuilt.
		return ((NavItem) items.get(position)).hashCode();
	}

	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		final NavItem item = (NavItem) items.get(position);
		return this.listView.getItemView(item, convertView);
	}

	@Override
	public void notifyDataSetChanged() {
		// Clearing first stops the rebuild from appending a second copy of every section.
		items.clear();
		fillItems(items);
		super.notifyDataSetChanged();
	}
}
