/*
 * Login form: submitLogin validates the typed name and password, stores them in a SettingsStore
 * registered with the application, then sendLogin either starts the shared login task or joins one
 * already running. The outcome arrives in onTaskResult, which shows a toast and, on success,
 * dispatches message 2502 through the widget.
 */
package com.mellerel.pho.ui.home;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mellerel.bus.list.LoginTaskMark;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.base.lib.model.SettingsStore;
import com.base.lib.service.ResponseInfo;
import com.base.lib.task.BusCallListener;
import com.base.lib.task.TaskCenter;
import com.base.lib.task.mark.TaskMark;
import com.base.lib.util.InputUtil;
import com.base.lib.util.StringUtil;
import com.base.ui.MarketWidget;

public class LoginFrame extends MarketWidget implements View.OnClickListener, BusCallListener {

	/**
	 * Passwords shorter than this are rejected before any request is made; a 5-character password
	 * fails, a 6-character one passes.
	 */
	private static int minPasswordLength = 6;
	private Button submitButton;

	public LoginFrame(Context context) {
		super(context);
		inflateLayout(R.layout.activity_tab4_login);
		init();
	}

	private void init() {
		submitButton = (Button) findViewById(R.id.submitBtn);
		submitButton.setOnClickListener(this);
	}
	
	private void sendLogin(SettingsStore settings) {
		LoginTaskMark taskMark = ((PublicApplication) mobApplication).getBusModule().getTaskMarkPool().getLoginTaskMark();
		// The login task mark comes from a shared pool, so a second tap while a login runs does
		// not start a duplicate request.
		if(!TaskCenter.isRunning(taskMark)) {
			((PublicApplication) mobApplication).getBusModule().getServiceWrapper().login(this, taskMark, settings);
		} else {
			// a login is already running: only listen for its result
			TaskCenter.attachListener(this, taskMark);
			Toast.makeText(getContext(), getResources().getString(R.string.login_waiting_notice), Toast.LENGTH_SHORT).show();
		}
	}
	
	private void submitLogin() {
		
		InputUtil.hideKeyboard(getContext(), this);
		
		String userName = ((EditText)findViewById(R.id.userNameEditText)).getText().toString();
		String password = ((EditText)findViewById(R.id.passwordEditText)).getText().toString();
		
		if(StringUtil.isEmpty(userName) || StringUtil.isEmpty(password)) {
			Toast.makeText(getContext(), getResources().getString(R.string.login_name_password_null), Toast.LENGTH_SHORT).show();
		} else if(password.length() < minPasswordLength) {
			Toast.makeText(getContext(), getResources().getString(R.string.login_password_invalid), Toast.LENGTH_SHORT).show();
		} else {
			
			// Credentials are registered with the application before the request is sent.
			SettingsStore settings = new SettingsStore();
			settings.setUserName(userName);
			settings.setPassword(password);
			
			((PublicApplication)mobApplication).registerComponent(settings);

			sendLogin(settings);
		}
		
	}

	@Override
	public void onClick(View v) {
		// Compared by identity because the submit button is the only view wired to this listener.
		if(submitButton == v) {
			submitLogin();
		}
	}

	@Override
	public void onTaskResult(TaskMark taskMarkSource, ResponseInfo response, Object object) {

		if(taskMarkSource instanceof LoginTaskMark) {
			// Status 0 is treated as success; any other value shows the failure toast and
			// dispatches nothing.
			if(taskMarkSource.getStatus() == 0) {
				Toast.makeText(getContext(), getResources().getString(R.string.login_success_notice), Toast.LENGTH_SHORT).show();
				
				Message msg = Message.obtain();
				msg.what = 2502;
				dispatchMessage(msg);
				
			} else {
				Toast.makeText(getContext(), getResources().getString(R.string.login_fail_notice), Toast.LENGTH_SHORT).show();
			}
		}

	}
}
