/*
 * Hosts six swipeable pages. Ids 1 to 3 are list pages and ids 4 to 6 are their selection pages.
 * createPage builds each page and gives it a data-source mark, and the pairs 1/4, 2/5 and 3/6
 * share the same mark, so a selection page works on the same items as its list page. Pages talk to
 * the host through onMessage codes, which switch pages and pass refresh requests to the page now
 * in view.
 */
package com.mellerel.pho.ui.checklist;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.mellerel.pho.R;
import com.mellerel.pho.ui.SwipePager;
import com.base.lib.service.ResponseInfo;
import com.base.lib.task.AppLifecycle;
import com.base.lib.task.mark.TaskMark;
import com.base.ui.frame.ViewFrame;

public class HouseTabHost extends SwipePager implements AppLifecycle {

		public HouseTabHost(Context app) {
			super(app);
			inflateLayout(R.layout.common_tab_host_layout);
			findViews();
		}
		private void findViews() {
			// Three button labels, one for each list page.
			int[] ids = { R.string.buy_button, R.string.rent_button, R.string.sell_button };
			setButtonStates(ids);
			removePageView(1);
			removePageView(2);
			removePageView(3);
			// Starts on the first list page.
			showPageAt(1);
			
		}
		@Override
		public void onTaskFinished(TaskMark t, ResponseInfo ri, Object result) {
		}

		@Override
		protected View createPage(int id) {
			ViewFrame v;
			switch (id) {
			case 1: {
				// Each case builds the page, keeps it in v and binds it to a mark before returning
				// it.
				LoadMoreFooter footer = new LoadMoreFooter(app, this);
				v = footer;
				footer.setMark(app.getBusModule().getDataSource().getSecondHandHouseMark());
				break;
			}
			case 2: {
				RentHousePage rentPage = new RentHousePage(app, this);
				v = rentPage;
				rentPage.setMark(app.getBusModule().getDataSource().getRentalHouseMark());
				break;
			}
			case 3: {
				HouseBasePage basePage = new HouseBasePage(app, this);
				v = basePage;
				basePage.setMark(app.getBusModule().getDataSource().getAreaHouseMark());
				break;
			}
			case 4: {
				FavoriteHousePage favoritePage = new FavoriteHousePage(app, this);
				v = favoritePage;
				// Page 4 uses the same second-hand mark as page 1.
				favoritePage.setMark(app.getBusModule().getDataSource().getSecondHandHouseMark());
				break;
			}
			case 5: {
				SecondHousePage secondPage = new SecondHousePage(app, this);
				v = secondPage;
				// Page 5 uses the same rental mark as page 2.
				secondPage.setMark(app.getBusModule().getDataSource().getRentalHouseMark());
				break;
			}
			case 6: {
				SelectHousePage selectPage = new SelectHousePage(app, this);
				v = selectPage;
				// Page 6 uses the same area mark as page 3.
				selectPage.setMark(app.getBusModule().getDataSource().getAreaHouseMark());
				break;
			}
			default:
				// Any id outside 1 to 6 gives no page.
				v = null;
				break;
			}
			return v;
		}
		@Override
		protected void onPageShown(int id, Object result) {
			// Only list pages 1 to 3 are refreshed here, each with notifyChange(1). Selection
			// pages are refreshed through message 3050.
			if(getCurrentId() == 1) {
				LoadMoreFooter footer = (LoadMoreFooter) getCurrentView();
				footer.notifyChange(1);
			}else if(getCurrentId() == 2) {
				RentHousePage page = (RentHousePage) getCurrentView();
				page.notifyChange(1);
			}else if(getCurrentId() == 3) {
				HouseBasePage page = (HouseBasePage) getCurrentView();
				page.notifyChange(1);				
			}
		}
		
		// 3001/3003/3005 open the selection pages, 3002/3004/3006 return to the
		// list pages when a selection list is empty, 3050 goes to the current selection page
		@Override
	    public void onMessage(Message msg) {
	    	// The base class handles the message first, then the page switching below runs.
	    	super.onMessage(msg);
			switch(msg.what){	
			case 3001:
				showPageAt(4);
				break;
			case 3002:
				showPageAt(1);
				((LoadMoreFooter) getCurrentView()).notifyChange(msg.what);
				break;
			case 3003:
				showPageAt(5);
				break;
			case 3004:
				showPageAt(2);
				((RentHousePage) getCurrentView()).notifyChange(msg.what);
				break;
			case 3005:
				showPageAt(6);
				break;
			case 3006:
				showPageAt(3);
				((HouseBasePage) getCurrentView()).notifyChange(msg.what);
				break;
			case 3050:
		    	// The 3050 refresh goes only to the selection page now shown, one of 4, 5 or 6. On
		    	// any other page it does nothing.
		    	if(getCurrentId() == 4)
				{
					((FavoriteHousePage) getCurrentView()).notifyChange(msg.what);
					break;
				}
				if(getCurrentId() == 5)
				{
					((SecondHousePage) getCurrentView()).notifyChange(msg.what);
					break;
				}
		    	if(getCurrentId() == 6)
				{
					((SelectHousePage) getCurrentView()).notifyChange(msg.what);
				}
				break;
			default:
				break;
			}
	    }
}
