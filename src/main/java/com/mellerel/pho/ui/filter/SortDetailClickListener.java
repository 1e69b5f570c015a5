/*
 * Handles taps on the detail list of a CategoryFilterView after SortItemClickListener has filled
 * it. The sortType fixed at construction picks the row class and the no-limit test, each against
 * -49: type 1 is a LeveledItem tested by level, 6 a HouseImage by type, 7 a CountedItem by count
 * and 5 a HouseQuestion by count. Marker rows send one code with no payload and other rows another
 * with the row in obj: 6005/6004, 6014/6015, 6016/6017 and 6012/6013. Any other type sends
 * nothing.
 */
package com.mellerel.pho.ui.filter;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.mellerel.bus.model.CountedItem;
import com.mellerel.bus.model.HouseImage;
import com.mellerel.bus.model.HouseQuestion;
import com.mellerel.bus.model.LeveledItem;
import com.mellerel.pho.PublicApplication;

class SortDetailClickListener implements AdapterView.OnItemClickListener {
            final SortItemClickListener owner;
            /**
             * Equals the id of the tapped sort option, so it names the class of every row in the
             * current detailAdapter.
             */
            private final int sortType;

            SortDetailClickListener(SortItemClickListener owner,int sortType) {
                this.owner = owner;
                this.sortType = sortType;
            }

            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // Types 1 and 5 send the same codes as ListSortDetailClickListener does for those
                // types.
                if(this.sortType == 1) {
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
                } else if(this.sortType == 6) {
                    // Type 6 rows come from the viewers list as HouseImage, and the marker's type
                    // is -49.
                    HouseImage ni = (HouseImage)this.owner.owner.detailAdapter.getItem(position);
                    Message msg;
                    if(ni.getType() == -49) {
                        msg =Message.obtain();
                        msg.what = 6014;
                        ((PublicApplication)this.owner.owner.mobApplication).shareInfo(msg);
                    } else {
                        msg =Message.obtain();
                        msg.what = 6015;
                        msg.obj = ni;
                        ((PublicApplication)this.owner.owner.mobApplication).shareInfo(msg);
                    }
                } else if(this.sortType == 7) {
                    // Type 7 rows come from the tags list as CountedItem, and the marker's count
                    // is -49.
                    CountedItem ti = (CountedItem)this.owner.owner.detailAdapter.getItem(position);
                    Message msg;
                    if(ti.getCount() == -49) {
                        msg =Message.obtain();
                        msg.what = 6016;
                        ((PublicApplication)this.owner.owner.mobApplication).shareInfo(msg);
                    } else {
                        msg =Message.obtain();
                        msg.what = 6017;
                        msg.obj = ti;
                        ((PublicApplication)this.owner.owner.mobApplication).shareInfo(msg);
                    }
                } else if(this.sortType == 5) {
                    // Type 5 rows are the bookings list, so a real booking whose count is -49
                    // would also be sent as 6012.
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
