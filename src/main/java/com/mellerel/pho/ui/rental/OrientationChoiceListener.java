/*
 * Passes the orientation picked in the dialog to handler4, which shows it in the orientation
 * label; houseInfo only receives it on confirm.
 */
package com.mellerel.pho.ui.rental;

import android.content.DialogInterface;
import android.os.Message;

import com.mellerel.pho.R;

class OrientationChoiceListener implements android.content.DialogInterface.OnClickListener {

	OrientationChoiceListener(RentalInfoView2 personalinfoview2) {
		super();
		infoView = personalinfoview2;
	}

	final RentalInfoView2 infoView;

	@Override
	public void onClick(DialogInterface dialog, int position) {
		// The dialog lists this same array, so position indexes the entry that was tapped.
		String[] facingArray = infoView.getResources().getStringArray(
				R.array.rental_house_orientation);
		Message msg = Message.obtain();
		msg.what = 2;
		msg.obj = facingArray[position];
		infoView.handler4.handleMessage(msg);
		dialog.dismiss();
	}

}
