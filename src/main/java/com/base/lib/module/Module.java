package com.base.lib.module;

import android.os.Message;

import com.base.lib.AMApplication;
import com.base.lib.BaseHandler;

/**
 * A part of the application named in the modules XML. ModuleManager builds it with
 * (AMApplication, key), runs initHandlers then onCreate, and registers it with the application's
 * message dispatcher ahead of the other handlers; it sees every message in dispatchMessage.
 */
public abstract class Module extends BaseHandler {

	protected AMApplication application;

	protected String name;

	public Module(AMApplication application, String name) {
		this.application = application;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Builds the module's parts; runs before onCreate and before any message arrives.
	 */
	protected void initHandlers() {
	}

	protected void onCreate() {
	}

	protected void onDestroy() {
	}

	/**
	 * Sends msg to the application's dispatcher, so every registered handler sees it.
	 */
	protected void notifyMessage(Message msg) {
		application.postMessage(msg);
	}
}
