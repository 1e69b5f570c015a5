/*
 * Paged list dialog of a store's houses embedded in a HouseSelectView. Loads replace the whole
 * list and reset every selection. Rows are toggled by flipping each house's verified flag, limited
 * to five selected, and the owner recounts after each toggle. All houses are held in memory, and
 * page picks which six-item window HouseSelectAdapter shows.
 */
package com.mellerel.pho.ui.rental;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.mellerel.bus.list.StoreTrustTaskMark;
import com.mellerel.bus.model.HouseBaseInfo;
import com.mellerel.pho.R;
import com.base.lib.page.PageInfo;
import com.base.lib.service.ResponseInfo;
import com.base.lib.task.TaskManager;
import com.base.lib.task.mark.PageTaskMark;
import com.base.lib.task.mark.TaskMark;
import com.base.ui.list.BaseListDialog;

import java.util.ArrayList;
import java.util.List;

public class HouseSelectPanel extends BaseListDialog {
	/**
	 * Every house of the store; page selects which six of them are shown.
	 */
	private List houses = new ArrayList();
	private int page = 0;  
	final HouseSelectView owner;
	public HouseSelectPanel(HouseSelectView owner,Context context,long storeId) { 
		super(context, true, true);
		this.owner = owner;
	}
 
	@Override
	protected View createHeaderView(Context context) {
		return null;
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new HouseSelectAdapter(this);
	}

	@Override
	protected void onItemClick(View itemView, Object itemData) {
		HouseBaseInfo  h = (HouseBaseInfo)itemData;
		int selectCount = 0;
		List list = owner.panel.getHouses();
		for(int i = 0 ;i<list.size();i++){
			HouseBaseInfo t = (HouseBaseInfo)list.get(i);
			if(t.isVerified()){
				selectCount++;
			}
		}
		// at most five houses may be selected
		if(!h.isVerified() && selectCount >= 5){
			Toast.makeText(getContext(), R.string.max_select_count, Toast.LENGTH_SHORT).show();
		}else {
			h.setVerified(!h.isVerified());
			if(h.isVerified()){
				itemView.setBackgroundColor(0xffcacaca);
			}else {
				itemView.setBackgroundColor(0xffffffff);
			}
			owner.updateSelectedCount();
		}
	}

	@Override
	protected void requestData(TaskMark mark) { 
		// The store id is read from the owner's query; the page index comes from the PageTaskMark.
		PageInfo pageInfo = ((PageTaskMark) mark).getPageInfo();
		owner.busModule.getHouseService().request(this, mark, owner.info.getQuery().getStoreId(), pageInfo.getPageIndex());
	}

	@Override
	public void onResult(TaskMark mark, ResponseInfo info, Object outcome) {
		if (mark instanceof StoreTrustTaskMark && mark.getStatus() == 0) {
			houses = (List<HouseBaseInfo>)outcome;
			clearSelections();
		}
		super.onResult(mark, info, outcome);
	}
	/**
	 * For example, with 9 houses, page 1 and position 0 map to index 6.
	 */
	public HouseBaseInfo getHouse(int position) {
		return (HouseBaseInfo)houses.get(page * getPageSize() + position);
	}
	@Override
	public void onTaskDone(TaskMark mark) {
		if (mark.getStatus() == 0) {
			houses = owner.busModule.getAgencyStores().getHouseList((PageTaskMark)mark);
			clearSelections();
		} else if (mark.getStatus() == 1) {
			TaskManager.notifyError(this,mark);
		}
		super.onTaskDone(mark);
	}
	public List getHouses() {
		return houses;
	}

	/**
	 * Resetting every flag means each load starts with zero selected houses.
	 */
	public void clearSelections() {
		for(Object o : houses) {
			((HouseBaseInfo)o).setVerified(false);
		}
	}
	// pages hold six houses; wraps back to the first page after the last one
	public void nextPage() { 
		int pageCount = houses.size() / 6 + (houses.size() % 6 == 0 ? 0 : 1);
		if (page < pageCount - 1 && houses.size() > 6) { 
			page = page + 1;
			reloadPage();
		} else if (page == pageCount - 1) {
			page = 0;
			reloadPage();
		}
	}
	/**
	 * The visible rows are capped at six; fewer houses mean one short page.
	 */
	public int getPageSize() {
		return houses.size()>6?6:houses.size();
	}

}
