/*
 * Hosts four swipeable pages and switches between them on messages those pages send. createPage
 * builds each page by id: 1 and 3 get the second-hand house source, and 2 and 4 the rental source.
 * Pages 1 and 2 are lists, and 3 and 4 are their select pages. A list's confirm sends 3009 or 3011
 * to open its select page. A select page with no data sends 3010 or 3012 to return to its list and
 * reload it.
 */
package com.mellerel.pho.ui.selection;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.mellerel.pho.R;
import com.mellerel.pho.ui.SwipePager;
import com.base.lib.service.ResponseInfo;
import com.base.lib.task.AppLifecycle;
import com.base.lib.task.mark.TaskMark;

public class PageController extends SwipePager implements AppLifecycle {

	public PageController(Context context) {
		super(context);

        inflateLayout(R.layout.view_group_control);
        findViews();
	}

    private void findViews() {

        setButtonStates(new int[] { R.string.title_terminal_menu,
                R.string.title_admin_menu });
        removePageView(1);
        removePageView(2);
        showPageAt(1);
    }

    @Override
    public void onMessage(Message message) {
        super.onMessage(message);

        // Each cast below relies on showPageAt having made the matching page current; any other
        // page type throws ClassCastException.
        switch (message.what) {
        case 3009:
            showPageAt(3);
            break;
        case 3010:
            showPageAt(1);
            ((ListBasePage) getCurrentView()).load(message.what);
            break;
        case 3011:
            showPageAt(4);
            break;
        case 3012:
            showPageAt(2);
            ((HouseBasePage) getCurrentView()).load(message.what);
            break;
        // 3051 reloads whichever select page is current and does nothing on the list pages.
        case 3051:
            if (getCurrentId() == 3) {
                ((GroupSelectPage) getCurrentView()).load(message.what);
            } else if (getCurrentId() == 4) {
                ((HouseSelectPage) getCurrentView()).load(message.what);
            }
            break;
        }
    }

    @Override
    public void onEvent(TaskMark taskMark, ResponseInfo response,
            Object attachment) {
    }

    @Override
    protected void onPageShown(int index, Object arg) {
        // Only the list pages load here; select pages 3 and 4 are not loaded on being shown.
        if (getCurrentId() == 1) {
            ((ListBasePage) getCurrentView()).load(1);
        } else if (getCurrentId() == 2) {
            ((HouseBasePage) getCurrentView()).load(1);
        }
    }

    @Override
    protected View createPage(int pageId) {
        // An id outside 1 to 4 returns null.
        View view = null;
        switch (pageId) {
        case 1:
            view = new ListBasePage(app, this);
            ((ListBasePage) view).setSource(app.getBusModule().getDataSource().getSecondHouseSource());
            break;
        case 2:
        	view = new HouseBasePage(app, this);
            ((HouseBasePage) view).setSource(app.getBusModule().getDataSource().getRentHouseSource());
            break;
        case 3:
            view = new GroupSelectPage(app, this);
            ((GroupSelectPage) view).setSource(app.getBusModule().getDataSource().getSecondHouseSource());
            break;
        case 4:
        	view = new HouseSelectPage(app, this);
            ((HouseSelectPage) view).setSource(app.getBusModule().getDataSource().getRentHouseSource());
            break;
        }
        return view;
    }
}
