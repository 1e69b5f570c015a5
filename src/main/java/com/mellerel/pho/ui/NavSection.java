/*
 * Fixed navigation entries, each pairing the view id used to route clicks with a title string and
 * an icon drawable; declaration order sets the menu order.
 */
package com.mellerel.pho.ui;

import com.mellerel.pho.R;

enum NavSection {
	NAV_SECOND_HOUSE(R.id.nav_second_house, R.string.nav_second_house,
			R.drawable.nav_second_house_icon), NAV_RENT_HOUSE(
			R.id.nav_rent_house, R.string.nav_rent_house,
			R.drawable.nav_rent_house_icon), NAV_AREA_HOUSE(
			R.id.nav_area_house, R.string.nav_area_house,
			R.drawable.nav_area_house_icon);
	int id;
	int titleResId;
	public int iconResId;

	NavSection(int id, int titleResId, int iconresId) {
		this.id = id;
		this.titleResId = titleResId;
		this.iconResId = iconresId;
	}
}
