/*
 * Handles taps on the category list of a CategoryFilterView. The no-limit row, with count -49,
 * hides the sub-category list and sends message code 6001; any other row fills the sub-category
 * list with its sub-items behind a new no-limit LabeledStatus and attaches a
 * CategoryDetailClickListener to it.
 */
package com.mellerel.pho.ui.filter;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.mellerel.bus.model.HouseListItem;
import com.mellerel.bus.model.LabeledStatus;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;

import java.util.ArrayList;
import java.util.List;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryFilterView owner;

    CategoryItemClickListener(CategoryFilterView owner) {
        this.owner = owner;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        this.owner.categoryAdapter.notifyDataSetInvalidated();
        // Every row of the category list must be a HouseListItem, or this cast throws.
        HouseListItem hItem = (HouseListItem)this.owner.categoryAdapter.getItem(position);
        if(hItem.getCount() == -49) {
            this.owner.subCategoryList.setVisibility(View.GONE);
            Message msg =Message.obtain();
            msg.what = 6001;
            ((PublicApplication)this.owner.mobApplication).shareInfo(msg);
        } else {
            this.owner.subCategoryList.setVisibility(View.VISIBLE);
            List subItems = hItem.getItems();
            List subItemList = new ArrayList();
            // An area without streets has no item list.
            if(subItems != null)
                subItemList.addAll(subItems);
            LabeledStatus ls = new LabeledStatus();
            // Kind -49 tags the no-limit sub-item, yet CategoryDetailClickListener sends it as
            // 6000 like any other row.
            ls.setKind(-49);
            ls.setText(this.owner.getResources().getString(R.string.no_limit_select));
            // The category's name and code go onto the no-limit entry, as the parsers put them
            // onto each of its sub-items.
            ls.setLabel(hItem.getTitle());
            ls.setStatus(hItem.getCount());
            subItemList.add(0,ls);
            // A new adapter per tap replaces subAdapter, which CategoryDetailClickListener reads
            // at tap time, so sub-item taps come from the most recently tapped category.
            this.owner.subAdapter = new FilterDetailAdapter(this.owner.mobApplication,subItemList);
            this.owner.subCategoryList.setAdapter(this.owner.subAdapter);
            this.owner.subCategoryList.setVisibility(View.VISIBLE);
            this.owner.subCategoryList.setOnItemClickListener(new CategoryDetailClickListener(this));
        }
    }
}
