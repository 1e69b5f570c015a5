/*
 * First page of the rental flow, editing the RentalHouse passed in. The area name and room layout
 * are picked on other screens and arrive through onMessage, while the option label comes from a
 * dialog through OptionClickListener and RentalInfoHandler. Next step checks that every field is
 * filled, that rooms is above zero and that price and area parse. It then writes price, area and
 * option into the house and sends message 2010 to the hosting RentalCommitFrame.
 */
package com.mellerel.pho.ui.rental;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerel.bus.model.RentalHouse;
import com.mellerel.bus.model.SearchTag;
import com.mellerel.pho.AreaNameSearchFrame;
import com.mellerel.pho.R;
import com.mellerel.pho.RentalCommitFrame;
import com.mellerel.pho.StrutSelectFrame;
import com.base.ui.MarketWidget;

public class RentalInfoView extends MarketWidget implements View.OnClickListener {
	
	private RentalHouse houseInfo;

	private TextView areaText;
	
	private EditText areaInput;
	
	private EditText priceInput;
	
	private TextView roomLayoutText;
	
	/**
	 * Package-visible so RentalInfoHandler can set the chosen label.
	 */
	TextView optionText;
	
	RentalInfoHandler handler2;

	public RentalInfoView(Context context, RentalHouse house) {
		super(context);
		
		inflate(context, R.layout.module_page_rental, this);
		
		houseInfo = house;
		
		// Must exist before any option dialog opens, because OptionClickListener calls it
		// directly.
		handler2 = new RentalInfoHandler(this);
		
		bindViews();
		// init runs after bindViews because it writes to the views that bindViews looks up.
		init();
	}

	private void bindViews() {
		Button nextButton = (Button)findViewById(R.id.module_page_rental_next_step);
		nextButton.setOnClickListener(this);
		
		areaText = (TextView)findViewById(R.id.module_page_rental_area);
		areaText.setOnClickListener(this);
		
		areaInput = (EditText)findViewById(R.id.module_page_rental_area_input);
		areaInput.setOnClickListener(this);
		
		priceInput = (EditText)findViewById(R.id.module_page_rental_price_input);
		priceInput.setOnClickListener(this);
		
		roomLayoutText = (TextView)findViewById(R.id.module_page_rental_room_layout_input);
		roomLayoutText.setOnClickListener(this);
		
		optionText = (TextView)findViewById(R.id.module_page_rental_status);
		optionText.setOnClickListener(this);
	}
	
	public void init() {
		// A null area name shows as empty text.
		areaText.setText(houseInfo.getAreaName()==null?"":houseInfo.getAreaName());
		
		String text = String.format(getResources().getString(R.string.module_rent_struct_format), houseInfo.getRooms(),houseInfo.getSaloons(),houseInfo.getToilets(),houseInfo.getBalconies());
		// The (int) cast drops fractions, so 1500.8 shows as 1500.
		if((int)houseInfo.getRentalPrice()!=0)
			priceInput.setText(String.valueOf((int)houseInfo.getRentalPrice()));
		
		// Zero values leave the fields as they are, so an empty form is not filled with 0; nonzero
		// values overwrite text that was typed but not yet saved by next step.
		if((int)houseInfo.getArea()!=0)
			areaInput.setText(String.valueOf((int)houseInfo.getArea()));
		
		roomLayoutText.setText(text);
		
		optionText.setText(houseInfo.getDeposit()==null?"":houseInfo.getDeposit());
		
	}
	
	@Override
	public void onIndexChanged(int index) {
		super.onIndexChanged(index);
		// Refilling from houseInfo here shows changes made while another page was active.
		init();
	}

	public void onMessage(Message message) {
		switch(message.what){
		// Area picked: the label and houseInfo both take the tag, and its timestamp is stored with
		// it.
		case 2013:
			SearchTag searchTag = (SearchTag)message.obj;
			areaText.setText(searchTag.getTag()); 
			
			houseInfo.setAreaName(searchTag.getTag());
			houseInfo.setTimestamp(searchTag.getTimestamp());
			break;
		case 2014:
			// Layout picked: each missing key counts as 0, and the counts go into both the label
			// and houseInfo, so the room check on next step sees them.
			Bundle data = (Bundle)message.obj;
			int roomCount = data.getInt("select_house_room", 0);
			int libCount = data.getInt("select_saloon", 0);
			int wcCount = data.getInt("select_toilat", 0);
			int altCount = data.getInt("select_balcony", 0);
			
			String text = String.format(getResources().getString(R.string.module_rent_struct_format), roomCount, libCount, wcCount, altCount);
			
			roomLayoutText.setText(text);
			
			houseInfo.setRooms(roomCount);
			houseInfo.setSaloons(libCount);
			houseInfo.setToilets(wcCount);
			houseInfo.setBalconies(altCount);
			
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.module_page_rental_area:
			Intent intent = new Intent(getContext(), AreaNameSearchFrame.class);
			getContext().startActivity(intent);
			break;
		case R.id.module_page_rental_room_layout_input:
			Intent intent2 = new Intent(getContext(), StrutSelectFrame.class);
			getContext().startActivity(intent2);
			break;
		case R.id.module_page_rental_status:
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			builder.setTitle(getResources().getString(R.string.module_rental_select_option));
			builder.setItems(R.array.module_rental_house_options, new OptionClickListener(this));
			builder.create().show();
			break;
		case R.id.module_page_rental_next_step:
			String address = areaText.getText().toString();
			String area = areaInput.getText().toString();
			String price = priceInput.getText().toString();
			String roomLayout = roomLayoutText.getText().toString();
			String option = optionText.getText().toString();
			// houseInfo is changed only after every check passes, so a rejected tap leaves it as
			// it was.
			if(address==null||area==null||price==null||roomLayout==null||option==null||
					address.trim().length()==0||area.trim().length()==0||
					price.trim().length()==0||roomLayout.trim().length()==0||option.trim().length()==0){
				Toast.makeText(getContext(), getResources().getString(R.string.notify_input_error), Toast.LENGTH_SHORT).show();
				return;
			}
			// The room count comes from houseInfo, not from the label text, so it reflects the
			// last layout message or the house as first passed in.
			if(houseInfo.getRooms()==0){//0 rooms
				Toast.makeText(getContext(), getResources().getString(R.string.module_rental_field_need_room), Toast.LENGTH_SHORT).show();
				return;
			}
			double priceValue;
			double areaValue;
			try{
				// Example: "1500" and "80.5" parse, while "15OO" fails and shows the input error.
				priceValue = Double.valueOf(price);
				areaValue = Double.valueOf(area);
			}catch(NumberFormatException e){
				Toast.makeText(getContext(), getResources().getString(R.string.notify_input_error), Toast.LENGTH_SHORT).show();
				return;
			}
			houseInfo.setRentalPrice(priceValue);
			houseInfo.setArea(areaValue);
			houseInfo.setDeposit(option);
			
			// Requires the context to be a RentalCommitFrame; its handleMessage runs directly on
			// this thread.
			Message msg=Message.obtain();
		    msg.what = 2010;
		    ((RentalCommitFrame)getContext()).handleMessage(msg);
		    break;
		}
	}

}
