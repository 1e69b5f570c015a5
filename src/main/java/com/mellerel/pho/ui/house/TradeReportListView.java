/*
 * Lists trade report results under a header that shows the total count. The header is inflated
 * hidden, added to the ListView in setupListView, and revealed in refreshList. requestData asks
 * the house service for one page, using the mark's house, the fixed value 2, and the mark's page
 * index and size.
 */
package com.mellerel.pho.ui.house;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerel.bus.list.RentSameHouseListTaskMark;
import com.mellerel.pho.R;
import com.base.lib.page.PageInfo;
import com.base.lib.task.mark.TaskMark;

public class TradeReportListView extends HouseListView{
	protected View headerView = LayoutInflater.from(mobApplication).inflate(R.layout.list_header_house_advice, null);
	
	public TradeReportListView(Context host){
		super(host);
		headerView.setVisibility(View.GONE);
	}
	
	@Override
	protected void setupListView(ListView view) {
		super.setupListView(view);
		view.addHeaderView(headerView);
	}

	@Override
	protected void requestData(TaskMark mark) {
		//获取房源信息列表
		RentSameHouseListTaskMark house = (RentSameHouseListTaskMark)mark;

		PageInfo page = house.getPageInfo();
		busModule.getHouseService().loadTradeReport(
				this,
				house,
				house.getHouse(),
				2,
				page.getPageIndex(),
				page.getPageSize());
	}
	@Override
	public void refreshList() {
		TextView tv = (TextView)headerView.findViewById(R.id.advice_label);
		int count =  ((RentSameHouseListTaskMark)listSource).getPageInfo().getTotalCount();
		// The label is written only while it is empty, so later refreshes keep the first total
		// even if the count changes.
		if(count > 0 && TextUtils.isEmpty(tv.getText())){
			tv.setText(getResources().getString(R.string.report_sale_tip_template, count));
			headerView.setVisibility(View.VISIBLE);
		}
		super.refreshList();
	}

}
