/*
 * Home menu widget that inflates the homemenu layout, puts a slogan TextView in the centre of the
 * title band and registers itself as click listener on the band and six buttons. onClick picks the
 * activity to start from the clicked view's id. The title band opens SearchHouseFrame as
 * single-top with search_house_souse set to 1. The three list buttons start their list screens
 * with no extras, and the three sell and commit buttons start their screens restricted to the app
 * package with show_house_type 3. Any other id reaches default and is ignored.
 */
package com.mellerel.pho.ui;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mellerel.bus.ui.TitleSearchBand;
import com.mellerel.pho.AreaHouseListFrame;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.mellerel.pho.RentalCommitFrame;
import com.mellerel.pho.RentalHouseListFrame;
import com.mellerel.pho.RentalSelfCommitFrame;
import com.mellerel.pho.SearchHouseFrame;
import com.mellerel.pho.SecondHouseListFrame;
import com.mellerel.pho.SecondHouseSellFrame;
import com.base.ui.MarketWidget;

public class HomeMenuView extends MarketWidget implements View.OnClickListener {
	private Button secondHouseButton;
	private Button rentalHouseButton;
	private Button areaHouseButton;
	private Button secondSellButton;
	private Button rentalCommitButton;
	private Button rentalSelfCommitButton;

	public HomeMenuView(Context context) {
		super(context);
		// Inflation must come first: init looks up children with findViewById, which returns null
		// before the layout exists.
		inflateLayout(R.layout.homemenu);
		init();
	}

	private void init() {
		TitleSearchBand titleBand = (TitleSearchBand) findViewById(R.id.titleBand);
		TextView txtView = new TextView(mobApplication);
		txtView.setText(getResources().getString(R.string.slogan));
		txtView.setTextColor(getResources().getColor(R.color.color_fffefd));
		// The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled again.
		txtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimensionPixelSize(R.dimen.text_4));

		titleBand.setCenterView(txtView);
		titleBand.setVisibility(View.VISIBLE);
		// Add click listener
		titleBand.setOnClickListener(this);

		// Each cast assumes the layout defines these ids as Buttons; a missing id gives null and a
		// NullPointerException when the listener is set below.
		secondHouseButton = (Button) findViewById(R.id.secondhousebutton);
		rentalHouseButton = (Button) findViewById(R.id.rentalhousebutton);
		areaHouseButton = (Button) findViewById(R.id.areahousebutton);

		secondSellButton = (Button) findViewById(R.id.secondsellbutton);
		rentalCommitButton = (Button) findViewById(R.id.rentalcommitbutton);
		rentalSelfCommitButton = (Button) findViewById(R.id.rentalselfcommitbutton);

		secondHouseButton.setOnClickListener(this);
		rentalHouseButton.setOnClickListener(this);
		areaHouseButton.setOnClickListener(this);
		secondSellButton.setOnClickListener(this);
		rentalCommitButton.setOnClickListener(this);
		rentalSelfCommitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View Source) {
		switch (Source.getId()) {
		case R.id.titleBand:
			Intent intent = new Intent(getContext(), SearchHouseFrame.class);
			// setPackage limits intent resolution to components in this application's package.
			intent.setPackage(((PublicApplication) mobApplication)
					.getPackageName());
			// If SearchHouseFrame is already at the top of the task, that instance is reused and
			// gets the intent through onNewIntent instead of a new one being created.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("search_house_souse", 1);
			getContext().startActivity(intent);
			break;
		case R.id.secondhousebutton:
			// List screens get neither a package restriction nor extras.
			Intent secondHouseListIntent = new Intent(getContext(),
					SecondHouseListFrame.class);
			getContext().startActivity(secondHouseListIntent);
			break;
		case R.id.rentalhousebutton:
			Intent rentalHouseListIntent = new Intent(getContext(),
					RentalHouseListFrame.class);
			getContext().startActivity(rentalHouseListIntent);
			break;
		case R.id.areahousebutton:
			Intent areaHouseListintent = new Intent(getContext(),
					AreaHouseListFrame.class);
			getContext().startActivity(areaHouseListintent);
			break;
		case R.id.secondsellbutton:
			Intent secondSellIntent = new Intent(getContext(),
					SecondHouseSellFrame.class);
			secondSellIntent.setPackage(((PublicApplication) mobApplication)
					.getPackageName());
			// All three sell and commit screens receive the same show_house_type value, 3.
			secondSellIntent.putExtra("show_house_type", 3);
			getContext().startActivity(secondSellIntent);
			break;
		case R.id.rentalcommitbutton: {
			Intent rentalCommitIntent = new Intent(getContext(),
					RentalCommitFrame.class);
			rentalCommitIntent.setPackage(((PublicApplication) mobApplication)
					.getPackageName());
			rentalCommitIntent.putExtra("show_house_type", 3);
			getContext().startActivity(rentalCommitIntent);
		}
			break;
		case R.id.rentalselfcommitbutton: {
			Intent rentalSelfCommitIntent = new Intent(getContext(),
					RentalSelfCommitFrame.class);
			rentalSelfCommitIntent.setPackage(((PublicApplication) mobApplication)
					.getPackageName());
			rentalSelfCommitIntent.putExtra("show_house_type", 3);
			getContext().startActivity(rentalSelfCommitIntent);
		}
			break;
		default:
			break;
		}
	}
}
