/*
 * Binds HouseReport rows for a ChoosePage, which supplies the item count, the items, the next-page
 * trigger and the shared selected list. A report's selection is kept in two places, its
 * userReportChose flag and page.selected. The checkbox listener, the row click and binding each
 * update both together. Rows whose handle type is 3 hide their checkbox and ignore row clicks.
 */
package com.mellerel.pho.ui.checklist2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mellerel.bus.model.HouseReport;
import com.mellerel.pho.R;
import com.mellerel.pho.util.UriPathUtil;

public class CheckableItemAdapter extends BaseAdapter {

	final ChoosePage page;

	public CheckableItemAdapter(ChoosePage page) {
		this.page = page;
	}
	
    /**
     * Inflates against parent without attaching it, so the row gets the list's layout params; the
     * holder stored as the tag lets bindView skip view lookups on recycled rows.
     */
    protected View createView(ViewGroup parent) 
    {
        View view = LayoutInflater.from(page.getContext()).inflate(R.layout.choose_list_item, parent, false);
        ItemViewHolder itemHolder = new ItemViewHolder(page);
        
        itemHolder.titleText = (TextView)view.findViewById(R.id.title);
        itemHolder.amountText = (TextView)view.findViewById(R.id.amount);
        itemHolder.statusText = (TextView)view.findViewById(R.id.status);
        itemHolder.checkBox = (CheckBox)view.findViewById(R.id.check);
        
        view.setTag(itemHolder);
        
        return view;
    }
	
    public HouseReport itemAt(int index)
    {
    	return page.itemAt(index);
    }

    protected void bindView(View view, HouseReport house) 
	{
    	bindRow((ItemViewHolder)view.getTag(), house);
    	
	}

    protected void bindRow(ItemViewHolder itemHolder, final HouseReport report) 
    {
	
		itemHolder.titleText.setText(report.getReportTitle());
		
		itemHolder.amountText.setText(page.getResources().getString(
				R.string.label_order_amount, report.getReportTime()));
		
		int handleType = report.getHandleType();
		
    	// The resource id returned here is used as a string id for the status text.
    	int imgRid = UriPathUtil.getIndexIconRes(handleType);
    	
		itemHolder.statusText.setText(page.getResources().getString(imgRid));
		
		// Type 1 gets the success color; every other type, 3 included, gets the fail color.
		if(handleType==1){
			itemHolder.statusText.setTextColor(page.getResources().getColor(R.color.text_color_success));
		}else{
			itemHolder.statusText.setTextColor(page.getResources().getColor(R.color.text_color_fail));
		}
		
		// reports with handle type 3 cannot be selected
		if(handleType==3){
			itemHolder.checkBox.setVisibility(View.GONE);
		}else{
			itemHolder.checkBox.setVisibility(View.VISIBLE);
			
			// The listener is replaced before setChecked below, so a recycled box does not fire a
			// listener still bound to the report it showed before.
			itemHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(!isChecked){
						report.setUserReportChose(false);
						page.selected.remove(report);
						
					}else{
						
						report.setUserReportChose(true);
						
            			if(!page.selected.contains(report))
            			{
            				page.selected.add(report);
            			}
					}
				}
			});
			
			// Binding also reconciles page.selected with the flag: a chosen report missing from
			// the list is added, and an unchosen one is removed.
			if(report.isUserReportChose()){
				itemHolder.checkBox.setChecked(true);
				
    			if(!page.selected.contains(report))
    			{
    				page.selected.add(report);
    			}
			}else{
				itemHolder.checkBox.setChecked(false);
				page.selected.remove(report);
			}
		}
    }
	
    /**
     * getView calls this with true at the last row and false at the third-from-last; with 20
     * items, row 19 passes true and row 17 passes false.
     */
    protected void loadMore(boolean hasMore)
    {
    	page.loadMore(hasMore);
    }

	@Override
	public int getCount() {
		return page.itemCount();
	}

	@Override
	public Object getItem(int index) {
		return itemAt(index);
	}

	@Override
	public long getItemId(int id) {
		// Positions serve as ids.
		return id;
	}

	@Override
	public View getView(int index, View view, ViewGroup viewgroup) 
	{
		// notify the page when the end of the list comes near
    	if(index==getCount()-1) loadMore(true);
    	else if(index==getCount()-3) loadMore(false);
    	
		if (view == null) {
			view = createView(viewgroup);
		}

		final HouseReport report = itemAt(index);

		if (report != null) {
			bindView(view, report);
		}
		
		final CheckBox box = (CheckBox)view.findViewById(R.id.check);
		
		view.setOnClickListener(new android.view.View.OnClickListener() {
			  
			@Override
			public void onClick(View v) {
				
				if(report == null || report.getHandleType()==3){
					
				}else{
					
					if(report.isUserReportChose()){
						// setChecked fires the checkbox listener, which makes the same flag and
						// list change, so both paths leave the same state.
						box.setChecked(false);
						report.setUserReportChose(false);
						page.selected.remove(report);
						
					}else{
						
						box.setChecked(true);
						
						report.setUserReportChose(true);
						
            			if(!page.selected.contains(report))
            			{
            				page.selected.add(report);
            			}
					}
				}
			}
			
		});


		return view;
	}
}
