/*
 * Account menu page: it binds ten rows to one click handler, shows the login state in the header
 * row, and routes each tap to a login screen, a logout dialog, a care page, the calculator or the
 * about page. Login state is read from the application's PrefStore when the header is drawn and
 * again on every tap, so no state is kept in fields. Rows 1 to 7 need a logged-in user; the
 * calculator and about rows do not. init is public and can be called again to refresh the header
 * after the login state changes.
 */
package com.mellerel.pho.ui.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellerel.bus.ui.TitleBand;
import com.mellerel.pho.AboutSystermFrame;
import com.mellerel.pho.CalculatorFrame;
import com.mellerel.pho.LoginAndRegisterFrame;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.mellerel.pho.UserCareFreame;
import com.mellerel.pho.pref.PrefStore;
import com.mellerel.pho.ui.MessageDialogBuilder;
import com.base.ui.MarketWidget;

public class MainMenuFrame extends MarketWidget implements View.OnClickListener {
	
	/**
	 * Header row: opens the login screen when logged out and the logout dialog when logged in.
	 */
	private RelativeLayout accountRow;
	private RelativeLayout careRow1;
	private RelativeLayout careRow2;
	private RelativeLayout careRow3;
	private RelativeLayout careRow4;
	private RelativeLayout careRow5;
	private RelativeLayout careRow6;
	private RelativeLayout careRow7;
	/**
	 * Bound to layout row 8, not to a care row.
	 */
	private RelativeLayout calculatorRow;
	/**
	 * Bound to layout row 9.
	 */
	private RelativeLayout aboutRow;

	public MainMenuFrame(Context context) {
		super(context);
		inflateLayout(R.layout.activity_tab4_main);
		initViews();
	}

	private void initViews() {

		TitleBand titleBand = (TitleBand) findViewById(R.id.titleBand);
		// The band is made visible explicitly, and its right button is hidden with INVISIBLE,
		// which keeps its space in the layout.
		titleBand.setVisibility(View.VISIBLE);

		((TextView) titleBand.findViewById(R.id.titleTextView)).setText(getResources().getString(R.string.main_menu_page_title_name));
		titleBand.findViewById(R.id.rightButton).setVisibility(View.INVISIBLE);

		accountRow= (RelativeLayout) findViewById(R.id.heder_row);
		careRow1 = (RelativeLayout) findViewById(R.id.care_home_row1);
		careRow2 = (RelativeLayout) findViewById(R.id.care_home_row2);
		careRow3 = (RelativeLayout) findViewById(R.id.care_home_row3);
		careRow4 = (RelativeLayout) findViewById(R.id.care_home_row4);
		careRow5 = (RelativeLayout) findViewById(R.id.care_home_row5);
		careRow6 = (RelativeLayout) findViewById(R.id.care_home_row6);
		careRow7 = (RelativeLayout) findViewById(R.id.care_home_row7);
		calculatorRow = (RelativeLayout) findViewById(R.id.care_home_row8);
		aboutRow = (RelativeLayout) findViewById(R.id.care_home_row9);

		accountRow.setOnClickListener(this);
		careRow1.setOnClickListener(this);
		careRow2.setOnClickListener(this);
		careRow3.setOnClickListener(this);
		careRow4.setOnClickListener(this);
		careRow5.setOnClickListener(this);
		careRow6.setOnClickListener(this);
		careRow7.setOnClickListener(this);
		calculatorRow.setOnClickListener(this);
		aboutRow.setOnClickListener(this);

		// Header text is filled last, after every row is bound, and reflects the login state at
		// this moment.
		init();
		
	}

	/**
	 * The neutral button only closes the dialog; the positive one resets the application session
	 * first.
	 */
	private void showLogoutDialog() {
    	new MessageDialogBuilder(getContext(), R.style.MessageDialogTheme)
        .setMessage(R.string.message_dialog_alert_text)
        .setCancelable(true)
        .setNeutralButton(R.string.message_dialog_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        })
        .setPositiveButton(R.string.message_dialog_btn_confirm,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            	((PublicApplication)mobApplication).resetSession();
                dialog.dismiss();
            }
        })
        .getDialog().show();
	}
	
	/**
	 * Login state and the displayed name both come from the PrefStore login user (getCurrentUser).
	 * When logged out, the prompt text and account_action_args are shown and
	 * the next arrow is hidden; when logged in it is the other way round.
	 */
	public void init() {

		// Logged out means the PrefStore login user is null.
		if(((PrefStore)((PublicApplication)mobApplication).getPrefStore()).getLoginUser() == null) {
			((TextView)findViewById(R.id.user_name)).setText(getResources().getString(R.string.main_menu_page_to_login));
			findViewById(R.id.care_home_row_next_icon).setVisibility(View.GONE);
			findViewById(R.id.account_action_args).setVisibility(View.VISIBLE);
		} else {
			// The displayed name is read from getCurrentUser rather than from the PrefStore object
			// just checked.
			String userName = ((PublicApplication)mobApplication).getCurrentUser().getUserName();
			((TextView)findViewById(R.id.user_name)).setText(getResources().getString(R.string.main_menu_page_user_name,userName));
			findViewById(R.id.care_home_row_next_icon).setVisibility(View.VISIBLE);
			findViewById(R.id.account_action_args).setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		// Stays null for branches that start nothing, such as a logged-out tap on a care row.
		Intent intent = null;

		switch(v.getId()) {
			case R.id.heder_row:
				// Same null test as init, re-read at tap time so the action follows the current
				// state even if the header text is stale.
				if(((PrefStore)((PublicApplication)mobApplication).getPrefStore()).getLoginUser() == null) {
					intent = new Intent(getContext(), LoginAndRegisterFrame.class);
					intent.setPackage(((PublicApplication)mobApplication).getPackageName());
					// SINGLE_TOP reuses the login screen if it is already on top instead of
					// stacking another copy.
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					getContext().startActivity(intent);
				} else {
					showLogoutDialog();
				}

				break;
			case R.id.care_home_row1:
				// Care rows 1 to 7 share one pattern: when logged out they call logout() and stop,
				// opening nothing; when logged in they open UserCareFreame with care_house_type
				// set to the row number, for example row 3 sends 3.
				if(((PrefStore)((PublicApplication)mobApplication).getPrefStore()).getLoginUser() == null) {
					((PublicApplication)mobApplication).logout();
					break;
				}

				intent = new Intent(getContext(), UserCareFreame.class);
				intent.setPackage(((PublicApplication)mobApplication).getPackageName());
				// NEW_TASK lets the activity start from this widget's context, which need not be
				// an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				// Rows 2 to 7 repeat this block with their own number, so the extra must stay in
				// step with the row id when a block is edited.
				intent.putExtra("care_house_type",1);
				getContext().startActivity(intent);
				break;
			case R.id.care_home_row2:

				if(((PrefStore)((PublicApplication)mobApplication).getPrefStore()).getLoginUser() == null) {
					((PublicApplication)mobApplication).logout();
					break;
				}
				intent = new Intent(getContext(), UserCareFreame.class);
				intent.setPackage(((PublicApplication)mobApplication).getPackageName());
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("care_house_type",2);
				getContext().startActivity(intent);
				break;
			case R.id.care_home_row3:

				if(((PrefStore)((PublicApplication)mobApplication).getPrefStore()).getLoginUser() == null) {
					((PublicApplication)mobApplication).logout();
					break;
				}
				intent = new Intent(getContext(), UserCareFreame.class);
				intent.setPackage(((PublicApplication)mobApplication).getPackageName());
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("care_house_type",3);
				getContext().startActivity(intent);
				break;
			case R.id.care_home_row4:

				if(((PrefStore)((PublicApplication)mobApplication).getPrefStore()).getLoginUser() == null) {
					((PublicApplication)mobApplication).logout();
					break;
				}

				intent = new Intent(getContext(), UserCareFreame.class);
				intent.setPackage(((PublicApplication)mobApplication).getPackageName());
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("care_house_type",4);
				getContext().startActivity(intent);
				break;
			case R.id.care_home_row5:

				if(((PrefStore)((PublicApplication)mobApplication).getPrefStore()).getLoginUser() == null) {
					((PublicApplication)mobApplication).logout();
					break;
				}
				intent = new Intent(getContext(), UserCareFreame.class);
				intent.setPackage(((PublicApplication)mobApplication).getPackageName());
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("care_house_type",5);
				getContext().startActivity(intent);
				break;
			case R.id.care_home_row6:

				if(((PrefStore)((PublicApplication)mobApplication).getPrefStore()).getLoginUser() == null) {
					((PublicApplication)mobApplication).logout();
					break;
				}
				intent = new Intent(getContext(), UserCareFreame.class);
				intent.setPackage(((PublicApplication)mobApplication).getPackageName());
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("care_house_type",6);
				getContext().startActivity(intent);
				break;
			case R.id.care_home_row7:

				if(((PrefStore)((PublicApplication)mobApplication).getPrefStore()).getLoginUser() == null) {
					((PublicApplication)mobApplication).logout();
					break;
				}
				intent = new Intent(getContext(), UserCareFreame.class);
				intent.setPackage(((PublicApplication)mobApplication).getPackageName());
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("care_house_type",7);
				getContext().startActivity(intent);
				break;

			case R.id.care_home_row8:
				// The calculator row needs no login; it uses setFlags, which replaces any existing
				// flags rather than adding to them, and it sets no package.
				intent = new Intent(getContext(), CalculatorFrame.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(intent);
				break;
			case R.id.care_home_row9:
				// The about row also skips the login check.
				intent = new Intent(getContext(), AboutSystermFrame.class);
				intent.setPackage(((PublicApplication)mobApplication).getPackageName());
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(intent);
				break;
		}
	}
}
