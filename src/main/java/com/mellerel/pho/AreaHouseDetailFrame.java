/*
 * Detail screen for one house: it shows a splash tab, resolves the house from the id in the
 * "area_id" extra, and switches to the detail tab once image data is available. A cached house
 * with images shows at once; a cached house without images triggers an area-detail task; an
 * uncached id triggers an item-id task whose result is bound and may chain the area-detail task.
 * Task results arrive in onTaskFinished, and a failure shows a toast and finishes. The title
 * band's follow button reflects and toggles the favorite state through application messages.
 */
package com.mellerel.pho;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.list.AreaDetailTaskMark;
import com.mellerel.bus.list.AreaHouseFavorTaskMark;
import com.mellerel.bus.list.ItemIdTaskMark;
import com.mellerel.bus.model.HouseDetailInfo;
import com.mellerel.bus.ui.TitleBand;
import com.mellerel.pho.pref.PrefStore;
import com.mellerel.pho.ui.listing.HouseDetailDialog;
import com.base.lib.task.AppLifecycle;
import com.base.lib.service.ResponseInfo;
import com.base.lib.task.mark.TaskMark;

/**
 * @Description 房源详情
 */
public class AreaHouseDetailFrame extends TabableActivity implements
		AppLifecycle {

	private BusModule busModule;
	/**
	 * Set from the cache or from an item-id task result; it stays null if the extra is missing or
	 * the lookup fails.
	 */
	private HouseDetailInfo houseInfo;
	private TitleBand titleBand;
	private TextView areaNameView;
	private TextView followButton;

	private void loadHouse(Bundle savedInstanceState) {
		// -49 marks a missing extra; for example, with no "area_id" nothing is looked up or
		// submitted and the splash tab stays shown.
		long itemId = this.getIntent().getLongExtra("area_id", -49);
		if (itemId != -49) {
			// The cast assumes the data store holds a HouseDetailInfo for this id; a null result
			// leads to the item-id task below.
			houseInfo = (HouseDetailInfo) busModule.getDataStore().findHouse(itemId);
			refreshTitle();
		}

		if (houseInfo != null) {
			if (houseInfo.getImageInfo() != null) {
				this.showTab(1);
			} else {
				// The image-less cached house is completed by an area-detail task; its success
				// later shows tab 1 with this same houseInfo.
				if (itemId != -49) {
					AreaDetailTaskMark task = busModule.getDataSource()
							.createAreaDetailTask(itemId);
					busModule.getHouseService().submitAreaDetail(this, task, itemId);
				}
			}
		} else {
			if (itemId != -49) {
				ItemIdTaskMark task = busModule.getDataSource().createItemIdTask(
						itemId);
				busModule.getHouseService().submitItemId(this, task, itemId);
			}
		}
	}

	/* 加载完一个缺少图片信息的房源对象后，重新绑定此对象 */
	private void bindHouse(HouseDetailInfo houseInfo) {
		if (houseInfo.getImageInfo() != null) {
			this.showTab(1);
			refreshTitle();
		} else {
			// The house id from the loaded object keys the follow-up task, so the result reaches
			// onTaskFinished as an AreaDetailTaskMark.
			AreaDetailTaskMark task = busModule.getDataSource()
					.createAreaDetailTask(houseInfo.getId());
			busModule.getHouseService().submitAreaDetail(this, task, houseInfo.getId());
		}
	}

	private void initViews() {
		// busModule is set here and loadHouse depends on it, so onCreate must call initViews
		// first.
		busModule = ((PublicApplication) application).getBusModule();
		titleBand = (TitleBand) this.findViewById(R.id.title_band);
		titleBand.setVisibility(View.VISIBLE);
		View centerView = LayoutInflater.from(this).inflate(
				R.layout.centerview_layout, null);
		titleBand.setCenterView(centerView);

		areaNameView = (TextView) centerView
				.findViewById(R.id.store_msg_name_textview);
		// The area name is hidden; the custom center view is used only for its follow button.
		areaNameView.setVisibility(View.GONE);
		followButton = (TextView) centerView
				.findViewById(R.id.add_follow_textview);
		// Clicks reach this activity's onClick, which acts only on the follow button id.
		followButton.setOnClickListener(this);
	}

	/* 标题绑定房源名称 */
	private void refreshTitle() {
		TextView textView = (TextView) findViewById(R.id.text_middle);
		// Either the title view or the house may be missing early in startup, so both are checked
		// before setting text.
		if (textView != null && houseInfo != null) {
			textView.setText(houseInfo.getName());
		}
	}

	private void showErrorAndExit() {
		// Shared failure path for both task types: the user sees a not-found message and the
		// screen closes.
		Toast.makeText(this, getString(R.string.error_store_not_found),
				200).show();
		this.finish();
	}

	private void updateFollowIcon() {
		if (houseInfo != null) {
			// The favorite state is read from the data store with a fresh favor task, and the
			// button background is set to followed or unfollowed to match.
			AreaHouseFavorTaskMark task = busModule.getDataSource()
					.createFavorTask();

			boolean isFollow = busModule.getDataStore().isFavorite(task,
					houseInfo.getId());
			if (isFollow) {
				followButton.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.btn_followed));
			} else {
				followButton.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.btn_unfollow));
			}
		}
	}

	@Override
	protected int getTabIndex(View arg0) {
		// Every source view maps to tab 0; tab switching here is driven by code, not by tab
		// buttons.
		return 0;
	}

	@Override
	protected void onResumeHook() {
		super.onResumeHook();
		// When the detail tab is on screen at resume, its view is told to refresh with the index
		// value -9999.
		if (this.getCurrentTab() == 1) {
			HouseDetailDialog view = (HouseDetailDialog) this
					.getTabView(1);
			view.onIndexChanged(-9999);
		}

	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2502: // back button clicked
			finish();
			break;
		// Both message ids update the follow icon, so the button tracks favorite changes made
		// elsewhere.
		case 5003:
		case 5004:
			updateFollowIcon();
			break;
		default:
			super.handleMessage(msg);
			break;
		}
	}

	@Override
	public void onTaskFinished(TaskMark taskMark, ResponseInfo respInfo,
			Object tag) {
		// Status 0 counts as success; any other status ends the screen.
		if (taskMark instanceof AreaDetailTaskMark) {
			int status = taskMark.getStatus();
			if (status == 0) {
				// houseInfo was already set before this task was submitted, so the detail tab can
				// be built from it.
				showTab(1);
			} else {
				showErrorAndExit();
			}
		} else if (taskMark instanceof ItemIdTaskMark) {
			int status = taskMark.getStatus();
			if (status == 0) {
				// The task tag carries the loaded house, which replaces the null houseInfo before
				// binding.
				houseInfo = (HouseDetailInfo) tag;
				bindHouse(houseInfo);
			} else {
				showErrorAndExit();
			}
		}
	}

	// Tab 0 is the splash screen, tab 1 the house details.
	@Override
	protected View createTab(int tabIndex) {
		// Any other index returns null.
		View view = null;
		switch (tabIndex) {
		case 0:
			LayoutInflater inflater = LayoutInflater.from(this);
			view = inflater.inflate(R.layout.splash_screen, null);
			break;
		case 1:
			// The detail view receives houseInfo as it is when the tab is built; each showTab(1)
			// call here comes after houseInfo is non-null.
			view = new HouseDetailDialog(application, houseInfo);
			break;
		}
		return view;
	}

	@Override
	public void onClick(View view) {
		// Without a logged-in user the click logs out instead; otherwise message 4001 is sent when
		// the house is not yet a favorite and 4002 when it is, each carrying the house.
		switch (view.getId()) {
		case R.id.add_follow_textview:
			if (houseInfo != null) {
				if (((PrefStore) ((PublicApplication) application).getPrefStore())
						.getLoginUser() == null) {
					((PublicApplication) application).logout();
					return;
				}
				AreaHouseFavorTaskMark task = busModule.getDataSource()
						.createFavorTask();
				boolean isFollow = busModule.getDataStore().isFavorite(task,
						houseInfo.getId());
				if (!isFollow) {
					Message message = Message.obtain();
					message.what = 4001;
					message.obj = houseInfo;
					((PublicApplication) application).shareInfo(message);
				} else {
					Message message = Message.obtain();
					message.what = 4002;
					message.obj = houseInfo;
					((PublicApplication) application).shareInfo(message);
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_info_page);
		initViews();
		// Only tab 1 is registered; the splash shows first and loadHouse runs last, once views and
		// busModule exist.
		registerTab(1);
		showTab(0);
		loadHouse(savedInstanceState);
	}
}
