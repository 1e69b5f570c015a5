/*
 * Self-rental confirmation form: it shows a summary of the house, reads price, area, deposit and a
 * type number, and can request a security code for the area field's text. Requesting a code
 * disables the button and starts a CountdownThread3 that posts each second to handler3, a
 * RentalHandler, which calls showCountdown; at zero the button is enabled again. The type label is
 * set by the type dialog through DialogClickListener and showCount. Confirm passes the raw strings
 * to the house service and then sends 2015 to the host frame.
 */
package com.mellerel.pho.ui.rental;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.model.RentalHouse;
import com.mellerel.bus.list.CommitHouseTaskMark;
import com.mellerel.bus.list.SecurityCodeTaskMark;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.mellerel.pho.RentalSelfCommitFrame;
import com.base.ui.MarketWidget;

public class RentalSelfView extends MarketWidget implements OnClickListener {

	private BusModule busModule;
	private RentalHouse houseInfo;

	private EditText priceEdit;
	private EditText areaEdit;
	private EditText depositEdit;
	private TextView typeText;
	private Button countdownButton;


	/**
	 * Only one countdown runs at a time; startCountdown interrupts the previous thread before
	 * replacing it.
	 */
	private CountdownThread3 countdownThread;
	/**
	 * Package-visible so CountdownThread3 and DialogClickListener can reach it.
	 */
	RentalHandler handler3;

	public RentalSelfView(Context ctx, RentalHouse houseInfo) {
		super(ctx);
		LayoutInflater.from(ctx).inflate(R.layout.self_rental_layout, this);
		this.houseInfo = houseInfo;
		busModule = ((PublicApplication) ctx.getApplicationContext())
				.getBusModule();
		// Created before init wires the buttons, so a click finds it set.
		handler3 = new RentalHandler(this);
		init();
	}

	/**
	 * Also run again by onIndexChanged, so each call reads houseInfo into the summary again and
	 * binds the views and listeners again.
	 */
	private void init() {
		TextView houseGenaralInfoText = (TextView) this
				.findViewById(R.id.house_genaral_info_text);
		// StringBuilder appends a null area name as the text null.
		houseGenaralInfoText.setText(new StringBuilder()
				.append(houseInfo.getAreaName()).append("; ")
				.append(String.format(getResources().getString(R.string.square_metre), houseInfo.getArea()))
				.append("; ")
				.append(String.format(getResources().getString(R.string.rental_price), houseInfo.getRentalPrice()))
				.append(";\n")
				.append(String.format(getResources().getString(R.string.room_account2), houseInfo.getRoomCount(), houseInfo
						.getHallCount(), houseInfo.getToiletCount(),
						houseInfo.getBalconyCount()))
				.toString());

		priceEdit = (EditText) this.findViewById(R.id.rental_price_edit);
		areaEdit = (EditText) this.findViewById(R.id.rental_area_edit);
		depositEdit = (EditText) this.findViewById(R.id.rental_deposit_edit);
		typeText = (TextView) this.findViewById(R.id.rental_type);

		Button commitButton = (Button) this.findViewById(R.id.confirm_button);
		commitButton.setOnClickListener(this);

		countdownButton = (Button) this
				.findViewById(R.id.reg_securitycode_button);
		countdownButton.setOnClickListener(this);
		typeText.setOnClickListener(this);

		countdownButton = (Button) this
				.findViewById(R.id.reg_securitycode_button);

	}

	// Restarts the security code countdown with a fresh thread.
	private void startCountdown() {

		// Interrupting ends the old thread at its sleep, so it stops posting before the new one
		// starts from 120.
		if (countdownThread != null) {
			countdownThread.interrupt();
			countdownThread = null;
		}

		countdownThread = new CountdownThread3(this);

		// The thread reads handler3 on every tick, so it must be set before start.
		if (handler3 == null) {
			handler3 = new RentalHandler(this);
		}
		countdownThread.start();
	}

	@Override
	public void onIndexChanged(int position) {
		super.onIndexChanged(position);
		init();
	}

	/**
	 * At zero this restores the refetch text and enables the button that onClick disabled; any
	 * other value only changes the text, for example 57 formatted into send_countdown.
	 */
	public void showCountdown(int secondLeft) {
		if (secondLeft == 0) {
			countdownButton.setText(getResources().getString(R.string.refetch_security_code));
			countdownButton.setClickable(true);
		} else {
			countdownButton.setText(String.format(getResources().getString(R.string.send_countdown), secondLeft));
		}
	}

	/**
	 * typeInt is 7 or 15 from DialogClickListener; the label holds it as text, and confirm sends
	 * that text as the type.
	 */
	public void showCount(int typeInt) {
		typeText.setText(typeInt + "");
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.confirm_button) {
			String areaNo = areaEdit.getText().toString();
			String rentPrice = priceEdit.getText().toString();
			String depostit = depositEdit.getText().toString();
			String type = typeText.getText().toString();
			// Only blankness is checked; the values reach commitHouse as entered, without parsing.
			if (areaNo == null || rentPrice == null || depostit == null
					|| type == null || areaNo.trim().length() == 0
					|| rentPrice.trim().length() == 0
					|| depostit.trim().length() == 0
					|| type.trim().length() == 0) {
				Toast.makeText(getContext(),
						getResources().getString(R.string.necessary_paramter),
						100).show();
				return;
			} else {
				PublicApplication mpa = ((PublicApplication) (getContext()
						.getApplicationContext()));
				BusModule dm = mpa.getBusModule();
				CommitHouseTaskMark rtm = dm.getDataSource().createCommitTaskMark(3);
				dm.getHouseService().commitHouse(null, rtm, houseInfo, type, rentPrice, areaNo,
						depostit);

				// Code 2015 goes to the host frame right after commitHouse returns; the context
				// must be a RentalSelfCommitFrame.
				Message msg = Message.obtain();
				msg.what = 2015;
				((RentalSelfCommitFrame) getContext()).handleMessage(msg);
				Toast.makeText(getContext(),
						getResources().getString(R.string.commit_and_verification),
						100).show();
			}

		} else if (v.getId() == R.id.reg_securitycode_button) {
			// The security code is requested for the area field's text.
			String areaNo = areaEdit.getText().toString();
			if (areaNo != null && areaNo.trim().length() != 0) {
				// Stays disabled until showCountdown(0) enables it again, which blocks repeat
				// requests during the countdown.
				v.setClickable(false);
				startCountdown();
				PublicApplication pa = (PublicApplication) getContext()
						.getApplicationContext();
				SecurityCodeTaskMark st = pa
						.getBusModule()
						.getDataSource()
						.createSecurityCodeTaskMark(areaNo, 12);
				pa.getBusModule().getHouseService().requestSecurityCode(null, st, areaNo,
						12);
			} else {
				Toast.makeText(getContext(),
						getResources().getString(R.string.area_no_required), 100).show();
			}
		} else if (v.getId() == R.id.rental_type) {
			// DialogClickListener maps the choice to 7 or 15 and calls showCount through handler3.
			Dialog dialog = new AlertDialog.Builder(getContext()).setTitle(
					getResources().getString(R.string.show_type))
					.setItems(R.array.rental_house_type,
							new DialogClickListener(this)).create();
			dialog.show();
		}
	}

	@Override
	protected void onDetachedFromWindow() {

		// Stops the ticks so nothing keeps posting for a detached view, then resets the button as
		// if the countdown had ended.
		if (countdownThread != null && !countdownThread.isInterrupted()) {
			countdownThread.interrupt();
		}
		showCountdown(0);
		super.onDetachedFromWindow();
	}
}
