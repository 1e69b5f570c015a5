package com.base.lib.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.base.lib.settings.SettingsStore;

/**
 * The application's preferences: a SharedPreferences file (named by setName, the package name by
 * default), the registered account settings and the user's data directory.
 */
public class PrefsManager {

	protected Context context;

	private String name;

	private SettingsStore settings;

	public PrefsManager(Context context) {
		this.context = context;
		this.name = context.getPackageName();
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public SharedPreferences getPreferences() {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * 注册设置对象
	 */
	public synchronized void register(SettingsStore settings) {
		this.settings = settings;
	}

	/**
	 * The registered settings; an empty one until any is registered.
	 */
	public synchronized SettingsStore getSettings() {
		if (settings == null) {
			settings = new SettingsStore();
		}
		return settings;
	}

	/**
	 * 获取用户存储数据的目录
	 */
	public String getDataDirectory() {
		return context.getFilesDir().getAbsolutePath();
	}
}
