/*
 * Lists the houses loaded under an area-favour mark and switches between content and an empty
 * state based on how many items the store holds. The page asks the house service for data page by
 * page, using the paging values kept in the mark. Its single action button asks the owning
 * HouseTabHost to open the matching selection page.
 */
package com.mellerel.pho.ui.checklist;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.list.AreaHouseFavorTaskMark;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.mellerel.pho.ui.listing.HouseListFrame;
import com.base.lib.page.PageInfo;
import com.base.lib.task.mark.ListTaskMark;
import com.base.lib.task.mark.TaskMark;

public class HouseBasePage extends HouseListFrame implements View.OnClickListener {

	private TextView actionButton;
	private HouseTabHost pageHost;
	protected BusModule busModule10;

	public HouseBasePage(Context app) {
		super(app);
		// The Context must be a PublicApplication, or this cast fails.
		busModule10 = ((PublicApplication)this.app).getBusModule();
	}
	
	/**
	 * Only this constructor sets pageHost. onClick posts to it, so a page built with the
	 * one-argument form needs its own onClick.
	 */
	public HouseBasePage(Context app, HouseTabHost pageHost) {
		super(app);
		busModule10 = ((PublicApplication)this.app).getBusModule();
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
		// The cast assumes this page's mark is an AreaHouseFavorTaskMark, which HouseTabHost sets
		// for page 3.
		AreaHouseFavorTaskMark hm = (AreaHouseFavorTaskMark) t;
		PageInfo pi = hm.getPageInfo();
		// Page index and page size come from the mark's PageInfo, so each event loads the page the
		// mark currently points to.
		busModule10.getHouseService().loadAreaHouseFavor(this, hm, pi.getPageIndex(), pi.getPageSize());
	}

	
	@Override
	public void checkEmpty() {
		super.checkEmpty();
		// Any positive count in the area store for this mark shows the list; zero shows the empty
		// view.
		if (busModule10.getAreaHouseStore().getItemCount((ListTaskMark) mark) > 0) {
			showContent();
		} else {
			showEmpty();
		}
	}
	
	@Override
	public void onClick(View v) {
		if(actionButton == v){
			Message msg = Message.obtain();
			// Code 3005 makes the host show page 6, the area selection page.
			msg.what = 3005;
			pageHost.onMessage(msg); 
		}
		
	}

}
