/*
 * Two-tab pager that hosts four list pages by id: 1 is the sale viewing list, 2 the rental order
 * list, 3 the selectable sale list and 4 the selectable lease list. Pages and panel talk through
 * onMessage. The plain lists send codes that open their selectable counterpart, and the selectable
 * lists send codes back when their store is empty, which returns to the plain list and refreshes
 * it. onPageShown refreshes pages 1 and 2 each time one of them becomes current.
 */
package com.mellerel.pho.ui.house.select;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.mellerel.pho.R;
import com.mellerel.pho.ui.SwipePager;
import com.base.lib.service.ResponseInfo;
import com.base.lib.task.AppLifecycle;
import com.base.lib.task.mark.TaskMark;

/**
 * 可按Tab切换的二级页面容器
 */
public class HouseTabPanel extends SwipePager implements AppLifecycle {
	public HouseTabPanel(Context context) {
		super(context);

		inflateLayout(R.layout.expos_sub_panel);
		findViews();
	}

	private void findViews() {
		setButtonStates(new int[] { R.string.tab_show_houses, R.string.tab_order_houses });
		removePageView(1);
		removePageView(2);
		// Page 1, the sale viewing list, is the first page shown.
		showPageAt(1);
	}

	@Override
	public void onMessage(Message msg) {
		// Superclass handling runs before any page switch below.
		super.onMessage(msg);

		switch (msg.what) {
			case 3016:
				// 3016 comes from ViewingListView's submit button.
				showPageAt(3);
				break;
			case 3017:
				showPageAt(1);
				((ViewingListView) getCurrentView()).refresh(msg.what);
				break;
			case 3018:
				showPageAt(4);
				break;
			case 3019:
				// 3019 comes from SelectableLeaseListView when its store is empty; it returns to
				// the rental order list and refreshes it.
				showPageAt(2);
				((HouseOrderListView) getCurrentView()).refresh(msg.what);
				break;
			case 3052:
				// 3052 refreshes whichever selectable list is current; on pages 1 or 2 it does
				// nothing.
				if (getCurrentId() == 3) {
					((SelectableSaleListView) getCurrentView()).refresh(msg.what);
				} else if (getCurrentId() == 4) {
					((SelectableLeaseListView) getCurrentView()).refresh(msg.what);
				}
				break;
		}
	}

	@Override
	public void onResponse(TaskMark mark, ResponseInfo response, Object rs) {
	}

	@Override
	protected void onPageShown(int idx, Object param) {
		// 切换页面时刷新
		if (getCurrentId() == 1) {
			((ViewingListView) getCurrentView()).refresh(1);
		} else if (getCurrentId() == 2) {
			((HouseOrderListView) getCurrentView()).refresh(1);
		}
	}

	@Override
	protected View createPage(int id) {

		// Stays null for an id outside 1 to 4.
		View page = null;
		switch (id) {
			case 1:
				ViewingListView view = (new ViewingListView(app, this));
				// Pages 1 and 3 share the second-house key, and pages 2 and 4 share the rent-house
				// key, so each selectable list shows the same cached items as its plain list.
				view.setDataKey(app.getBusModule().getDataSource().getSecondHouseKey());
				page = view;
				break;

			case 2:
				HouseOrderListView orderView = (new HouseOrderListView(app, this));
				orderView.setDataKey(app.getBusModule().getDataSource().getRentHouseKey());
				page = orderView;
				break;
			case 3:
				SelectableSaleListView saleView = (new SelectableSaleListView(app, this));
				saleView.setDataKey(app.getBusModule().getDataSource().getSecondHouseKey());
				page = saleView;
				break;
			case 4:
				SelectableLeaseListView leaseView = (new SelectableLeaseListView(app, this));
				leaseView.setDataKey(app.getBusModule().getDataSource().getRentHouseKey());
				page = leaseView;
				break;
		}

		return page;
	}

}
