/*
 * Shows one rental house taken from the shared bus cache, starting on the placeholder tab 0 and
 * moving to the detail tab 1 once the house's detail is present. onCreate builds the title icons,
 * reads the "house_id" extra and calls loadHouse, which either renders from the cache or asks the
 * house service for a summary or a detail. The service answers through onTaskResult: a summary
 * re-runs initViews and loadHouse with the returned id, and a detail shows tab 1 and the contact
 * button. The heart, chat and contact buttons post messages to the application, and handleMessage
 * repaints the heart when message 5003 or 5004 arrives.
 */
package com.mellerel.pho;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.model.RentalHouse;
import com.mellerel.bus.list.RentalHouseDetailTaskMark;
import com.mellerel.bus.list.RentalHouseFavorTaskMark;
import com.mellerel.bus.list.RentHouseSummaryTaskMark;
import com.mellerel.bus.list.UserBrowserRentHouseTaskMark;
import com.mellerel.bus.ui.TitleBand;
import com.mellerel.pho.pref.PrefStore;
import com.mellerel.pho.ui.house.HouseDetailView;
import com.base.lib.task.AppLifecycle;
import com.base.lib.service.ResponseInfo;
import com.base.lib.task.mark.TaskMark;
import com.base.ui.MarketWidget;

public class RentHouseDetailFrame extends TabableActivity implements AppLifecycle {
    /**
     * Stays null until the cache yields the house; createTab(1) hands it to HouseDetailView, and
     * onClick and onTaskResult read it.
     */
    private RentalHouse house;
    private BusModule busModule;
    private TitleBand titleBand;
    private TextView chatButton;
    private TextView favoriteButton;


    /**
     * Has three outcomes: the house is cached with its detail (show tab 1 and the contact button),
     * cached without detail (request the detail), or not cached (request a summary, or toast and
     * finish when no id was given).
     */
    private void loadHouse(long houseId) {
        // -49 means no house id was given
        if (houseId != -49L) {
            // When the cache has no item for this id, house stays null and the summary branch
            // below runs.
            this.house = (RentalHouse) busModule.getCache().getItem(houseId);
            updateHouseTitle();
        }
        if (this.house != null) {
            if (this.house.getDetail() != null) {
                // Replaces the placeholder tab 0 that onCreate showed.
                showTab(1);

                String phone = house.getContactPhone();
                if (!TextUtils.isEmpty(phone)) {
                    TextView button = (TextView) findViewById(R.id.contact_follow_up);
                    button.setOnClickListener(this);
                    findViewById(R.id.contact_follow_icon).setVisibility(View.VISIBLE);
                    // Identity 1 picks the agent wording and any other value the user wording; the
                    // phone is the string's format argument, and the button stays hidden-listener
                    // when the phone is empty.
                    if (house.getIdentity() == 1) {
                        button.setText(getResources().getString(R.string.contact_agent_follow_up, phone));
                    } else {
                        button.setText(getResources().getString(R.string.contact_user_follow_up, phone));
                    }
                }
            } else {
                if (houseId != -49L) {
                    // The answer comes back to onTaskResult as a RentalHouseDetailTaskMark, which
                    // then shows tab 1.
                    RentalHouseDetailTaskMark dtm = busModule.getDataSource().getRentalHouseDetailTaskMark(houseId);
                    busModule.getHouseService().loadRentalHouseDetail(this, dtm, houseId);
                }
            }

            RentalHouseFavorTaskMark ft = busModule.getDataSource().getRentalHouseFavorTaskMark();
            // A red heart means houseId is already in the cached favorite list, and a plain heart
            // means it is not.
            if (busModule.getCache().containsItem(ft, houseId)) {
                favoriteButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.heart_red));
            } else {
                favoriteButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.heart));
            }
            // Only for a logged-in user, and only the first time, since message 4003 is posted
            // just when the browse list does not yet hold this house.
            if ((((PublicApplication) application).getCurrentUser()) != null) {
                UserBrowserRentHouseTaskMark ubhTaskMark = busModule.getDataSource().getUserBrowserRentHouseTaskMark();
                if (!busModule.getCache().containsItem(ubhTaskMark, house.getId())) {
                    Message msg = Message.obtain();
                    msg.what = 4003;
                    msg.obj = house;
                    ((PublicApplication) application).postMessage(msg);
                }
            }
        } else {
            if (houseId != -49L) {
                RentHouseSummaryTaskMark st = busModule.getDataSource().getRentHouseSummaryTaskMark(houseId);
                // On status 0, onTaskResult calls initViews and then this method again with the
                // mark's house id, by which time the cache is expected to hold the house.
                busModule.getHouseService().loadRentHouseSummary(this, st, houseId, 2);
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_renthouse_detail), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Must run before loadHouse because it sets busModule and favoriteButton, which loadHouse
     * uses; when onTaskResult calls it again, a fresh icon view is inflated and the chat and
     * favorite fields are rebound to it.
     */
    private void initViews() {
        busModule = ((PublicApplication) application).getBusModule();
        titleBand = (TitleBand) findViewById(R.id.rent_detail_title);
        titleBand.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.rental_house_icons, null);
        titleBand.setCenterView(view);

        chatButton = (TextView) view.findViewById(R.id.chatButton);
        chatButton.setOnClickListener(this);
        favoriteButton = (TextView) view.findViewById(R.id.favoriteButton);
        favoriteButton.setOnClickListener(this);
    }

    /**
     * Both null checks matter: loadHouse calls this right after a cache lookup that may have
     * returned null.
     */
    private void updateHouseTitle() {
        TextView title = (TextView) findViewById(R.id.title_content);
        if (title != null && house != null) {
            title.setText(house.getCommunity());
        }
    }

    /**
     * Same favorite test as in loadHouse but keyed by house.getId(), run when favorite messages
     * 5003 or 5004 arrive; does nothing while no house is loaded.
     */
    private void refreshFavoriteIcon() {
        if (house != null) {
            RentalHouseFavorTaskMark ft = busModule.getDataSource().getRentalHouseFavorTaskMark();
            if (busModule.getCache().containsItem(ft, house.getId())) {
                favoriteButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.heart_red));
            } else {
                favoriteButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.heart));
            }
        }
    }

    @Override
    protected int getTabIndex(View target) {
        return 0;
    }

    @Override
    protected void onResumeHook() {
        super.onResumeHook();
        // On each resume the shown tab, if it is a MarketWidget, gets onIndexChanged(-9999).
        View view = getTabView(getCurrentTab());
        if (view instanceof MarketWidget) {
            ((MarketWidget) view).onIndexChanged(-9999);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2502:
                finish();
                break;
            // Both favorite codes only repaint the heart; any other code goes to the superclass.
            case 5003:
            case 5004:
                refreshFavoriteIcon();
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }

    /**
     * Status 0 counts as success for both kinds of mark; a failed summary is ignored and a failed
     * detail closes the screen.
     */
    @Override
    public void onTaskResult(TaskMark taskMark, ResponseInfo responseInfo,
                                      Object result) {
        if (taskMark instanceof RentalHouseDetailTaskMark) {
            if (taskMark.getStatus() == 0) {
                showTab(1);
                // house is set here because the detail request is only sent from loadHouse's
                // branch where house is non-null.
                String phone = house.getContactPhone();
                if (!TextUtils.isEmpty(phone)) {
                    TextView button = (TextView) findViewById(R.id.contact_follow_up);
                    button.setOnClickListener(this);
                    findViewById(R.id.contact_follow_icon).setVisibility(View.VISIBLE);
                    if (house.getIdentity() == 1) {
                        button.setText(getResources().getString(R.string.contact_agent_follow_up, phone));
                    } else {
                        button.setText(getResources().getString(R.string.contact_user_follow_up, phone));
                    }
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_renthouse_detail), Toast.LENGTH_SHORT).show();
                finish();
            }
        } else if (taskMark instanceof RentHouseSummaryTaskMark) {
            if (taskMark.getStatus() == 0) {
                initViews();
                loadHouse(((RentHouseSummaryTaskMark) taskMark).getHouseId());
            }
        }
    }

    @Override
    protected View createTab(int index) {
        View view = null;
        switch (index) {
            case 0:
                LayoutInflater inflater = LayoutInflater.from(this);
                view = inflater.inflate(R.layout.no_house_content, null);
                break;
            case 1:
                view = new HouseDetailView(application, house);
                break;
            default:
                break;
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chatButton:
                // Chat posts message 2009 with the house, and only once a house is loaded.
                if (house != null) {
                    Message msg = Message.obtain();
                    msg.what = 2009;
                    msg.obj = house;
                    ((PublicApplication) application).postMessage(msg);
                }
                break;
            case R.id.favoriteButton:
                if (house != null) {
                    // Without a logged-in user the application logs out instead of changing the
                    // favorite.
                    if (((PrefStore) ((PublicApplication) application).getPrefStore()).getLoginUser() == null) {
                        ((PublicApplication) application).logout();
                    } else {
                        RentalHouseFavorTaskMark ft = busModule.getDataSource().getRentalHouseFavorTaskMark();
                        // Posts 4001 when the house is not yet a favorite and 4002 when it is, so
                        // one button toggles both ways.
                        if (!busModule.getCache().containsItem(ft, house.getId())) {
                            Message msg = Message.obtain();
                            msg.what = 4001;
                            msg.obj = house;
                            ((PublicApplication) application).postMessage(msg);
                        } else {
                            Message msg = Message.obtain();
                            msg.what = 4002;
                            msg.obj = house;
                            ((PublicApplication) application).postMessage(msg);
                        }
                    }
                }
                break;
            case R.id.contact_follow_up:
                String phone = house.getContactPhone();
                // Uses the contact phone when present and otherwise falls back to the phone in the
                // house detail.
                String user = (TextUtils.isEmpty(phone)) ? house.getDetail().getPhone() : phone;
                ((PublicApplication) application).confirmCall(house, user);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.renthouse_detail_content);
        initViews();

        registerTab(1);

        showTab(0);
        Intent intent = getIntent();
        long houseId = intent.getLongExtra("house_id",
                -49L);
        loadHouse(houseId);
    }
}
