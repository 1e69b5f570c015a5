/*
 * Provides a keyword search screen whose results fill a SearchResultPage placed inside the content
 * frame. Each edit of the text field trims the input into the keywords field and, when it is
 * non-empty, reposts message 10 to an AreaNameHandler with a 300 ms delay. A message 2000
 * delivered to handleMessage carries a SearchTag whose text and timestamp go through enter, which
 * posts message 2013 to the application and closes the screen. The clear button removes the task
 * mark for the current keywords, reloads the results for an empty string and empties the field.
 */
package com.mellerel.pho;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.data.HistoryStore;
import com.mellerel.bus.model.SearchTag;
import com.mellerel.bus.api.HouseService;
import com.mellerel.bus.list.SearchFilterTaskMark;
import com.mellerel.pho.adapter.SearchResultPage;
import com.base.lib.util.KeyboardUtils;

public class AreaNameSearchFrame extends MMellerelActivity implements
        View.OnClickListener {

    private EditText searchEdit;
    private TextWatcher twatcher;
    private FrameLayout container;
    private SearchResultPage resultView;
    private BusModule busModule;
    private HistoryStore dataManager;
    AreaNameHandler handler;
    ImageView clearButton;
    private TextView clearB;
    String keywords;

    /**
     * The parameter is only checked for null, and the query itself comes from the keywords field,
     * with the constant arguments 3 and 1. A null parameter, or a call before initView has created
     * the result page, shows the failure toast instead of loading.
     */
    void searchByKeywords(String keyword) {
        if (keyword != null && resultView != null) {
            SearchFilterTaskMark taskMark = busModule.getDataSource().getSearchTaskMark(
                    keywords, 3, 1);
            resultView.loadTaskMark(taskMark);
        } else {
            Toast.makeText(this,
                    getResources().getString(R.string.my_location_failed),
                    80).show();
        }
    }

    /**
     * Rejects null or blank text with a toast and stays open. Otherwise it wraps the text and id
     * in a SearchTag, posts it through the application as message 2013, and finishes this screen.
     */
    private void enter(String keywords, long id) {
        if (keywords == null || keywords.trim().length() == 0) {
            Toast.makeText(application,
                    getResources().getString(R.string.my_location_failed),
                    80).show();
            return;
        }
        Message m = Message.obtain();
        m.what = 2013;
        m.obj = new SearchTag(keywords, id);
        ((PublicApplication) application).postMessage(m);
        finish();
    }

    /**
     * Looks up the bus module and its house cache, and creates the handler that the text watcher
     * posts to. It binds click listeners for the clear icon, the back text and the input field,
     * adds a full-size result page to the container, and then focuses the input.
     */
    private void initView() {
        busModule = ((PublicApplication) application).getBusModule();
        dataManager = busModule.getHouseCache();
        handler = new AreaNameHandler(this);
        container = (FrameLayout) findViewById(R.id.content);
        clearButton = (ImageView) findViewById(R.id.bt_input_delete);
        clearButton.setOnClickListener(this);
        clearB = (TextView) findViewById(R.id.bt_search_back);
        clearB.setOnClickListener(this);
        searchEdit = (EditText) findViewById(R.id.edit_search);
        searchEdit.setOnClickListener(this);
        // This listener returns false for every key, so all key events keep their default
        // handling.
        searchEdit.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });

        twatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing " abc " stores "abc", shows the clear button and queues message
                // 10 carrying "abc". Deleting down to spaces stores "" and hides the button
                // without queuing anything.
                CharSequence text = s;
                keywords = text.toString().trim();
                if (keywords != null && keywords.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                    // Search only once typing has paused for 300 ms
                    handler.removeMessages(10);
                    Message msg = Message.obtain();
                    msg.what = 10;
                    msg.obj = keywords;
                    handler.sendMessageDelayed(msg, 300);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        };
        searchEdit.addTextChangedListener(twatcher);
        // Input passes through a NameLengthFilter built with the application context, which
        // replaces any filters the field had before.
        searchEdit.setFilters(new InputFilter[]{new NameLengthFilter(
                application)});

        resultView = new SearchResultPage(this);

        container.addView(resultView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        focusInput();
    }

    private void clearText() {
        // 用户点击清空输入框，清空数据，返回""。
        if (keywords != null && keywords.trim().length() != 0) {
            // This branch runs only when keywords hold non-blank text. The task mark is built with
            // the same arguments that searchByKeywords uses for that text.
            SearchFilterTaskMark taskMark = busModule.getDataSource().getSearchTaskMark(
                    keywords, 3, 1);
            if (taskMark != null) {
                busModule.getHouseService();
                HouseService.removeTaskMark(taskMark);
            }
            // Setting keywords to "" before the call makes the result page load the task mark for
            // an empty query, because a non-null argument takes the loading branch.
            keywords = "";
            searchByKeywords(keywords);

        }
        // Emptied last: the text watcher clears keywords, which the lines above still need.
        searchEdit.setText("");
        clearButton.setVisibility(View.GONE);
    }

    /**
     * Runs after the base class and analytics resume work, and refocuses the input and reopens the
     * keyboard each time the screen comes back.
     */
    @Override
    protected void onResumeHook() {
        super.onResumeHook();
        focusInput();
    }

    @Override
    public void onClick(View v) {
        // Back finishes the screen, tapping the field refocuses it and reopens the keyboard, and
        // the delete icon clears the search.
        switch (v.getId()) {
            case R.id.bt_search_back:
                finish();
                break;
            case R.id.edit_search:
                focusInput();
                break;
            case R.id.bt_input_delete:
                clearText();
                break;
        }
    }

    public void focusInput() {
        if (searchEdit != null) {
            searchEdit.requestFocus();
            KeyboardUtils.showKeyboard(application, searchEdit);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_by_keywords);
        initView();
    }

    /**
     * Only message 2000 is handled, and any other code is neither acted on nor passed to the
     * superclass. The cast means that a 2000 message must carry a SearchTag in obj.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2000:
                SearchTag tag = (SearchTag) msg.obj;
                enter(tag.getTag(), tag.getTimestamp());
                break;
        }
    }

}
