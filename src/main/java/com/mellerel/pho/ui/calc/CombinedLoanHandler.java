/*
 * Applies dialog choices from CombinedLoanView to that view's package-private fields. A what of 1
 * sets the repayment label and payMode; a what of 2 sets rateType and its label, then refreshes
 * both rates through setYears. The view calls handleMessage directly, so it runs on the caller's
 * thread.
 */
package com.mellerel.pho.ui.calc;

import android.os.Handler;
import android.os.Message;

class CombinedLoanHandler extends Handler{
    final CombinedLoanView calculator;
    
    CombinedLoanHandler(CombinedLoanView calculator) {
        super();
        this.calculator = calculator;
    }
    
    public void handleMessage(Message msg) {
        if(msg.what == 1){
            // 贷款类型
            calculator.loanTypeText.setText(calculator.loanTypeNames[Integer.valueOf(msg.arg1)]);
            calculator.payMode = (Integer) msg.obj;
        }else if(msg.what == 2){
            // 利率类型
            calculator.rateType = (Integer) msg.obj;
            calculator.rateTypeText.setText(calculator.rateTypeNames[Integer.valueOf(msg.arg1)]);
            // 根据利率类型重新计算利率
            calculator.setYears(calculator.loanYears);
        }else{
            // Any other what value falls through to the plain Handler behaviour.
            super.handleMessage(msg);
        }
    }
}
