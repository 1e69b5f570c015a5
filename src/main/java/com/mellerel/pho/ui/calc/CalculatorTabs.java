/*
 * A swipe pager with three calculator pages, each built by createPage for the index the pager asks
 * for. It also forwards a term chosen elsewhere (message 2019) to whichever page is current, using
 * the page fields that createPage filled in.
 */
package com.mellerel.pho.ui.calc;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.mellerel.pho.R;
import com.mellerel.pho.ui.SwipePager;

/**
 * Tab处理
 * 
 */
public class CalculatorTabs extends SwipePager {

    private LoanCalculatorView commercialLoanView;
    private CalculatorLoanView calculatorLoanView;
    private CombinedLoanView combinedLoanView;

    public CalculatorTabs(Context context) {
        super(context);
        inflateLayout(R.layout.calculator_tabs);
        findViews();
    }

    private void findViews() {
        
        // Label order matches page indices 1, 2, 3 in createPage: page 1 takes the provident-fund
        // rate (type 1), page 2 the commercial rates (types 2 to 4).
        setButtonStates(new int[] {R.string.loan_calc_button,
            R.string.commercial_loan_calc_button, R.string.combined_loan_calc_button});
        
        removePageView(1);
        removePageView(2);
        removePageView(3);
        
        // 默认显示公积金贷款计算按钮
        showPageAt(1);
    }
    
    @Override
    protected View createPage(int index) {
        // Indexes other than 1 to 3 return null.
        View view = null;
        
        switch (index) {
        case 1:
            commercialLoanView = new LoanCalculatorView(getContext());
            view = commercialLoanView;
            break;
        case 2:
            calculatorLoanView = new CalculatorLoanView(getContext());
            view = calculatorLoanView;
            break;
        case 3:
            combinedLoanView = new CombinedLoanView(getContext());
            view = combinedLoanView;
            break;
        }

        return view;
    }

    /**
     * Reads select_mortgage (default 0) from the Bundle in msg.obj and passes it to the current
     * page's term setter; other what values are ignored. Each page field is set only after
     * createPage has built that page, so the current page must already exist.
     */
    public void dispatchMessage2(Message msg) {
        switch(msg.what){
        case 2019:
            int mortgage = ((Bundle)msg.obj).getInt("select_mortgage", 0);
            // For example, with page 2 showing and select_mortgage 30, this ends up calling
            // calculatorLoanView.setYears(30).
            if(getCurrentId() == 1){
                commercialLoanView.setYear(mortgage);
            }else if(getCurrentId() == 2){
                calculatorLoanView.setYears(mortgage);
            }else if(getCurrentId() == 3){
                combinedLoanView.setYears(mortgage);
            }
            break;
        }
    }
}
