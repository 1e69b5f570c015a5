/*
 * Selection page over the report store that replaces ActionPage's bar and adapter with its own.
 * SelectAdapter and toggleAll both edit the selected list. The choose button sends that list as a
 * PageResult through the application with message 3025. When the store has no rows for this key,
 * onLoad also tells the tabbed parent with 3029, which switches back to page 2.
 */
package com.mellerel.pho.ui.checklist2;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.model.HouseReport;
import com.mellerel.bus.model.PageResult;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.base.lib.task.mark.ListTaskMark;

import java.util.ArrayList;
import java.util.List;

public class SelectPage extends ActionPage implements View.OnClickListener {

	private TextView selectAllButton;
	private TextView toggleButton;
	protected BusModule busModule = ((PublicApplication)app).getBusModule();
	private TabbedPage tabPage;
	/**
	 * Shared with SelectAdapter, which adds and removes rows as checkboxes change. Every addition
	 * in this class checks contains first.
	 */
	List selected = new ArrayList();

	public SelectPage(Context context, TabbedPage parentPage) {
		super(context);
		this.tabPage = parentPage;
	}

	@Override
	protected View createView(Context context) {
		// Overriding createView replaces ActionPage's single button, so ActionPage's 3028 click
		// path is not used on this page.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.action_bar_view, null);
		
		selectAllButton = (TextView)view.findViewById(R.id.action_bar_1);
		selectAllButton.setText(getResources().getString(R.string.str_user_choose));
		toggleButton = (TextView)view.findViewById(R.id.action_bar_2);
		toggleButton.setVisibility(View.VISIBLE);
		
		selectAllButton.setOnClickListener(this);
		toggleButton.setOnClickListener(this);
		
		return view;
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new SelectAdapter(this);
	}

	@Override
	public HouseReport itemAt(int position) {
		return (HouseReport)busModule.getReportStore().getItem((ListTaskMark)key, position);
	}

	@Override
	public void onLoad() {
		super.onLoad();
		
		// ActionPage's onLoad has already shown the content or the empty state. An empty store
		// also hands control back to page 2 through message 3029.
		if (busModule.getReportStore().getCount((ListTaskMark)key) <= 0) {
			Message msg = Message.obtain();
			msg.what = 3029;
			tabPage.onMessage(msg);
		}
	}

	@Override
	public int itemCount() {
		return busModule.getReportStore().getCount((ListTaskMark)key);
	}

	// Deselects every selectable item if all of them are chosen, otherwise chooses them all.
	private int toggleAll(boolean b) {
		List list = busModule.getReportStore().getList((ListTaskMark)key);
		
		int size = list.size();
		
		boolean choosed = true;
		
		// Rows with handle type 3 never count. choosed turns false at the first selectable row
		// that is not chosen, and stays true when there is no selectable row.
		for(int a = 0; a < size; a++) {
			HouseReport item = (HouseReport)list.get(a);
			if (item.getHandleType() == 3)
				continue;
			
			choosed = item.isUserReportChose();
			if (!choosed)
				break;
		}
		
		// Example: flags true, false lead to the select branch, which chooses both rows and adds
		// the second. Flags true, true clear both rows.
		if (choosed) {
			for(int a = 0; a < size; a++) {
				HouseReport item = (HouseReport)list.get(a);
				if (item.getHandleType() == 3)
					continue;
				
				item.setUserReportChose(false);
				selected.remove(item);
			}
			return 0;
		} else {
			for(int a = 0; a < size; a++) {
				HouseReport item = (HouseReport)list.get(a);
				if (item.getHandleType() == 3)
					continue;
				
				item.setUserReportChose(true);
				
				if (!selected.contains(item))
					selected.add(item);
			}
		}
		
		return 0;
	}

	@Override
	public void onClick(View view) {
		if (selectAllButton == view) {
			PageResult result = new PageResult();
			result.setItems(selected);
			result.setSize(2);
			// Page 2 here, against page 1 in ChoosePage, is the only difference in the message
			// sent.
			result.setPage(2);
			
			Message msg = Message.obtain();
			msg.what = 3025;
			msg.obj = result;
			
			((PublicApplication)app).sendMessage(msg);
		} else if (toggleButton == view) {
			toggleAll(true);
			
			// Running onLoad again after the toggle lets an empty store send 3029 again.
			onLoad();
		}
		
	}

}
