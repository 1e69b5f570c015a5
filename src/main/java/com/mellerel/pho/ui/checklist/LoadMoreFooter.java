/*
 * Footer shown below the favorite-house list, built on HouseList. It inflates load_more_footer and
 * fetches favorite pages through the house service. It shows its button only while the
 * second-house store holds rows for this list's key. A tap on the button is forwarded to the
 * HouseTabHost as message 3001.
 */
package com.mellerel.pho.ui.checklist;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.list.HouseFavorTaskMark;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.mellerel.pho.ui.base.HouseList;
import com.base.lib.data.PageInfo;
import com.base.lib.task.mark.TaskKey;
import com.base.lib.task.mark.TaskMark;

public class LoadMoreFooter extends HouseList implements View.OnClickListener {
    private TextView moreButton;
    protected BusModule busModule = ((PublicApplication) app).getBusModule();
    private HouseTabHost listener;

    public LoadMoreFooter(Context context) {
        super(context);
    }

    /**
     * The listener given here is the one onClick reports to.
     */
    public LoadMoreFooter(Context paramContext, HouseTabHost listener) {
        super(paramContext);
        this.listener = listener;
    }

    @Override
    protected View createView(Context paramContext) {
        // The layout is inflated with no parent, so no layout params from a container are applied
        // to the footer.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.load_more_footer, null);
        this.moreButton = ((TextView) view.findViewById(R.id.more_btn));
        this.moreButton.setOnClickListener(this);
        return view;
    }

    @Override
    protected void requestData(TaskMark paramTaskMark) {
        // The task mark must be a HouseFavorTaskMark, or the cast throws. The page index and size
        // sent to the service come from its PageInfo, and the third argument is passed as null.
        HouseFavorTaskMark localHouseFavorTaskMark1 = (HouseFavorTaskMark) paramTaskMark;
        PageInfo localPageInfo = localHouseFavorTaskMark1.getPageInfo();
        this.busModule.getHouseService().submit(
                this, localHouseFavorTaskMark1, null, localPageInfo.getPageIndex(),
                localPageInfo.getPageSize());
    }

    @Override
    public void refreshState() {
        // The superclass state is refreshed first, then the button's visibility is recomputed from
        // the current store count.
        super.refreshState();
        // The button shows only while getSecondHouseStore holds at least one entry for this key; a count
        // of zero hides it.
        int i = this.busModule.getSecondHouseStore().countByKey((TaskKey) key);
        if (i > 0) {
            showMoreButton();
            return;
        } else {
            hideMoreButton();
            return;
        }
    }

    @Override
    public void onClick(View paramView) {
        // Only clicks on the more button are handled, because this object is the button's
        // listener.
        if (this.moreButton == paramView) {
            // Message.obtain takes a message from the shared pool instead of allocating one; only
            // its what field, 3001, is set before it is handed to the listener.
            Message msg = Message.obtain();
            msg.what = 3001;
            this.listener.onMessage(msg);
        }
    }
}
