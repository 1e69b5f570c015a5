/*
 * Handles taps on the detail list of a FilterListPanelView after ListSortItemClickListener has
 * filled it. The sortType fixed at construction picks the class the tapped row is cast to and the
 * no-limit test that applies. A marker row sends one message code with no payload, and any other
 * row sends a second code with the row in obj, both through the application's shareInfo. Sort
 * types 1 to 5 give marker/other codes 6005/6004, 6006/6007, 6008/6009, 6010/6011 and 6012/6013;
 * any other type sends nothing.
 */
package com.mellerel.pho.ui.filter;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.mellerel.bus.model.HouseNews;
import com.mellerel.bus.model.HouseQuestion;
import com.mellerel.bus.model.HouseTag;
import com.mellerel.bus.model.LeveledItem;
import com.mellerel.bus.model.TitledItem;
import com.mellerel.pho.PublicApplication;

class ListSortDetailClickListener implements AdapterView.OnItemClickListener {
            final ListSortItemClickListener owner;
            /**
             * Copied from the tapped sort option's id when the list was filled, so it matches the
             * class of the rows held by detailAdapter.
             */
            private final int sortType;

            ListSortDetailClickListener(ListSortItemClickListener owner,int sortType) {
                this.owner = owner;
                this.sortType = sortType;
            }

            public void onItemClick(AdapterView parent, View view, int position, long id) {
                if(this.sortType == 1) {
                    // Rows are read from owner.owner.detailAdapter at tap time; type 1 rows are
                    // the followers list as LeveledItem, and the marker has level -49.
                    LeveledItem li = (LeveledItem)this.owner.owner.detailAdapter.getItem(position);
                    Message msg;
                    if(li.getLevel() == -49) {
                        msg =Message.obtain();
                        msg.what = 6005;
                        ((PublicApplication)this.owner.owner.mobApplication).shareInfo(msg);
                    } else {
                        msg =Message.obtain();
                        msg.what = 6004;
                        msg.obj = li;
                        ((PublicApplication)this.owner.owner.mobApplication).shareInfo(msg);
                    }
                } else if(this.sortType == 2) {
                    // For type 2 the marker is a TitledItem with a null title, so any photo row
                    // whose title is null is also sent as 6006.
                    TitledItem ti = (TitledItem)this.owner.owner.detailAdapter.getItem(position);
                    Message msg;
                    if(ti.getTitle() == null) {
                        msg =Message.obtain();
                        msg.what = 6006;
                        ((PublicApplication)this.owner.owner.mobApplication).shareInfo(msg);
                    } else {
                        msg =Message.obtain();
                        msg.what = 6007;
                        msg.obj = ti;
                        ((PublicApplication)this.owner.owner.mobApplication).shareInfo(msg);
                    }
                } else if(this.sortType == 3) {
                    // Type 3 rows are the comments list as HouseNews, with type -49 as the marker.
                    HouseNews ni = (HouseNews)this.owner.owner.detailAdapter.getItem(position);
                    Message msg;
                    if(ni.getType() == -49) {
                        msg =Message.obtain();
                        msg.what = 6008;
                        ((PublicApplication)this.owner.owner.mobApplication).shareInfo(msg);
                    } else {
                        msg =Message.obtain();
                        msg.what = 6009;
                        msg.obj = ni;
                        ((PublicApplication)this.owner.owner.mobApplication).shareInfo(msg);
                    }
                } else if(this.sortType == 4) {
                    // Type 4 rows are the likes list as HouseTag, tested on the same type -49
                    // marker.
                    HouseTag ti = (HouseTag)this.owner.owner.detailAdapter.getItem(position);
                    Message msg;
                    if(ti.getType() == -49) {
                        msg =Message.obtain();
                        msg.what = 6010;
                        ((PublicApplication)this.owner.owner.mobApplication).shareInfo(msg);
                    } else {
                        msg =Message.obtain();
                        msg.what = 6011;
                        msg.obj = ti;
                        ((PublicApplication)this.owner.owner.mobApplication).shareInfo(msg);
                    }
                } else if(this.sortType == 5) {
                    // Type 5 rows are the bookings list as HouseQuestion, tested on count;
                    // SortDetailClickListener sends the same codes 6012 and 6013 for this type.
                    HouseQuestion ni = (HouseQuestion)this.owner.owner.detailAdapter.getItem(position);
                    Message msg;
                    if(ni.getCount() == -49) {
                        msg =Message.obtain();
                        msg.what = 6012;
                        ((PublicApplication)this.owner.owner.mobApplication).shareInfo(msg);
                    } else {
                        msg =Message.obtain();
                        msg.what = 6013;
                        msg.obj = ni;
                        ((PublicApplication)this.owner.owner.mobApplication).shareInfo(msg);
                    }
                }
            }
        }
