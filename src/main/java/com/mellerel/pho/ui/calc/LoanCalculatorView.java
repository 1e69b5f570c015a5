/*
 * Collects a loan amount, a repayment mode and a term in years, and looks up the loan rate for
 * that term through PublicApplication.findLoanRate. On commit it hands all four values to the
 * hosting CalculatorFrame as a message. The mode dialog goes through PayModeListener and
 * PayModeHandler, which write payModeText and payMode back into this view, so those two fields are
 * package-visible. The term is changed from outside through setYear, which refreshes the year
 * label and the rate together.
 */
package com.mellerel.pho.ui.calc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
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

public class LoanCalculatorView extends FrameLayout implements View.OnClickListener {
	
	private EditText loanInput;

	PayModeHandler handler;
	
	TextView payModeText;
	
	private TextView yearText;
	
	private TextView rateText;
	
	/**
	 * Term in years; months are shown as year*12, so the default 20 displays as 20 and 240.
	 */
	private int year = 20;
	
	String[] options;
	
	/**
	 * 1 matches options[0], which setupViews shows first; the mode dialog maps item 0 to 1 and any
	 * other item to 2.
	 */
	int payMode = 1;
	
	/**
	 * Stays null when findLoanRate finds nothing for the term, and commit then refuses to
	 * calculate.
	 */
	private Range rate;
	
	private PublicApplication app;

	public LoanCalculatorView(Context context) {
		super(context);
		
		inflate(context, R.layout.module_page_calc_mortgage, this);
		app = (PublicApplication)context.getApplicationContext();
		
		handler = new PayModeHandler(this);
		
		setupViews();
	}

	private void setupViews() {
		 payModeText = (TextView)findViewById(R.id.module_page_mortgage_paymode);
		 payModeText.setOnClickListener(this);
		 
		 loanInput = (EditText) findViewById(R.id.module_page_mortgage_loan);
		 
		 yearText = (TextView)findViewById(R.id.module_page_mortgage_year);
		 yearText.setOnClickListener(this);
		 
		 rateText = (TextView)findViewById(R.id.module_page_mortgage_rate);
		 
		 options = getResources().getStringArray(R.array.module_mortgage_paymodes);
		 payModeText.setText(options[0]);
		 
		 loanInput.setText("30");
		 
		 yearText.setText(String.format(getResources().getString(R.string.module_mortgage_year),
				 year, year*12));
		 
		 // When the lookup returns null, the rate label keeps its previous text.
		 rate = app.findLoanRate(1, year);
		 
		 if(rate!=null){
			 rateText.setText(String.format(getResources().getString(R.string.module_mortgage_rate, rate.getValue()))+" %");
		 }
		 
		 Button calculateButton = (Button)findViewById(R.id.module_page_mortgage_commit);
		 calculateButton.setOnClickListener(this);
	}

	/**
	 * Must run after setupViews because it writes to yearText and rateText; it re-queries the
	 * rate, so a term without a rate sets rate back to null.
	 */
	public void setYear(int newYear) {
		year = newYear;
		 yearText.setText(String.format(getResources().getString(R.string.module_mortgage_year),
				 year, year*12));
		 
		 rate = app.findLoanRate(1, year);
		 
		 if(rate!=null){
			 rateText.setText(String.format(getResources().getString(R.string.module_mortgage_rate, rate.getValue()))+" %");
		 }
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.module_page_mortgage_paymode:
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			builder.setTitle(getResources().getString(R.string.module_mortgage_paymode));
			builder.setItems(options, new PayModeListener(this));
			builder.create().show();
			break;
		case R.id.module_page_mortgage_year:
			// The current term travels to the selection screen as the "current_mortgage_index"
			// extra.
			Intent intent = new Intent(getContext(), MortgageSelectFrame.class);
			intent.putExtra("current_mortgage_index", year);
			getContext().startActivity(intent);
			break;
		case R.id.module_page_mortgage_commit:
			String strLoan = loanInput.getText().toString();
			// Empty text and a missing rate both end in the same input-error toast.
			if(StringUtil.isEmpty(strLoan)||rate==null){
				Toast.makeText(getContext(), getResources().getString(R.string.notify_input_error), Toast.LENGTH_SHORT).show();
			}else{
				double loan;
				try{
					loan = Double.valueOf(strLoan);
				}catch(NumberFormatException e){
					Toast.makeText(getContext(), getResources().getString(R.string.notify_input_error), Toast.LENGTH_SHORT).show();
					// This break leaves the switch, so no message is sent for text such as "12a".
					break;
				}
				
				// Requires the context to be a CalculatorFrame; its handleMessage is called
				// directly, so the result is handled on this thread. Example bundle: mode 1, loan
				// 30.0, year 20 and the looked-up rate.
				Message message = Message.obtain();
				message.what = 2020;
				Bundle data = new Bundle();
				data.putInt("calculator_pay_mode", payMode);
				data.putDouble("calculator_loan_total", loan);
				data.putInt("calculator_pay_year", year);
				data.putDouble("calculator_pay_rate", rate.getValue());
				message.obj = data;
				((CalculatorFrame)getContext()).handleMessage(message);
			}
			
			break;
		}
	}
}
