/*
 * A selection page over the houses in the area store. Each house's flag marks it as selected, and
 * the selectedItems list mirrors those flags for the row listeners and the adapter. The bar's
 * buttons either send the selection to the application or select or clear every loaded house. When
 * the store is empty for this mark, the page asks the host to return to the area list page.
 */
package com.mellerel.pho.ui.checklist;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.model.HouseDetailInfo;
import com.mellerel.bus.model.PageResult;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.base.lib.task.mark.ListTaskMark;

import java.util.ArrayList;
import java.util.List;

public class SelectHousePage extends HouseBasePage implements View.OnClickListener {

	
    /**
     * Read and changed by SelectHouseAdapter and its row listeners through the adapter's owner
     * field.
     */
    List selectedItems;
	private HouseTabHost pageHost2;
	private TextView submitButton;
	private TextView selectAllButton;
	protected BusModule busModule11;
	
	public SelectHousePage(Context app, HouseTabHost pageHost) {
		// Uses the one-argument base constructor, so the inherited pageHost is never set. This
		// page posts through pageHost2 instead.
		super(app);
		busModule11 = ((PublicApplication)this.app).getBusModule();
		selectedItems = new ArrayList();
		pageHost2 = pageHost;
	}
	
	
	// Selects every loaded item, or clears them all when all are already selected
	private int toggleAll(boolean needAll){
		boolean selected = true; // true while every item is selected
		// Loaded area houses for this page's mark, each cast to HouseDetailInfo.
		List entitys = busModule11.getAreaHouseStore().getItems((ListTaskMark) mark);
		int n = entitys.size();
		for(int i=0;i<n;i++){		
			HouseDetailInfo h = (HouseDetailInfo) entitys.get(i);
			if(!h.isFlag()){
				selected = false;
				break;
			}			
		}		
		// Example: with four houses where one is unflagged, all four become flagged and selected.
		// Pressing again clears all four. An empty store clears nothing.
		if(selected){
			for(int i=0;i<n;i++){		
				HouseDetailInfo h = (HouseDetailInfo) entitys.get(i);
				h.setFlag(false);
				selectedItems.remove(h);
			}		
		}else{
			for(int i=0;i<n;i++){		
				HouseDetailInfo h = (HouseDetailInfo) entitys.get(i);
				h.setFlag(true);
				if(!selectedItems.contains(h)) selectedItems.add(h);
			}			
		}
		return 0;
	}
	
	@Override
	protected View createView(Context ctx) {
		View v = LayoutInflater.from(getContext()).inflate(
				R.layout.submit_bar_layout, null);
		submitButton = (TextView) v.findViewById(R.id.action_text);
		selectAllButton = (TextView) v.findViewById(R.id.empty_text);
		selectAllButton.setVisibility(View.VISIBLE);
		submitButton.setOnClickListener(this);
		selectAllButton.setOnClickListener(this);
		return v;
	}
	
	@Override
	protected BaseAdapter createAdapter() {		
		return new SelectHouseAdapter(this);
	}
	
	@Override
	public void checkEmpty() {
		super.checkEmpty();
		// A count of zero or less sends 3006, which shows page 3 and notifies it.
		if (busModule11.getAreaHouseStore().getItemCount((ListTaskMark) mark) <= 0) {
			Message msg = Message.obtain();
			msg.what = 3006;
			pageHost2.onMessage(msg);
		}
	}
	
	@Override
	public void onClick(View v) {
			
		// There is no size check here, so an empty selection is sent as it is.
		if(submitButton == v){	
			Message msg = Message.obtain();
			PageResult result = new PageResult();
			result.setItems(selectedItems);
			result.setSize(2);
			result.setPage(3);
			msg.what = 3000;
			msg.obj = result;
			((PublicApplication)this.app).sendMessage(msg);
		}else if(selectAllButton == v){
			toggleAll(true);						
			// Checked again after toggling so that an empty store sends the user back.
			checkEmpty();			
		}
		
	}


	
}
