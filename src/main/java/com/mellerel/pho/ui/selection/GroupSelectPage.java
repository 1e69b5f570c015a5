/*
 * Shows second-hand houses for multiple selection, using the list and source handling from
 * ListBasePage and rows from GroupSelectAdapter. selectedItems is the selection shared with the
 * adapter. The toggle button selects all or clears all. The confirm button sends the selection to
 * the application in a PageResult under message 3008. When a refresh finds no houses in the store,
 * the page asks its PageController to go back with message 3010.
 */
package com.mellerel.pho.ui.selection;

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
import com.base.lib.task.mark.TaskTarget;

import java.util.ArrayList;
import java.util.List;

public class GroupSelectPage extends ListBasePage implements View.OnClickListener {
    /**
     * Field initializers run after the ListBasePage constructor, so the app read here is whatever
     * that constructor chain assigned.
     */
    protected BusModule busModule5=((PublicApplication)app).getBusModule();
    /**
     * Holds the items whose FlagF is set, each at most once. It is written here and by
     * GroupSelectAdapter, and read on confirm.
     */
    List selectedItems=new ArrayList<>();

    private TextView confirmButton3, toggleButton;
    /**
     * Kept here because the constructor calls the one-argument ListBasePage constructor, which
     * leaves the inherited listener unset.
     */
    private PageController listener3;
    /**
     * If every item in this taskKey's store is already flagged, all are cleared and removed from
     * selectedItems. Otherwise all are flagged and added where missing. Example: 3 items with 2
     * flagged become 3 flagged, and a second press clears all 3. An empty store counts as all
     * selected and changes nothing.
     */
    private int toggleAll(boolean someone){
        List items=busModule5.getSecondHouseStore().getItems((TaskTarget) this.taskKey);
        boolean toggle=true;
        for(int i=0;i<items.size();i++){
            SecondHandHouse selectedItem=(SecondHandHouse)items.get(i);
            if(!selectedItem.isFlagF()){
                toggle=false;
                break;
            }
        }
        if(toggle){ //都选中了，取消全选
            for(int i=0;i<items.size();i++){
                SecondHandHouse selectedItem=(SecondHandHouse)items.get(i);
                selectedItem.setFlagF(false);
                selectedItems.remove(selectedItem);
            }
            return 0;
        }
        //没有全选，都设置为选中
        for(int i=0;i<items.size();i++){
            SecondHandHouse selectedItem=(SecondHandHouse)items.get(i);
            selectedItem.setFlagF(true);
            if(!selectedItems.contains(selectedItem)){
                selectedItems.add(selectedItem);
            }
        }
        return 0;
    }
    @Override
    protected void bindItem(View view, Object item) {
    }
    public GroupSelectPage(Context context, PageController listener) {
        super(context);
        this.listener3 = listener;
    }

    @Override
    protected View createView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View page = inflater.inflate(R.layout.view_send_page, null);
        confirmButton3 = (TextView) page.findViewById(R.id.confirm_button);
        toggleButton = (TextView) page.findViewById(R.id.toggle_button);
        // The toggle button is shown only on the select pages, which also register it for clicks.
        toggleButton.setVisibility(VISIBLE);
        confirmButton3.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
        return page;
    }
    @Override
    protected BaseAdapter createAdapter() {
        return new GroupSelectAdapter(this);
    }
    @Override
    public void refresh() {
        // super.refresh first shows the list or the empty view from the same store count, and then
        // this page may leave with 3010.
        super.refresh();
        int count = busModule5.getSecondHouseStore().getCount((TaskTarget) this.taskKey);
        // 没有房屋数据时回到房屋列表页。
        if (count <= 0) {
            Message message = Message.obtain();
            message.what = 3010;
            listener3.onMessage(message);
        }
    }

    @Override
    public void onClick(View v) {
        if (confirmButton3 == v) {
            PageResult pageQueryResult=new PageResult();
            pageQueryResult.setItems(this.selectedItems);
            pageQueryResult.setSize(2);
            // setPage(1) here and setPage(2) in HouseSelectPage are the only difference between
            // the two confirm results.
            pageQueryResult.setPage(1);
            Message message = Message.obtain();
            message.what=3008;
            message.obj=pageQueryResult;
            ((PublicApplication) app).sendMessage(message);
        } else if (toggleButton == v) {
            this.toggleAll(true);
            // refresh runs after the flags change, so toggling on an empty store also sends 3010.
            refresh();
        }
    }
}
