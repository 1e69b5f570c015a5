/*
 * Toggles a rental row's selection when the whole row is tapped, updating its check box, its
 * furnished flag and the page's selectedItems together.
 */
package com.mellerel.pho.ui.checklist;

import android.view.View;
import android.widget.CheckBox;

import com.mellerel.bus.model.RentalHouse;

class SecondItemClickListener implements View.OnClickListener {

	final SecondHouseAdapter owner;
	private final RentalHouse item;
	private final CheckBox checkBox;

	SecondItemClickListener(SecondHouseAdapter adapter,RentalHouse house,CheckBox cb)
	{
		owner = adapter;
		item = house;
		checkBox = cb;
	}

	@Override
	public void onClick(View view) {

		// The next state comes from the furnished flag. setChecked also fires the row's
		// SecondCheckChangeListener, and the contains check keeps the list free of duplicates.
		if(item.isFurnished()){
			checkBox.setChecked(false);
			item.setFurnished(false);
			owner.owner.selectedItems.remove(item);
		}
		else{
			checkBox.setChecked(true);
			item.setFurnished(true);
			if(!owner.owner.selectedItems.contains(item)) owner.owner.selectedItems.add(item);
		}
	}
}
