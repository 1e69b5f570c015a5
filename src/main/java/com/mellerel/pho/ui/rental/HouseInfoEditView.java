/*
 * Form step for the house being sold: it shows and edits the area name, price, floor area and room
 * layout of a SecondHouseHouse. Values typed or picked are written back into that same house
 * object. The picker screens' choices arrive through handleMessage2 and update both the text and
 * the house. The confirm button checks the form, stores price and area, and tells the hosting
 * SecondHouseSellFrame with message 2010. The context must be that frame, since it is cast to it.
 */
package com.mellerel.pho.ui.rental;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerel.bus.model.SearchTag;
import com.mellerel.bus.model.SecondHouseHouse;
import com.mellerel.pho.AreaNameSearchFrame;
import com.mellerel.pho.R;
import com.mellerel.pho.SecondHouseSellFrame;
import com.mellerel.pho.StrutSelectFrame;
import com.base.ui.MarketWidget;

public class HouseInfoEditView extends MarketWidget implements View.OnClickListener{
 
	private TextView areaText;
	private EditText priceInput;
	private EditText areaInput;
	private TextView roomLayoutText;
	private SecondHouseHouse house;
	public HouseInfoEditView(Context context, SecondHouseHouse house) {
		super(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.house_info_editer, this);
		this.house = house;
		bindListeners();
		init();
	}

	 
	/**
	 * Looks up every field and routes all their clicks to onClick; it must run before init, which
	 * writes into these fields.
	 */
	private void bindListeners() {
		Button button = (Button) findViewById(R.id.second_exchange_button);
		button.setOnClickListener(this);
		areaText = (TextView) findViewById(R.id.house_area_cont);
		areaText.setOnClickListener(this);
		priceInput = (EditText)findViewById(R.id.house_price_cont);
		priceInput.setOnClickListener(this);
		areaInput = (EditText)findViewById(R.id.house_area_cont1);
		areaInput.setOnClickListener(this);
		roomLayoutText = (TextView) findViewById(R.id.strut_count_cont);
		roomLayoutText.setOnClickListener(this);
	}

	public void init(){
		// A null area name shows as empty, so the area then fails the non-blank check in onClick
		// until one is picked.
		areaText.setText(house.getAreaName() == null?"":house.getAreaName());
		String strut = String.format(getResources().getString(R.string.house_format),house.getRoomCount(),
				house.getHallCount(),house.getToiletCount(),house.getBalconyCount());
		// The int cast truncates, so a price of 0.5 counts as unset and leaves the field blank,
		// while 85.7 is shown as "85"; area is handled the same way.
		if((int)house.getHousePrice()!=0){
			priceInput.setText(String.valueOf((int)house.getHousePrice()));
		}
		if((int)house.getArea() != 0){
			areaInput.setText(String.valueOf((int)house.getArea()));
		}
		roomLayoutText.setText(strut);
	}

	/**
	 * Re-fills the form from the house each time this widget becomes current; fields whose house
	 * value is nonzero overwrite any text typed since.
	 */
	@Override
	public void onIndexChanged(int index) {
		super.onIndexChanged(index);
		init();
	}
	/**
	 * Applies picker results. For 2014, msg.obj is a Bundle of room, hall, toilet and balcony
	 * counts, and missing keys read as 0. For 2013, msg.obj is a SearchTag: its tag becomes the
	 * area name and its timestamp the area id.
	 */
	public void handleMessage2(Message msg) {
		switch(msg.what){
		case 2014:
			// selected room layout
			Bundle bundle = (Bundle)msg.obj ;
			int room = bundle.getInt("select_house_room" , 0);
			int hall = bundle.getInt("select_saloon", 0);  
			int toilet = bundle.getInt("select_toilat", 0);
			int balc = bundle.getInt("select_balcony", 0); 
			String strut = String.format(getResources().getString(R.string.house_format),room,
					hall,toilet,balc);
			roomLayoutText.setText(strut);
			house.setRoomCount(room);
			house.setHallCount(hall);
			house.setToiletCount(toilet);
			house.setBalconyCount(balc);
			break; 
		case 2013:
			// selected area
			SearchTag  tag = (SearchTag)msg.obj;
			areaText.setText(tag.getTag());
			house.setAreaName(tag.getTag());
			house.setAreaId(tag.getTimestamp());
			break;
		}
	}
	   
	@Override
	public void onClick(View view) {
		
		switch(view.getId()){
		case R.id.second_exchange_button:
			String areaCont = areaText.getText().toString();
			String priceCont = priceInput.getText().toString();
			String areaCont1 = areaInput.getText().toString();
			String strutCount = roomLayoutText.getText().toString();
			// All four texts must be non-blank after trimming; otherwise the toast below is shown
			// and the house is left untouched.
			if(areaCont != null && priceCont != null && areaCont1 != null && strutCount != null && areaCont.trim().length() != 0 && priceCont.trim().length() != 0 && areaCont1.trim().length() != 0 && strutCount.trim().length() != 0){
				// A layout with zero rooms is rejected even when its text is filled in.
				if(house.getRoomCount() == 0){
					Toast.makeText(getContext(), getResources().getString(R.string.c_strut_count_info), Toast.LENGTH_SHORT).show();
				}else {
					double price;
					double area;
					// Both numbers are parsed before anything is stored, so a bad value in either
					// field (for example "1,200") leaves the house unchanged.
					try {
						price = Double.valueOf(priceCont);
						area = Double.valueOf(areaCont1);
					} catch (NumberFormatException e) {
						Toast.makeText(getContext(), getResources().getString(R.string.test_contact_info), Toast.LENGTH_SHORT).show();
						// This leaves the switch case, so neither the house nor the frame is
						// updated.
						break;
					}
					house.setHousePrice(price);
					house.setArea(area);
					
					// Message 2010 goes to the frame only after price and area are stored in the
					// house.
					Message msg = Message.obtain();
					msg.what = 2010;
					((SecondHouseSellFrame)getContext()).handleMessage(msg);
				}
			}else {
				Toast.makeText(getContext(), getResources().getString(R.string.test_contact_info), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.house_area_cont:
			// Only opens the picker; nothing waits here, and the area text changes when
			// handleMessage2 receives 2013.
			Intent intent = new Intent(getContext(),AreaNameSearchFrame.class);
			getContext().startActivity(intent);
			break;
		case R.id.strut_count_cont:
			Intent intent1 = new Intent(getContext(),StrutSelectFrame.class);
			getContext().startActivity(intent1);
			break;
		}
	}
}
