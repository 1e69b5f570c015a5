/*
 * Handles the photo source dialog opened from the photo layout: the first item sends code 3 and
 * any other sends code 4 to handler4, which forwards 2017 or 2018 to the host frame.
 */
package com.mellerel.pho.ui.rental;

import android.content.DialogInterface;
import android.os.Message;

class PhotoGalleryListener implements android.content.DialogInterface.OnClickListener {

	PhotoGalleryListener(RentalInfoView2 personalinfoview2) {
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
