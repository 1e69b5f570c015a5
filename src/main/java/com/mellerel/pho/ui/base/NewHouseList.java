/*
 * A HouseList whose loadData requests pages of second-hand houses for the query held in a
 * SecondHouseListTaskMark. Its header starts hidden and shows the total count once a load reports
 * more than zero.
 */
package com.mellerel.pho.ui.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerel.bus.list.SecondHouseListTaskMark;
import com.mellerel.pho.R;
import com.base.lib.page.PageInfo;
import com.base.lib.task.mark.TaskMark;

public class NewHouseList extends HouseList {

	protected View header;

	public NewHouseList(Context context) {
		super(context);
		this.header = LayoutInflater.from(mobApplication).inflate(R.layout.header_second_house_list, null);
		this.header.setVisibility(View.GONE);
	}

	@Override
	protected void initListView(ListView listView) {
		super.initListView(listView);
		// The header is attached while the list view is set up, so it sits above every row.
		listView.addHeaderView(header);
	}

	@Override
	protected void loadData(TaskMark mark) {
		SecondHouseListTaskMark list = (SecondHouseListTaskMark) mark;

		PageInfo pageInfo = list.getPageInfo();
		// The page index and size come from the mark's PageInfo, and the value 1 is passed
		// unchanged on every request.
		this.busModule.getHouseService().requestSecondHouseList(this, list, list.getQuery(), 1, pageInfo.getPageIndex(),
				pageInfo.getPageSize());
	}

	@Override
	public void onDataLoaded() {
		TextView txtTitle = (TextView) header.findViewById(R.id.txt_header);
		int count = ((SecondHouseListTaskMark) this.taskMark).getPageInfo().getTotalCount();

		// The title is set only while it is still empty, so later pages never rewrite it. A total
		// count of 0 keeps the header hidden.
		if (count > 0 && TextUtils.isEmpty(txtTitle.getText())) {
			txtTitle.setText(this.getResources().getString(R.string.txt_related_house_count, count));
			header.setVisibility(View.VISIBLE);

		}
		super.onDataLoaded();
	}

}
