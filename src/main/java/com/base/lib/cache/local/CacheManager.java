package com.base.lib.cache.local;

import com.base.lib.AMApplication;
import com.base.lib.cache.CacheCenter;

import java.io.File;

/**
 * 本地数据缓存 of the application: the "data" caches of the cache XML (memory, and a folder under
 * the app's private cache dir).
 */
public class CacheManager extends com.base.lib.cache.store.CacheManager {

	public static final String KEY = "data";

	public CacheManager(AMApplication application) {
		CacheCenter center = application.getCacheCenter();
		this.memoryCache = center.getMemoryCache(KEY);
		File root = application.getCacheDir();
		this.localCache = root == null ? null : center.getLocalCache(KEY, root);
	}
}
