/*
 * Final step of selling a house: it shows a summary of the query and the names of the chosen
 * houses, then collects a house name, phone and price. The send-code button asks for a security
 * code for the phone and starts a 120-second countdown. CountdownThread2 posts ticks through
 * countdownHandler to updateCountdown, which shows the seconds left and re-enables the button at
 * zero. Confirm submits everything through the house service and tells the SecondHouseSellFrame
 * with message 2015.
 */
package com.mellerel.pho.ui.rental;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.list.CommitHouseTaskMark;
import com.mellerel.bus.list.SecurityCodeTaskMark;
import com.mellerel.bus.model.HouseBaseInfo;
import com.mellerel.bus.model.SecondHouseHouse;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.mellerel.pho.SecondHouseSellFrame;
import com.mellerel.pho.model.QueryResult;
import com.base.ui.MarketWidget;

import java.util.List;

public class SellPublishView extends MarketWidget implements View.OnClickListener{

	private Button sendCodeButton;
	private EditText houseNameInput;
	private EditText phoneInput;
	private EditText priceInput;
	private QueryResult info;
	private BusModule busModule;
	public SellPublishView(Context context, QueryResult info) {
		super(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.second_sell_publish_inf, this);
		this.info = info;
		busModule = ((PublicApplication)
				context.getApplicationContext()).getBusModule();
		init();
	}
	/**
	 * Re-run on every index change, so the summary and house names follow the latest query and
	 * items.
	 */
	private void init() {
		SecondHouseHouse h = (SecondHouseHouse) info.getQuery();
		List items = info.getItems();
		TextView houseTittle = (TextView)findViewById(R.id.house_tittle);
		houseTittle.setText( 
		h.getAreaName()+"; "+String.format(getResources().getString(R.string.co_house_area),h.getArea())+"; "+String.format(getResources().getString(R.string.c_house_format),h.getHousePrice())+";\n"
		+String.format(getResources().getString(R.string.house_format),h.getRoomCount(),h.getHallCount(),h.getToiletCount(),h.getBalconyCount()));
		
		TextView text = (TextView) findViewById(R.id.contact_person);
		// Names are joined with newlines and no trailing one: items A, B and C show as "A\nB\nC".
		StringBuilder sb = new StringBuilder();
		for(int i = 0 ; i < items.size() ;i++){
			HouseBaseInfo hb = (HouseBaseInfo)items.get(i);
			sb.append(hb.getName());
			if(i!=items.size()-1){
				sb.append("\n");
			}
		}
		text.setText(sb.toString());
		
		houseNameInput = (EditText) findViewById(R.id.sell_house_name);
		phoneInput = (EditText) findViewById(R.id.sell_house_phone);
		priceInput =  (EditText) findViewById(R.id.sell_house_price);
		Button confirm = (Button) findViewById(R.id.sell_house_confirm);
		confirm.setOnClickListener(this);
		Button sendCode = (Button) findViewById(R.id.sell_house_send_code);
		sendCode.setOnClickListener(this);
		sendCodeButton = sendCode;
	}
	private CountdownThread2 countdownThread;
	/**
	 * Package-private because CountdownThread2 posts to owner.countdownHandler directly.
	 */
	CountdownHandler2 countdownHandler;
	
	/**
	 * A running countdown is interrupted first, so repeated requests restart it at 120 rather than
	 * running two threads at once.
	 */
	private void startCountdown() {
		if (countdownThread != null) {
			countdownThread.interrupt();
			countdownThread = null;
		}
		countdownThread = new CountdownThread2(this);
		// Created lazily here on the UI thread, which owns the handler's looper; it must exist
		// before the thread starts, since the first tick is posted immediately.
		if (countdownHandler == null) {
			countdownHandler = new CountdownHandler2(this);
		}
		countdownThread.start();
	}
	@Override
	public void onIndexChanged(int index) {
		super.onIndexChanged(index);
		init();
	}
	/**
	 * At 0 the button gets back its original label and becomes clickable; any other value shows
	 * the seconds left.
	 */
	public void updateCountdown(int timeInSeconds) {
		if (timeInSeconds == 0) {
			sendCodeButton.setText(getResources().getString(R.string.security_code));
			sendCodeButton.setClickable(true);
		} else {
			sendCodeButton.setText(String.format(getResources().getString(R.string.resend_security_code),timeInSeconds));
		}
	}
	@Override
	public void onClick(View view) {
		if(view.getId() == R.id.sell_house_confirm){
			String phone = phoneInput.getText().toString();
			String houseName = houseNameInput.getText().toString();
			String price = priceInput.getText().toString();
			// Phone, house name and price must all be non-blank; otherwise only the hint toast
			// appears.
			if(phone != null && houseName != null && price != null && phone.trim().length() != 0 && houseName.trim().length() != 0 && price.trim().length() != 0){
				PublicApplication application = (PublicApplication) getContext().getApplicationContext();
				CommitHouseTaskMark mark = application.getBusModule().getDataSource().createCommitTask(1);
				// Sends the query house, the chosen items and the three inputs in one submit, with
				// no callback object.
				application.getBusModule().getHouseService().submit(null, mark, (SecondHouseHouse)info.getQuery(),info.getItems(),houseName,phone,price);
				
				// The frame is told with 2015 right after the submit call, without waiting for a
				// result.
				Message msg = Message.obtain();
				msg.what = 2015;
				((SecondHouseSellFrame)getContext()).handleMessage(msg);

				Toast.makeText(
						getContext(),
						getResources()
								.getString(R.string.second_house_comit_success),
						100).show();
			}else {
				Toast.makeText(getContext(), getResources().getString(R.string.test_contact_info),100).show();
			}
		}else if(view.getId() == R.id.sell_house_send_code){
			String phone = phoneInput.getText().toString();
			if(phone != null && phone.trim().length() != 0){
				// The button stays disabled until updateCountdown(0) makes it clickable again,
				// either at the end of the countdown or on detach.
				view.setClickable(false);
				startCountdown();
				PublicApplication application = (PublicApplication) getContext().getApplicationContext();
				SecurityCodeTaskMark mark = application.getBusModule().getDataSource().createCodeTask(phone, 9);
				application.getBusModule().getHouseService().submit(null, mark, phone,9);
			}else {
				Toast.makeText(getContext(), getResources().getString(R.string.test_phone),100).show();
			}
		}
	}
	@Override
	protected void onDetachedFromWindow() {
		// Stops the countdown and resets the button so the view is left in its idle state when
		// removed.
		if (countdownThread != null && !countdownThread.isInterrupted()) {
			countdownThread.interrupt();
		}
		updateCountdown(0);
		super.onDetachedFromWindow();
	}
}
