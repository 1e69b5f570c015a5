package com.base.mob;

import com.base.lib.AMApplication;
import com.base.mob.context.MobContextView;
import com.base.mob.loader.MobLoader;

public abstract class AMobApplication extends AMApplication {

	/**
	 * Casts the inherited field; it throws ClassCastException unless it holds a MobLoader.
	 */
	public MobLoader getMobService() {
		return (MobLoader) taskManager;
	}

	public MobContextView getMobDataStore() {
		return (MobContextView) preferences;
	}
}
