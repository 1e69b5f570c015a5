/*
 * Fills a rental house detail screen from one RentalHouse and sends taps on its parts to other
 * screens. The constructor inflates the layout and then calls bindHouse. bindHouse writes the
 * basic fields and picks between the contact-only block and the store and agent blocks by commit
 * type. When the detail is present, it also fills the description, gallery, related-house list and
 * map image. bindHouse registers this view as the click listener of each tappable part, so onClick
 * only runs once a non-null house has been bound; onIndexChanged binds the same house again.
 */
package com.mellerel.pho.ui.house;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerel.bus.model.HouseBaseInfo;
import com.mellerel.bus.model.HouseDetail;
import com.mellerel.bus.model.HouseDetailFull;
import com.mellerel.bus.model.HouseSummary;
import com.mellerel.bus.model.RentalHouse;
import com.mellerel.pho.BrokerFrame;
import com.mellerel.pho.CommonHouseFrame;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.mellerel.pho.RentHouseReportFrame;
import com.mellerel.pho.StoreFrame;
import com.mellerel.pho.ui.ADGallery;
import com.mellerel.pho.ui.MarketImageView;
import com.base.lib.cache.image.ImageInfo;
import com.base.lib.task.mark.TaskMark;
import com.base.ui.MarketWidget;

import java.util.List;

public class HouseDetailView extends MarketWidget implements View.OnClickListener{

	/**
	 * The layout is inflated before bindHouse because every findViewById in bindHouse looks up
	 * children of that layout.
	 */
	public HouseDetailView(Context context,RentalHouse house) {
		super(context);
		inflateLayout(R.layout.house_detail);
		this.house = house;
		bindHouse(this.house);
	}
	
	/**
	 * The house shown by this view, kept so onIndexChanged can bind it again and onClick can read
	 * its id, phone, area type and detail.
	 */
	private RentalHouse house;
	
	/**
	 * With a null house nothing is written and no click listeners are set, so none of the taps
	 * handled in onClick can fire.
	 */
	private void bindHouse(RentalHouse house){
		if(house != null){
			TextView titleView = (TextView) findViewById(R.id.detail_house_title);//房源标题
			TextView priceView = (TextView) findViewById(R.id.detail_house_price);//租金
			TextView floorView = (TextView) findViewById(R.id.house_loor);//楼层
			TextView roomCountView = (TextView) findViewById(R.id.house_room_count);//户型
			TextView orientationView = (TextView) findViewById(R.id.orientation_container);//朝向
			TextView decorationView = (TextView) findViewById(R.id.decoration_container);//装修
			TextView layoutView = (TextView) findViewById(R.id.layout_container);//结构
			TextView buildingTypeView = (TextView) findViewById(R.id.building_type_container);//楼座
			TextView telPhoneView = (TextView) findViewById(R.id.telephone_container);//电话
			TextView rentalDescView = (TextView) findViewById(R.id.rental_desc_container);//描述
			TextView houseInfoView = (TextView) findViewById(R.id.detail_info_container);//房屋信息叙述
			TextView agentNameView = (TextView) findViewById(R.id.agen_name_container);//经纪人姓名
			TextView agentCompanyView = (TextView) findViewById(R.id.agen_company_container);//经纪人所属公司
			TextView agentStoreView = (TextView) findViewById(R.id.agen_store_container);//店铺名称
			TextView agentCityView = (TextView) findViewById(R.id.agen_city_container);//城市名
			TextView storeNameView = (TextView) findViewById(R.id.store_name_container);//户主名
			TextView storeRentSalesView = (TextView) findViewById(R.id.store_rent_container);//二手房
			TextView storeRentalView = (TextView) findViewById(R.id.store_sales_container);//租房
			TextView houseTypeView = (TextView) findViewById(R.id.house_type_array_label);//同小区房源小标题
			Button reportView = (Button)findViewById(R.id.rental_report_action);
			reportView.setOnClickListener(this);
			
			ADGallery houseAlbum = (ADGallery) findViewById(R.id.the_rental_house_taking_gallery);//房源图片的画廊
			MarketImageView storeImage = (MarketImageView)findViewById(R.id.store_image_container);//户主图片
			MarketImageView agentImage = (MarketImageView)findViewById(R.id.agent_image_container);//经纪人头像
			LinearLayout mapContainer = (LinearLayout)findViewById(R.id.map_container);//地图容器
			TextView mapDetailView = (TextView)findViewById(R.id.house_detail_position_label);//地图区域描述
			MarketImageView mapImage = (MarketImageView)findViewById(R.id.position_image_container);//房源所在区域地图
			
			titleView.setText(house.getTitle());//房源标题
			// The rental price is cast to int before formatting, so 2500.9 is shown as 2500.
			priceView.setText(String.format(getResources().getString(R.string.rent_format), (int)house.getRentalPrice()));//租金
			floorView.setText(String.format(getResources().getString(R.string.floor_format), house.getFloor()));//楼层
			roomCountView.setText(String.format(getResources().getString(R.string.room_count_format), house.getRoomCount(),house.getHallCount()));//户型
			orientationView.setText(String.format(getResources().getString(R.string.house_orientation_form), house.getOrientation()));//朝向
			layoutView.setText(String.format(getResources().getString(R.string.header_balcony_saloon_field), house.getBalconyCount(), house.getToiletCount()));//结构
			decorationView.setText(String.format(getResources().getString(R.string.house_decoration_format), house.getDecoration()));//装修
			buildingTypeView.setText(String.format(getResources().getString(R.string.house_build_format), house.getBuildingType()));//楼座
			// Commit type 1 shows only a phone line and hides the agent container; any other value
			// shows the container and fills store and agent data from the detail.
			if(house.getCommitType() == 1){
				String numberText = house.getPhone();
				// A null or empty phone is replaced by the detail's serial number.
				if(TextUtils.isEmpty(numberText)){
					numberText = house.getDetail().getSerialNo();
				}
				telPhoneView.setText(getResources().getString(R.string.house_simple_connect_format, numberText));//联系电话
				LinearLayout agentContainer = (LinearLayout)findViewById(R.id.agentcontainer_parent);
				agentContainer.setVisibility(View.GONE);
			}else{
				LinearLayout agentContainer = (LinearLayout)findViewById(R.id.agentcontainer_parent);
				agentContainer.setVisibility(View.VISIBLE);
				HouseDetail detail  = house.getDetail();
				// Without a detail, the agent container is shown but its phone, store and agent
				// fields are left unchanged.
				if(detail != null){
					telPhoneView.setText(getResources().getString(R.string.house_connect_format, house.getPhone()));//联系电话
					HouseBaseInfo stroe = detail.getDeveloper();//获取户主
					// Store and agent are checked separately, so either block can be filled while
					// the other keeps its earlier content.
					if(stroe != null){
						storeNameView.setText(stroe.getName());//户主名
						storeRentSalesView.setText(String.format(getResources().getString(R.string.store_number_sales), stroe.getSecondHouseCount()));//二手房
						storeRentalView.setText(String.format(getResources().getString(R.string.store_number_rent), stroe.getRentalHouseCount()));//租房
						storeImage.setImageFromKey(stroe.getImageCache(),"house_icon", R.drawable.default_house);
					}
					HouseSummary agnet = detail.getAgent();
					if(agnet != null){
						agentNameView.setText(agnet.getName());//经纪人姓名
						agentCompanyView.setText(agnet.getCompany());//经纪人所属公司
						agentStoreView.setText(getResources().getString(R.string.store_name_format,agnet.getStoreName()));//店铺名称
						agentCityView.setText(getResources().getString(R.string.store_city_name,agnet.getCity()));//城市名
						agentImage.setImageFromKey(agnet.getImageCache(),"house_icon", R.drawable.default_house);
					}
				}
			}
		
			// The detail is read again as HouseDetailFull for the description, image count,
			// related houses, gallery images and coordinates; everything in this block needs it
			// non-null.
			HouseDetailFull detail = (HouseDetailFull) house.getDetail();
			if(detail != null){
				rentalDescView.setText(detail.getDescription());//描述字段
				houseInfoView.setText(String.format(getResources().getString(R.string.house_description_format), house.getAreaUnit(),detail.getImageCount()));//面积单位与图片数量
				
				List relateds = detail.getRelatedHouses();
				if(relateds != null && relateds.size() > 0){
					LinearLayout arrayContainer = (LinearLayout)findViewById(R.id.list_array);
					// Checking the container's child count stops a rebind from onIndexChanged from
					// stacking a second related list; once added, the list is not rebuilt.
					if(arrayContainer.getChildCount() <= 0){
						LinearLayout linearLayout = (LinearLayout) findViewById(R.id.rental_house_type_container);//同区域房源
						linearLayout.setVisibility(View.VISIBLE);
						houseTypeView.setText(String.format(getResources().getString(R.string.relation_house_area), house.getDetail().getYearBuilt()));//同小区房源小标题
						// The related list looks the house up again by id in the rental house
						// store and shows at most three of its related houses; startLoading gets a
						// null mark.
						RelatedHouseListView realatedView = new RelatedHouseListView(mobApplication,house.getId());
						realatedView.startLoading((TaskMark) null);
						arrayContainer.addView(realatedView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					}
				}
				
				houseAlbum.setAdSource(detail.getImages());//图片画廊

				// The map is shown only when longitude or latitude is above zero, so coordinates
				// of 0,0, or both negative, show no map.
				if(detail.getLongitude() > 0.0 || detail.getLatitude() > 0.0){
					mapContainer.setVisibility(View.VISIBLE);
					mapDetailView.setText(String.format(getResources().getString(R.string.house_position_format),house.getArea()));//描述房源位置
					double latitude = detail.getLatitude();	//纬度
					double longitude = detail.getLongitude();	//经度
					// Latitude and longitude each go into the request twice, once as the map
					// center and once as the marker, with a fixed 300 by 200 size and zoom 16.
					String url = String.format("http://api.map.baidu.com/staticimage?center=%1$s,%2$s&width=300&height=200&zoom=16&markers=%3$s,%4$s&markerStyles=l,A",latitude,longitude,latitude,longitude);
					// The request string's hashCode is passed alongside the string, so two houses
					// at the same coordinates produce the same id value.
					ImageInfo imageInfo = new ImageInfo("screen_shots", "s_shot_normal", "image_handler_house", url.hashCode(), url);
					mapImage.setImageFromCache(imageInfo);//描述房源地图
				}
			}
			
			// These listeners are set on every bind; setOnClickListener replaces any earlier
			// listener, so rebinding leaves one handler per view.
			View callButton = findViewById(R.id.house_call_button);
			callButton.setOnClickListener(this);
			
			// The related container itself is tappable and opens CommonHouseFrame filtered by this
			// house's id, separately from the same-area button.
			View relatedMore = findViewById(R.id.rental_house_type_container);
			relatedMore.setOnClickListener(this);
			
			View sameArea  = findViewById(R.id.rental_house_type_button);
			sameArea.setOnClickListener(this);
			
			View mapButton  = findViewById(R.id.popup_button);
			mapButton.setOnClickListener(this);
			
			View storeWidget = findViewById(R.id.store_information);
			storeWidget.setOnClickListener(this);
			
			View proxyWidget = findViewById(R.id.broker_information);
			proxyWidget.setOnClickListener(this);
			
		}
	}
	
	/**
	 * Rebinds the held house when the index changes; the related list is skipped on rebinding
	 * because its container already has a child.
	 */
	@Override
	public void onIndexChanged(int index) {
		super.onIndexChanged(index);
		if(house != null){
			bindHouse(house);
		}
	}

	@Override
	public void onClick(View v) {
		// Every branch that starts a screen sets FLAG_ACTIVITY_NEW_TASK, which Android requires
		// when startActivity is called on a context that is not an activity.
		switch(v.getId()){
		case R.id.house_call_button: {
			// house is non-null here because bindHouse registers this button only for a non-null
			// house.
			String mobileNumber = house.getPhone();
			((PublicApplication)mobApplication).confirmCall(house,mobileNumber);
		}break;
		// Three branches open CommonHouseFrame: show_house_type 2 with the area type here, 7 with
		// the house id for the container, and 5 with the house id for the map button.
		case R.id.rental_house_type_button:{
			Intent saleFrame = new Intent(getContext(), CommonHouseFrame.class);
			saleFrame.putExtra("show_house_type", 2);
			saleFrame.putExtra("filter_area_type", house.getAreaType());
			saleFrame.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(saleFrame);
		}break;
		case R.id.rental_house_type_container:{
			Intent relateFrame = new Intent(getContext(), CommonHouseFrame.class);
			relateFrame.putExtra("show_house_type", 7);
			relateFrame.putExtra("filter_houseid_type", house.getId());
			relateFrame.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(relateFrame);
		}break;
		case R.id.popup_button:{
			Intent saleFrame = new Intent(getContext(), CommonHouseFrame.class);
			saleFrame.putExtra("show_house_type", 5);
			saleFrame.putExtra("filter_houseid_type", house.getId());
			saleFrame.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(saleFrame);
		}break;
		// The store, broker and report screens open only when the detail exists; store and broker
		// receive the developer and agent objects, which may themselves be null.
		case R.id.store_information:{
			if(house != null && house.getDetail() != null){
				Intent intent = new Intent(getContext(), StoreFrame.class);
				HouseBaseInfo info = house.getDetail().getDeveloper();
				intent.putExtra("store_info", info);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(intent);
			}
			
		}break;
		case R.id.broker_information:{
			if(house != null && house.getDetail() != null){
				Intent brokerView = new Intent(getContext(), BrokerFrame.class);
				brokerView.putExtra("broker_info", house.getDetail().getAgent());
				brokerView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(brokerView);
			}
		}break;
		// The report screen receives only the house id, under the extra key rental_house_ifno.
		case R.id.rental_report_action:{
			if(house != null && house.getDetail() != null){
				Intent saleFrame = new Intent(getContext(), RentHouseReportFrame.class);
				saleFrame.putExtra("rental_house_ifno", house.getId());
				saleFrame.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(saleFrame);
			}
		}break;
		default:
			break;
		}
	}
}
