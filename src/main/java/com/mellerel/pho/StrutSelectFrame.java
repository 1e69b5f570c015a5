/*
 * Lets the user pick counts for four house-structure parts on scroll wheels and returns them as a
 * message. Confirm packs the four selected positions into a Bundle, sends it through the
 * application with code 2014 and closes the screen; cancel closes without sending.
 */
package com.mellerel.pho;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.mellerel.pho.ui.wheel.WheelView;
import com.mellerel.pho.ui.wheel.adapter.WheelStringAdapter;

public class StrutSelectFrame extends MMellerelActivity implements View.OnClickListener {
	
	private WheelView roomWheel;
	private WheelView saloonWheel;
	private WheelView toiletWheel;
	private WheelView balconyWheel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.house_struct_wheel);
		initWheels();
	}
	
	private void initWheels()
	{
		roomWheel = (WheelView)findViewById(R.id.room_wheel);
		saloonWheel = (WheelView)findViewById(R.id.saloon_wheel);
		toiletWheel = (WheelView)findViewById(R.id.toilet_wheel);
		balconyWheel = (WheelView)findViewById(R.id.balcony_wheel);
		// The items are the strings 0 to 49 in order, so a wheel's current index equals the number
		// it shows; for example, index 3 displays "3".
		String[] wheelArray = new String[50];
		for (int i = 0; i < wheelArray.length; i++) {
			wheelArray[i] = String.valueOf(i);
		}
		roomWheel.setAdapter(new WheelStringAdapter(this, wheelArray));
		saloonWheel.setAdapter(new WheelStringAdapter(this, wheelArray));
		toiletWheel.setAdapter(new WheelStringAdapter(this, wheelArray));
		balconyWheel.setAdapter(new WheelStringAdapter(this, wheelArray));
		// Each wheel shows three rows at once and wraps around, so scrolling past 49 returns to 0.
		roomWheel.setVisibleItems(3);
		saloonWheel.setVisibleItems(3);
		toiletWheel.setVisibleItems(3);
		balconyWheel.setVisibleItems(3);
		roomWheel.setCyclic(true);
		saloonWheel.setCyclic(true);
		toiletWheel.setCyclic(true);
		balconyWheel.setCyclic(true);
		((Button)findViewById(R.id.struct_cancel)).setOnClickListener(this);
		((Button)findViewById(R.id.struct_confirm)).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View btn) {
		if (btn.getId() == R.id.struct_cancel) {
			finish();
		} else if (btn.getId() == R.id.struct_confirm) {
			int currentRoom = roomWheel.getCurrentItem();
			int currentSaloon = saloonWheel.getCurrentItem();
			int currentToilet = toiletWheel.getCurrentItem();
			int currentBalcony = balconyWheel.getCurrentItem();
			Bundle data = new Bundle();
			data.putInt("select_house_room", currentRoom);
			data.putInt("select_saloon", currentSaloon);
			data.putInt("select_toilat", currentToilet);
			data.putInt("select_balcony", currentBalcony);
			// The receiver must read these four keys back; the counts travel as ints, not as the
			// displayed strings.
			Message msg = Message.obtain();
			msg.what = 2014;
			msg.obj = data;
			((PublicApplication)application).sendMessage(msg);
			finish();
		}
	}
}
