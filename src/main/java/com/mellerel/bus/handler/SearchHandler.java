package com.mellerel.bus.handler;

import com.mellerel.bus.BusModule;
import com.base.lib.AMApplication;

/**
 * Store of the reported houses (BusModule.getReportStore), kept by house id.
 */
public class SearchHandler extends ItemStore {

	public SearchHandler(AMApplication application, BusModule busModule) {
		super(application, busModule);
	}

	public boolean hasReported(Object key, long id) { return containsItem(key, id); }
	public void saveReport(Object key, Object report) { addItem(key, report); }
}
