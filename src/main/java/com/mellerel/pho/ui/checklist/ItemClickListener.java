/*
 * Toggles a row's selection when the whole row is tapped, updating the check box, the house's flag
 * and the owning page's selectedItems together.
 */
package com.mellerel.pho.ui.checklist;

import android.view.View;
import android.widget.CheckBox;

import com.mellerel.bus.model.HouseDetailInfo;

class ItemClickListener implements View.OnClickListener {

	final SelectHouseAdapter owner;
	private final HouseDetailInfo item;
	private final CheckBox checkBox;

	ItemClickListener(SelectHouseAdapter adapter,HouseDetailInfo house,CheckBox cb)
	{
		owner = adapter;
		item = house;
		checkBox = cb;
	}

	@Override
	public void onClick(View view) {

		// The next state comes from the house's flag, not the box. setChecked also fires the
		// CheckChangeListener attached during binding, which repeats the same update; the contains
		// check keeps that from adding the house twice.
		if(item.isFlag()){
			checkBox.setChecked(false);
			item.setFlag(false);
			owner.owner.selectedItems.remove(item);
		}
		else{
			checkBox.setChecked(true);
			item.setFlag(true);
			if(!owner.owner.selectedItems.contains(item)) owner.owner.selectedItems.add(item);
		}
	}
}
