/*
 * Shows the detail page of one second-hand house whose id comes from the "house_id" extra, with
 * -49 meaning none. loadHouse takes the house from the local store: with detail data it shows the
 * detail tab and broker phone row, with a bare house it requests the detail, and with no house it
 * requests a summary. onTaskFinished reacts to those requests, rebuilding the page from the id on
 * summary success or closing it when the detail request fails. Share, favorite and browse-record
 * actions are posted as messages to the application, and the favorite success codes refresh the
 * favorite icon.
 */
package com.mellerel.pho;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.list.HouseFavorTaskMark;
import com.mellerel.bus.list.SecondHouseDetailTaskMark;
import com.mellerel.bus.list.SecondHouseSummaryTaskMark;
import com.mellerel.bus.list.UserBrowserSecondHouseTaskMark;
import com.mellerel.bus.model.SecondHandHouse;
import com.mellerel.bus.ui.TitleBand;
import com.mellerel.pho.pref.PrefStore;
import com.mellerel.pho.ui.base.HouseDetailView;
import com.base.lib.service.ResponseInfo;
import com.base.lib.task.AppLifecycle;
import com.base.lib.task.mark.TaskMark;

/**
 * 文件描述：二手房详情页
 */
public class SecondHouseDetailFrame  extends TabableActivity implements AppLifecycle {

    /**
     * Stays null until loadHouse finds the house in the store.
     */
    private SecondHandHouse house;
    private BusModule busModule;
    private TextView shareButton, favoriteButton;
    /**
     * Assigned only when createTab builds the detail tab; onResumeHook checks it before use.
     */
    private HouseDetailView detailView;
    /**
     * 加载外部传进来的二手房源
     * @param houseId
     */
    private void loadHouse(long houseId) {
        // With id -49 the store is not consulted, so house keeps its earlier value (null on the
        // first call from onCreate), which leads to the removal toast and finish.
        if (houseId != -49L) {
            house = (SecondHandHouse)busModule.getSecondHouseStore().getHouse(houseId);
            this.updateTitle();
        }

        if (house != null) {
            if (house.getDetail() != null) {
                // The detail tab is created with the current house, so it is shown only once house
                // holds detail data.
                showTab(TAB_HOUSE_DETAIL);
                // 电话号码
                if (!TextUtils.isEmpty(house.getBrokerPhone())) {
                    TextView button = (TextView) this.findViewById(R.id.tv_phone_layer);
                    button.setOnClickListener(this);
                    this.findViewById(R.id.view_phone_estate_detail).setVisibility(View.VISIBLE);
                    button.setText(getResources().getString(R.string.exist_phone,house.getBrokerPhone()));
                }
            } else {
                if (houseId != -49L) {
                    // The detail request reports back through onTaskFinished, which shows the
                    // detail tab when the mark's status is 0.
                    SecondHouseDetailTaskMark mark = busModule.getDataSource().getSecondHouseDetailTaskMark(houseId);
                    busModule.getHouseService().loadSecondHouseDetail(SecondHouseDetailFrame.this, mark, houseId);
                }
            }
            //加载收藏状态
            HouseFavorTaskMark favorTask = busModule.getDataSource().getHouseFavorTaskMark();
            // The favorite check uses the houseId argument rather than house.getId().
            boolean isFavor = busModule.getSecondHouseStore().isFavored(favorTask,houseId);
            if (isFavor){
                favoriteButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.new_house_favorite_callback));
            }else{
                favoriteButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.new_house_favorite_normal));
            }
            //记录用户浏览房源
            if(((PublicApplication)application).getCurrentUser()!=null){
                UserBrowserSecondHouseTaskMark taskMark = busModule.getDataSource().getUserBrowserTaskMark();
                boolean isRecord = busModule.getSecondHouseStore().isBrowsed(taskMark,house.getId());
                if(!isRecord){
                    Message recordMsg = Message.obtain();
                    recordMsg.what = MESSAGE_USER_BROWSER;
                    recordMsg.obj = house;
                    ((PublicApplication)application).postMessage(recordMsg);
                }
            }
        } else {
            if (houseId != -49L) {
                SecondHouseSummaryTaskMark mark = busModule.getDataSource().getSecondHouseSummaryTaskMark(houseId);
                // The summary request reports back through onTaskFinished, which calls loadHouse
                // again with the mark's id on success.
                busModule.getHouseService().loadSecondHouseSummary(SecondHouseDetailFrame.this, mark, houseId, 1);
            } else {
                Toast.makeText(this,getResources().getString(R.string.house_has_been_removed), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }


    /**
     * 设置底部工具栏
     */
    private void initBottomBar() {
        // Also assigns busModule, so it must run before loadHouse; onTaskFinished calls it again,
        // which inflates a new bottom bar and rebinds both buttons.
        busModule = ((PublicApplication) application).getBusModule();
        TitleBand titleBand = (TitleBand) this.findViewById(R.id.title_bar_bottom_estate_detail);
        titleBand.setVisibility(View.VISIBLE);
        View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_estate_detail, null);
        titleBand.setCenterView(contentView);
        shareButton = (TextView) contentView.findViewById(R.id.estate_detail_share);
        shareButton.setOnClickListener(this);
        favoriteButton = (TextView) contentView.findViewById(R.id.estate_detail_favorite);
        favoriteButton.setOnClickListener(this);
    }

    /**
     * 更新标题
     */
    private void updateTitle() {
        TextView title = (TextView) findViewById(R.id.tv_titleband_title);
        // The title shows the house's region only when both the title view and house exist.
        if (title != null && house != null) {
            title.setText(house.getRegion());
        }
    }

    /**
     * 更新收藏按钮
     */
    private void updateFavoriteIcon() {
        // Without a house there is no id to check, so the icon keeps its last state.
        if (house == null) {
            return;
        }
        HouseFavorTaskMark mark = busModule.getDataSource().getHouseFavorTaskMark();
        boolean favored = busModule.getSecondHouseStore().isFavored(mark, house.getId());
        if (favored) {
            // 收藏
            favoriteButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.new_house_favorite_callback));
        } else {
            favoriteButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.new_house_favorite_normal));
        }
    }

    @Override
    protected int getTabIndex(View view) {
        // Every view maps to index 0, the summary tab.
        return TAB_HOUSE_START;
    }

    @Override
    protected void onResumeHook() {
        super.onResumeHook();
        // On resume, -9999 is passed to the detail view only while the detail tab is current.
        if (getCurrentTab() == TAB_HOUSE_DETAIL && detailView != null) {
            detailView.onIndexChanged(-9999);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_FINISH_PAGE:
                SecondHouseDetailFrame.this.finish();
                break;
            case HOUSE_FAVORITE_SAVE_SUCCESS:
            // Both the save and delete success codes re-read the favorite state from the store
            // instead of toggling the icon.
            case HOUSE_FAVORITE_DELETE_SUCCESS:
                // 更新收藏状态
                updateFavoriteIcon();
                break;

            default:
                super.handleMessage(msg);
                break;
        }
    }

    // 任务完成回调
    @Override
    public void onTaskFinished(TaskMark mark, ResponseInfo info, Object extra) {
        // A detail result with status 0 shows the detail tab and phone row; any other status shows
        // the removal toast and closes the page.
        if (mark instanceof SecondHouseDetailTaskMark) {
            SecondHouseDetailTaskMark taskMark = (SecondHouseDetailTaskMark) mark;
            if (taskMark.getStatus() == 0) {
                showTab(TAB_HOUSE_DETAIL);
                // 电话号码
                if (!TextUtils.isEmpty(house.getBrokerPhone())) {
                    TextView button = (TextView) this.findViewById(R.id.tv_phone_layer);
                    button.setOnClickListener(this);
                    this.findViewById(R.id.view_phone_estate_detail).setVisibility(View.VISIBLE);
                    button.setText(getResources().getString(R.string.exist_phone,house.getBrokerPhone()));
                }
            } else {
                Toast.makeText(this,getResources().getString(R.string.house_has_been_removed), Toast.LENGTH_SHORT).show();
                finish();
            }
        } else if (mark instanceof SecondHouseSummaryTaskMark) {
            // A summary result with a non-zero status is ignored and the page stays as it is.
            if (mark.getStatus() == 0) {
                SecondHouseSummaryTaskMark taskMark = (SecondHouseSummaryTaskMark) mark;
                long id = taskMark.getId();
                // Rebuilds the bottom bar and reloads by id, so the house now found in the store
                // goes through the normal loadHouse branches.
                initBottomBar();
                loadHouse(id);
            }
        }
    }

    @Override
    protected View createTab(int index) {
        // The summary tab is a plain inflated layout; the detail tab wraps the house held at
        // creation time.
        View view = null;
        switch (index) {
            case TAB_HOUSE_SUMMARY:
                view = LayoutInflater.from(this).inflate(R.layout.common_bullet_screen, null);
                break;
            case TAB_HOUSE_DETAIL:
                detailView = new HouseDetailView(application,house);
                view = detailView;
                break;
            default:
                break;
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // 2502 is the same value as MSG_FINISH_PAGE, here compared with a view id.
            case 2502:
                finish();
                break;
            case R.id.estate_detail_share:
                if(house!=null){
                    Message msg = Message.obtain();
                    msg.what = MESSAGE_HOUSE_SHARE;
                    msg.obj = house;
                    ((PublicApplication)application).postMessage(msg);
                }
                break;
            case R.id.estate_detail_favorite:
                if (house == null) {
                    return;
                }
                // Favorites need a logged-in user; without one the application is logged out and
                // no favorite message is sent.
                if (((PrefStore)(((PublicApplication)application).getPrefStore())).getLoginUser() == null) {
                    ((PublicApplication) application).logout();
                    return;
                }
                // Tapping toggles: a house not yet favored gets a save message, a favored one gets
                // a delete message.
                boolean favored = busModule.getSecondHouseStore().isFavored(busModule.getDataSource().getHouseFavorTaskMark(), house.getId());
                if (!favored) {
                    Message msg = Message.obtain();
                    msg.what = MESSAGE_FAVORITA_SAVE;
                    msg.obj = house;
                    ((PublicApplication)application).postMessage(msg);
                } else {
                    Message msg = Message.obtain();
                    msg.what = MESSAGE_FAVORITA_DELETE;
                    msg.obj = house;
                    ((PublicApplication)application).postMessage(msg);
                }
                break;
            case R.id.tv_phone_layer:
                // This button gets its listener only after house has a broker phone, so house is
                // set when the tap arrives.
                String phone = house.getBrokerPhone();
                ((PublicApplication)application).confirmCall(house,phone);
                break;
            default:
                break;
        }
    }

    /**
     * TAB_HOUSE_START and TAB_HOUSE_SUMMARY are both 0, so showing the start tab shows the summary
     * layout.
     */
    final static int TAB_HOUSE_START = 0;
    final static int TAB_HOUSE_SUMMARY = 0;
    final static int TAB_HOUSE_DETAIL = 1;

    final static int MESSAGE_HOUSE_SHARE = 2009;
    final static int MESSAGE_FAVORITA_SAVE = 4001;
    final static int MESSAGE_FAVORITA_DELETE = 4002;
    final static int MESSAGE_USER_BROWSER = 4003;
    final static int HOUSE_FAVORITE_SAVE_SUCCESS = 5003;//添加收藏
    final static int HOUSE_FAVORITE_DELETE_SUCCESS = 5004;//删除收藏
    final static int MSG_FINISH_PAGE = 2502;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.house_detail_page);
        // The bottom bar and busModule must exist before loadHouse; the summary tab stays visible
        // until loadHouse or a task result shows the detail tab.
        initBottomBar();
        registerTab(TAB_HOUSE_DETAIL);
        showTab(TAB_HOUSE_START);
        // -49 is the id used when the Intent has no "house_id" extra.
        long houseId = getIntent().getLongExtra("house_id",-49L);
        loadHouse(houseId);
    }
}
