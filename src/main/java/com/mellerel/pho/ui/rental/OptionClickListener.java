/*
 * Turns a tap in the rental option dialog into a code-1 message holding a label: item 0 gives the
 * cash string and any other item the no-cash string. The message goes straight to handler2 rather
 * than through a queue, so optionText changes before the dialog is dismissed.
 */
package com.mellerel.pho.ui.rental;

import android.content.DialogInterface;
import android.os.Message;

import com.mellerel.pho.R;

class OptionClickListener implements DialogInterface.OnClickListener {

		final RentalInfoView owner;

		OptionClickListener(RentalInfoView owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			String value=null;
			if(which==0){
				value = owner.getResources().getString(R.string.module_rental_option_cash);
			}else{
				value = owner.getResources().getString(R.string.module_rental_option_no_cash);
			}
			
			Message msg = Message.obtain();
			msg.what = 1;
			msg.obj = value;
			
			owner.handler2.handleMessage(msg);
			
			dialog.dismiss();
			
		}

}
