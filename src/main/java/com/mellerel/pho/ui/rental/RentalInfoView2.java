/*
 * Edit form for a RentalHouse: init copies houseInfo into the fields, dialogs and pickers fill the
 * pick-only labels, and the confirm button validates everything and writes it back before sending
 * 2010 to the hosting RentalSelfCommitFrame. Small choice dialogs go through listener classes into
 * handler4 (ResultHandler), which sets labels at once; area, layout and floor values arrive as
 * messages to handleResult, which updates both the label and houseInfo. Photos live in the
 * detail's screen_shots/s_shot_normal image list, with photoList as a copy that backs the gallery
 * adapter.
 */
package com.mellerel.pho.ui.rental;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerel.bus.model.HouseDetail;
import com.mellerel.bus.model.RentalHouse;
import com.mellerel.bus.model.SearchTag;
import com.mellerel.pho.AreaNameSearchFrame;
import com.mellerel.pho.FloorSelectFrame;
import com.mellerel.pho.R;
import com.mellerel.pho.RentalSelfCommitFrame;
import com.mellerel.pho.StrutSelectFrame;
import com.mellerel.pho.ui.HotSlideGallery;
import com.base.lib.cache.image.ImageInfo;
import com.base.ui.MarketWidget;

import java.util.ArrayList;
import java.util.List;

public class RentalInfoView2 extends MarketWidget implements OnClickListener {
	private RentalHouse houseInfo;
	private TextView areaNameText;
	private EditText priceEdit;
	/**
	 * This field holds the area: init fills it from getArea and confirm parses it into setArea.
	 */
	private EditText depositEdit;
	private TextView layoutText;
	/**
	 * Its text becomes houseInfo's deposit on confirm; TypeChoiceListener fills it through
	 * ResultHandler.
	 */
	TextView deviceText;
	private TextView floorText;
	TextView orientationText;
	private EditText descriptionEdit;
	private EditText contactEdit;
	/**
	 * Copy of the detail's image list that the gallery adapter reads; loadPhotos rebuilds it, and
	 * the delete case removes from both lists at one index so they stay aligned.
	 */
	List photoList;
	private HotSlideGallery photoGallery;
	private RelativeLayout photoLayout;

	/**
	 * Package-visible so the dialog listeners can call it directly.
	 */
	ResultHandler handler4;

	public RentalInfoView2(Context context, RentalHouse houseInfo) {
		super(context);
		// photoList must exist before bindViews attaches the adapter, whose getCount reads it.
		photoList = new ArrayList();
		LayoutInflater.from(context).inflate(R.layout.rental_layout, this);
		this.houseInfo = houseInfo;
		// Created before init, so any dialog opened afterwards finds it.
		handler4 = new ResultHandler(this);

		bindViews();

		init();
	}

	private void bindViews() {
		Button commitButton = (Button) this.findViewById(R.id.info_confirm_button);
		commitButton.setOnClickListener(this);
		areaNameText = (TextView) this.findViewById(R.id.rental_area_name_text);
		areaNameText.setOnClickListener(this);
		priceEdit = (EditText) this.findViewById(R.id.info_price_edit);
		depositEdit = (EditText) this.findViewById(R.id.info_area_edit);
		layoutText = (TextView) this.findViewById(R.id.room_account);
		layoutText.setOnClickListener(this);
		deviceText = (TextView) this.findViewById(R.id.device_text);
		deviceText.setOnClickListener(this);
		floorText = (TextView) this.findViewById(R.id.floor_text);
		floorText.setOnClickListener(this);
		orientationText = (TextView) this.findViewById(R.id.orientation_text);
		orientationText.setOnClickListener(this);

		descriptionEdit = (EditText) this
				.findViewById(R.id.rental_description_edit);

		contactEdit = (EditText) this
				.findViewById(R.id.rental_contact_info_edit);

		photoGallery = (HotSlideGallery) findViewById(R.id.photo_gallery);
		PhotoAdapter photoAdapter = new PhotoAdapter(this);
		photoGallery.setAdapter(photoAdapter);
		photoLayout = (RelativeLayout) this.findViewById(R.id.photo_layout);
		photoLayout.setOnClickListener(this);
	}

	/**
	 * Rebuilds photoList from the detail's image list and refreshes the gallery; if there is no
	 * detail, nothing changes.
	 */
	private void loadPhotos() {
		HouseDetail detailDto = houseInfo.getDetail();
		if (detailDto != null) {
			photoList.clear();
			List images = detailDto.getImages().getList("screen_shots", "s_shot_normal");
			// A null list leaves photoList empty instead of failing in addAll.
			if (images != null && images.size() > 0) {
				photoList.addAll(images);
			}
			((BaseAdapter) photoGallery.getAdapter()).notifyDataSetChanged();
		}
	}

	public void init() {
		// Null strings are shown as empty text.
		areaNameText.setText(houseInfo.getAreaName() == null ? "" : houseInfo
				.getAreaName());
		String layoutStr = String.format(getResources().getString(R.string.room_account2), houseInfo.getRoomCount(), houseInfo
				.getHallCount(), houseInfo.getToiletCount(), houseInfo
				.getBalconyCount());

		// The cast truncates: a price of 1500.8 shows as 1500, and anything below 1 leaves the
		// field unset.
		if ((int) houseInfo.getRentalPrice() != 0) {
			priceEdit.setText(String.valueOf((int) houseInfo.getRentalPrice()));
		}
		if ((int) houseInfo.getArea() != 0) {
			depositEdit.setText(String.valueOf((int) houseInfo.getArea()));
		}
		layoutText.setText(layoutStr);
		// The deposit value is shown in the device label, and confirm writes that label back with
		// setDeposit.
		deviceText.setText(houseInfo.getDeposit() == null ? "" : houseInfo
				.getDeposit());
		String floorStr =  String.format(getResources().getString(R.string.floor_num), houseInfo.getStorey(), 
				houseInfo.getTotalStorey());
		floorText.setText(floorStr);
		orientationText.setText(houseInfo.getOrientation() == null ? ""
				: houseInfo.getOrientation());
		descriptionEdit.setText(houseInfo.getDescription() == null ? ""
				: houseInfo.getDescription());
		HouseDetail detailDto = houseInfo.getDetail();
		if (detailDto != null) {
			contactEdit.setText(detailDto.getDescription() == null ? ""
					: detailDto.getDescription());

		} else {
			// A house without a detail gets a new one with an empty image list, so addPhoto and
			// the delete case find both through getDetail.
			detailDto = new HouseDetail();
			houseInfo.setDetail(detailDto);
			detailDto.getImages().putList("screen_shots", "s_shot_normal",
					new ArrayList());
		}
		loadPhotos();
	}

	@Override
	public void onIndexChanged(int position) {
		super.onIndexChanged(position);
		// Skips the reload while photoGallery is still unset.
		if (photoGallery != null) {
			loadPhotos();
		}
	}

	/**
	 * Appends a local-file image to the detail's list, using the path's hash code as its id, then
	 * copies the list into photoList again. A detail must already exist, which init ensures.
	 */
	public void addPhoto(String path) {
		HouseDetail detailDto = houseInfo.getDetail();
		ImageInfo image = new ImageInfo("screen_shots", "s_shot_normal",
				"image_handler_local", path.hashCode(), path);
		detailDto.getImages().getList("screen_shots", "s_shot_normal").add(image);
		loadPhotos();
	}

	/**
	 * Applies a picked value to its label and to houseInfo at once; the message codes and Bundle
	 * keys must match those the sender uses. Unknown codes are ignored.
	 */
	public void handleResult(Message msg) {
		switch (msg.what) {
		case 2013:
			SearchTag st = (SearchTag) msg.obj;
			areaNameText.setText(st.getTag());
			houseInfo.setAreaName(st.getTag());
			// The tag's timestamp is stored as the area id.
			houseInfo.setAreaId(st.getTimestamp());
			break;

		case 2014:
			Bundle b = (Bundle) msg.obj;
			// Missing keys read as 0, which the confirm checks reject for the room count and both
			// storeys.
			int bedroomNum = b.getInt("select_house_room", 0);
			int guestNum = b.getInt("select_saloon", 0);
			int toiletNum = b.getInt("select_toilat", 0);
			int balconyNum = b.getInt("select_balcony", 0);
			// Uses the same format as init, so the label reads the same either way.
			String layoutStr = String.format(getResources().getString(R.string.room_account2), bedroomNum, 
					guestNum, toiletNum, balconyNum);
			layoutText.setText(layoutStr);
			houseInfo.setRoomCount(bedroomNum);
			houseInfo.setHallCount(guestNum);
			houseInfo.setToiletCount(toiletNum);
			houseInfo.setBalconyCount(balconyNum);
			break;

		case 2016:
			b = (Bundle) msg.obj;
			int totalLayer = b.getInt("select_totle_floor", 0);
			int floor = b.getInt("select_floor", 0);
			String floorStr = String.format(getResources().getString(R.string.floor_num), floor, 
					totalLayer);
			floorText.setText(floorStr);
			houseInfo.setTotalStorey(totalLayer);
			houseInfo.setStorey(floor);
			break;
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.orientation_text:
			Dialog orientationDialog = new AlertDialog.Builder(getContext())
					.setTitle(
							getResources().getString(
									R.string.facing_choice_item))
					.setItems(R.array.rental_house_orientation,
							new OrientationChoiceListener(this)).create();
			orientationDialog.show();
			break;

		case R.id.room_account:
			// Starting these screens changes no field here; values only change when a result
			// reaches handleResult.
			Intent it = new Intent(getContext(), StrutSelectFrame.class);
			getContext().startActivity(it);
			break;

		case R.id.device_text:
			Dialog typeDialog = new AlertDialog.Builder(getContext())
					.setTitle(
							getResources()
									.getString(R.string.choose_equipment))
					.setItems(R.array.rental_house_device,
							new TypeChoiceListener(this)).create();
			typeDialog.show();
			break;

		case R.id.floor_text:
			Intent it2 = new Intent(getContext(), FloorSelectFrame.class);
			getContext().startActivity(it2);
			break;

		case R.id.rental_area_name_text:
			Intent inte = new Intent(getContext(), AreaNameSearchFrame.class);
			getContext().startActivity(inte);
			break;

		case R.id.info_confirm_button: {

			// Every field is read first; the check below rejects the submit if any of them is
			// blank after trimming.
			String areaName = areaNameText.getText().toString();
			String rentPrice = priceEdit.getText().toString();
			String depostit = depositEdit.getText().toString();
			String layoutStr = layoutText.getText().toString();
			String type = deviceText.getText().toString();
			String floorStr = floorText.getText().toString();
			String orientation = orientationText.getText().toString();
			String dest = descriptionEdit.getText().toString();
			String contact = contactEdit.getText().toString();

			if (areaName == null || rentPrice == null || depostit == null
					|| layoutStr == null || type == null || floorStr == null
					|| orientation == null || dest == null || contact == null
					|| areaName.trim().length() == 0
					|| rentPrice.trim().length() == 0
					|| depostit.trim().length() == 0 || layoutStr.trim().length() == 0
					|| type.trim().length() == 0 || floorStr.trim().length() == 0
					|| orientation.trim().length() == 0 || dest.trim().length() == 0
					|| contact.trim().length() == 0) {
				Toast.makeText(getContext(),
						getResources().getString(R.string.necessary_paramter),
						Toast.LENGTH_SHORT).show();
				return;
			}

			// The storey and room checks use houseInfo, not the label text, so they see only
			// values set by init or handleResult. For example, storey 5 of a total of 3 fails
			// here.
			if (houseInfo.getTotalStorey() < houseInfo.getStorey()) {
				Toast.makeText(getContext(),
						getResources().getString(R.string.floor_judge), Toast.LENGTH_SHORT)
						.show();
				return;
			}

			// Runs after the ordering check, so storey 0 of 0 passes that check and is caught
			// here.
			if (houseInfo.getTotalStorey() == 0
					|| houseInfo.getStorey() == 0) {
				Toast.makeText(getContext(),
						getResources().getString(R.string.floor_set_null),
						Toast.LENGTH_SHORT).show();
				return;
			}

			if (houseInfo.getRoomCount() == 0) {
				Toast.makeText(getContext(),
						getResources().getString(R.string.floor_num_null),
						Toast.LENGTH_SHORT).show();
				return;
			}

			// Both numbers are parsed before anything is written, so a value such as 12a leaves
			// houseInfo untouched.
			double priceValue;
			double areaValue;
			try {
				priceValue = Double.valueOf(rentPrice).doubleValue();
				areaValue = Double.valueOf(depostit).doubleValue();
			} catch (NumberFormatException e) {
				Toast.makeText(getContext(),
						getResources().getString(R.string.notify_input_error),
						Toast.LENGTH_SHORT).show();
				return;
			}
			houseInfo.setRentalPrice(priceValue);
			houseInfo.setArea(areaValue);
			// The device label text is stored as the deposit.
			houseInfo.setDeposit(type);
			houseInfo.setOrientation(orientation);
			houseInfo.setDescription(dest);

			HouseDetail detail = houseInfo.getDetail();
			// Creates a detail if none is set, so the contact text has somewhere to go.
			if (detail == null) {
				detail = new HouseDetail();
				houseInfo.setDetail(detail);
			}

			detail.setDescription(contact);

			// Hands code 2010 to the host frame synchronously; the context must be a
			// RentalSelfCommitFrame or the cast throws ClassCastException.
			Message m = Message.obtain();
			m.what = 2010;
			((RentalSelfCommitFrame) getContext()).handleMessage(m);

		}
			break;

		// The add-photo tile's image has this id, and PhotoAdapter sets this view as its click
		// listener.
		case R.id.photo_item:
			photoGallery.requestFocusFromTouch();
			Dialog photoDialog = new AlertDialog.Builder(getContext())
					.setTitle(
							getResources()
									.getString(R.string.select_photo_method))
					.setItems(R.array.method_photo,
							new PhotoItemListener(this)).create();
			photoDialog.show();
			break;

		case R.id.item_delete:
			// The position comes from the tag set in PhotoAdapter.bindItemView. Only positions
			// within the list are removed.
			int position = ((Integer) v.getTag()).intValue();
			if (position < photoList.size()) {
				// The int argument selects List.remove(int index); the detail list is changed
				// first, then the copy at the same index.
				houseInfo.getDetail().getImages()
						.getList("screen_shots", "s_shot_normal").remove(position);
				photoList.remove(position);
				((BaseAdapter) photoGallery.getAdapter())
						.notifyDataSetChanged();
			}
			break;

		// Tapping the photo area outside the tiles offers the same choice through
		// PhotoGalleryListener.
		case R.id.photo_layout:
			photoGallery.requestFocusFromTouch();
			Dialog pgDialog = new AlertDialog.Builder(getContext())
					.setTitle(
							getResources()
									.getString(R.string.select_photo_method))
					.setItems(R.array.method_photo,
							new PhotoGalleryListener(this)).create();
			pgDialog.show();
			break;
		}
	}
}
