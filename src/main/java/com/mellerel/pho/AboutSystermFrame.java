/*
 * Settings screen that builds six list rows from the main_setting layout, lets the title bar's
 * back message close it, and routes row and switch clicks through one onClick. Three rows open
 * other activities, one row asks the application to fetch bus data, and the second switch writes
 * the picture-loading preference to PrefStore. initViews must run after setContentView because it
 * finds the rows by id.
 */
package com.mellerel.pho;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellerel.bus.ui.TitleBand;
import com.mellerel.pho.pref.PrefStore;
import com.mellerel.pho.ui.MSwitchButton;

public class AboutSystermFrame extends MMellerelActivity implements
		View.OnClickListener {

	/**
	 * Kept as fields because onClick identifies the switches by reference, not by id.
	 */
	private MSwitchButton firstSwitch;
	private MSwitchButton secondSwitch;

	private void initViews() {

		// The title text lives inside the TitleBand, so it is looked up from the band rather than
		// the activity.
		TitleBand titleBand = (TitleBand) findViewById(R.id.title_bar);
		titleBand.setVisibility(View.VISIBLE);
		TextView centerTextView = (TextView) titleBand
				.findViewById(R.id.text_middle);
		centerTextView.setText(getResources().getString(
				R.string.setting_item_about_mellerel));

		View firstView = findViewById(R.id.first_item);
		// Both switch rows reuse one row layout, so text_item and switchbutton are looked up
		// inside each row view to get the right instance.
		TextView firstTextView = (TextView) firstView
				.findViewById(R.id.text_item);
		firstTextView.setText(getString(R.string.setting_item_auto_update));
		firstSwitch = (MSwitchButton) firstView.findViewById(R.id.switchbutton);
		firstSwitch.setOnClickListener(this);

		View secondView = findViewById(R.id.second_item);
		TextView secondTextView = (TextView) secondView
				.findViewById(R.id.text_item);
		secondTextView.setText(getString(R.string.setting_item_load_picture));
		secondSwitch = (MSwitchButton) secondView
				.findViewById(R.id.switchbutton);
		secondSwitch.setOnClickListener(this);
		// The switch starts from the stored preference, so the UI shows the saved state before any
		// click.
		secondSwitch.setChecked(((PrefStore) ((PublicApplication) application)
				.getPrefStore()).isAllowPictureNotWifi());

		RelativeLayout thirdItem = (RelativeLayout) findViewById(R.id.third_item);
		RelativeLayout fourthItem = (RelativeLayout) findViewById(R.id.fourth_item);
		RelativeLayout fifthItem = (RelativeLayout) findViewById(R.id.fifth_item);

		thirdItem.setOnClickListener(this);
		fourthItem.setOnClickListener(this);
		fifthItem.setOnClickListener(this);

		RelativeLayout sixthItem = (RelativeLayout) findViewById(R.id.sixth_item);
		sixthItem.setOnClickListener(this);
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		// 2502 is the back-button message sent by TitleBand.
		case 2502: // back button clicked
			finish();
			break;
		default:
			super.handleMessage(msg);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Rows are matched by id and switches by reference; the sixth row calls fetchBusData(true,
		// true), the second switch stores its new checked state, and the first switch is accepted
		// without effect.
		if (v.getId() == R.id.third_item) {
			Intent intent = new Intent(this, UserPrivacyframe.class);
			// Each launch is pinned to the application's own package and flagged SINGLE_TOP plus
			// NEW_TASK, so a repeated tap reuses a screen already on top.
			intent.setPackage(((PublicApplication) application).getPackageName());
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else if (v.getId() == R.id.fourth_item) {
			Intent intent = new Intent(this, UserAboutFrame.class);
			intent.setPackage(((PublicApplication) application).getPackageName());
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else if (v.getId() == R.id.fifth_item) {
			Intent intent = new Intent(this, UserCallMeFrame.class);
			intent.setPackage(((PublicApplication) application).getPackageName());
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else if (v == firstSwitch) {
			// The first switch triggers no action here.
		} else if (v.getId() == R.id.sixth_item) {
			((PublicApplication) application).fetchBusData(true,true);
		} else if (v == secondSwitch) {
			((PrefStore) ((PublicApplication) application).getPrefStore())
					.setAllowPictureNotWifi(secondSwitch.isChecked());
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, whose findViewById calls would otherwise return
		// null.
		setContentView(R.layout.main_setting);
		initViews();
	}
}
