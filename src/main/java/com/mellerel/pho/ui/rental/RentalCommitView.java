/*
 * Final page of the rental flow: it shows a summary of the house and the chosen houses, then
 * collects a name, a phone number and a security code. Asking for a code disables the query button
 * and starts a CountdownThread, whose ticks come back through CountdownHandler to setCountdown;
 * that method relabels the button and re-enables it at 0. Confirming checks the three fields,
 * submits the house and the chosen list through the bus module's house service, then notifies the
 * hosting RentalCommitFrame with message 2015.
 */
package com.mellerel.pho.ui.rental;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.model.HouseBaseInfo;
import com.mellerel.bus.model.RentalHouse;
import com.mellerel.bus.list.CommitHouseTaskMark;
import com.mellerel.bus.list.SecurityCodeTaskMark;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.mellerel.pho.RentalCommitFrame;
import com.mellerel.pho.model.QueryResult;
import com.base.ui.MarketWidget;

import java.util.List;

public class RentalCommitView extends MarketWidget implements View.OnClickListener {

	/**
	 * Its query must be a RentalHouse and its items are the chosen houses; init reads both each
	 * time it runs.
	 */
	private QueryResult rentalData;
	
	private EditText nameInput;
	/**
	 * Its text is sent as the phone number, both for the code request and for the commit.
	 */
	private EditText queryInput;
	/**
	 * Its text is sent as the security code on commit.
	 */
	private EditText amountInput;
	
	private BusModule busModule;
	
	private Button queryButton;
	
	private CountdownThread countdownThread;
	
	/**
	 * Created lazily by startCountdown on the thread that calls it, and kept across restarts so
	 * each new thread posts to the same handler.
	 */
	CountdownHandler countdownHandler;

	public RentalCommitView(Context context, QueryResult localRents) {
		super(context);
		
		inflate(context, R.layout.module_page_rental_commit, this);
		
		rentalData = localRents;
		busModule = ((PublicApplication)context.getApplicationContext()).getBusModule();
		
		init();
	}

	private void init() {
		RentalHouse rentalHouse = (RentalHouse)rentalData.getQuery();
		List<HouseBaseInfo> houses = rentalData.getItems();
		
		TextView houseConcise = (TextView)findViewById(R.id.module_page_rental_owner_input_concise);
		String concise = rentalHouse.getAreaName()+"; "+
				String.format(getResources().getString(R.string.module_rent_area_format), rentalHouse.getArea())+"; "+
				String.format(getResources().getString(R.string.module_mortgage_yuan), rentalHouse.getRentalPrice())+";\n"+
				String.format(getResources().getString(R.string.module_rent_struct_format), rentalHouse.getRooms(),rentalHouse.getSaloons(),rentalHouse.getToilets(),rentalHouse.getBalconies());
		houseConcise.setText(concise);
		
		TextView houseList = (TextView)findViewById(R.id.module_page_rental_owner_input_houses);
		StringBuilder stringBuilder = new StringBuilder();
		// Names are joined with line breaks and no trailing one; an empty list leaves the text
		// empty.
		for(int i=0;i<houses.size();i++){
			HouseBaseInfo houseBaseInfo = houses.get(i);
			stringBuilder.append(houseBaseInfo.getName());
			if(i!=houses.size()-1)
				stringBuilder.append("\n");
		}
		houseList.setText(stringBuilder.toString());
			
		nameInput = (EditText)findViewById(R.id.module_page_rental_owner_name);
		queryInput = (EditText)findViewById(R.id.module_page_rental_owner_phone);
		amountInput = (EditText)findViewById(R.id.module_page_rental_owner_security_code);
		
		Button confirmButton = (Button)findViewById(R.id.module_page_rental_owner_input_confirm);
		confirmButton.setOnClickListener(this);
		
		Button queryButton = (Button)findViewById(R.id.module_page_rental_owner_input_query);
		queryButton.setOnClickListener(this);
		this.queryButton = queryButton;
	}

	
	
	/**
	 * The old thread is interrupted before a new one starts, so two timers do not write to the
	 * button at once. The handler is assigned before start because the thread reads it in run.
	 */
	private void startCountdown() {
		if(countdownThread!=null){
			countdownThread.interrupt();
			countdownThread = null;
		}

		countdownThread = new CountdownThread(this);
		if(countdownHandler==null){
			countdownHandler = new CountdownHandler(this);
		}
		
		countdownThread.start();
	}


	
	@Override
	public void onIndexChanged(int index) {
		super.onIndexChanged(index);
		// Rebuilding the summary here picks up changes made to rentalData while another page was
		// showing.
		init();
	}

	/**
	 * Only the 0 case restores clickability; the button is disabled in onClick, so ticks above 0
	 * change only the label.
	 */
	public void setCountdown(int countdown) {
		if(countdown==0){
			queryButton.setText(getResources().getString(R.string.module_rental_commit_get_security_code));
			queryButton.setClickable(true);
		}else{
			queryButton.setText(String.format(getResources().getString(R.string.module_rental_commit_get_security_code_countdown), countdown));
		}
		
		
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.module_page_rental_owner_input_confirm){
			String phoneContent = queryInput.getText().toString();
			String name = nameInput.getText().toString();
			String securityCode = amountInput.getText().toString();
			
			// A value made only of spaces counts as empty after trim.
			if(phoneContent==null||name==null||securityCode==null||
					phoneContent.trim().length()==0||name.trim().length()==0||securityCode.trim().length()==0){
				Toast.makeText(getContext(), getResources().getString(R.string.notify_input_error), 100).show();
			}else{
				PublicApplication application = (PublicApplication)getContext().getApplicationContext();
				// The success toast is shown as soon as commitHouse returns; this method does not
				// look at the task's outcome.
				CommitHouseTaskMark task = application.getBusModule().getDataSource().createCommitTask(2);
				application.getBusModule().getHouseService().commitHouse(null, task, (RentalHouse)rentalData.getQuery(), rentalData.getItems(), name, phoneContent, securityCode);
				
				// Requires the context to be a RentalCommitFrame; its handleMessage runs directly
				// on this thread.
				Message msg=Message.obtain();
			    msg.what = 2015;
			    ((RentalCommitFrame)getContext()).handleMessage(msg);
			    
			    Toast.makeText(getContext(), getResources().getString(R.string.notify_rental_commit_house_success_wait_audit), 100).show();
			}
			
		}else if(v.getId()==R.id.module_page_rental_owner_input_query){
			String query = queryInput.getText().toString();
			
			if(query==null||query.trim().length()==0){
				Toast.makeText(getContext(), getResources().getString(R.string.notify_rental_commit_phone_error), 100).show();
			}else{
				// v is the query button here, and it stays unclickable until the countdown reaches
				// 0.
				v.setClickable(false);
				startCountdown();
				PublicApplication application = (PublicApplication)getContext().getApplicationContext();
				SecurityCodeTaskMark task = application.getBusModule().getDataSource().createSecurityCodeTask(query,11);
				application.getBusModule().getHouseService().requestSecurityCode(null, task, query,11);
			}
			
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		
		// The interrupt makes the thread's next sleep throw, which ends its loop; setCountdown(0)
		// then resets the button in case the view is attached again.
		if(countdownThread!=null&&!countdownThread.isInterrupted()){
			countdownThread.interrupt();
		}
		
		setCountdown(0);
		
		super.onDetachedFromWindow();
	}

}
