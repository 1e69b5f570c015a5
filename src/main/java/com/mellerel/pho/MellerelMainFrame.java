/*
 * Main activity that starts analytics and a splash tab, then builds a bottom tab bar with home and
 * mine tabs when message 2008 or 2519 arrives. Tapping the search button opens SearchHouseFrame
 * instead of a tab. The mine tab's view is re-initialised on resume and on message 4239. When the
 * application requires exit confirmation, back must be pressed twice within ten seconds to finish,
 * and a busy tab swallows the press.
 */
package com.mellerel.pho;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.HimarketManager;
import com.mellerel.pho.ui.HomeMenuView;
import com.mellerel.pho.ui.SplashView;
import com.mellerel.pho.ui.home.MainMenuFrame;
import com.base.ui.MarketWidget;

public class MellerelMainFrame extends TabableActivity implements View.OnClickListener {

	private View tabBar;
	private View homeTab;
	private View searchTab;
	private View mineTab;

	/**
	 * Back-press state for the exit confirmation; 0 means no press yet.
	 */
	private long lastBackTime = 0;
	private int backPressCount;

	// Tab indexes: 1 home, 2 search, 3 mine, 4 splash
	private void setTabSelected(int tabIndex, boolean selected) {
		switch (tabIndex) {
		case 1:
			homeTab.setSelected(selected);
			break;
		case 2:
			searchTab.setSelected(selected);
			break;
		case 3:
			mineTab.setSelected(selected);
			break;
		}
	}

	private void initAnalytics() {
		// Analytics is initialised before the splash tab is shown.
		HimarketManager.getInstance().init(application, "YOUR_APP_ID",
				"YOUR_APP_ID");
		
			this.showTab(4);
	}

	private void initTabs() {
		tabBar = findViewById(R.id.nav_bar);
		tabBar.setVisibility(View.VISIBLE);
		homeTab = (Button) findViewById(R.id.home_tab);
		searchTab = (Button) findViewById(R.id.search_tab);
		mineTab = (Button) findViewById(R.id.my_tab);

		// Tabs must be registered before they are bound to buttons and shown.
		registerTab(1);
		registerTab(2);
		registerTab(3);

		bindTabButton(homeTab);
		bindTabButton(searchTab);
		bindTabButton(mineTab);

		showTab(1);
	}

	@Override
	protected int getTabIndex(View sourceButton) {
		// -9999 is returned for any button other than the three tab buttons.
		int tabIndex = -9999;
		switch (sourceButton.getId()) {
		case R.id.home_tab:
			tabIndex = 1;
			break;
		case R.id.search_tab:
			tabIndex = 2;
			break;
		case R.id.my_tab:
			tabIndex = 3;
			break;
		}
		return tabIndex;
	}

	protected MarketWidget createTabWidget(int tabIndex) {
		MarketWidget tabView = null;
		// Index 2 yields no widget, because search clicks are taken over in onClick; index 4 is
		// the splash.
		switch (tabIndex) {
		case 1:
			tabView = new HomeMenuView(this);
			break;
		case 3:
			tabView = new MainMenuFrame(this);
			break;
		case 4:
			tabView = new SplashView(this);
			break;
		}
		return tabView;
	}

	@Override
	protected View createTab(int tabIndex) {
		return createTabWidget(tabIndex);
	}

	@Override
	public void onClick(View src) {
		// The search button starts a new activity with extra "search_house_souse" set to 1; all
		// other clicks go to the base tab handling.
		if(src == searchTab)
		{
			Intent intent = new Intent(this,SearchHouseFrame.class);
			intent.setPackage(((PublicApplication) application).getPackageName());
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("search_house_souse", 1);
			startActivity(intent);
		} else
		super.onClick(src);
	}

	@Override
	protected void onResumeHook() {
		super.onResumeHook();

		// The mine tab is re-initialised on each resume so it reflects changes made on other
		// screens.
		if (getCurrentTab() == 3) {
			MainMenuFrame menuFrame = (MainMenuFrame) this.getTabView(3);
			if (menuFrame != null) {
				menuFrame.init();
			}
		}
	}

	@Override
	public void handleMessage(Message message) {
		// Messages are ignored once the activity is finishing, so no tab setup runs on a closing
		// screen.
		if(this.isFinishing() || this.isFinishing())
		{
			return;
		}
		switch (message.what) {
		// Both ids build the tab bar; initTabs ends with showTab(1), which replaces the splash
		// with the home tab.
		case 2008:
			initTabs();
			break;
		case 2519:
			initTabs();
			break;
		case 4239:
			if (this.getCurrentTab() == 3) {
				MainMenuFrame menuFrame = (MainMenuFrame) getTabView(3);
				if (menuFrame != null) {
					menuFrame.init();
				}
			}
			break;
		}
	}

	@Override
	public boolean handleKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is intercepted, and only when the application asks for exit
		// confirmation; other keys go to the base class.
		if (((PublicApplication) application).shouldConfirmExit()
				&& KeyEvent.KEYCODE_BACK == keyCode) {
			// If current tab action is busy, ignore this key pressing.
			int currentTabIndex = this.getCurrentTab();
			boolean shouldFinish = true;
			if (currentTabIndex == 1
					|| currentTabIndex == 3
					|| currentTabIndex == 2) {
				// Tabs 1, 2 and 3 are treated as MarketWidget views; a busy tab blocks the exit
				// count entirely.
				shouldFinish = !((MarketWidget) this.getCurrentView()).isBusy();
			}

			if (shouldFinish) {
				long currentTime = System.currentTimeMillis();
				// For example, a press at 0 s sets count 1 and shows the toast, a press at 4 s
				// makes count 2 and finishes, while a press at 12 s would reset count to 1.
				if (lastBackTime == 0
						|| (currentTime - lastBackTime) > 10 * 1000) {
					backPressCount = 1;
				} else {
					backPressCount++;
				}
				lastBackTime = currentTime;
				if (backPressCount == 1) {
					Toast.makeText(this, R.string.exit_app_confirm,
							100).show();
				} else {
					finish();
				}
			}

			// The key is always consumed in this branch, even when the current tab is busy.
			return true;
		} else {
			return super.handleKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onTabWillShow(int tabIndex) {
		int currentTabIndex = this.getCurrentTab();
		// The tab being left is deselected before the new one is selected, so only one button
		// appears selected.
		setTabSelected(currentTabIndex, false);
		setTabSelected(tabIndex, true);
	}

	@Override
	protected void onTabShown(int tabIndex) {
		switch (tabIndex) {
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		initAnalytics();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
