/*
 * Handles taps on the sort list of a FilterListPanelView. The tapped HouseComment's id, 1 to 5,
 * chooses one of the five lists given at construction; that list goes into a new
 * FilterDetailAdapter, stored as the panel's detailAdapter and set on detailList. A
 * ListSortDetailClickListener carrying the same id is attached, so detail taps cast rows to the
 * matching class.
 */
package com.mellerel.pho.ui.filter;

import android.view.View;
import android.widget.AdapterView;

import com.mellerel.bus.model.HouseComment;

import java.util.List;

class ListSortItemClickListener implements AdapterView.OnItemClickListener {
        final FilterListPanelView owner;
        private final List typeOneItems;
        private final List typeTwoItems;
        private final List typeThreeItems;
        private final List typeFourItems;
        private final List typeFiveItems;

        ListSortItemClickListener(FilterListPanelView owner,List typeOneItems,List typeTwoItems,List typeThreeItems,List typeFourItems,List typeFiveItems) {
            this.owner = owner;
            this.typeOneItems = typeOneItems;
            this.typeTwoItems = typeTwoItems;
            this.typeThreeItems = typeThreeItems;
            this.typeFourItems = typeFourItems;
            this.typeFiveItems = typeFiveItems;
        }

        public void onItemClick(AdapterView parent, View view, int position, long id) {
            this.owner.sortAdapter.notifyDataSetInvalidated();
            HouseComment hc = (HouseComment)this.owner.sortAdapter.getItem(position);
            // Narrowing the long id to int is exact for ids 1 to 5. Example: the third sort row
            // has id 3, so typeThreeItems, the comments list, is shown.
            int sortType = (int)hc.getId();
            if(sortType == 1) {
                this.owner.detailAdapter = new FilterDetailAdapter(this.owner.mobApplication,this.typeOneItems);
            } else if(sortType == 2) {
                this.owner.detailAdapter = new FilterDetailAdapter(this.owner.mobApplication,this.typeTwoItems);
            } else if(sortType == 3) {
                this.owner.detailAdapter = new FilterDetailAdapter(this.owner.mobApplication,this.typeThreeItems);
            } else if(sortType == 4) {
                this.owner.detailAdapter = new FilterDetailAdapter(this.owner.mobApplication,this.typeFourItems);
            } else if(sortType == 5) {
                this.owner.detailAdapter = new FilterDetailAdapter(this.owner.mobApplication,this.typeFiveItems);
            }

            // An id outside 1 to 5 keeps the previous detailAdapter, and the detail listener
            // attached below then sends nothing for it.
            this.owner.detailList.setAdapter(this.owner.detailAdapter);
            this.owner.detailList.setOnItemClickListener(new ListSortDetailClickListener(this,sortType));
        }
    }
