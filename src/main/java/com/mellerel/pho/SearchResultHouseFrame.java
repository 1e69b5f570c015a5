/*
 * Shows search results for one house type: it reads "show_house_type" (default 1) and
 * "search_house_key" from the launching Intent, then registers and shows a single tab whose list
 * page gets a task mark built from that keyword and type. Each resume asks the current tab's page
 * to refresh, and tapping the search box in the title bar reopens SearchHouseFrame with the
 * current type.
 */
package com.mellerel.pho;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.mellerel.bus.ui.TitleBand;
import com.mellerel.pho.adapter.HouseListPageA;
import com.mellerel.pho.adapter.HouseListPageB;
import com.mellerel.pho.adapter.MarketListFragment;

/**
 * 文件描述：搜索结果页
 */
public class SearchResultHouseFrame extends TabableActivity implements View.OnClickListener{

    /**
     * The title band holds both the title text and a search box view created in code.
     */
    private TitleBand titleBand;
    //传递参数
    private int showType;
    /**
     * Passed unchanged into every task mark that createTab builds.
     */
    private String keyword;

    private void initViews(){
        titleBand = (TitleBand)findViewById(R.id.search_result_bar);
        TextView textView = new TextView(application);
        // The id lets onClick recognise taps on this view created in code.
        textView.setId(R.id.title_search_button_center);
        textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_default_bg_shape));
        textView.setOnClickListener(this);
        titleBand.setCenterView(textView);
        TextView title = (TextView)titleBand.findViewById(R.id.tv_titleband_title);
        showType = this.getIntent().getIntExtra("show_house_type", 1);
        keyword = this.getIntent().getStringExtra("search_house_key");

        // Types 1..3 set the title and pick their tab; any other value registers the first tab but
        // leaves the title text unset.
        switch (showType) {
            case 1:
                // 出租
                title.setText(getResources().getString(R.string.search_result_chuzu));
                registerTab(TAB_CHUZU);
                showTab(TAB_CHUZU);
                break;
            case 2:
                // 求租
                title.setText(getResources().getString(R.string.search_result_qiuzu));
                registerTab(TAB_QIUZU);
                showTab(TAB_QIUZU);
                break;
            case 3:
                // 新房
                title.setText(getResources().getString(R.string.search_result_xinfang));
                registerTab(TAB_XINFANG);
                showTab(TAB_XINFANG);
                break;
            default:
                registerTab(TAB_CHUZU);
                showTab(TAB_CHUZU);
                break;
        }
    }

    /**
     * 刷新当前标签页
     */
    private void refreshFragment(){
        // The Message only carries the code -9999 handed to refresh; the casts below rely on
        // createTab building MarketListFragment, HouseListPageB and HouseListPageA for the three
        // tabs.
        Message message = Message.obtain();
        message.what = -9999;
        if(TAB_CHUZU == getCurrentTab()){
            View view = getTabView(TAB_CHUZU);
            // getTabView can return null when the tab was never created, and then nothing is
            // refreshed.
            if(view!=null){
                MarketListFragment fragment = (MarketListFragment)view;
                fragment.refresh(message.what);
            }
            return;
        }
        if(TAB_QIUZU == getCurrentTab()){
            View view = getTabView(TAB_QIUZU);
            if(view!=null){
                HouseListPageB fragment = (HouseListPageB)view;
                fragment.refresh(message.what);
            }
            return;
        }
        if(TAB_XINFANG == getCurrentTab()){
            View view = getTabView(TAB_XINFANG);
            if(view!=null){
                HouseListPageA fragment = (HouseListPageA)view;
                fragment.refresh(message.what);
            }
            return;
        }
    }

    @Override
    protected int getTabIndex(View view) {
        // Every view maps to TAB_CHUZU.
        return TAB_CHUZU;
    }

    @Override
    protected void onResumeHook() {
        super.onResumeHook();
        // Refreshing on every resume reloads the list after coming back from another screen.
        refreshFragment();
    }

    /**
     * 处理页面消息
     * @param msg 消息参数
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            // MSG_FINISH_PAGE closes the page; any other code goes to the superclass handler.
            case MSG_FINISH_PAGE:
                SearchResultHouseFrame.this.finish();
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }

    @Override
    protected View createTab(int index) {
        // An index outside the three tabs returns null.
        View view = null;
        switch (index) {
            case TAB_CHUZU:
                view = new MarketListFragment(application);
                ((MarketListFragment) view).setTaskMark(((PublicApplication) application).getBusModule().getDataSource().getChuzuSearchTaskMark(keyword, showType));
                break;
            case TAB_QIUZU:
                view = new HouseListPageB(application);
                ((HouseListPageB) view).setTaskMark(((PublicApplication) application).getBusModule().getDataSource().getQiuzuSearchTaskMark(keyword, showType));
                break;
            case TAB_XINFANG:
                view = new HouseListPageA(application);
                ((HouseListPageA) view).setTaskMark(((PublicApplication) application).getBusModule().getDataSource().getXinfangSearchTaskMark(keyword, showType));
                break;
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_search_button_center:
                Intent intent = new Intent(SearchResultHouseFrame.this,SearchHouseFrame.class);
                // The current type is sent under "search_house_souse", the key SearchHouseFrame reads.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //传递当前参数
                intent.putExtra("search_house_souse",showType);
                // FLAG_ACTIVITY_NEW_TASK is set because the Intent is started from this activity
                // context.
                startActivity(intent);
                break;
        }
    }

    /**
     * Tab ids equal the showType values 1, 2 and 3 they display.
     */
    final static int TAB_CHUZU = 1;
    final static int TAB_QIUZU = 2;
    final static int TAB_XINFANG = 3;
    final static int MSG_FINISH_PAGE = 2502;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews looks up views, so the layout must be set first.
        setContentView(R.layout.search_result_page);
        initViews();
    }
}
