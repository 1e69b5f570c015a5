/*
 * Base list page over the report store. itemAt and itemCount read the store under the page's key,
 * cast to ListTaskMark, and ListAdapter binds rows through them. Clicks and task starts do nothing
 * here; subclasses such as ActionPage override them.
 */
package com.mellerel.pho.ui.checklist2;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.model.HouseReport;
import com.mellerel.pho.PublicApplication;
import com.base.lib.task.mark.ListTaskMark;
import com.base.lib.task.mark.TaskMark;
import com.base.ui.list.BaseListPage;

public class ListPage extends BaseListPage {

	protected BusModule bus = ((PublicApplication)app).getBusModule();
	
	public ListPage(Context context) {
		super(context);
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new ListAdapter(this);
	}

	@Override
	protected void onItemClick(View view, Object item) {
		
	}

	@Override
	protected void onTaskStart(TaskMark task) {
	}

	/**
	 * The key must be a ListTaskMark, or the cast throws ClassCastException.
	 */
	public HouseReport itemAt(int position) {
		return (HouseReport)bus.getReportStore().getItem((ListTaskMark)key, position);
	}

	public int itemCount() {
		return bus.getReportStore().getCount((ListTaskMark)key);
	}

}
