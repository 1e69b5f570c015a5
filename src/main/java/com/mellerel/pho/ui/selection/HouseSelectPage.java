/*
 * Shows rental houses for multiple selection, on top of HouseBasePage's loading and with rows from
 * HouseSelectAdapter. selectedItems is the selection shared with the adapter. The toggle button
 * selects or clears every item in the store. Confirm sends the selection to the application as a
 * PageResult under message 3008. When refresh finds the store empty, the page asks its
 * PageController to return with message 3012.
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
import com.mellerel.bus.model.RentalHouse;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.base.lib.task.mark.TaskTarget;

import java.util.ArrayList;
import java.util.List;

public class HouseSelectPage extends HouseBasePage implements View.OnClickListener {
    /**
     * Initialized after the HouseBasePage constructor, so it reads app as that constructor chain
     * left it.
     */
    protected BusModule busModule3=((PublicApplication)app).getBusModule();
    /**
     * Items whose HasParking flag is set, each at most once. It is changed here and by
     * HouseSelectAdapter, and read on confirm.
     */
    List selectedItems=new ArrayList<>();

    private TextView confirmButton2, toggleButton;
    /**
     * Needed because the constructor uses the one-argument HouseBasePage constructor, which leaves
     * the base listener unset.
     */
    private PageController listener2;
    /**
     * If every stored item already has HasParking set, all are cleared and removed; otherwise all
     * are set and added where missing. Example: 4 items with 1 set become 4 set, and a second
     * press clears all 4. An empty store counts as all selected and changes nothing.
     */
    private int toggleAll(){
        List items= busModule3.getRentalHouseStore().getItems((TaskTarget) this.taskKey);
        boolean toggle=true;
        for(int i=0;i<items.size();i++){
            RentalHouse selectedItem=(RentalHouse)items.get(i);
            if(!selectedItem.isHasParking()){
                toggle=false;
                break;
            }
        }
        if(toggle){ //都选中了，取消全选
            for(int i=0;i<items.size();i++){
                RentalHouse selectedItem=(RentalHouse)items.get(i);
                selectedItem.setHasParking(false);
                selectedItems.remove(selectedItem);
            }
            return 0;
        }
        //没有全选，都设置为选中
        for(int i=0;i<items.size();i++){
            RentalHouse selectedItem=(RentalHouse)items.get(i);
            selectedItem.setHasParking(true);
            if(!selectedItems.contains(selectedItem)){
                selectedItems.add(selectedItem);
            }
        }
        return 0;
    }
    public HouseSelectPage(Context context,PageController listener) {
        super(context);
        this.listener2 = listener;
    }

    @Override
    protected View createView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View page = inflater.inflate(R.layout.view_send_page, null);
        confirmButton2 = (TextView) page.findViewById(R.id.confirm_button);
        toggleButton = (TextView) page.findViewById(R.id.toggle_button);
        toggleButton.setVisibility(VISIBLE);
        confirmButton2.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
        return page;
    }
    @Override
    protected BaseAdapter createAdapter() {
        return new HouseSelectAdapter(this);
    }
    @Override
    public void refresh() {
        // super.refresh is HouseBasePage's, which reads the same rental store count to choose
        // between content and empty.
        super.refresh();
        int count = busModule3.getRentalHouseStore().getCount((TaskTarget) this.taskKey);
        // 没有房屋数据时回到房屋列表页。
        if (count <= 0) {
            Message message = Message.obtain();
            message.what = 3012;
            listener2.onMessage(message);
        }
    }

    @Override
    public void onClick(View v) {
        if (confirmButton2 == v) {
            PageResult pageQueryResult=new PageResult();
            pageQueryResult.setItems(this.selectedItems);
            pageQueryResult.setSize(2);
            // Page 2 here and page 1 in GroupSelectPage are the only difference between the two
            // confirm results.
            pageQueryResult.setPage(2);
            Message message = Message.obtain();
            message.what=3008;
            message.obj=pageQueryResult;
            ((PublicApplication) app).sendMessage(message);
        } else if (toggleButton == v) {
            this.toggleAll();
            // refresh runs after the flags change, so toggling on an empty store also sends 3012.
            refresh();
        }
    }
}
