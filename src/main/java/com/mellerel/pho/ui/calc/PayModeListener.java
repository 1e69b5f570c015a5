/*
 * Turns a tap in the pay-mode dialog into a code-1 message in which item 0 becomes mode 1 and any
 * other item mode 2. It passes the message straight to the owner's handler without queuing, then
 * closes the dialog.
 */
package com.mellerel.pho.ui.calc;

import android.content.DialogInterface;
import android.os.Message;

class PayModeListener implements DialogInterface.OnClickListener {

	final LoanCalculatorView owner;

	PayModeListener(LoanCalculatorView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Message message = Message.obtain();
		message.what = 1;
		message.arg1 = which;
		message.obj = which==0?1:2;
		
		owner.handler.handleMessage(message);
		
		dialog.dismiss();
		
	}

}
