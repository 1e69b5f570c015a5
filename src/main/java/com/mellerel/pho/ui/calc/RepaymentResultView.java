/*
 * Computes and shows the repayment figures for a main loan plus an optional second loan at its own
 * rate, all in one pass from the constructor. Loan amounts arrive in units that are multiplied by
 * 10000 before use, and rates arrive as percentages that are divided by 100 before FinanceMath is
 * called; totals are scaled back for display. Mode 1 gives a single monthly figure. Any other mode
 * also shows the first and last month's payment, and the second loan's section is visible only
 * when extraLoan is above zero.
 */
package com.mellerel.pho.ui.calc;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mellerel.pho.R;
import com.mellerel.pho.util.FinanceMath;

public class RepaymentResultView extends FrameLayout {
	private double loanAmount;//贷款总数
	private double rate;//贷款年利率
	private double extraLoan;//公积金贷款总数
	private double extraRate;//公积金贷款利率
	private int years;//贷款年数
	private int months;//贷款几个月
	private int payMode;//1-等额本息 2 -等额本金
	public RepaymentResultView(Context context, double loanAmount, double rate,
			double extraLoan, double offFundRate, int year, int payMode) {
		super(context);
		this.loanAmount = loanAmount;
		this.rate = rate;
		this.extraLoan = extraLoan;
		this.extraRate = offFundRate;
		this.years = year;
		// Term length used in every calculation below; for year 20 this is 240 periods.
		this.months = year*12;
		this.payMode = payMode;
		
		inflate(context, R.layout.module_page_calc_mortgage_result, this);
		bindResults();
	}
	private void bindResults() {
		TextView totalLoan = (TextView) findViewById(R.id.module_page_calc_mortgage_total);
		TextView loanRate = (TextView) findViewById(R.id.module_page_calc_mortgage_loan_rate);
		TextView offFundRate = (TextView) findViewById(R.id.module_page_calc_mortgage_gjj_loan_rate);
		TextView totalRepay = (TextView) findViewById(R.id.module_page_calc_mortgage_total_payement);
		TextView totalIntest = (TextView) findViewById(R.id.module_page_calc_mortgage_total_intest);
		TextView repayMonthes = (TextView) findViewById(R.id.module_page_calc_mortgage_repay_monthes);
		TextView monthRepayment = (TextView) findViewById(R.id.module_page_calc_mortgage_amount);
		TextView monthRepayFirst = (TextView) findViewById(R.id.module_page_calc_mortgage_first_monthes);
		TextView monthRepayStop = (TextView) findViewById(R.id.module_page_calc_mortgage_last_monthes);
		
		// Shown in the input units without scaling, e.g. 30 + 10 displays as 40.
		double totalLoanAmount = loanAmount+extraLoan;
		
		double merValue = 0;//每月还款金额
		double totalValue = 0;//总还款数
		double interestValue = 0;//总利息数
		
		double merPayFirst = 0;
		double merPayLast = 0;
		
		if(payMode==1){
			// Example: loanAmount 30 becomes 300000.0, and rate 4.9 becomes 0.049 before
			// monthlyRate.
			double loan = loanAmount*10000.0;
			double rateValue = FinanceMath.monthlyRate(rate/100.0);
			
			merValue = FinanceMath.equalInstallment(loan, months, rateValue);
			totalValue =  FinanceMath.totalByTerm(merValue, months);
			// Interest is taken as the part of the total beyond the principal rather than computed
			// separately.
			interestValue = FinanceMath.difference(totalValue, loan);
			
			
			// The second loan runs the same three steps with its own rate and the same term, and
			// each of its figures is added into the main totals.
			if(extraLoan>0){
				double offFundRateValue = FinanceMath.monthlyRate(extraRate/100.0);
				
				double mgjj = FinanceMath.equalInstallment(extraLoan*10000.0, months, offFundRateValue);
				double ttgjj = FinanceMath.totalByTerm(mgjj, months);
				double igjj = FinanceMath.difference(ttgjj, extraLoan*10000.0);
				
				merValue+=mgjj;
				totalValue+=ttgjj;
				interestValue+=igjj;
				
				findViewById(R.id.module_page_calc_mortgage_gjj_loan_div).setVisibility(View.VISIBLE);
			}else{
				findViewById(R.id.module_page_calc_mortgage_gjj_loan_div).setVisibility(View.GONE);
			}
			
			// First and last month rows are hidden in this mode, since merPayFirst and merPayLast
			// stay 0 here.
			findViewById(R.id.module_page_calc_mortgage_first_ministration).setVisibility(View.GONE);
			findViewById(R.id.module_page_calc_mortgage_laste_ministration).setVisibility(View.GONE);
			
		}else{
			double loan = loanAmount*10000.0;
			double rateValue = FinanceMath.monthlyRate(rate/100.0);
			
			totalValue = FinanceMath.totalInterestDecreasing(loan, months, rateValue);
			interestValue = FinanceMath.difference(totalValue, loan);
			
			// The second argument is the period index: 1 gives the first month's payment and
			// months gives the last.
			merPayFirst = FinanceMath.firstPaymentDecreasing(loan, 1, months, rateValue);
			merPayLast = FinanceMath.firstPaymentDecreasing(loan, months, months, rateValue);
			
			// Average monthly payment across the term, e.g. a total of 480000 over 240 months
			// shows 2000.
			merValue = totalValue/months;
			
			if(extraLoan>0){
				double rateValueGjj = FinanceMath.monthlyRate(extraRate/100.0);
				
				double ttgjj = FinanceMath.totalInterestDecreasing(extraLoan*10000.0, months, rateValueGjj);
				double ttgjji = FinanceMath.difference(ttgjj, extraLoan*10000.0);
				double firstgjj = FinanceMath.firstPaymentDecreasing(extraLoan*10000.0, 1, months, rateValueGjj);
				
				double lastgjj = FinanceMath.firstPaymentDecreasing(extraLoan*10000.0, months, months, rateValueGjj);
				
				double mergjj = ttgjj/months;
				
				merPayFirst += firstgjj;
				merPayLast +=lastgjj;
				
				merValue +=mergjj;
				
				findViewById(R.id.module_page_calc_mortgage_gjj_loan_div).setVisibility(View.VISIBLE);
				
				
				interestValue += ttgjji;
				totalValue += ttgjj;
			}else{
				findViewById(R.id.module_page_calc_mortgage_gjj_loan_div).setVisibility(View.GONE);
			}
			
			findViewById(R.id.module_page_calc_mortgage_first_ministration).setVisibility(View.VISIBLE);
			findViewById(R.id.module_page_calc_mortgage_laste_ministration).setVisibility(View.VISIBLE);
		}
		
		
		totalLoan.setText(String.format(getResources().getString(R.string.module_mortgage_wan), totalLoanAmount));
		loanRate.setText(String.format(getResources().getString(R.string.module_mortgage_rate, rate))+"%");
		// The second rate label is filled even when its section is hidden.
		offFundRate.setText(String.format(getResources().getString(R.string.module_mortgage_gjj_rate, extraRate))+"%");
		
		// Totals are divided by 10000.0 to return to the same units as loanAmount, e.g. 435000
		// shows as 43.5.
		totalRepay.setText(String.format(getResources().getString(R.string.module_mortgage_wan), totalValue/10000.0));
		totalIntest.setText(String.format(getResources().getString(R.string.module_mortgage_wan), interestValue/10000.0));
		repayMonthes.setText(String.format(getResources().getString(R.string.module_mortgage_year), years, years*12));
		
		monthRepayFirst.setText(String.format(getResources().getString(R.string.module_mortgage_yuan), merPayFirst));
		monthRepayStop.setText(String.format(getResources().getString(R.string.module_mortgage_yuan), merPayLast));
		monthRepayment.setText(String.format(getResources().getString(R.string.module_mortgage_yuan), merValue));
		
	}
}
