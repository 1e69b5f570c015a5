/*
 * Keeps each house's selection flag and the owning page's selectedItems list matched whenever a
 * row's check box changes. A checked house is in the list, and an unchecked one is not.
 */
package com.mellerel.pho.ui.checklist;

import android.widget.CompoundButton;

import com.mellerel.bus.model.HouseDetailInfo;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

	final SelectHouseAdapter owner;
	private final HouseDetailInfo item;

	CheckChangeListener(SelectHouseAdapter adapter,HouseDetailInfo house)
	{
		owner = adapter;
		item = house;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if(!isChecked) {		
			item.setFlag(false);
			owner.owner.selectedItems.remove(item);			
		}else {
			item.setFlag(true);
			// The contains check keeps the list free of duplicates, because binding a row also
			// adds checked houses.
			if(!owner.owner.selectedItems.contains(item)) owner.owner.selectedItems.add(item);
		}
	}
}
