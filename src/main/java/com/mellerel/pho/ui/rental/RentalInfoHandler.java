/*
 * Applies the label chosen in the rental option dialog: code 1 writes the String in obj to the
 * owner's optionText, and other codes go to Handler's default handling.
 */
package com.mellerel.pho.ui.rental;

import android.os.Handler;
import android.os.Message;

class RentalInfoHandler extends Handler {

	final RentalInfoView owner;

	RentalInfoHandler(RentalInfoView owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 1://option clicked
			owner.optionText.setText((String)msg.obj);
			break;
		default:
			super.handleMessage(msg);
		}
	}

}
