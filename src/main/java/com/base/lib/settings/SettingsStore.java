package com.base.lib.settings;

import com.base.lib.data.CacheClearRequest;

/**
 * The user's account settings (account name and password) as they are entered, registered with
 * the preferences and sent with login and register.
 */
public class SettingsStore implements CacheClearRequest {

	private String account;

	private String password;

	public SettingsStore() {
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getUserName() {
		return getAccount();
	}

	public void setUserName(String userName) {
		setAccount(userName);
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
