/*
 * Handles taps on the brand list of a FilterListPanelView: the no-limit row, whose name is null,
 * sends message code 6003 with no payload, and any other row sends 6002 with the tapped IdNamePair
 * in obj, both through the application's shareInfo.
 */
package com.mellerel.pho.ui.filter;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.mellerel.bus.model.IdNamePair;
import com.mellerel.pho.PublicApplication;

class ListBrandItemClickListener implements AdapterView.OnItemClickListener {
    final FilterListPanelView owner;

    ListBrandItemClickListener(FilterListPanelView owner) {
        this.owner = owner;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Position 0 is the no-limit entry; every other favorite must be an IdNamePair or this
        // cast throws.
        IdNamePair inp = (IdNamePair)this.owner.brandAdapter.getItem(position);
        if(inp.getName() == null) {
            Message msg =Message.obtain();
            msg.what = 6003;
            ((PublicApplication)this.owner.mobApplication).shareInfo(msg);
        } else {
            Message msg =Message.obtain();
            msg.what = 6002;
            msg.obj = inp;
            ((PublicApplication)this.owner.mobApplication).shareInfo(msg);
        }
    }
}
