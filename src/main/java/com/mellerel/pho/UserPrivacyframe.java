/*
 * An activity that sets the private_frame layout, shows its title band with the privacy title, and
 * closes itself on message 2502.
 */
package com.mellerel.pho;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.mellerel.bus.ui.TitleBand;

/**
 * Shows the user privacy page.
 */
public class UserPrivacyframe extends MMellerelActivity {
	
	
	/**
	 * Shows the title band with the privacy title.
	 */
	private void initTitle() {
		TitleBand titleBand = (TitleBand)this.findViewById(R.id.title10);
		titleBand.setVisibility(View.VISIBLE);
		TextView titleMsg = (TextView)titleBand.findViewById(R.id.Title);
		titleMsg.setText(this.getResources().getString(R.string.public_private));
	}

	
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		// Code 2502 finishes the activity; all other codes go to MMellerelActivity.
		case 2502:
			this.finish();
			break;
		default:
			super.handleMessage(message);
			break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.private_frame);
        // Called after setContentView, because title10 and its Title text view must exist in the
        // loaded layout before initTitle can find them.
        this.initTitle();
	}


}
