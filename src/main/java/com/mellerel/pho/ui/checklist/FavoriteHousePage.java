/*
 * Shows second-hand houses above a submit bar with two buttons: one sends the current selection to
 * the application, and the other selects or clears every loaded house. Selection is kept in two
 * places, the selected flag on each house and the selectedItems list, and toggleAll updates both
 * together. When the store has no items for this page's mark, the page asks its HouseTabHost to go
 * back to the first list page.
 */
package com.mellerel.pho.ui.checklist;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.model.PageResult;
import com.mellerel.bus.model.SecondHandHouse;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.base.lib.task.mark.ListTaskMark;

import java.util.ArrayList;
import java.util.List;

public class FavoriteHousePage extends LoadMoreFooter implements View.OnClickListener {

	private TextView submitButton;
	private TextView selectAllButton;
    /**
     * Package-visible so other classes in this package can add and remove houses. Each house
     * appears in it at most once.
     */
    List selectedItems;
	private HouseTabHost pageHost;
	protected BusModule busModule15;
	
	public FavoriteHousePage(Context app, HouseTabHost pageHost) {
		super(app);
		// Taken from the application, so the Context passed in must be a PublicApplication or this
		// cast throws.
		busModule15 = ((PublicApplication)this.app).getBusModule();
		selectedItems = new ArrayList();
		this.pageHost = pageHost;
	}
	
	// Selects every loaded item, or clears them all when all are already selected
	private int toggleAll(boolean needAll){
		boolean selected = true; // true while every item is selected
		// Reads the houses currently loaded for this page's mark and casts each to
		// SecondHandHouse.
		List entitys = busModule15.getSecondHouseStore().getItems((ListTaskMark) mark);
		int n = entitys.size();
		for(int i=0;i<n;i++){		
			SecondHandHouse h = (SecondHandHouse) entitys.get(i);
			if(!h.isSelected()){
				selected = false;
				break;
			}			
		}		
		// Example: with three loaded houses where only two are selected, the first loop stops at
		// the third and the else branch selects all three. A second press finds all three selected
		// and clears them. With no houses loaded, selected stays true and the clearing loop does
		// nothing.
		if(selected){
			for(int i=0;i<n;i++){		
				SecondHandHouse h = (SecondHandHouse) entitys.get(i);
				h.setSelected(false);
				selectedItems.remove(h);
			}		
		}else{
			for(int i=0;i<n;i++){		
				SecondHandHouse h = (SecondHandHouse) entitys.get(i);
				h.setSelected(true);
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
		// The empty_text view is reused as the select-all button, so it is made visible here.
		selectAllButton.setVisibility(View.VISIBLE);
		submitButton.setOnClickListener(this);
		selectAllButton.setOnClickListener(this);
		return v;
	}
	
	@Override
	protected BaseAdapter createAdapter() {		
		return new SelectableHouseAdapter(this);
	}

	@Override
	protected void onItemClick(View convertView, Object entity) {
//收藏页不是直接点击后浏览
	}
	
	@Override
	public void checkEmpty() {
		super.checkEmpty();
		// A count of zero or less sends 3002, which makes the host show page 1 and notify it.
		if (busModule15.getSecondHouseStore().getItemCount((ListTaskMark) mark) <= 0) {
			Message msg = Message.obtain();
			msg.what = 3002;
			pageHost.onMessage(msg);
		}
	}
	
	@Override
	public void onClick(View v) {
			
		if(submitButton == v){
			// Nothing is sent while the selection is empty.
			if(selectedItems.size() > 0){
				Message msg = Message.obtain();
				PageResult result = new PageResult();
				result.setItems(selectedItems);
				result.setSize(2);
				result.setPage(1);
				// Code 3000 goes to the application, not to the tab host.
				msg.what = 3000;
				msg.obj = result;
				((PublicApplication)this.app).sendMessage(msg);
			}
		}else if(selectAllButton == v){
			toggleAll(true);				
			// Checked again after toggling so that an empty store still sends the user back to the
			// list page.
			checkEmpty();			
		}
		
	}


	
}
