package com.mellerel.pho.pref;

import com.mellerel.pho.PublicApplication;
import com.base.lib.settings.SettingsStore;
import com.base.mob.context.MobContextView;

/**
 * The app's preferences: the stored device id, the logged-in account, the picture setting and
 * the search histories, kept in the application's shared preferences.
 */
public class PrefStore extends MobContextView {

	private static final String KEY_DEVICE_ID = "device_id";

	private static final String KEY_ALLOW_PICTURE_NOT_WIFI = "allow_picture_not_wifi";

	private static final String KEY_LOGIN_ACCOUNT = "login_account";

	private static final String KEY_LOGIN_PASSWORD = "login_password";

	public PrefStore(PublicApplication application) {
		super(application);
	}

	/**
	 * The device id stored in preferences, or null when none is stored.
	 */
	public String getDeviceId() {
		return getPreferences().getString(KEY_DEVICE_ID, null);
	}

	/**
	 * Whether pictures load on networks other than Wi-Fi; they do until the user turns it off.
	 */
	public boolean isAllowPictureNotWifi() {
		return getPreferences().getBoolean(KEY_ALLOW_PICTURE_NOT_WIFI, true);
	}

	public void setAllowPictureNotWifi(boolean allow) {
		getPreferences().edit().putBoolean(KEY_ALLOW_PICTURE_NOT_WIFI, allow).commit();
	}

	/**
	 * The comma-joined search keys stored under key, or null.
	 */
	public String getHistoryValue(String key) {
		return getPreferences().getString(key, null);
	}

	/**
	 * Stores the comma-joined search keys under key; null removes them.
	 */
	public void putHistory(String key, String value) {
		if (value == null) {
			getPreferences().edit().remove(key).commit();
		} else {
			getPreferences().edit().putString(key, value).commit();
		}
	}

	/**
	 * Stores the account that has logged in, which also becomes the registered settings; null
	 * logs it out.
	 */
	public void setLoginUser(SettingsStore user) {
		register(user);
		if (user == null || user.getAccount() == null) {
			getPreferences().edit().remove(KEY_LOGIN_ACCOUNT).remove(KEY_LOGIN_PASSWORD).commit();
		} else {
			getPreferences().edit().putString(KEY_LOGIN_ACCOUNT, user.getAccount())
					.putString(KEY_LOGIN_PASSWORD, user.getPassword()).commit();
		}
	}

	/**
	 * The logged-in account, or null when nobody is logged in.
	 */
	public SettingsStore getLoginUser() {
		String account = getPreferences().getString(KEY_LOGIN_ACCOUNT, null);
		if (account == null) {
			return null;
		}
		SettingsStore user = new SettingsStore();
		user.setAccount(account);
		user.setPassword(getPreferences().getString(KEY_LOGIN_PASSWORD, null));
		return user;
	}

	/**
	 * Removes what belongs to the logged-in user: the account and its password.
	 */
	public void clearUserData() {
		getPreferences().edit().remove(KEY_LOGIN_ACCOUNT).remove(KEY_LOGIN_PASSWORD).commit();
	}
}
