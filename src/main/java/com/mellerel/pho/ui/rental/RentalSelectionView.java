/*
 * Middle page of the rental flow. It lists the houses stored for the query's area in a
 * HouseSelectDialog and shows a summary of the house with a count of listed houses whose
 * isVerified() is true. On confirm it copies those houses into the query's item list, then sends
 * message 2011 to the hosting RentalCommitFrame.
 */
package com.mellerel.pho.ui.rental;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.model.HouseBaseInfo;
import com.mellerel.bus.model.RentalHouse;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.mellerel.pho.RentalCommitFrame;
import com.mellerel.pho.model.QueryResult;
import com.base.ui.MarketWidget;

import java.util.List;

public class RentalSelectionView  extends MarketWidget implements View.OnClickListener {

	QueryResult rentalData;
	
	HouseSelectDialog itemList;
	
	BusModule busModule;

	public RentalSelectionView(Context context, QueryResult localRents) {
		super(context);
		
		inflate(context, R.layout.module_page_rental_select, this);
		
		rentalData = localRents;
		busModule = ((PublicApplication)context.getApplicationContext()).getBusModule();
		init();
		// refreshSummary relies on itemList, so it must follow init.
		refreshSummary();
	}

	private void init() {
		RentalHouse house = (RentalHouse)rentalData.getQuery();
		
		// This guard means a repeated init does not add a second list; later calls only reattach
		// the click listeners.
		if(itemList==null){
			LinearLayout layout = (LinearLayout)findViewById(R.id.module_page_rental_select_houses);
			itemList = new HouseSelectDialog(this, getContext(), house.getAreaId());
			
			itemList.onTaskDone(busModule.getDataSource().queryHouses(house.getAreaId()));
			
			layout.addView(itemList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		
		Button customButton = (Button)findViewById(R.id.module_page_rental_select_custom);
		customButton.setOnClickListener(this);
		Button confirmButton = (Button)findViewById(R.id.module_page_rental_select_confirm);
		confirmButton.setOnClickListener(this);
		
	}
	
	private void refreshSummary() {
		
		RentalHouse house = (RentalHouse)rentalData.getQuery();
		
		TextView housesConcise = (TextView)findViewById(R.id.module_page_rental_owner_input_concise);
		String concise = house.getAreaName()+"; "+
				String.format(getResources().getString(R.string.module_rent_area_format), house.getArea())+"; "+
				String.format(getResources().getString(R.string.module_mortgage_yuan), house.getRentalPrice())+";\n"+
				String.format(getResources().getString(R.string.module_rent_struct_format), house.getRooms(),house.getSaloons(),house.getToilets(),house.getBalconies())+"; "+
				house.getDeposit();
		housesConcise.setText(concise);
		
		updateSelectedCount();
		
	}
	
	/**
	 * Counts houses whose isVerified() is true, e.g. two of five gives "2"; needs itemList to
	 * exist.
	 */
	final void updateSelectedCount(){
		List<HouseBaseInfo> houses = itemList.getHouses();
		int selected = 0;
		for(HouseBaseInfo info : houses){
			if(info.isVerified()){
				selected++;
			}
		}
		
		TextView selectedView = (TextView)findViewById(R.id.module_page_rental_select_count);
		selectedView.setText(String.valueOf(selected));
	}
	
	@Override
	public void onIndexChanged(int index) {
		super.onIndexChanged(index);
		// The summary is rebuilt first, then the list receives the same index.
		refreshSummary();
		if(itemList!=null){
			itemList.onIndexChanged(index);
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.module_page_rental_select_custom){
			itemList.nextPage();
		}else if(v.getId()==R.id.module_page_rental_select_confirm){
			// This list object is cleared and refilled in place, so any holder of the same list
			// sees the new choice.
			List<HouseBaseInfo> selectedItems = rentalData.getItems();
			selectedItems.clear();
			List <HouseBaseInfo> orgHouses = itemList.getHouses();
			for(HouseBaseInfo h : orgHouses){
				if(h.isVerified()){
					selectedItems.add(h);
				}
			}
			
			// With nothing marked, up to the first five listed houses are taken: three listed
			// gives three, and eight listed gives five.
			if(selectedItems.size()==0){//select first five
				for(int i=0;i<5&&i<itemList.getHouses().size();i++){
					selectedItems.add((HouseBaseInfo)itemList.getHouses().get(i));
				}
			}
			
			Message msg=Message.obtain();
		    msg.what = 2011;
		    ((RentalCommitFrame)getContext()).handleMessage(msg);
		}
		
	}

}
