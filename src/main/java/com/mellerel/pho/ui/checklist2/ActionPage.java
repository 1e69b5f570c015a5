/*
 * Action-bar list page over the report store. It loads its task with a fixed extra argument of 2,
 * and on each load shows either the content or the empty state, depending on the stored count for
 * its key. Its button asks the tabbed parent, through message 3028, to switch to page 4.
 */
package com.mellerel.pho.ui.checklist2;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mellerel.bus.list.UserReportRentHouseTaskMark;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.base.lib.page.PageInfo;
import com.base.lib.task.mark.ListTaskMark;
import com.base.lib.task.mark.TaskMark;

public class ActionPage extends ListPage implements View.OnClickListener {

	private TextView actionButton;
	private TabbedPage parentPage;

	public ActionPage(Context context) {
		super(context);
		
		bus = ((PublicApplication)app).getBusModule();
	}

	public ActionPage(Context context, TabbedPage parentPage) {
		super(context);
		
		bus = ((PublicApplication)app).getBusModule();
		this.parentPage = parentPage;
	}

	@Override
	protected View createView(Context context) {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.action_bar_view, null);
		
		actionButton = (TextView)view.findViewById(R.id.action_bar_1);
		actionButton.setOnClickListener(this);
		
		return view;
	}

	@Override
	protected void onTaskStart(TaskMark task) {

		UserReportRentHouseTaskMark lt = (UserReportRentHouseTaskMark)task;
		PageInfo pi = lt.getPageInfo();
		
		// The 2 is passed to the house service before the page and size, which come from the
		// task's PageInfo; any other mark type fails the cast above.
		bus.getHouseService().load(this, lt, 2, pi.getPage(), pi.getSize());
	}

	@Override
	public void onLoad() {
		super.onLoad();
		
		// The choice depends only on the store count under this page's key, read after the base
		// load has run.
		if (bus.getReportStore().getCount((ListTaskMark)key) > 0) {
			showContent();
		} else {
			showEmpty();
		}
	}

	@Override
	public void onClick(View view) {
		if (actionButton == view) {
			Message msg = Message.obtain();
			msg.what = 3028;
			
			// parentPage is set only by the two-argument constructor, which TabbedPage uses; with
			// the one-argument constructor it stays null.
			parentPage.onMessage(msg);
		}
	}

}
