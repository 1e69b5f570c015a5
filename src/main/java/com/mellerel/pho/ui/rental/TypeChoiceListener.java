/*
 * Turns the device dialog choice into a label string and passes it to handler4 as code 1, which
 * sets deviceText; confirm later stores that text with setDeposit.
 */
package com.mellerel.pho.ui.rental;

import android.content.DialogInterface;
import android.os.Message;

import com.mellerel.pho.R;

class TypeChoiceListener implements android.content.DialogInterface.OnClickListener {

	TypeChoiceListener(RentalInfoView2 personalinfoview2) {
		super();
		infoView = personalinfoview2;
	}

	final RentalInfoView2 infoView;

	@Override
	public void onClick(DialogInterface dialog, int position) {
		String typeStr;
		// The first item picks rental_decoration1, and any other item picks rental_decoration2.
		if (position == 0) {
			typeStr = infoView.getResources().getString(R.string.rental_decoration1);
		} else {
			typeStr = infoView.getResources().getString(R.string.rental_decoration2);
		}
		Message msg = Message.obtain();
		msg.what = 1;
		msg.obj = typeStr;
		infoView.handler4.handleMessage(msg);
		dialog.dismiss();
	}

}
