/*
 * A list page inside a TabbedPage that shows one action button and loads a
 * UserReportSellHouseTaskMark through the bus module. When the task changes, it submits the task
 * with the page index and size taken from the task's PageInfo. After a load it shows the content
 * or the empty state, depending on the cached item count. A click on the button is passed up to
 * the parent page as a Message.
 */
package com.mellerel.pho.ui.checklist2;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mellerel.bus.list.UserReportSellHouseTaskMark;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.base.lib.model.PageInfo;
import com.base.lib.task.mark.ListTaskMark;
import com.base.lib.task.mark.TaskMark;

public class ActionBarView extends ListPage implements View.OnClickListener 
{
	private TabbedPage parentPage;
	   
	private TextView actionButton;  
		    	
    public ActionBarView(Context context) 
    {
        super(context);
        // Both constructors set bus, which onTaskChanged and onLoad read later.
        bus = ((PublicApplication)mobApplication).getBusModule();
    }
    
    public ActionBarView(Context context, TabbedPage parent) 
    {
        super(context);
        bus = ((PublicApplication)mobApplication).getBusModule();
        
        // Only this constructor sets parentPage, which onClick needs.
        this.parentPage = parent;
    }
    
    @Override
    protected View createView(Context context)  
    {    	
    	View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_content_item3, null);
    	
    	actionButton = (TextView)view.findViewById(R.id.action_btn);
    	
    	actionButton.setOnClickListener(this);
    	
        return view;
    }

    @Override
    protected void onTaskChanged(TaskMark task) 
    {
    	// Any other TaskMark type fails this cast, so the page must only be given this task type.
    	UserReportSellHouseTaskMark houseTask = (UserReportSellHouseTaskMark)task;
		PageInfo pageInfo = houseTask.getPageInfo();
		
		bus.getTaskManager().submit(this, houseTask, 1, pageInfo.getPageIndex(), pageInfo.getPageSize());
    }
    
    @Override
    public void onLoad()
    {
    	super.onLoad();
        
        // The count comes from the shared data cache for this page's task mark, so zero cached
        // rows selects the empty state.
        if(bus.getDataCache().getItemCount((ListTaskMark)taskMark) > 0){
        	showContent();
        }else{
        	showEmpty();
        }
    }

	@Override
	public void onClick(View v) {
		
		if(actionButton==v){
			
			Message listener = Message.obtain();
			
			listener.what = 3026;
			
			parentPage.onMessage(listener);
		}
	}
}
