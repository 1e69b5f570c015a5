/*
 * Handles taps on the sub-category list that ListCategoryItemClickListener fills: the row is read
 * from the panel's subAdapter and sent as message code 6000 with the row in obj, the no-limit row
 * included, since no marker is tested here.
 */
package com.mellerel.pho.ui.filter;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.mellerel.bus.model.LabeledStatus;
import com.mellerel.pho.PublicApplication;

class ListCategoryDetailClickListener implements AdapterView.OnItemClickListener {
    final ListCategoryItemClickListener owner;

    ListCategoryDetailClickListener(ListCategoryItemClickListener owner) {
        this.owner = owner;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        LabeledStatus ls = (LabeledStatus)this.owner.owner.subAdapter.getItem(position);
        Message msg =Message.obtain();
        msg.what = 6000;
        msg.obj = ls;
        ((PublicApplication)this.owner.owner.mobApplication).shareInfo(msg);
    }
}
