package com.base.lib.cache;

import com.base.lib.AMApplication;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 缓存中心: holds the cache configs read from the cache XML (AMApplication.loadCacheConfig) and
 * the caches made from them, one memory and one local cache per key.
 */
public class CacheCenter {

	protected AMApplication application;

	private final Map<String, CacheConfig> memoryConfigs = new HashMap<String, CacheConfig>();
	private final Map<String, CacheConfig> localConfigs = new HashMap<String, CacheConfig>();
	private final Map<String, MemoryCache> memoryCaches = new HashMap<String, MemoryCache>();
	private final Map<String, LocalCache> localCaches = new HashMap<String, LocalCache>();

	public CacheCenter(AMApplication application) {
		this.application = application;
	}

	public synchronized void addMemoryConfig(String key, CacheConfig config) {
		memoryConfigs.put(key, config);
	}

	public synchronized void addLocalConfig(String key, CacheConfig config) {
		localConfigs.put(key, config);
	}

	/**
	 * The config given for the key; a key the XML does not name gets 64 entries, up to an eighth
	 * of the heap, least recently used first.
	 */
	public synchronized CacheConfig getMemoryConfig(String key) {
		CacheConfig config = memoryConfigs.get(key);
		return config != null ? config : new CacheConfig(key, 0.125, 64, 0, CacheConfig.ARITH_LRU, null);
	}

	/**
	 * The config given for the key; a key the XML does not name gets 200 files in a folder named
	 * by the key, up to a tenth of the free space, least recently used first.
	 */
	public synchronized CacheConfig getLocalConfig(String key) {
		CacheConfig config = localConfigs.get(key);
		return config != null ? config : new CacheConfig(key, 0.1, 200, 0, CacheConfig.ARITH_LRU, key);
	}

	/**
	 * The memory cache of the key, made on first use.
	 */
	public synchronized MemoryCache getMemoryCache(String key) {
		MemoryCache cache = memoryCaches.get(key);
		if (cache == null) {
			cache = new MemoryCache(getMemoryConfig(key));
			memoryCaches.put(key, cache);
		}
		return cache;
	}

	/**
	 * The local cache of the key under the given root, made on first use.
	 */
	public synchronized LocalCache getLocalCache(String key, File root) {
		LocalCache cache = localCaches.get(key);
		if (cache == null) {
			cache = new LocalCache(getLocalConfig(key), root);
			localCaches.put(key, cache);
		}
		return cache;
	}

	/**
	 * Empties every memory cache made so far.
	 */
	public synchronized void clearMemory() {
		for (MemoryCache cache : memoryCaches.values()) {
			cache.clear();
		}
	}

	/**
	 * Empties every cache made so far, in memory and on storage.
	 */
	public synchronized void clear() {
		clearMemory();
		for (LocalCache cache : localCaches.values()) {
			cache.clear();
		}
	}
}
