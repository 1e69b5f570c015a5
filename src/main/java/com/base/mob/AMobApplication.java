/*
 * Exposes inherited application state under mob-layer names: it casts taskManager and prefStore to
 * their mob types and forwards handler, context and config calls to the base class.
 */
package com.base.mob;

import android.content.Context;

import com.base.lib.AMApplication;
import com.base.lib.BaseHandler;
import com.base.lib.config.AppConfig;
import com.base.mob.context.MobContextView;
import com.base.mob.loader.MobLoader;

public abstract class AMobApplication extends AMApplication {

	public MobLoader getMobService() {
		// Throws ClassCastException if taskManager is not a MobLoader.
		return (MobLoader) taskManager;
	}

	public MobContextView getMobDataStore() {
		return (MobContextView) prefStore;
	}

	public void addHandler(BaseHandler handler) {
		registerHandler(handler);
	}

	public void removeHandler(BaseHandler handler) {
		unregisterHandler(handler);
	}

	public void setCurrentContext(Context context) {
		setContext(context);
	}

	public AppConfig getCommonInfo() {
		return getConfig();
	}
}
