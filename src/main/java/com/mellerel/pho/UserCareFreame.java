/*
 * An activity that shows one tab, picked by the care_house_type intent extra: onCreate sets the
 * layout, then setupTitle sets the title and registers and shows that tab, whose page createTab
 * builds from the tab index. Some message codes and back key presses are routed to the current
 * tab's page, with the page's state picking the code on back. On each resume, refreshState
 * refreshes the current page and, on the ad tab, shows or hides the batch refresh action from the
 * user session. Clicking that action asks the house service for a batch refresh and then resets
 * and reloads the ad list.
 */
package com.mellerel.pho;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.mellerel.bus.list.UserRentHouseSelfListTaskMark;
import com.mellerel.bus.ui.TitleBand;
import com.mellerel.pho.ui.checklist.HouseTabHost;
import com.mellerel.pho.ui.checklist2.TabbedPage;
import com.mellerel.pho.ui.adlist.AdListPage;
import com.mellerel.pho.ui.recordlist.OrderRecordPage;
import com.mellerel.pho.ui.recordlist.TradeRecordPage;
import com.mellerel.pho.ui.house.select.HouseTabPanel;
import com.mellerel.pho.ui.selection.PageController;
import com.base.lib.task.AppLifecycle;
import com.base.lib.service.ResponseInfo;
import com.base.lib.task.mark.TaskMark;

/**
 * Shows what the user follows; the care type from the intent picks the single tab.
 */
public class UserCareFreame extends TabableActivity implements AppLifecycle {
	
	/**
	 * Created only for care type 6, so for every other type it stays null; refreshState checks for
	 * null before using it.
	 */
	private TextView actionView;
	@Override
	public void handleMessage(Message message) {
		// Codes 2021, 3002 and 3050 to 3053 go to the current tab's page, 2502 closes the
		// activity, and every other code goes to the superclass.
		switch(message.what) {
		case 2021:
		case 3002:
		case 3050:
		case 3051:
		case 3052:
		case 3053:
			dispatchMessage(message);
			break;
		case 2502:
			this.finish();
			break;
		default:
			super.handleMessage(message);
			break;
		}
	}
	
	
	/**
	 * Sets the title for the requested care type and opens its tab.
	 */
	private void setupTitle() {
		Intent intent = getIntent();
		// The type is 1 when the extra is absent.
		int type = intent.getIntExtra("care_house_type", 1);
		TitleBand titleBand = (TitleBand)this.findViewById(R.id.title_band);
		TextView titleMsg = (TextView)titleBand.findViewById(R.id.Title);
		// Each case sets the title and registers and shows a single tab whose index equals the
		// care type; an unknown type shows tab 1 and leaves the title text unset.
		switch (type) {
		case 1:
			titleMsg.setText(this.getResources().getString(2131493007));
			this.registerTab(1);
			this.showTab(1);
			break;
		case 2:
			titleMsg.setText(this.getResources().getString(2131493008));
			this.registerTab(2);
			this.showTab(2);
			break;
		case 3:
			titleMsg.setText(this.getResources().getString(2131493009));
			this.registerTab(3);
			this.showTab(3);
			break;
		case 4:
			titleMsg.setText(this.getResources().getString(2131493010));
			this.registerTab(4);
			this.showTab(4);
			break;
		case 5:
			titleMsg.setText(this.getResources().getString(2131493011));
			this.registerTab(5);
			this.showTab(5);
			break;
		case 6:
			// Built with the application as its context and hidden at first; refreshState makes it
			// visible when batch refresh is allowed, and its clicks reach onClick here.
			actionView = new TextView(this.application);
			actionView.setText(this.getString(R.string.batch_refresh));
			actionView.setTextColor(this.getResources().getColor(R.color.yourange));
			actionView.setTextSize(TypedValue.COMPLEX_UNIT_PX,this.getResources().getDimensionPixelSize(R.dimen.fontsize_26px));
			actionView.setVisibility(View.GONE);
			actionView.setOnClickListener(this);
			titleBand.setCenterView(actionView);
			titleMsg.setText(this.getResources().getString(R.string.ad_ad_title));
			this.registerTab(6);
			this.showTab(6);
			break;
		case 7:
			titleMsg.setText(this.getResources().getString(2131493013));
			this.registerTab(7);
			this.showTab(7);
			break;
		default:
			this.registerTab(1);
			this.showTab(1);
			break;
		}
	}
	
	
	/**
	 * Passes the message on to the page of the current tab.
	 */
	private void dispatchMessage(Message message) {
		// Only tabs 1, 2, 3 and 7 receive messages; on tabs 4 to 6, or when getTabView returns
		// null, the message is dropped.
		if (1 == this.getCurrentTab()) {
			View view = this.getTabView(1);
			if (null != view) {
				((HouseTabHost)view).onMessage(message);
			}
		} else if (2 == this.getCurrentTab()) {
			View view = this.getTabView(2);
			if (null != view) {
				((PageController)view).onMessage(message);
			}
		} else if (3 == this.getCurrentTab()) {
			View view = this.getTabView(3);
			if (null != view) {
				((HouseTabPanel)view).onMessage(message);
			}
		} else if (7 == this.getCurrentTab()) {
			View view = this.getTabView(7);
			if (null != view) {
				((TabbedPage)view).onMessage(message);
			}
		}
	}
	
	
	/**
	 * Refreshes the current page and shows the batch refresh action on the ad tab when allowed.
	 */
	private void refreshState() {
		Message message = Message.obtain();
		// Only the code is used: each page's refresh receives -9999.
		message.what = -9999;
		if (1 == this.getCurrentTab()) {
			View view = this.getTabView(1);
			if (null != view) {
				((HouseTabHost)view).refresh(message.what);
			}
		} else if (2 == this.getCurrentTab()) {
			View view = this.getTabView(2);
			if (null != view) {
				((PageController)view).refresh(message.what);
			}
		} else if (3 == this.getCurrentTab()) {
			View view = this.getTabView(3);
			if (null != view) {
				((HouseTabPanel)view).refresh(message.what);
			}
		} else if (7 == this.getCurrentTab()) {
			View view = this.getTabView(7);
			if (null != view) {
				((TabbedPage)view).refresh(message.what);
			}
		}
		// Separate from the page refresh above: on the ad tab, the action's visibility follows the
		// session's batch refresh flag each time this runs.
		if (this.getCurrentTab() == 6 && this.actionView != null) {
			if (((PublicApplication)this.application).getBusModule().getUserSession().isBatchRefreshAllowed()) {
				this.actionView.setVisibility(View.VISIBLE);
			} else {
				this.actionView.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	protected int getTabIndex(View view) {
		return -9999;
	}
	
	@Override
	public void onTaskFinished(TaskMark mark, ResponseInfo responseInfo, Object obj) {
	}
	
	
	@Override
	protected void onResumeHook() {
		super.onResumeHook();
		// Runs after the superclass hook, so the current page is refreshed and the action's
		// visibility is rechecked on each resume.
		this.refreshState();
	}
	
	@Override
	protected boolean handleKeyDown(int keyCode, KeyEvent event) {
		// On back, if the current page is in one of the listed states, a page-specific code is
		// sent to it and true stops further handling; e.g. tab 1 in state 5 gets 3004. Any other
		// state, tab or key falls through to the superclass.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (1 == this.getCurrentTab()) {
				View view = this.getTabView(1);
				if (null != view) {
					HouseTabHost tabPanel = (HouseTabHost)view;
					if (tabPanel.getState() == 4) {
						Message message = Message.obtain();
						message.what = 3002;
						tabPanel.onMessage(message);
						return true;
					} else if (tabPanel.getState() == 5) {
						Message message = Message.obtain();
						message.what = 3004;
						tabPanel.onMessage(message);
						return true;
					} else if (tabPanel.getState() == 6) {
						Message message = Message.obtain();
						message.what = 3006;
						tabPanel.onMessage(message);
						return true;
					}
				}
			} else if (2 == this.getCurrentTab()) {
				View view = this.getTabView(2);
				if (null != view) {
					PageController tabPanel = (PageController)view;
					if (tabPanel.getState() == 3) {
						Message message = Message.obtain();
						message.what = 3010;
						tabPanel.onMessage(message);
						return true;
					} else if (tabPanel.getState() == 4) {
						Message message = Message.obtain();
						message.what = 3012;
						tabPanel.onMessage(message);
						return true;
					}
				}
			} else if (3 == this.getCurrentTab()) {
				View view = this.getTabView(3);
				if (null != view) {
					HouseTabPanel tabPanel = (HouseTabPanel)view;
					if (tabPanel.getState() == 3) {
						Message message = Message.obtain();
						message.what = 3017;
						tabPanel.onMessage(message);
						return true;
					} else if (tabPanel.getState() == 4) {
						Message message = Message.obtain();
						message.what = 3019;
						tabPanel.onMessage(message);
						return true;
					}
				}
			} else if (7 == this.getCurrentTab()) {
				View view = this.getTabView(7);
				if (null != view) {
					TabbedPage tabPanel = (TabbedPage)view;
					if (tabPanel.getState() == 3) {
						Message message = Message.obtain();
						message.what = 3027;
						tabPanel.onMessage(message);
						return true;
					} else if (tabPanel.getState() == 4) {
						Message message = Message.obtain();
						message.what = 3029;
						tabPanel.onMessage(message);
						return true;
					}
				}
			}
		}
		return super.handleKeyDown(keyCode, event);
	}
	
	@Override
	protected View createTab(int tabIndex) {
		// Stays null for indices outside 1 to 7, so the caller gets null.
		View tabView = null;
		switch (tabIndex) {
		case 1:
			tabView = new HouseTabHost(this.application);
			break;
		case 2:
			tabView = new PageController(this.application);
			break;
		case 3:
			tabView = new HouseTabPanel(this.application);
			break;
		case 4:
			// Record and ad pages load their mark from the shared mark manager as soon as they are
			// built; tabs 1, 2, 3 and 7 are built without loading.
			tabView = new OrderRecordPage(this.application);
			((OrderRecordPage)tabView).load(((PublicApplication)this.application).getBusModule().getMarkManager().getOrderRecordMark());
			break;
		case 5:
			tabView = new TradeRecordPage(this.application);
			((TradeRecordPage)tabView).load(((PublicApplication)this.application).getBusModule().getMarkManager().getTradeRecordMark());
			break;
		case 6:
			tabView = new AdListPage(this.application);
			((AdListPage)tabView).load(((PublicApplication)this.application).getBusModule().getMarkManager().getUserRentHouseSelfListMark());
			break;
		case 7:
			tabView = new TabbedPage(this.application);
			break;
		default:
			break;
		}
		return tabView;
	}
	
	@Override
	public void onClick(View view) {
		// Only the batch refresh action is handled here; every other view goes to the superclass.
		if (view == this.actionView) {
			UserRentHouseSelfListTaskMark mark = ((PublicApplication)this.application).getBusModule().getMarkManager().getUserRentHouseSelfListMark();
			// Nothing happens while the mark's status is 1, or when the current view is not the ad
			// list page.
			if (mark.getStatus() != 1) {
				if (this.getCurrentView() instanceof AdListPage) {
					try {
						((PublicApplication)this.application).getBusModule().getHouseService().batchRefresh(mark);
					} catch (Exception exception) {
						exception.printStackTrace();
					}
					// Reached even when batchRefresh threw, because the exception is only printed;
					// the mark is reset and the ad page reloads with it.
					mark.reset();
					((AdListPage)this.getCurrentView()).load(mark);
				}
			}
		} else {
			super.onClick(view);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.care_freame);
        // Must follow setContentView, because setupTitle looks up title_band in that layout.
        this.setupTitle();
	}


}
