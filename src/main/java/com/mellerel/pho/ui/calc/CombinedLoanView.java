/*
 * A combined-loan calculator page. One amount is priced at rate type 1, a second at the selectable
 * rate type, and both share one term and one repayment mode. The view looks up both rates from the
 * application and shows them in resultText. On compute it hands both amounts and both rates to the
 * hosting CalculatorFrame in a what-2020 Message. Dialog choices become Messages that
 * CombinedLoanHandler applies to the package-private fields, and setYears refreshes the rates both
 * after a rate-type change and when CalculatorTabs passes in a new term.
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
 * 组合贷款计算器
 * 
 * 
 */
public class CombinedLoanView extends FrameLayout implements View.OnClickListener {

    // 公积金贷款金额 (reserve_loan, with the type 1 rate)
    private EditText amountEdit;
    // 商业贷款金额 (with the type 2 to 4 rate)
    private EditText amount2Edit;
    // 还贷时间
    private TextView yearsText;
    // 还贷方式
    TextView loanTypeText;
    // 费率类型
    TextView rateTypeText;
    
    /**
     * Shows the two rates: the type-1 rate first, then the rate for the selected type.
     */
    private TextView resultText;
    
    // 公积金年限
    int loanYears = 20;
    /**
     * Repayment mode sent as calculator_pay_mode: 1 for the first loan-type entry and 2 for any
     * other.
     */
    int payMode = 1;
    /**
     * Applies only to the second amount; the first amount always uses rate type 1.
     */
    int rateType = 2;
    // 费率类型
    String[] rateTypeNames;
    String[] loanTypeNames;
    
    /**
     * Supplies both rates through findLoanRate.
     */
    private PublicApplication app;
    
    // 触发器
    CombinedLoanHandler handler;
    
    public CombinedLoanView(Context context) {
        super(context);
        
        LayoutInflater.from(context).inflate(R.layout.calculator_combined_loan, this);
        
        app = ((PublicApplication)context.getApplicationContext());
        
        handler = new CombinedLoanHandler(this);
        initViews();
    }
    
    private void initViews() {

        loanTypeText = (TextView) findViewById(R.id.textLoanType);
        loanTypeText.setOnClickListener(this);

        amountEdit = (EditText) findViewById(2131165314);
        amount2Edit = (EditText) findViewById(R.id.edittextAmount2);

        yearsText = (TextView) findViewById(2131165306);
        yearsText.setOnClickListener(this);

        rateTypeText = (TextView) findViewById(R.id.textRateType);
        rateTypeText.setOnClickListener(this);
        resultText = (TextView) findViewById(R.id.textResult);
        
        loanTypeNames = getResources().getStringArray(R.array.loan_types);
        loanTypeText.setText(loanTypeNames[0]);

        // Default amounts are 30 for the first loan and 200 for the second, with the 20-year term
        // from loanYears.
        amountEdit.setText("30");
        amount2Edit.setText("200");
        yearsText.setText(String.format(getResources().getString(R.string.loan_years_format), loanYears, loanYears * 12));
        
        rateTypeNames = getResources().getStringArray(R.array.rate_types);
        rateType = 2;
        rateTypeText.setText(rateTypeNames[0]);

        // Both rates are looked up, and the text is set only when both exist; otherwise resultText
        // keeps the layout's default.
        Range commercialRate = app.findLoanRate(rateType, loanYears);
        Range mortgageRate =  app.findLoanRate(1, loanYears);
        if (commercialRate != null && mortgageRate != null) {
            // The text is the type-1 rate, "% ", then the selected-type rate and " %".
            String format =
                String.format(getResources().getString(2131493121, mortgageRate.getValue()))
                    + "% "
                    + String.format(getResources().getString(R.string.rate_format, commercialRate.getValue()))
                    + " %";
            resultText.setText(format);
        }

        ((Button) findViewById(R.id.btnCompute)).setOnClickListener(this);
    }
    
    /**
     * Stores the term, refreshes its label and both rates. CombinedLoanHandler also calls this
     * with the unchanged term after rateType changes. If either lookup fails, the old rate text
     * stays.
     */
    public void setYears(int years){
        loanYears = years;
        yearsText.setText(String.format(getResources().getString(R.string.loan_years_format), loanYears, loanYears * 12));

        Range commercialRate = app.findLoanRate(rateType, loanYears);
        Range mortgageRate = app.findLoanRate(1, loanYears);
        if(commercialRate != null && mortgageRate != null){
            String format =
                String.format(getResources().getString(2131493121, mortgageRate.getValue()))
                    + "% "
                    + String.format(getResources().getString(R.string.rate_format, commercialRate.getValue()))
                    + " %";
            resultText.setText(format);
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
        case R.id.btnCompute:
            String totalText = amountEdit.getText().toString();
            String total2Text = amount2Edit.getText().toString();

            // If either amount is blank, computing stops with the invalid_total toast.
            if (StringUtil.isBlank(totalText)
                || StringUtil.isBlank(total2Text)) {
                Toast.makeText(
                    getContext(),
                    this.getResources()
                        .getString(R.string.invalid_total),
                    Toast.LENGTH_SHORT).show();
                return;
            }

            double total;
            double total2;
            try {
                // If the first amount fails to parse, the second is never parsed; one toast covers
                // a failure in either field.
                total = Double.valueOf(totalText);
                total2 = Double.valueOf(total2Text);
            } catch (NumberFormatException e) {
                Toast.makeText(getContext(), this.getResources().getString(R.string.invalid_total), Toast.LENGTH_SHORT).show();
                return;
            }
            // The rates are looked up again here rather than cached, so the bundle reflects the
            // current rateType and loanYears.
            Range commercialRate = app.findLoanRate(rateType, loanYears);
            Range mortgageRate = app.findLoanRate(1, loanYears);
            // 切换至计算结果Fragment
            Message fwdMsg = Message.obtain();
            fwdMsg.what = 2020;
            Bundle bundle = new Bundle();
            // calculator_loan_total and calculator_pay_rate carry the first amount and the type-1
            // rate; the loan2 and pay2 keys carry the second amount and the selected-type rate.
            bundle.putInt("calculator_pay_mode", payMode);
            bundle.putDouble("calculator_loan_total", total);
            bundle.putDouble("calculator_loan2_total", total2);
            bundle.putInt("calculator_pay_year", loanYears);
            bundle.putDouble("calculator_pay_rate", mortgageRate.getValue());
            bundle.putDouble("calculator_pay2_rate", commercialRate.getValue());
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
                    // Position 0 maps to payMode 1 and every other position to 2.
                    if(which == 0){
                        msg.obj = 1;
                    }else{
                        msg.obj = 2;
                    }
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
            // Passes the current term in years; the chosen term comes back later through setYears.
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
                    // Positions 0, 1 and 2 or later map to rate types 2, 3 and 4.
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
