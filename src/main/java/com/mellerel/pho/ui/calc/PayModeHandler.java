/*
 * Applies a pay-mode choice to its LoanCalculatorView: message 1 carries the chosen item index in
 * arg1 and the mode value in obj, and other codes go to Handler's default handling.
 */
package com.mellerel.pho.ui.calc;

import android.os.Handler;
import android.os.Message;

class PayModeHandler extends Handler {

	final LoanCalculatorView owner;

	PayModeHandler(LoanCalculatorView owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 1://paymode clicked
			owner.payModeText.setText(owner.options[Integer.valueOf(msg.arg1)]);
			owner.payMode = (Integer)msg.obj;
			break;
		default:
			super.handleMessage(msg);
		}
		
	}

}
