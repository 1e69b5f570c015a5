/*
 * Shows one second-hand house in full. The constructor inflates the detail layout, keeps the house
 * and calls bindHouse. bindHouse fills the price, room and broker text, and when the house carries
 * a SecondHandDetail it also fills the description, a related-house list, the store and broker
 * cards, the image gallery, a price-trend chart and a static map. bindHouse also wires the buttons
 * to onClick. onIndexChanged calls it again with the same house, so every step in bindHouse has to
 * tolerate running twice. onClick turns each button into an application call or an activity launch
 * that carries the house's id, area id, store or broker.
 */
package com.mellerel.pho.ui.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerel.bus.model.HouseBaseInfo;
import com.mellerel.bus.model.HouseSummary;
import com.mellerel.bus.model.PriceRange;
import com.mellerel.bus.model.SecondHandDetail;
import com.mellerel.bus.model.SecondHandHouse;
import com.mellerel.pho.BrokerFrame;
import com.mellerel.pho.CalculatorFrame;
import com.mellerel.pho.CommonHouseFrame;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.mellerel.pho.SecondHouseReportFrame;
import com.mellerel.pho.StoreFrame;
import com.mellerel.pho.ui.ADGallery;
import com.mellerel.pho.ui.ChartStyle;
import com.mellerel.pho.ui.ChartView;
import com.mellerel.pho.ui.MarketImageView;
import com.mellerel.pho.util.UriPathUtil;
import com.base.lib.cache.image.AdSource;
import com.base.lib.cache.image.ImageInfo;
import com.base.lib.task.mark.TaskMark;
import com.base.ui.MarketWidget;

import java.util.ArrayList;
import java.util.List;

public class HouseDetailView extends MarketWidget implements View.OnClickListener {

	/**
	 * The house given to the constructor. When it is null, bindHouse binds nothing and registers
	 * no click listeners.
	 */
	private SecondHandHouse house;

	public HouseDetailView(Context context, SecondHandHouse house) {
		super(context);
		this.inflateLayout(R.layout.second_house_detail);
		this.house = house;
		// Binding runs right after inflation because bindHouse looks up every view with
		// findViewById on the inflated layout.
		this.bindHouse(this.house);
	}

	private void bindHouse(SecondHandHouse secondHandHouse) {
		if (secondHandHouse != null) {
			TextView txtTitle = (TextView) findViewById(R.id.txt_title);
			TextView txtTotalPrice = (TextView) findViewById(R.id.txt_price_second_house2);
			TextView txtUnitPrice = (TextView) findViewById(R.id.txt_price_second_house2_1);
			TextView txtAvgPrice = (TextView) findViewById(R.id.txt_price_second_house3);
			TextView txtArea = (TextView) findViewById(R.id.txt_arera);

			TextView txtRoomCount = (TextView) findViewById(R.id.txt_config_room);
			TextView txtOrigintation = (TextView) findViewById(R.id.txt_orientation);
			TextView txtDecoration = (TextView) findViewById(R.id.txt_decoration);
			TextView txtStorey = (TextView) findViewById(R.id.txt_storey);
			TextView txtHouseType = (TextView) findViewById(R.id.txt_house_type);

			TextView txtBrokerPhone = (TextView) findViewById(R.id.txt_broker_phone);
			TextView txtRegion = (TextView) findViewById(R.id.txt_region);

			TextView txtDesc = (TextView) findViewById(R.id.txt_product_desc);
			TextView txtAreaDesc = (TextView) findViewById(R.id.txt_broker_area_desc);

			TextView txtBrokerName = (TextView) findViewById(R.id.txt_broker_name);
			TextView txtCompanyName = (TextView) findViewById(R.id.txt_company_name);
			TextView txtStoreName = (TextView) findViewById(R.id.txt_store_name);
			TextView txtCityName = (TextView) findViewById(R.id.txt_city_name);

			TextView txtDeveloperName = (TextView) findViewById(R.id.txt_potential_developer_name);
			TextView txtSecondCount = (TextView) findViewById(R.id.txt_potential_developer_second_house_count);
			TextView txtRentalCount = (TextView) findViewById(R.id.txt_potential_developer_rental_house_count);
			TextView txtHouseCount = (TextView) findViewById(R.id.txt_related_house_count);

			Button btnShare = (Button) findViewById(R.id.btn_house_alert);
			// Clicks on this button reach the btn_house_alert case of onClick, which opens the
			// report screen.
			btnShare.setOnClickListener(this);
			
			ADGallery adGallery = (ADGallery) findViewById(R.id.adGallery);

			MarketImageView imgDeveloperLogo = (MarketImageView) findViewById(R.id.img_potential_developer_logo);
			MarketImageView imgBrokerPhoto = (MarketImageView) findViewById(R.id.image_broker_photo);
			TextView txtPriceType = (TextView) findViewById(R.id.txt_price_type);
			ChartView chartView = (ChartView) findViewById(R.id.chartView);
			LinearLayout panelMap = (LinearLayout) findViewById(R.id.panelMap);
			TextView mapLabel = (TextView) findViewById(R.id.txtMapLabel);
			MarketImageView imageMap = (MarketImageView) findViewById(R.id.imgMap);

			txtTitle.setText(secondHandHouse.getTitle());
			// The (int) cast truncates a fractional value before formatting, so a price of 125.9
			// is shown as 125. The same holds for the unit price, average price and area below.
			txtTotalPrice.setText(this.getResources().getString(R.string.price_second_house2,
					(int) secondHandHouse.getHousePrice()));
			txtUnitPrice.setText(this.getResources().getString(R.string.price_second_house2_1,
					(int) secondHandHouse.getUnitPrice()));
			txtAvgPrice.setText(this.getResources().getString(R.string.price_second_house3,
					(int) secondHandHouse.getAveragePrice()));
			txtArea.setText(this.getResources().getString(R.string.area_d,
					(int) secondHandHouse.getArea()));
			txtRoomCount.setText(this.getResources().getString(R.string.room_desc2,
					secondHandHouse.getRoomCount(), secondHandHouse.getHallCount()));
			txtOrigintation.setText(this.getResources().getString(R.string.orientation_desc,
					secondHandHouse.getOrientation()));
			txtStorey.setText(this.getResources().getString(R.string.storey_desc,
					secondHandHouse.getFloor(), secondHandHouse.getTotalFloors()));
			txtDecoration.setText(this.getResources().getString(R.string.decoration_desc,
					secondHandHouse.getDecoration()));
			txtHouseType.setText(this.getResources().getString(R.string.house_type_desc,
					secondHandHouse.getHouseType()));
			// The call button reads this same getBrokerPhone value, so the shown number and the
			// dialled number always match.
			txtBrokerPhone.setText(this.getResources().getString(R.string.broker_phone,
					secondHandHouse.getBrokerPhone()));
			txtRegion.setText(secondHandHouse.getRegion());
			// The price-type line is built from the unit price, the same value shown in
			// txtUnitPrice.
			txtPriceType.setText(this.getResources().getString(R.string.price_type,
					(int) secondHandHouse.getUnitPrice()));

			// Without a SecondHandDetail only the base fields above are filled. The description,
			// related list, store, broker, gallery, chart and map views keep whatever the layout
			// defines.
			SecondHandDetail detailInfo = (SecondHandDetail) secondHandHouse.getDetail();

			if (detailInfo != null) {
				txtDesc.setText(detailInfo.getDescription());
				txtAreaDesc.setText(this.getResources().getString(R.string.area_desc,
						secondHandHouse.getRegion(), detailInfo.getRegionHouseCount()));

				List<SecondHandHouse> houseList = detailInfo.getHouseList();
				// The related panel is made visible only for a non-empty list. A null or empty
				// list leaves it as laid out.
				if (houseList != null && houseList.size() > 0) {
					LinearLayout houseListPanel = (LinearLayout) findViewById(R.id.panelHouseList);
					LinearLayout relatedHousePanel = (LinearLayout) findViewById(R.id.panelPotentialHouseList);
					relatedHousePanel.setVisibility(View.VISIBLE);
					// bindHouse runs again on every onIndexChanged, so the panel is filled only
					// while it has no children. Without this check, each rebind would append
					// another RelatedHouseList.
					if (houseListPanel.getChildCount() <= 0) {
						txtHouseCount.setText(this.getResources().getString(R.string.txt_house_count,
								secondHandHouse.getDetail().getHouseCount()));
						// RelatedHouseList receives only the id and looks the house up in the
						// second-house store itself, reading that detail's house list. It is
						// started with a null mark because its loadData does nothing.
						View listView = new RelatedHouseList(this.mobApplication, secondHandHouse.getId());
						((RelatedHouseList) listView).startLoading((TaskMark) null);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

						houseListPanel.addView(listView, params);
					}
				}
				HouseBaseInfo developerInfo = detailInfo.getStore();

				// The store and broker cards are filled independently, and a missing one leaves
				// its views unchanged.
				if (developerInfo != null) {
					txtDeveloperName.setText(developerInfo.getName());
					txtSecondCount.setText(this.getResources().getString(
							R.string.developer_second_house_count, developerInfo.getSecondHouseCount()));
					txtRentalCount.setText(this.getResources().getString(
							R.string.developer_rental_house_count, developerInfo.getRentalHouseCount()));
					// The logo is loaded from the store's image cache key, with default_house as
					// the fallback drawable.
					imgDeveloperLogo.setImageFromKey(developerInfo.getImageCache(), "house_icon",
							R.drawable.default_house);
				}

				HouseSummary broker = detailInfo.getBroker();

				if (broker != null) {
					txtBrokerName.setText(broker.getName());
					txtCompanyName.setText(broker.getCompanyName());
					txtStoreName.setText(this.getResources().getString(R.string.store_desc,
							broker.getStoreName()));
					txtCityName.setText(this.getResources().getString(R.string.city_name,
							broker.getCityName()));
					imgBrokerPhoto.setImageFromKey(broker.getPhoto(), "house_icon", R.drawable.default_house);
				}

				AdSource ads = detailInfo.getImages();

				adGallery.setAdSource(ads);

				List<PriceRange> priceTrend = detailInfo.getPriceTrend();
				if (priceTrend.size() > 0) {
					chartView.setVisibility(View.VISIBLE);
					// The chart helpers take plain doubles, so each trend point's value is copied
					// out in order. chartView still receives the PriceRange list itself.
					List<Double> values = new ArrayList<Double>();
					for (PriceRange p : priceTrend) {
						values.add(p.getValue());
					}

					// The step is computed first because both the offset and the max are derived
					// from it.
					int step = UriPathUtil.calcChartStep(values);
					int offset = UriPathUtil.calcChartOffset(values, step);
					int max = UriPathUtil.calcChartMax(values, step);
					chartView.setData(priceTrend, offset, max, step, true);
					chartView.setChartStyle(ChartStyle.Line);
				} else {
					chartView.setVisibility(View.GONE);
				}

				// The map is shown when either coordinate is positive. With latitude and longitude
				// both 0, the panel is not made visible and no image is requested. This branch
				// only ever shows the panel, never hides it.
				if (detailInfo.getLatitude() > 0 || detailInfo.getLongitude() > 0) {
					panelMap.setVisibility(View.VISIBLE);
					mapLabel.setText(String.format(
							this.getResources().getString(R.string.map_label), secondHandHouse.getAddress()));
					// The format takes longitude before latitude and uses the same point as both
					// the map center and the marker. Arguments 1 and 3 are longitude, and 2 and 4
					// are latitude.
					String baseUrl = "http://api.map.baidu.com/staticimage?center=%1$s,%2$s&width=300&height=200&zoom=16&markers=%3$s,%4$s&markerStyles=l,A";
					String map = String.format(baseUrl, detailInfo.getLongitude(),
							detailInfo.getLatitude(), detailInfo.getLongitude(), detailInfo.getLatitude());
					// The URL's hashCode serves as the cache id alongside the URL itself, so a
					// house at the same coordinates reuses the same cached image.
					imageMap.setImageFromCache(new ImageInfo(
							"screen_shots", "s_shot_normal",
							"image_handler_house", map.hashCode(), map));
				}
			}
			// These listeners are registered whether or not a detail exists. The store, broker and
			// report cases in onClick check for a missing detail themselves.
			txtAvgPrice.setOnClickListener(this);
			findViewById(R.id.btn_house_phone_call).setOnClickListener(this);
			findViewById(R.id.btnGoAreaHouse).setOnClickListener(this);
			findViewById(R.id.btn_house_loan).setOnClickListener(this);
			findViewById(R.id.panelPotentialHouseList).setOnClickListener(this);
			findViewById(R.id.btnGoRegionHouse).setOnClickListener(this);
			findViewById(R.id.btnGoPotential).setOnClickListener(this);
			findViewById(R.id.btnGoStore).setOnClickListener(this);
			findViewById(R.id.btn_broker_info).setOnClickListener(this);
		}
	}

	/**
	 * Rebinding refreshes every view from the same house object. It relies on the child-count
	 * check in bindHouse so the related list is not added twice.
	 */
	@Override
	public void onIndexChanged(int index) {
		super.onIndexChanged(index);
		if (this.house != null) {
			this.bindHouse(this.house);
		}
	}

	@Override
	public void onClick(View v) {
		// Every activity launch here sets FLAG_ACTIVITY_NEW_TASK, so startActivity also works when
		// the view's context is not an Activity.
		switch (v.getId()) {
		case R.id.btn_house_loan: {
			Intent intent = new Intent(this.getContext(), CalculatorFrame.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.getContext().startActivity(intent);
			break;
		}
		case R.id.btnGoStore: {
			// With no house or no detail there is no store to pass, so the click is ignored.
			if (this.house == null || this.house.getDetail() == null)
				break;

			Intent intent = new Intent(this.getContext(), StoreFrame.class);
			intent.putExtra("store_info", this.house.getDetail().getStore());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.getContext().startActivity(intent);
			break;
		}
		case R.id.btnGoAreaHouse: {
			// The area id is handed to the application, which opens that area's house detail.
			long areaId = this.house.getAreaId();
			((PublicApplication) this.mobApplication).openAreaHouseDetail(areaId);
			break;
		}
		case R.id.btnGoRegionHouse: {
			Intent intent = new Intent(this.getContext(), CommonHouseFrame.class);
			// The three CommonHouseFrame launches differ only in show_house_type (1, 4 or 6). They
			// also differ in whether they filter by the house's area id or by its own id.
			intent.putExtra("show_house_type", 1);
			intent.putExtra("filter_area_type", this.house.getAreaId());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.getContext().startActivity(intent);
			break;
		}
		case R.id.btnGoPotential: {
			Intent intent = new Intent(this.getContext(), CommonHouseFrame.class);
			intent.putExtra("show_house_type", 4);
			intent.putExtra("filter_houseid_type", this.house.getId());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.getContext().startActivity(intent);
			break;
		}
		case R.id.panelPotentialHouseList: {
			Intent intent = new Intent(this.getContext(), CommonHouseFrame.class);
			intent.putExtra("show_house_type", 6);
			intent.putExtra("filter_houseid_type", this.house.getId());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.getContext().startActivity(intent);
			break;
		}
		case R.id.btn_broker_info: {
			if (this.house == null || this.house.getDetail() == null)
				break;
			Intent intent = new Intent(this.getContext(), BrokerFrame.class);
			intent.putExtra("broker_info", this.house.getDetail().getBroker());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.getContext().startActivity(intent);
			break;
		}
		case R.id.btn_house_phone_call: {
			// The call goes through the application's confirmCall, with both the house and the
			// same phone shown in txtBrokerPhone.
			String phone = this.house.getBrokerPhone();
			((PublicApplication) mobApplication).confirmCall(house, phone);
			break;
		}
		case R.id.btn_house_alert: {
			if (this.house == null || this.house.getDetail() == null)
				break;

			Intent intent = new Intent(this.getContext(), SecondHouseReportFrame.class);
			// Only the house id is passed, yet the check above still requires a loaded detail
			// before the report opens.
			intent.putExtra("second_house_info", this.house.getId());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.getContext().startActivity(intent);
			break;
		}
		}
	}
}
