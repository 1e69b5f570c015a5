/*
 * Swipe pager holding four report pages: list pages 1 and 2, and selection pages 3 and 4. Pages 1
 * and 3 use the data source's items mark, and pages 2 and 4 use its source mark. Pages switch
 * through onMessage codes sent by the child pages. 3028 from ActionPage opens page 4, an empty
 * SelectPage sends 3029 back to page 2, an empty ChoosePage sends 3027 back to page 1, and 3026
 * opens page 3.
 */
package com.mellerel.pho.ui.checklist2;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.mellerel.pho.ui.SwipePager;
import com.base.lib.service.ResponseInfo;
import com.base.lib.task.AppLifecycle;
import com.base.lib.task.mark.TaskMark;

public class TabbedPage extends SwipePager implements AppLifecycle {

	public TabbedPage(Context context) {
		super(context);
		
		inflateLayout(R.layout.page_report_house);
		
		findViews();
	}

	private void findViews() {
		setButtonStates(new int[] {2131493057, 2131493058});
		
		removePageView(1);
		removePageView(2);
		
		showPageAt(1);
	}

	@Override
	protected View createPage(int sequence) {
		ListPage view = null;
		
		// Any sequence outside 1 to 4 leaves view null and returns it.
		switch(sequence) {
			case 1:
				view = new ActionBarView(app, this);
				((ActionBarView)view).setTaskMark(app.getBusModule().getDataSource().getItems());
				break;
			case 2:
				view = new ActionPage(app, this);
				((ActionPage)view).setTaskMark(app.getBusModule().getDataSource().getSource());
				break;	
			case 3:
				view = new ChoosePage(app, this);
				((ChoosePage)view).setTaskMark(app.getBusModule().getDataSource().getItems());
				break;	
			case 4:
				view = new SelectPage(app, this);
				((SelectPage)view).setTaskMark(app.getBusModule().getDataSource().getSource());
				break;	
	
		}
		
		return view;
	}

	@Override
	public void onMessage(Message msg) {
		// The base handler runs first for every message; the switch then only adds page changes
		// and forwarding.
		super.onMessage(msg);
		
		switch(msg.what) {
		case 3053:
			// Code 3053 is forwarded only when a selection page, 3 or 4, is current.
			if (getCurrentId() == 3)
				((ChoosePage)getCurrentView()).handleMessage(msg.what);
			else if (getCurrentId() == 4)
				((SelectPage)getCurrentView()).handleMessage(msg.what);
			break;	
		case 3026:
			showPageAt(3);
			break;
		case 3027:
			showPageAt(1);
			((ActionBarView)getCurrentView()).handleMessage(msg.what);
			break;
		case 3028:
			showPageAt(4);
			break;
		case 3029:
			showPageAt(2);
			((ActionPage)getCurrentView()).handleMessage(msg.what);
			break;	
		}
	}

	@Override
	protected void onPageShown(int sequence, Object data) {
		// Each time page 1 or 2 is shown, it gets handleMessage(1); pages 3 and 4 get nothing.
		if (getCurrentId() == 1)
			((ActionBarView)getCurrentView()).handleMessage(1);
		else if (getCurrentId() == 2) 
			((ActionPage)getCurrentView()).handleMessage(1);
	}

	@Override
	public void onTaskResult(TaskMark task, ResponseInfo info, Object result) {
		
	}
	
}
