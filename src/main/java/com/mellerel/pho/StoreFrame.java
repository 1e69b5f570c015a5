/*
 * Shows a store's profile, passed in the intent, and links to its listings. onCreate reads the
 * serialized HouseBaseInfo; when it is present, bindStoreInfo fills the title, adds a search
 * button and formats each detail line. Clicks open the search screen or a house list filtered by
 * this store's id. The store icon is loaded again on every resume.
 */
package com.mellerel.pho;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.mellerel.bus.model.HouseBaseInfo;
import com.mellerel.bus.ui.TitleBand;
import com.mellerel.pho.ui.MarketImageView;

public class StoreFrame extends MMellerelActivity implements View.OnClickListener {
	
	private HouseBaseInfo storeInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_store_info);
		Intent intent = getIntent();
		// instanceof also fails for null, so a missing extra leaves the layout unfilled and
		// attaches no click listeners.
		storeInfo = (HouseBaseInfo)intent.getSerializableExtra("store_info");
		if (storeInfo instanceof HouseBaseInfo) {
			bindStoreInfo();
		}
	}
	
	private void bindStoreInfo(){
		TitleBand title = (TitleBand)findViewById(R.id.title_condition_view);
		title.setVisibility(View.VISIBLE);
		TextView body = (TextView)title.findViewById(R.id.txt_title);
		body.setText(storeInfo.getName());
		//添加搜索按钮
		TextView searchView = new TextView(application);
		searchView.setId(R.id.btn_title_search);
		searchView.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_search_normal));
		searchView.setOnClickListener(this);
		title.setCenterView(searchView);
		
		findViewById(R.id.house_store_title_sellhomelayout).setOnClickListener(this);
		findViewById(R.id.house_store_title_renthomelayout).setOnClickListener(this);
		TextView view = (TextView)findViewById(R.id.store_range_title);
		// Each detail row fills one format string with a single store value. The same pattern
		// repeats below for score, quality, house counts, time and address.
		view.setText(String.format(getResources().getString(R.string.str_house_store_range),storeInfo.getOperateRange()));
		
		view = (TextView)findViewById(R.id.store_score_title);
		view.setText(String.format(getResources().getString(R.string.str_house_score),storeInfo.getEvaluate()));
		
		view = (TextView)findViewById(R.id.store_quality_title);
		view.setText(String.format(getResources().getString(R.string.str_house_quality),storeInfo.getQuality()));
		
		view = (TextView)findViewById(R.id.house_store_title_sellhooseing_tv);
		view.setText(String.format(getResources().getString(R.string.str_house_store_sell),storeInfo.getSecondHouseCount()));
		
		view = (TextView)findViewById(R.id.house_store_title_renthouseing_tv);
		view.setText(String.format(getResources().getString(R.string.str_house_store_rental),storeInfo.getRentalHouseCount()));
		
		view = (TextView)findViewById(R.id.time_range_title);
		view.setText(String.format(getResources().getString(R.string.str_house_store_time),storeInfo.getEstablishTime()));
		
		view = (TextView)findViewById(R.id.store_address_title);
		view.setText(String.format(getResources().getString(R.string.str_house_store_address),storeInfo.getAddress()));
		
		MarketImageView imgView = (MarketImageView)findViewById(R.id.store_icon);
		imgView.setImageFromKey(storeInfo.getImageCache(),"house_icon",2131623944);
	}
	
	@Override
	protected void onResumeHook(){
		super.onResumeHook();
		// Reapplies the icon on each resume. The null checks cover a layout without this view and
		// a store extra that was missing.
		MarketImageView imgView = (MarketImageView)findViewById(R.id.store_icon);
		if(imgView!=null && storeInfo!=null){
			imgView.setImageFromKey(storeInfo.getImageCache(),"house_icon",2131623944);
		}
	}

	@Override
	public void handleMessage(Message msg){
		switch(msg.what){
		case 2502: {
			this.finish();
		}break;
		default:
			super.handleMessage(msg);
		}
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
		// Search opens SearchHouseFrame with a search_house_souse value of 1.
		case R.id.btn_title_search: 
			intent = new Intent(this,SearchHouseFrame.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("search_house_souse", 1);
			startActivity(intent);
			break;
		// Both rows open CommonHouseFrame filtered by this store's id. show_house_type is 1 from
		// the sell row and 2 from the rent row.
		case R.id.house_store_title_sellhomelayout:
			intent = new Intent(this,CommonHouseFrame.class);
			intent.putExtra("show_house_type",1);
			intent.putExtra("filter_store_type",storeInfo.getId());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
			
		case R.id.house_store_title_renthomelayout:
			intent = new Intent(this,CommonHouseFrame.class);
			intent.putExtra("show_house_type",2);
			intent.putExtra("filter_store_type",storeInfo.getId());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		}
		
	}
}
