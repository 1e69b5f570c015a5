/*
 * Hosts a two-step loan calculator in tabs: tab 1 is the CalculatorTabs input view and tab 2 is a
 * RepaymentResultView built from the latest inputs. Message 2020 carries the inputs, builds a new
 * result view and switches to tab 2. The back key and message 2502 step from tab 2 to tab 1, and
 * from tab 1 out of the screen. Message 2019 is forwarded to the input view only while tab 1 is
 * current.
 */
package com.mellerel.pho;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.mellerel.bus.ui.TitleBand;
import com.mellerel.pho.ui.calc.CalculatorTabs;
import com.mellerel.pho.ui.calc.RepaymentResultView;

public class CalculatorFrame extends TabableActivity {

    private CalculatorTabs inputView;
    RepaymentResultView loanResultView;

    private void initTitle() {
        TitleBand titleHeader = (TitleBand) findViewById(R.id.header);
        titleHeader.setVisibility(View.VISIBLE);
        TextView title = (TextView) titleHeader.findViewById(R.id.title);

        title.setText(getResources().getString(R.string.loan_calc));
    }

    @Override
    protected int getTabIndex(View tab) {
        return -9999;
    }

    /**
     * Any tab other than 1 or 2 leaves the screen unchanged.
     */
    private void goBack() {
        int tab = getCurrentTab();
        if (tab == 2) {
            showTab(1);
        } else if (tab == 1) {
            finish();
        }
    }

    /**
     * Consumes the back key so that it always goes through goBack rather than the default close,
     * and passes every other key to the superclass.
     */
    @Override
    protected boolean handleKeyDown(int keyCode, KeyEvent event) {
        boolean tag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            tag = true;
        } else {
            tag = super.handleKeyDown(keyCode, event);
        }
        return tag;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2502:
                goBack();

                break;
            // Only the second-loan amount and rate name an explicit default of 0. The other four
            // values fall back to the Bundle's zero default when their keys are absent.
            case 2020:
                Bundle b = (Bundle) msg.obj;
                double loanTotal = b.getDouble("calculator_loan_total");
                double payRate = b.getDouble("calculator_pay_rate");
                int payYear = b.getInt("calculator_pay_year");
                int payMode = b.getInt("calculator_pay_mode");
                double loan2Total = b.getDouble("calculator_loan2_total", 0);
                double pay2Rate = b.getDouble("calculator_pay2_rate", 0);
                // Each calculation creates a fresh result view, and createTab(2) returns whatever
                // loanResultView holds at the moment the tab is created.
                loanResultView = new RepaymentResultView(this,
                        loanTotal, payRate, loan2Total, pay2Rate, payYear, payMode);
                showTab(2);
                break;
            case 2019:
                if (msg.obj instanceof Bundle) {
                    if (getCurrentTab() == 1)
                        inputView.dispatchMessage2(msg);
                }
            default:
                break;
        }
    }

    /**
     * Index 1 creates a new input view. Index 2 returns the stored result view, which is null
     * until a 2020 message has arrived, and any other index returns null.
     */
    @Override
    protected View createTab(int index) {
        View v = null;
        switch (index) {
            case 1:
                inputView = new CalculatorTabs(this);
                v = inputView;
                break;
            case 2:
                v = loanResultView;
                break;
        }
        return v;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);
        initTitle();
        registerTab(1);
        showTab(1);
    }


}
