/*
 * Same mapping as PhotoGalleryListener, but for the dialog opened from an add-photo tile: the
 * first item gives code 3 and any other gives 4, both handled at once by handler4.
 */
package com.mellerel.pho.ui.rental;

import android.content.DialogInterface;
import android.os.Message;

class PhotoItemListener implements android.content.DialogInterface.OnClickListener {

	PhotoItemListener(RentalInfoView2 personalinfoview2) {
		super();
		infoView = personalinfoview2;
	}

	final RentalInfoView2 infoView;

	@Override
	public void onClick(DialogInterface dialog, int position) {
		Message msg = Message.obtain();
		if (position == 0) {
			msg.what = 3;
		} else {
			msg.what = 4;
		}
		infoView.handler4.handleMessage(msg);
		dialog.dismiss();
	}

}
