/*
 * Runs the house search screen: the user types a keyword, picks one of three search types (1, 2 or
 * 3) from a filter popup, and submitting opens SearchResultHouseFrame with that type and the
 * trimmed keyword. The text watcher keeps the shared keyword field in step with the edit box,
 * shows a hint row and posts a delayed auto-hint message, and returns to the current type's
 * history tab when the text is emptied. Each type has its own history: init loads the comma-joined
 * lists from PrefStore into the HistoryStore, and every search writes its list back, keeping up to
 * 30 tags. handleMessage switches the type on the three filter codes and runs a search on
 * MESSAGE_SEARCH.
 */
package com.mellerel.pho;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.api.HouseService;
import com.mellerel.bus.list.SearchFilterTaskMark;
import com.mellerel.bus.model.SearchTag;
import com.mellerel.bus.store.HistoryStore;
import com.mellerel.pho.adapter.KeyHistoryPageA;
import com.mellerel.pho.adapter.KeyHistoryPageR;
import com.mellerel.pho.adapter.KeyHistoryPageS;
import com.mellerel.pho.adapter.SearchResultPage;
import com.mellerel.pho.pref.PrefStore;
import com.mellerel.pho.ui.NavListView;
import com.base.lib.util.InputMethodUtil;
import com.base.ui.widget.PopupDismissListener;
import com.base.ui.widget.PopupWindowHelper;

import java.util.List;

/**
 * 文件描述：搜索页
 */
public class SearchHouseFrame extends TabableActivity implements View.OnClickListener {

    // view
    private EditText searchEdit;
    /**
     * The hint row (hintLayout with hintText) shows while the user types; tapping hintText runs a
     * search with the current keyword.
     */
    private TextView filterButton, hintText, backButton;
    private ImageView clearButton;
    private RelativeLayout hintLayout, anchorLayout;

    /**
     * Not shown as a screen of its own; showPopup uses it as the content view of the filter popup.
     */
    private NavListView loadingDialog;
    private BusModule busModule;
    private HistoryStore dataStore;
    /**
     * Built lazily by showPopup and set back to null by every hidePopup, so each reopening creates
     * a new helper.
     */
    private PopupWindowHelper popupWindow;
    // handler
    SearchHouseHandler handler;

    /**
     * Holds the trimmed edit text, written by the text watcher and by search(); clearSearch,
     * createTab and the hint click all read it.
     */
    String keyword;//关键字
    /**
     * Picks the history tab, the PrefStore/HistoryStore key and the result-page type; a value
     * outside 1..3 matches no case in refreshTab, saveHistory or search's extra switch.
     */
    int searchType = 1;//查询类型  1：出租 2：求租 3：新房
    /**
     * Kept in a field so search() can detach it while writing text into the box and attach it
     * again.
     */
    private TextWatcher textWatcher;

    /**
     * Looks up views, so it must run after setContentView; onCreate keeps that order.
     */
    private void init() {
        loadingDialog = new NavListView(this);
        busModule = ((PublicApplication) application).getBusModule();
        dataStore = busModule.getHouseCache();
        handler = new SearchHouseHandler(this);
        filterButton = (TextView) findViewById(R.id.search_condition_top_filter);
        filterButton.setOnClickListener(this);
        anchorLayout = (RelativeLayout) this.findViewById(R.id.search_rel_filter);//锚点
        clearButton = (ImageView) findViewById(R.id.search_clear);
        clearButton.setOnClickListener(this);
        backButton = (TextView) findViewById(R.id.back_text_btn);
        backButton.setOnClickListener(this);
        hintText = (TextView) findViewById(R.id.search_favourite);
        hintText.setOnClickListener(this);
        hintLayout = (RelativeLayout) findViewById(R.id.search_favourite_layout);
        searchEdit = (EditText) this.findViewById(R.id.search_condition_top_search_page);
        searchEdit.setOnClickListener(this);
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Enter or Search key-up is reported as handled only when keyword has non-blank
                // text; otherwise returning false lets the EditText process the key as usual.
                if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyword == null || keyword.trim().length() <= 0) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
        });

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String user_input = editable.toString();
                // Trimming means whitespace-only input counts as empty and takes the else branch
                // below.
                keyword = user_input.trim();
                if (keyword != null && keyword.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                    // Dropping the pending message first debounces typing: quickly typing "a",
                    // "ab", "abc" leaves one message, with obj "abc" and arg1 the current
                    // searchType, delivered 300 ms after the last change.
                    handler.removeMessages(MESSAGE_AUTO_SEARCH_HINT);
                    Message msg = Message.obtain();
                    msg.what = MESSAGE_AUTO_SEARCH_HINT;
                    msg.obj = keyword;
                    msg.arg1 = searchType;
                    handler.sendMessageDelayed(msg, 300);
                    // 用户输入
                    showHint(keyword);
                } else {
                    // Empty text hides the clear button, and refreshTab hides the hint row and
                    // shows the history tab for searchType.
                    clearButton.setVisibility(View.GONE);
                    // 刷新历史
                    refreshTab();
                }
            }
        };
        searchEdit.addTextChangedListener(textWatcher);
        // Replaces any filters set on the view, so NameLengthFilterCopy is the only one applied.
        searchEdit.setFilters(new InputFilter[]{new NameLengthFilterCopy(application)});
        focusSearch();
        // Fills the HistoryStore before any history tab is created by refreshTab below.
        loadHistory();

        // The starting type comes from the launching Intent's "search_house_souse" extra,
        // defaulting to 1; getExtras() is dereferenced directly, so the Intent is expected to
        // carry extras.
        if (getCurrentTab() != TAB_SEARCH_RESULT) {
            searchType = getIntent().getExtras().getInt("search_house_souse", 1);
            refreshTab();
        }
    }

    /**
     * Also hides the hint row, so calling it leaves the screen showing only the history list for
     * searchType: 1 shows tab S, 2 tab R, 3 tab A.
     */
    final void refreshTab() {
        hintLayout.setVisibility(View.GONE);
        switch (searchType) {
            case 1:
                // 出租
                filterButton.setText(getResources().getString(R.string.search_filter_chuzu));
                searchType = 1;
                showTab(TAB_KEY_HISTORY_S);
                break;
            case 2:
                // 求租
                filterButton.setText(getResources().getString(R.string.search_filter_qiuzu));
                searchType = 2;
                showTab(TAB_KEY_HISTORY_R);
                break;
            case 3:
                // 新房
                filterButton.setText(getResources().getString(R.string.search_filter_xinfang));
                searchType = 3;
                showTab(TAB_KEY_HISTORY_A);
                break;
        }
    }

    /**
     * For each of the three keys, splits the stored string on commas and adds the tags from last
     * to first; for "a,b,c" the store receives c, then b, then a.
     */
    private void loadHistory() {
        hintLayout.setVisibility(View.GONE);

        String s_history = ((PrefStore) ((PublicApplication) application).getPrefStore()).getHistoryValue(SEARCH_KEY_HISTORY_S);
        if (s_history != null) {
            String[] list = s_history.split(",");
            if (list.length > 0) {
                for (int i = list.length - 1; i >= 0; i--) {
                    dataStore.addChuzuHistory(SEARCH_KEY_HISTORY_S, new SearchTag(list[i]));
                }
            }
        }

        String r_history = ((PrefStore) ((PublicApplication) application).getPrefStore()).getHistoryValue(SEARCH_KEY_HISTORY_R);
        if (r_history != null) {
            String[] list = r_history.split(",");
            if (list.length > 0) {
                for (int i = list.length - 1; i >= 0; i--) {
                    dataStore.addQiuzuHistory(SEARCH_KEY_HISTORY_R, new SearchTag(list[i]));
                }
            }
        }

        String a_history = ((PrefStore) ((PublicApplication) application).getPrefStore()).getHistoryValue(SEARCH_KEY_HISTORY_A);
        if (a_history != null) {
            String[] list = a_history.split(",");
            if (list.length > 0) {
                for (int i = list.length - 1; i >= 0; i--) {
                    dataStore.addXinfangHistory(SEARCH_KEY_HISTORY_A, new SearchTag(list[i]));
                }
            }
        }

    }

    /**
     * Adds keyword to the type's list in the store, then writes that list back to PrefStore as one
     * comma-joined string; any exception is printed and swallowed, so a failure leaves the saved
     * string as it was.
     */
    private void saveHistory(int searchType) {
        try {
            List<SearchTag> list = null;
            switch (searchType) {
                case 1:
                    // 出租
                    dataStore.addChuzuHistory(SEARCH_KEY_HISTORY_S, new SearchTag(keyword));
                    list = dataStore.getChuzuHistory(SEARCH_KEY_HISTORY_S);
                    break;
                case 2:
                    // 求租
                    dataStore.addQiuzuHistory(SEARCH_KEY_HISTORY_R, new SearchTag(keyword));
                    list = dataStore.getQiuzuHistory(SEARCH_KEY_HISTORY_R);
                    break;
                case 3:
                    // 新房
                    dataStore.addXinfangHistory(SEARCH_KEY_HISTORY_A, new SearchTag(keyword));
                    list = dataStore.getXinfangHistory(SEARCH_KEY_HISTORY_A);
                    break;
            }
            // A type outside 1..3 leaves list null and nothing is written.
            if (list == null || list.size() <= 0) {
                return;
            }

            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                // Only indices 0 to 29 are appended, so the saved string holds at most 30 tags.
                if (i < 30) {
                    buffer.append(list.get(i).getTag() + ",");
                }
            }
            // substring drops the final comma: tags x and y build "x,y," and are saved as "x,y".
            switch (searchType) {
                case 1:
                    // 出租
                    ((PrefStore) ((PublicApplication) application).getPrefStore()).putHistory(SEARCH_KEY_HISTORY_S, buffer.substring(0, buffer.length() - 1));
                    break;
                case 2:
                    // 求租
                    ((PrefStore) ((PublicApplication) application).getPrefStore()).putHistory(SEARCH_KEY_HISTORY_R, buffer.substring(0, buffer.length() - 1));
                    break;
                case 3:
                    // 新房
                    ((PrefStore) ((PublicApplication) application).getPrefStore()).putHistory(SEARCH_KEY_HISTORY_A, buffer.substring(0, buffer.length() - 1));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResumeHook() {
        super.onResumeHook();
        // Focus and keyboard are requested again on every resume, not only at creation.
        focusSearch();
    }

    @Override
    public void handleMessage(Message msg) {
        // The filter popup's codes map PREPARED to type 1, WHOLE to 2 and HOUSE_AGENT to 3; each
        // sets the label itself, so the label changes even while the result tab is current and
        // refreshTab is skipped.
        switch (msg.what) {
            case PREPARED:
                filterButton.setText(getResources().getString(R.string.search_filter_chuzu));
                searchType = 1;
                if (getCurrentTab() != TAB_SEARCH_RESULT) {
                    refreshTab();
                }
                hidePopup();
                break;
            case WHOLE:
                filterButton.setText(getResources().getString(R.string.search_filter_qiuzu));
                searchType = 2;
                if (getCurrentTab() != TAB_SEARCH_RESULT) {
                    refreshTab();
                }
                hidePopup();
                break;
            case HOUSE_AGENT:
                filterButton.setText(getResources().getString(R.string.search_filter_xinfang));
                searchType = 3;
                if (getCurrentTab() != TAB_SEARCH_RESULT) {
                    refreshTab();
                }
                hidePopup();
                break;
            case MESSAGE_SEARCH:
                // MESSAGE_SEARCH expects a SearchTag in obj and searches its text under the
                // current searchType.
                SearchTag tag = (SearchTag) msg.obj;
                search(searchType, tag.getTag());
                break;
            default:
                break;
        }

    }

    /**
     * Exceptions from dismiss are ignored, and the finally block clears popupWindow either way, so
     * the next showPopup builds a new helper.
     */
    public void hidePopup() {
        try {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
        } finally {
            popupWindow = null;
        }
    }

    private void showPopup() {
        if (popupWindow == null) {
            popupWindow = PopupWindowHelper.create(this);
        }
        // The popup is as wide as the anchor and shifted by a third of its width: a 300 px anchor
        // gives a 100 px horizontal offset.
        popupWindow.setHorizontalOffset(anchorLayout.getWidth() / 3);
        popupWindow.setSize(anchorLayout.getWidth(), -2);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        try {
            popupWindow.setContentView(loadingDialog);
            int height = anchorLayout.getHeight();
            // Lifts the popup by half the anchor height: a 90 px anchor gives offsetY -45.
            int offsetY = -(height / 2);
            popupWindow.show(anchorLayout, 20, offsetY, 0, null, null);
        } catch (Exception e) {
            // A failed show resets popupWindow through hidePopup, so the filter button tries a new
            // popup on the next tap.
            hidePopup();
        }
    }

    private void clearSearch() {
        if (keyword != null && keyword.trim().length() != 0) {
            // The mark is looked up with type 1 whatever searchType currently holds.
            SearchFilterTaskMark mark = busModule.getDataSource().getSearchFilterTaskMark(keyword, 1, 0);
            if (mark != null) {
                busModule.getHouseService();
                HouseService.clearTaskMark(mark);
            }
        }
        // Emptied after the mark is cleared: the text watcher clears keyword.
        searchEdit.setText("");
        clearButton.setVisibility(View.GONE);
        refreshTab();
    }

    /**
     * The string resource is formatted with the keyword, so the row reads as a prompt to search
     * for the typed text.
     */
    private void showHint(String keyword) {
        hintLayout.setVisibility(View.VISIBLE);
        hintText.setText(getResources().getString(R.string.search_hint, keyword));
    }

    public void focusSearch() {
        // The null check lets this run before init has assigned searchEdit.
        if (searchEdit != null) {
            searchEdit.requestFocus();
            InputMethodUtil.showSoftInput(application, searchEdit);
        }
    }

    private void search(int type, String keyword) {
        // Blank or null input only shows a toast; nothing is saved and no result page opens.
        if (keyword == null || keyword.trim().length() == 0) {
            Toast.makeText(this, getResources().getString(R.string.search_canot_be_null), 80).show();
        } else {
            this.keyword = keyword.trim();

            InputMethodUtil.hideSoftInput(application, searchEdit);

            // With the watcher detached, writing the trimmed text posts no auto-hint message and
            // does not show the hint row again.
            searchEdit.removeTextChangedListener(textWatcher);
            searchEdit.setText(this.keyword);
            clearButton.setVisibility(View.VISIBLE);
            searchEdit.addTextChangedListener(textWatcher);
            // The cursor goes to the end of the text, capped at 25: a 40-character keyword puts it
            // at 25.
            searchEdit.setSelection(this.keyword.length() <= 25 ? this.keyword.length() : 25);
            // History is saved before the result page starts, so the new tag is stored even if
            // that launch fails.
            saveHistory(type);
            //传对应参数跳转搜索结果页
            Intent search_result = new Intent(this, SearchResultHouseFrame.class);
            // setPackage limits the Intent to this application's own package.
            search_result.setPackage(((PublicApplication) application).getPackageName());
            // A type outside 1..3 adds no "show_house_type", and the result page then falls back
            // to 1.
            switch (type){
                case 1:
                    search_result.putExtra("show_house_type", 1);
                    break;
                case 2:
                    search_result.putExtra("show_house_type", 2);
                    break;
                case 3:
                    search_result.putExtra("show_house_type", 3);
                    break;
            }
            search_result.putExtra("search_house_key", this.keyword);
            startActivity(search_result);
        }
    }

    @Override
    protected View createTab(int index) {
        // The three history tabs load their lists through initData; the result tab gets a task
        // mark built from the keyword and searchType current at creation time.
        View view = null;
        switch (index) {
            case TAB_KEY_HISTORY_S:
                view = new KeyHistoryPageS(this);
                ((KeyHistoryPageS) view).initData();
                break;
            case TAB_KEY_HISTORY_R:
                view = new KeyHistoryPageR(this);
                ((KeyHistoryPageR) view).initData();
                break;
            case TAB_KEY_HISTORY_A:
                view = new KeyHistoryPageA(this);
                ((KeyHistoryPageA) view).initData();
                break;
            // 查询结果
            case TAB_SEARCH_RESULT:
                view = new SearchResultPage(this);
                SearchFilterTaskMark task = busModule.getDataSource().getSearchFilterTaskMark(keyword, searchType, 0);
                ((SearchResultPage) view).setTaskMark(task);
                break;
            default:
                break;
        }
        return view;
    }

    @Override
    protected int getTabIndex(View view) {
        // Every view maps to index 0.
        return 0;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_text_btn:
                finish();
                break;
            case R.id.search_condition_top_filter:
                // The filter button toggles the popup: it closes an open one, otherwise it opens
                // one.
                if (popupWindow != null && popupWindow.isShowing()) {
                    hidePopup();
                } else {
                    showPopup();
                }
                break;
            case R.id.search_clear:
                clearSearch();
                break;
            case R.id.search_favourite:
                search(searchType, keyword);
                break;
            default:
                break;
        }
    }

    /**
     * PREPARED, WHOLE and HOUSE_AGENT equal the searchType values 1, 2 and 3 that handleMessage
     * assigns for them.
     */
    static final int PREPARED = 1;
    static final int WHOLE = 2;
    static final int HOUSE_AGENT = 3;//新房
    static final int MESSAGE_SEARCH = 2000;
    static final int MESSAGE_AUTO_SEARCH_HINT = 10;

    /**
     * Each key names both the PrefStore entry and the HistoryStore list for one type.
     */
    static final String SEARCH_KEY_HISTORY_S = "search_key_history_s";
    private static final String SEARCH_KEY_HISTORY_R = "search_key_history_r";
    private static final String SEARCH_KEY_HISTORY_A = "search_key_history_a";
    /**
     * Tab ids 4 to 7 are the indices passed to showTab and createTab.
     */
    private static final int TAB_KEY_HISTORY_S = 4;
    private static final int TAB_KEY_HISTORY_R = 5;
    private static final int TAB_KEY_HISTORY_A = 6;
    private static final int TAB_SEARCH_RESULT = 7;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before init, since init looks up every view by id.
        super.onCreate(savedInstanceState);
        // 界面
        setContentView(R.layout.search_home_page);
        // 数据初始化
        init();
    }
}
