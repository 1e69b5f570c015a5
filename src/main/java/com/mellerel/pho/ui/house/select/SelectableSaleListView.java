/*
 * Second-hand sale list in selection mode, shown as page 3 of HouseTabPanel. It reuses
 * ViewingListView's loading with SaleListAdapter and a bar that has toggle and submit buttons.
 * Selections live in each house's selected flag and in selectedItems, shared with the adapter.
 * Submit dispatches them to the application as message 3015 inside a PageResult, and an empty
 * store makes the panel return to page 1.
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
import com.mellerel.bus.model.SecondHandHouse;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.base.lib.task.mark.TaskCache;

import java.util.ArrayList;
import java.util.List;

public class SelectableSaleListView extends ViewingListView implements View.OnClickListener {
	protected BusModule busModule9 = ((PublicApplication) app).getBusModule();
	/**
	 * Raw list shared with SaleListAdapter; every add is guarded by contains, so a house appears
	 * at most once.
	 */
	List selectedItems = new ArrayList<>();
	private TextView toggleView;
	private TextView submitView;
	private HouseTabPanel parentPanel3;

	public SelectableSaleListView(Context context, HouseTabPanel parent) {
		// ViewingListView's panel stays unset through this constructor; parentPanel3 holds the
		// panel, and onClick is overridden here.
		super(context);
		this.parentPanel3 = parent;
	}

	/**
	 * If every cached house is already selected, all are deselected and removed; otherwise all are
	 * selected and added. With 4 houses of which 1 is unselected, the call selects all 4. An empty
	 * store counts as all selected, and the result is 0.
	 */
	private int toggleAll(boolean refresh) {
		int error = 0;
		List<SecondHandHouse> list = busModule9.getSecondHouseStore().getItems((TaskCache) dataKey);
		int cnt = list.size();
		boolean selected = true;
		for (int i = 0; i < cnt; i++) {
			SecondHandHouse house = list.get(i);
			if (!house.isSelected()) {
				selected = false;
				break;
			}
		}
		if (selected) {
			for (int i = 0; i < cnt; i++) {
				SecondHandHouse house = list.get(i);
				house.setSelected(false);
				selectedItems.remove(house);
			}
		} else {
			for (int i = 0; i < cnt; i++) {
				SecondHandHouse house = list.get(i);
				house.setSelected(true);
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
		toggleView.setVisibility(View.VISIBLE);
		submitView.setOnClickListener(this);
		toggleView.setOnClickListener(this);
		return view;
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new SaleListAdapter(this);
	}

	@Override
	protected void bindView(View view, Object item) {
		return;
	}

	@Override
	public void refreshState() {
		super.refreshState();
		// A zero count sends 3017, so the panel shows page 1 and refreshes the viewing list.
		if (busModule9.getSecondHouseStore().getCount((TaskCache) dataKey) <= 0) {
			Message msg = Message.obtain();
			msg.what = 3017;
			parentPanel3.onMessage(msg);
		}
	}

	@Override
	public void onClick(View v) {
		if (submitView == v) {
			PageResult pr = new PageResult();
			pr.setItems(selectedItems);
			pr.setSize(2);
			// Page 1 here, while the lease list sends page 2 with the same code 3015.
			pr.setPage(1);
			Message msg = Message.obtain();
			msg.what = 3015;
			msg.obj = pr;
			((PublicApplication) app).dispatchMessage(msg);
		} else if (toggleView == v) {
			toggleAll(true);
			// Recomputed after toggling, so an empty store still returns the panel to page 1.
			refreshState();
		}
	}

}
