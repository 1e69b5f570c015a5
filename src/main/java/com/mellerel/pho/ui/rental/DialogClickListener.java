/*
 * Turns a choice in the rental type dialog into a number and hands it to the view's handler, which
 * writes it into the type label.
 */
package com.mellerel.pho.ui.rental;

import android.content.DialogInterface;
import android.os.Message;

class DialogClickListener implements android.content.DialogInterface.OnClickListener {

	DialogClickListener(RentalSelfView personalsettingview) {
		super();
		rentalView = personalsettingview;
	}

	final RentalSelfView rentalView;

	@Override
	public void onClick(DialogInterface dialog, int position) {
		int typeInt = 7;
		// The first item gives 7 and any other item gives 15.
		if (position != 0) {
			typeInt = 15;
		}
		Message msg = Message.obtain();
		msg.what = 2;
		msg.obj = typeInt;
		// handleMessage is called directly, so the label changes now instead of through the
		// message queue.
		rentalView.handler3.handleMessage(msg);
		dialog.dismiss();
	}

}
