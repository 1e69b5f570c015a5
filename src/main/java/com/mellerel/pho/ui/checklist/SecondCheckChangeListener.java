/*
 * Keeps each rental house's furnished flag, used here as its selection marker, matched with the
 * owning page's selectedItems whenever a row's check box changes.
 */
package com.mellerel.pho.ui.checklist;

import android.widget.CompoundButton;

import com.mellerel.bus.model.RentalHouse;

class SecondCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

	final SecondHouseAdapter owner;
	private final RentalHouse item;

	SecondCheckChangeListener(SecondHouseAdapter adapter,RentalHouse house)
	{
		owner = adapter;
		item = house;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if(!isChecked) {		
			item.setFurnished(false);
			owner.owner.selectedItems.remove(item);			
		}else {
			item.setFurnished(true);
			// The contains check stops duplicates, because binding also adds rental houses that
			// are already marked.
			if(!owner.owner.selectedItems.contains(item)) owner.owner.selectedItems.add(item);
		}
	}
}
