/*
 * Rental list in selection mode, shown as page 4 of HouseTabPanel. It reuses HouseOrderListView's
 * loading but uses LeaseListAdapter and a bar with both a toggle button and a submit button.
 * Chosen houses collect in selectedItems, which the adapter shares. Submit sends them to the
 * application as message 3015 inside a PageResult, and an empty store makes the panel go back to
 * page 2.
 */
package com.mellerel.pho.ui.house.select;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.model.PageResult;
import com.mellerel.bus.model.RentalHouse;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.base.lib.task.mark.TaskCache;

import java.util.ArrayList;
import java.util.List;

public class SelectableLeaseListView extends HouseOrderListView implements View.OnClickListener {
	protected BusModule busModule7 = ((PublicApplication) app).getBusModule();
	/**
	 * Raw list shared with LeaseListAdapter; both it and toggleAll add only after a contains
	 * check, so each house appears at most once.
	 */
	List selectedItems = new ArrayList<>();
	private TextView toggleView;
	private TextView submitView;
	private HouseTabPanel parentPanel2;

	public SelectableLeaseListView(Context context, HouseTabPanel parent) {
		// The one-argument super constructor leaves HouseOrderListView's panel unset, so this
		// class keeps its own in parentPanel2, and its onClick override replaces the inherited
		// one.
		super(context);
		this.parentPanel2 = parent;
	}

	/**
	 * If every cached house is already marked, all are cleared; otherwise all are marked. With 3
	 * houses of which 2 are marked, all 3 become marked; a second call clears them. An empty store
	 * counts as all marked and changes nothing. The result is 0.
	 */
	private int toggleAll(boolean refresh) {
		int error = 0;
		List<RentalHouse> list = busModule7.getRentalHouseStore().getItems((TaskCache) dataKey);
		int cnt = list.size();
		boolean selected = true;
		for (int i = 0; i < cnt; i++) {
			RentalHouse house = list.get(i);
			if (!house.isPetAllowed()) {
				selected = false;
				break;
			}
		}
		if (selected) {
			for (int i = 0; i < cnt; i++) {
				RentalHouse house = list.get(i);
				house.setPetAllowed(false);
				selectedItems.remove(house);
			}
		} else {
			for (int i = 0; i < cnt; i++) {
				RentalHouse house = list.get(i);
				house.setPetAllowed(true);
				if (!selectedItems.contains(house)) {
					selectedItems.add(house);
				}
			}
		}
		return error;
	}

	@Override
	protected View createView(Context context) {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.expos_list_bar, null);
		submitView = (TextView) view.findViewById(R.id.submit);
		toggleView = (TextView) view.findViewById(R.id.toggle_select);
		// The toggle button is shown only in the selectable lists; the plain lists leave the
		// layout as it is.
		toggleView.setVisibility(View.VISIBLE);
		submitView.setOnClickListener(this);
		toggleView.setOnClickListener(this);
		return view;
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new LeaseListAdapter(this);
	}

	@Override
	public void refreshState() {
		super.refreshState();
		// After super.refreshState switches between content and empty, a zero count also sends
		// 3019, so the panel shows page 2 and refreshes the order list.
		if (busModule7.getRentalHouseStore().getCount((TaskCache) dataKey) <= 0) {
			Message msg = Message.obtain();
			msg.what = 3019;
			parentPanel2.onMessage(msg);
		}
	}

	@Override
	public void onClick(View v) {
		if (submitView == v) {
			PageResult pr = new PageResult();
			pr.setItems(selectedItems);
			// Size 2 and page 2 are fixed values; SelectableSaleListView sends page 1 with the
			// same code.
			pr.setSize(2);
			pr.setPage(2);
			Message msg = Message.obtain();
			msg.what = 3015;
			msg.obj = pr;
			((PublicApplication) app).dispatchMessage(msg);
		} else if (toggleView == v) {
			toggleAll(true);
			// refreshState runs after the marks change, so an empty store still sends the panel
			// back to page 2.
			refreshState();
		}
	}
}
