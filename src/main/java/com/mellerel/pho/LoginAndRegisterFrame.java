/*
 * Switches between a login form in tab 1 and a registration form in tab 2 under one title band. A
 * text button in the band's center flips the tab and swaps the title and its own label to name the
 * other form. Message 2502 closes the screen, and other codes go to the superclass.
 */
package com.mellerel.pho;

import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.mellerel.bus.ui.TitleBand;
import com.mellerel.pho.ui.home.LoginFrame;
import com.mellerel.pho.ui.home.RegisterFrame;
import com.base.ui.MarketWidget;

public class LoginAndRegisterFrame extends TabableActivity {

    private TextView switchButton;
    private TextView titleView;

    @Override
    protected int getTabIndex(View tab) {
        return 0;
    }

    @Override
    protected View createTab(int index) {
        MarketWidget v = null;
        switch (index) {
            case 1:
                v = new LoginFrame(this);
                break;
            case 2:
                v = new RegisterFrame(this);
                break;
        }
        return v;
    }

    /**
     * On tab 1 the button changes to the login label, the title changes to registration and tab 2
     * is shown; tab 2 reverses all three. In any other tab state nothing changes.
     */
    @Override
    public void onClick(View v) {
        if (switchButton == v) {
            if (getCurrentTab() == 1) {
                switchButton.setText(((PublicApplication) application).getString(R.string.login));
                titleView.setText(getResources().getString(R.string.registration));
                showTab(2);
            } else if (getCurrentTab() == 2) {
                titleView.setText(getResources().getString(R.string.title_login));
                switchButton.setText(((PublicApplication) application).getString(R.string.register));
                showTab(1);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2502:
                finish();
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }

    /**
     * Both tabs are registered up front so that the switch button can show either one. The screen
     * starts on tab 1, with the register label paired with the login title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        switchButton = new TextView(application);
        switchButton.setText(((PublicApplication) application).getString(R.string.register));
        switchButton.setTextColor(getResources().getColor(R.color.white));
        // The pixel size is already scaled from the
        // dimension, so it is applied without scaling again.
        switchButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x28));
        switchButton.setOnClickListener(this);
        TitleBand titleHeader = (TitleBand) findViewById(2131165439);
        titleHeader.setVisibility(View.VISIBLE);
        titleView = (TextView) titleHeader.findViewById(R.id.title);
        titleView.setText(getResources().getString(R.string.title_login));
        titleHeader.setCenterView(switchButton);

        registerTab(1);
        registerTab(2);
        showTab(1);
    }
}
