/*
 * Keeps the application, the BusModule that created it and the storage paths read once from the
 * application's path manager at construction.
 */
package com.mellerel.bus;

import com.base.lib.AMApplication;
import com.base.lib.StoragePaths;

public class BusContext {
	private BusModule busModule;

	private AMApplication app;

	private StoragePaths cache;

	public BusContext(AMApplication app, BusModule busModule) {
		this.app = app;
		this.busModule = busModule;
		cache = app.getPathManager();
	}

}
