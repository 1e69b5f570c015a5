package com.mellerel.bus.handler;

import com.mellerel.bus.BusModule;
import com.base.lib.AMApplication;

/**
 * Built by BusModule.initHandlers with the others; nothing reads from it.
 */
public class ListHandler {

	protected AMApplication application;
	protected BusModule busModule;

	public ListHandler(AMApplication application, BusModule busModule) {
		this.application = application;
		this.busModule = busModule;
	}
}
