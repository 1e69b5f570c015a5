/*
 * Receives the info form's dialog results as direct handleMessage calls: 1 and 2 set the device
 * and orientation labels, and 3 and 4 are forwarded to the host frame as 2017 and 2018. Only the
 * labels change here; houseInfo takes the values on confirm.
 */
package com.mellerel.pho.ui.rental;

import android.os.Handler;
import android.os.Message;

import com.mellerel.pho.RentalSelfCommitFrame;

class ResultHandler extends Handler {

	ResultHandler(RentalInfoView2 personalinfoview2) {
		super();
		infoView = personalinfoview2;
	}

	final RentalInfoView2 infoView;

	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 1)
		{
			String deviceStr = (String)msg.obj;
			
			infoView.deviceText.setText(deviceStr);
		}
		else if (msg.what == 2) {
			String orientationStr = (String) msg.obj;
			infoView.orientationText.setText(orientationStr);

		}else if (msg.what == 3) {
			Message rentalMsg = Message.obtain();
			rentalMsg.what = 2017;
			((RentalSelfCommitFrame) infoView.getContext()).handleMessage(rentalMsg);
		}else if (msg.what == 4) {
	
			Message rentalMsg = Message.obtain();
			rentalMsg.what = 2018;
			((RentalSelfCommitFrame) infoView.getContext()).handleMessage(rentalMsg);
		}
	}

}
