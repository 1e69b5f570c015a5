/*
 * Handles taps on the sort list of a CategoryFilterView. The tapped HouseComment's id, one of 1,
 * 6, 7 or 5, selects one of the four lists given at construction. That list is wrapped in a new
 * FilterDetailAdapter, stored as the view's detailAdapter and set on detailList, and a
 * SortDetailClickListener carrying the same id is attached.
 */
package com.mellerel.pho.ui.filter;

import android.view.View;
import android.widget.AdapterView;

import com.mellerel.bus.model.HouseComment;

import java.util.List;

class SortItemClickListener implements AdapterView.OnItemClickListener {
        final CategoryFilterView owner;
        private final List typeOneItems;
        private final List typeSixItems;
        private final List typeSevenItems;
        private final List typeFiveItems;

        SortItemClickListener(CategoryFilterView owner,List typeOneItems,List typeSixItems,List typeSevenItems,List typeFiveItems) {
            this.owner = owner;
            this.typeOneItems = typeOneItems;
            this.typeSixItems = typeSixItems;
            this.typeSevenItems = typeSevenItems;
            this.typeFiveItems = typeFiveItems;
        }

        public void onItemClick(AdapterView parent, View view, int position, long id) {
            this.owner.sortAdapter.notifyDataSetInvalidated();
            HouseComment hc = (HouseComment)this.owner.sortAdapter.getItem(position);
            // Example: the second sort row has id 6, so typeSixItems, the viewers list, is shown
            // and detail taps read rows as HouseImage.
            int sortType = (int)hc.getId();
            if(sortType == 1) {
                this.owner.detailAdapter = new FilterDetailAdapter(this.owner.mobApplication,this.typeOneItems);
            } else if(sortType == 6) {
                this.owner.detailAdapter = new FilterDetailAdapter(this.owner.mobApplication,this.typeSixItems);
            } else if(sortType == 7) {
                this.owner.detailAdapter = new FilterDetailAdapter(this.owner.mobApplication,this.typeSevenItems);
            } else if(sortType == 5) {
                this.owner.detailAdapter = new FilterDetailAdapter(this.owner.mobApplication,this.typeFiveItems);
            }

            // Any other id keeps the previous detailAdapter, and the detail listener attached
            // below then sends nothing for it.
            this.owner.detailList.setAdapter(this.owner.detailAdapter);
            this.owner.detailList.setOnItemClickListener(new SortDetailClickListener(this,sortType));
        }
    }
