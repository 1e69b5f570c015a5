/*
 * Lists rental houses loaded under a rental-favour mark and switches between content and an empty
 * state based on the rental store's count for that mark. Data is requested page by page from the
 * house service using the mark's PageInfo. The action button asks the owning HouseTabHost to open
 * the rental selection page.
 */
package com.mellerel.pho.ui.checklist;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.list.RentalHouseFavorTaskMark;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.mellerel.pho.ui.house.HouseListView;
import com.base.lib.page.PageInfo;
import com.base.lib.task.mark.ListTaskMark;
import com.base.lib.task.mark.TaskMark;

public class RentHousePage extends HouseListView implements View.OnClickListener {

	private TextView actionButton;
	private HouseTabHost pageHost;

	protected BusModule busModule12;

	public RentHousePage(Context app) {
		super(app);
		// The Context must be a PublicApplication, or this cast fails.
		busModule12 = ((PublicApplication)this.app).getBusModule();
	}

	/**
	 * Only this constructor sets pageHost, which onClick needs.
	 */
	public RentHousePage(Context app, HouseTabHost pageHost) {
		super(app);
		busModule12 = ((PublicApplication)this.app).getBusModule();
		this.pageHost = pageHost;
	}
	
	@Override
	protected View createView(Context ctx) {
		View v = LayoutInflater.from(getContext()).inflate(
				R.layout.submit_bar_layout, null);
		actionButton = (TextView) v.findViewById(R.id.action_text);
		actionButton.setOnClickListener(this);

		return v;
	}

	@Override
	protected void handleEvent(TaskMark t) {
		// The cast assumes a RentalHouseFavorTaskMark, which HouseTabHost sets for pages 2 and 5.
		RentalHouseFavorTaskMark hm = (RentalHouseFavorTaskMark) t;
		PageInfo pi = hm.getPageInfo();
		busModule12.getHouseService().loadRentalHouseFavor(this, hm, null, pi.getPageIndex(), pi.getPageSize());
	}
	
	@Override
	public void checkEmpty() {
		super.checkEmpty();
		// Any positive count shows the list; zero shows the empty view.
		if (busModule12.getRentalHouseStore().getItemCount((ListTaskMark) mark) > 0) {
			showContent();
		} else {
			showEmpty();
		}
	}
	
	@Override
	public void onClick(View v) {

		if(actionButton == v){
			Message msg = Message.obtain();
			// Code 3003 makes the host show page 5.
			msg.what = 3003;
			pageHost.onMessage(msg); 
		}
	}
}
