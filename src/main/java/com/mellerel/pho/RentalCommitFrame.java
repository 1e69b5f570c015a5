/*
 * Runs a three-step rental submission wizard on tabs 1 to 3, each step view built from the same
 * QueryResult commitData. Messages 2010 and 2011 move forward to steps two and three, message 2502
 * and the back key step back through goBack, and 2015 closes the wizard. Messages 2013 carrying a
 * SearchTag and 2014 carrying a Bundle are forwarded to the step-one view only while tab 1 is
 * shown, and onTabShown sets the title text for each step.
 */
package com.mellerel.pho;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.mellerel.bus.model.RentalHouse;
import com.mellerel.bus.model.SearchTag;
import com.mellerel.bus.ui.TitleBand;
import com.mellerel.pho.model.QueryResult;
import com.mellerel.pho.ui.rental.RentalCommitView;
import com.mellerel.pho.ui.rental.RentalInfoView;
import com.mellerel.pho.ui.rental.RentalSelectionView;
import com.base.ui.MarketWidget;

public class RentalCommitFrame extends TabableActivity {

    private TitleBand titleBand;

    /**
     * Shared by all three step views, so whatever one step stores in it the later steps read.
     */
    private QueryResult commitData;

    private RentalInfoView stepOneFrame;
    private RentalSelectionView stepTwoFrame;
    private RentalCommitView stepThreeFrame;

    /**
     * Tabs are numbered from 1, and step one is shown at start.
     */
    private void initViews() {
        titleBand = (TitleBand) findViewById(R.id.rental_commit_title);
        titleBand.setVisibility(View.VISIBLE);

        registerTab(1);
        registerTab(2);
        registerTab(3);
        showTab(1);
    }

    /**
     * Walks back one step at a time, 3 to 2 to 1, and closes the screen from step one.
     */
    private void goBack() {
        int step = getCurrentTab();
        if (step == 1) {
            finish();
        } else if (step == 2) {
            showTab(1);
        } else if (step == 3) {
            showTab(2);
        }
    }

    @Override
    protected int getTabIndex(View target) {
        return 0;
    }

    @Override
    protected void onResumeHook() {
        super.onResumeHook();

        View v = getTabView(getCurrentTab());
        if (v instanceof MarketWidget) {
            ((MarketWidget) v).onIndexChanged(-9999);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Unknown codes are dropped here rather than passed to the superclass.
        switch (msg.what) {
            case 2010:
                showTab(2);
                break;
            case 2011:
                showTab(3);
                break;
            case 2015:
                finish();
                break;
            case 2013:
                if (msg.obj instanceof SearchTag && getCurrentTab() == 1) {
                    stepOneFrame.onMessage(msg);
                }
                break;
            case 2014:
                if (msg.obj instanceof Bundle && getCurrentTab() == 1) {
                    stepOneFrame.onMessage(msg);
                }
                break;
            case 2502:
                goBack();
                break;

            default:
                break;
        }
    }

    @Override
    protected boolean handleKeyDown(int keyCode, KeyEvent msg) {
        // The back key is consumed so it steps back through the wizard instead of closing it at
        // once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.handleKeyDown(keyCode, msg);
    }

    @Override
    protected void onTabShown(int tabIndex) {
        super.onTabShown(tabIndex);
        TextView title = (TextView) titleBand.findViewById(R.id.title_content);
        if (tabIndex == 1) {
            title.setText(getResources().getString(R.string.rental_step_one));
        } else if (tabIndex == 2) {
            title.setText(getResources().getString(R.string.rental_step_three));
        } else if (tabIndex == 3) {
            title.setText(getResources().getString(R.string.rental_step_four));
        }
    }

    @Override
    protected View createTab(int index) {

        MarketWidget view = null;
        switch (index) {
            case 1:
                // Step one receives the query object of commitData cast to RentalHouse; steps two
                // and three get the whole QueryResult.
                stepOneFrame = new RentalInfoView(this, (RentalHouse) commitData.getQuery());
                view = stepOneFrame;
                break;
            case 2:
                stepTwoFrame = new RentalSelectionView(this, commitData);
                view = stepTwoFrame;
                break;
            case 3:
                stepThreeFrame = new RentalCommitView(this, commitData);
                view = stepThreeFrame;
                break;
            default:
                break;
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.rental_commit_root);

        if (((PublicApplication) application).getBusModule().getHouseCache().getCommitHouse() == null) {
            RentalHouse house = new RentalHouse();
            ((PublicApplication) application).getBusModule().getHouseCache().setCommitHouse(house);
        }
        commitData = new QueryResult(new RentalHouse());
        initViews();
    }

}
