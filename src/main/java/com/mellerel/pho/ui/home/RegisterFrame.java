/*
 * Registration form with a security-code button and a countdown. Tapping the code button checks
 * that the user name is a phone number or email, disables the button, starts a CountdownThread and
 * requests a code; the thread posts ticks through countdownHandler to updateCountdown, which shows
 * the seconds left and re-enables the button at 0. Submitting validates name, password and code,
 * registers the credentials with the application and sends the register task, whose outcome
 * arrives in onTaskResult.
 */
package com.mellerel.pho.ui.home;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerel.bus.list.RegistTaskMark;
import com.mellerel.bus.list.SecurityCodeTaskMark;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.base.lib.model.SettingsStore;
import com.base.lib.service.ResponseInfo;
import com.base.lib.task.BusCallListener;
import com.base.lib.task.mark.TaskMark;
import com.base.lib.util.InputUtil;
import com.base.lib.util.StringUtil;
import com.base.ui.MarketWidget;

public class RegisterFrame extends MarketWidget implements View.OnClickListener, BusCallListener {
	
	private Button submitButton;
	private TextView getCodeView;
	/**
	 * Package-private because CountdownThread reads it directly from its owner; it must exist
	 * before the thread starts.
	 */
	CountdownHandler countdownHandler;
	/**
	 * At most one countdown is kept; starting a new one interrupts the previous thread.
	 */
	private CountdownThread countdownThread;

	public RegisterFrame(Context context) {
		super(context);
		inflateLayout(R.layout.activity_tab4_register);
		init();
	}
	
	private void init() {
		submitButton = (Button) findViewById(R.id.submitBtn);
		submitButton.setOnClickListener(this);
		getCodeView = (TextView) findViewById(R.id.getCodeBtn);
		getCodeView.setOnClickListener(this);
	}
	
	private void submitRegister() {

		InputUtil.hideKeyboard(getContext(), this);
		
		String userName = ((EditText)findViewById(R.id.userNameEditText)).getText().toString();
		String password = ((EditText)findViewById(R.id.passwordEditText)).getText().toString();
		String codeStr = ((EditText)findViewById(R.id.codeEditText)).getText().toString();
		
		if(StringUtil.isEmpty(userName) || StringUtil.isEmpty(password)) {
			Toast.makeText(getContext(), getResources().getString(R.string.login_name_password_null), Toast.LENGTH_SHORT).show();
		} else if(password.length() < 6) {
			Toast.makeText(getContext(), getResources().getString(R.string.register_password_invalid), Toast.LENGTH_SHORT).show();
		} else if(StringUtil.isEmpty(codeStr)) {
			Toast.makeText(getContext(), getResources().getString(R.string.register_code_invalid), Toast.LENGTH_SHORT).show();
		} else {
			
			SettingsStore settings = new SettingsStore();
			settings.setUserName(userName);
			settings.setPassword(password);
			// Unlike login, a new register request is sent on every valid submit, with no check
			// for one already running.
			RegistTaskMark registTaskMark = ((PublicApplication) mobApplication).getBusModule().getTaskMarkPool().getRegistTaskMark();
			((PublicApplication) mobApplication).registerComponent(settings);
			((PublicApplication) mobApplication).getBusModule().getServiceWrapper().register(this, registTaskMark, settings, codeStr);
			
		}
		
	}

	@Override
	public void onTaskResult(TaskMark taskMarkSource, ResponseInfo response, Object object) {

		if(taskMarkSource instanceof RegistTaskMark) {
			// Status 0 means success and dispatches 2502, the same message the login frame sends
			// on success.
			if(taskMarkSource.getStatus() == 0) {
				Toast.makeText(getContext(), getResources().getString(R.string.register_success_notice), Toast.LENGTH_SHORT).show();
				
				Message msg = Message.obtain();
				msg.what = 2502;
				dispatchMessage(msg);
				
			} else {
				Toast.makeText(getContext(), getResources().getString(R.string.register_fail_notice), Toast.LENGTH_SHORT).show();
			}
		}

	}
	
	/**
	 * start count down thread
	 * */
	private void startCountdown() {
		    // Interrupting makes the old thread's sleep throw, which ends its loop; the old thread
		    // may still post one tick before it reaches that sleep.
		    if(countdownThread != null) {  
			      countdownThread.interrupt();  
			      countdownThread = null;  
		    }
		    countdownThread = new CountdownThread(this);
		    // Created once and reused; it binds to the looper of the current thread, here the UI
		    // thread from onClick, so ticks run where views may be changed. It is created before
		    // start() because the thread reads it on its first tick.
		    if(countdownHandler == null) {
		    	countdownHandler = new CountdownHandler(this);
		    }
		    countdownThread.start();  
	}
	  
	  public void updateCountdown(int timeCount) {
		  // At 0 the button gets its idle text back and becomes clickable again; otherwise the
		  // seconds are formatted into the countdown text, so a tick of 57 shows that text with
		  // 57.
		  if(timeCount == 0) {
			  getCodeView.setText(getResources().getString(R.string.register_page_get_code_btn_text));
			  getCodeView.setClickable(true);
		  } else {
			  getCodeView.setText(String.format(getResources().getString(R.string.register_page_get_code_btn_text_l), timeCount));
		  }
	  }

	@Override
	public void onClick(View v) {
		if(getCodeView == v) {
			String userName = ((EditText)findViewById(R.id.userNameEditText)).getText().toString();
			
			if(StringUtil.isPhoneNumber(userName) || StringUtil.isEmail(userName)) {
				// The button stays disabled until the countdown reaches 0, so repeated taps cannot
				// request more codes.
				getCodeView.setClickable(false);
				startCountdown();
				SecurityCodeTaskMark taskMark = ((PublicApplication) mobApplication).getBusModule().getTaskMarkPool().getSecurityCodeTaskMark(userName, 1);
				((PublicApplication) mobApplication).getBusModule().getServiceWrapper().requestSecurityCode(null, taskMark, userName, 1);
			} else {
				Toast.makeText(getContext(), getResources().getString(R.string.register_name_invalid), 100).show();
			}
			
		} else if(submitButton == v) {
			submitRegister();
		}
	}
}
