/*
 * A single-loan calculator page that collects an amount, a term, a repayment mode and a rate type,
 * and looks up the matching rate from the application. It then hands these inputs in a bundle to
 * the hosting CalculatorFrame. Dialog choices become Messages that go straight to LoanTypeHandler.
 * The handler writes back into this view's package-private fields and, after a rate-type change,
 * calls setYears to look up the rate again. A new term arrives only through setYears, which
 * CalculatorTabs calls. The constructor inflates the layout before initViews because every
 * findViewById there depends on it.
 */
package com.mellerel.pho.ui.calc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerel.pho.CalculatorFrame;
import com.mellerel.pho.MortgageSelectFrame;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.mellerel.pho.model.Range;
import com.base.lib.util.StringUtil;

/**
 * 商业贷款计算器
 * 
 * 
 */
public class CalculatorLoanView extends FrameLayout implements View.OnClickListener {

    // 贷款金额
    private EditText amountEdit;
    // 还贷时间
    private TextView yearsText;
    // 还贷方式
    TextView loanTypeText;
    // 费率类型
    TextView rateTypeText;
    
    // 利率
    private Range rate;
    /**
     * Shows the rate that was looked up, followed by " %"; the computed repayment is shown
     * elsewhere, through CalculatorFrame.
     */
    private TextView resultText;
    
    // 贷款年限
    int loanYears = 20;
    /**
     * Repayment mode sent as calculator_pay_mode: 1 for the first loan-type entry and 2 for any
     * other, set by LoanTypeHandler.
     */
    int payMode = 1;
    /**
     * Key passed to findLoanRate together with loanYears; dialog positions 0, 1 and 2 or later map
     * to 2, 3 and 4.
     */
    int rateType = 2;
    // 费率类型
    String[] rateTypeNames;
    /**
     * Labels from R.array.loan_types; LoanTypeHandler indexes this array by dialog position, so
     * its order must match the dialog items.
     */
    String[] loanTypeNames;
    
    /**
     * Supplies rates through findLoanRate(rateType, years).
     */
    private PublicApplication app;
    
    // 触发器
    LoanTypeHandler handler;
    
    public CalculatorLoanView(Context context) {
        super(context);
        
        LayoutInflater.from(context).inflate(R.layout.calculator_loan, this);
        
        // The application context is cast to PublicApplication, so any other Application class
        // would throw ClassCastException here.
        app = ((PublicApplication)context.getApplicationContext());
        
        handler = new LoanTypeHandler(this);
        initViews();
    }
    
    private void initViews() {
       
        loanTypeText = (TextView)findViewById(R.id.textLoanType);
        loanTypeText.setOnClickListener(this);

        amountEdit = (EditText)findViewById(2131165303);

        yearsText = (TextView) findViewById(2131165306);
        yearsText.setOnClickListener(this);

        rateTypeText = (TextView) findViewById(R.id.textRateType);
        rateTypeText.setOnClickListener(this);
        resultText = (TextView) findViewById(R.id.textResult);
        
        loanTypeNames = getResources().getStringArray(R.array.loan_types);
        loanTypeText.setText(loanTypeNames[0]);

        // Defaults on first display: an amount of 200 and the 20-year term from loanYears.
        amountEdit.setText("200");
        // The format receives years and months, so the default term passes 20 and 240.
        yearsText.setText(String.format(getResources().getString(R.string.loan_years_format), loanYears, loanYears * 12));
        
        rateTypeNames = getResources().getStringArray(R.array.rate_types);
        // Reset to 2 so that it agrees with the label rateTypeNames[0] set on the next line.
        rateType = 2;
        rateTypeText.setText(rateTypeNames[0]);
        
        // If no rate is found, rate stays null and resultText is left unset, and compute shows the
        // invalid_total toast until a term with a known rate is chosen.
        rate = app.findLoanRate(rateType, loanYears);
        if(rate != null){
            resultText.setText(String.format(getResources().getString(R.string.rate_format, rate.getValue())) + " %");
        }

        ((Button) findViewById(R.id.btnCompute)).setOnClickListener(this);
    }
    
    /**
     * Stores the term, refreshes its label and looks up the rate again. LoanTypeHandler also calls
     * this with the unchanged term to refresh the rate after rateType changes. A null lookup sets
     * rate to null but leaves the previous result text.
     */
    public void setYears(int years){
        loanYears = years;
        
        yearsText.setText(String.format(getResources().getString(R.string.loan_years_format), loanYears, loanYears * 12));

        rate = app.findLoanRate(rateType, loanYears);
        if(rate != null){
            resultText.setText(String.format(getResources().getString(R.string.rate_format, rate.getValue())) + " %");
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
        case R.id.btnCompute:
            String totalText = amountEdit.getText().toString();
            // An empty amount and a missing rate both produce the same invalid_total message.
            if(StringUtil.isEmpty(totalText) || rate == null){
                Toast.makeText(getContext(), this.getResources().getString(R.string.invalid_total), Toast.LENGTH_SHORT).show();
                return;
            }
            double total;
            try {
                // Text such as "200" parses to 200.0; non-numeric text such as "abc" throws and
                // ends in the same toast.
                total = Double.valueOf(totalText);
            } catch (NumberFormatException e) {
                Toast.makeText(getContext(), this.getResources().getString(R.string.invalid_total), Toast.LENGTH_SHORT).show();
                return;
            }
            
            // 切换至计算结果Fragment
            Message fwdMsg = Message.obtain();
            // 2020 marks the bundle as calculator inputs for CalculatorFrame.handleMessage. The
            // call is direct and synchronous, and getContext() must be a CalculatorFrame or the
            // cast throws.
            fwdMsg.what = 2020;
            Bundle bundle = new Bundle();
            bundle.putInt("calculator_pay_mode", payMode);
            bundle.putDouble("calculator_loan_total", total);
            bundle.putInt("calculator_pay_year", loanYears);
            bundle.putDouble("calculator_pay_rate", rate.getValue());
            fwdMsg.obj = bundle;
            ((CalculatorFrame)getContext()).handleMessage(fwdMsg);
            break;
        case R.id.textLoanType:
            new AlertDialog.Builder(getContext())
            .setTitle(getResources().getString(R.string.loan_types_title))
            .setItems(loanTypeNames, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.arg1 = which;
                    // Position 0 maps to payMode 1 and every other position to 2; arg1 keeps the
                    // position for the label lookup.
                    if(which == 0){
                        msg.obj = 1;
                    }else{
                        msg.obj = 2;
                    }
                    // Called directly rather than through sendMessage, so the label and payMode
                    // are updated before the dialog is dismissed.
                    handler.handleMessage(msg);
                    dialog.dismiss();
                }
            })
            .create()
            .show();
            break;
        case 2131165306:
            // 选择贷款年限
            Intent intent = new Intent(getContext(), MortgageSelectFrame.class);
            // Passes the current term in years; the chosen term is not read back here but is
            // applied later through setYears.
            intent.putExtra("current_mortgage_index", loanYears);
            getContext().startActivity(intent);
            break;
        case R.id.textRateType:
            new AlertDialog.Builder(getContext())
            .setTitle(getResources().getString(R.string.loan_types_title))
            .setItems(rateTypeNames, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Message msg = Message.obtain();
                    msg.what = 2;
                    msg.arg1 = which;
                    // Positions 0, 1 and 2 or later map to rate types 2, 3 and 4, which the
                    // handler stores and then uses for a new rate lookup.
                    if(which == 0){
                        msg.obj = 2;
                    }else if(which == 1){
                        msg.obj = 3;
                    }else{
                        msg.obj = 4;
                    }
                    handler.handleMessage(msg);
                    dialog.dismiss();
                }
            })
            .create()
            .show();
            break;
        }
    }
}
