/*
 * Plain holder for one navigation row: menu view id, resolved title, icon resource and the owning
 * list.
 */
package com.mellerel.pho.ui;

class NavItem {
	public NavItem(final NavListView listView, final int id,
			final String title, final int iconRes) {
		this.listView = listView;
		this.id = id;
		this.title = title;
		this.iconRes = iconRes;
	}

	final NavListView listView;
	public int id;
	public String title;
	public int iconRes;
}
