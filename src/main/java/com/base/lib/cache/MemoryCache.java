/*
 * Keeps values under string keys in a LinkedHashMap whose iteration starts with the entry to evict
 * first: least recently read for LRU configs, oldest stored for FIFO ones. put stores and then
 * trims, get drops expired entries lazily, and the bytes total follows every put, remove and
 * clear; all public methods lock on the cache.
 */
package com.base.lib.cache;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.base.lib.cache.image.ImageDrawable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 内存缓存: entries kept in eviction order, bounded by the config's count, its share of the heap
 * and its live time. Thread-safe.
 */
public class MemoryCache {

	private static class Entry {
		final Object value;
		/**
		 * Bytes counted toward maxBytes, fixed once when the entry is stored.
		 */
		final long size;
		/**
		 * Store time in milliseconds; live time counts from it and reads never renew it.
		 */
		final long time;

		Entry(Object value, long size, long time) {
			this.value = value;
			this.size = size;
			this.time = time;
		}
	}

	private final CacheConfig config;
	private final LinkedHashMap<String, Entry> map;
	private final long maxBytes;
	private long bytes;

	public MemoryCache(CacheConfig config) {
		this.config = config;
		// With access order on, each get moves the entry to the end, so iteration begins at the
		// least recently used.
		this.map = new LinkedHashMap<String, Entry>(16, 0.75f, config.isLru());
		// E.g. a rate of 0.125 with a 64 MB heap limit gives 8 MB; a rate of 0 or less leaves only
		// the count limit.
		this.maxBytes = config.getCacheRate() > 0 ? (long) (Runtime.getRuntime().maxMemory() * config.getCacheRate()) : 0;
	}

	public CacheConfig getConfig() {
		return config;
	}

	public synchronized Object get(String key) {
		Entry e = map.get(key);
		if (e == null) {
			return null;
		}
		if (isExpired(e)) {
			remove(key);
			return null;
		}
		return e.value;
	}

	public synchronized void put(String key, Object value) {
		if (key == null || value == null) {
			return;
		}
		// Removing first keeps bytes right when a key is replaced and moves the new entry to the
		// end, even in FIFO order.
		remove(key);
		Entry e = new Entry(value, sizeOf(value), System.currentTimeMillis());
		map.put(key, e);
		bytes += e.size;
		trim();
	}

	public synchronized Object remove(String key) {
		Entry e = map.remove(key);
		if (e == null) {
			return null;
		}
		bytes -= e.size;
		return e.value;
	}

	public synchronized void clear() {
		map.clear();
		bytes = 0;
	}

	private boolean isExpired(Entry e) {
		return config.getLiveTime() > 0 && System.currentTimeMillis() - e.time > config.getLiveTime();
	}

	/**
	 * Drops entries in eviction order until count and bytes are within bounds. Images still shown
	 * (retained) are kept, even when that leaves the cache over its bounds.
	 */
	private void trim() {
		Iterator<Map.Entry<String, Entry>> it = map.entrySet().iterator();
		while (it.hasNext() && isOver()) {
			Entry e = it.next().getValue();
			// The iterator moves past a retained entry, so the next one is dropped in its place.
			if (e.value instanceof ImageDrawable && ((ImageDrawable) e.value).isRetained()) {
				continue;
			}
			it.remove();
			bytes -= e.size;
		}
	}

	private boolean isOver() {
		return (config.getMaxCount() > 0 && map.size() > config.getMaxCount()) || (maxBytes > 0 && bytes > maxBytes);
	}

	private static long sizeOf(Object value) {
		if (value instanceof byte[]) {
			return ((byte[]) value).length;
		}
		if (value instanceof BitmapDrawable) {
			Bitmap bmp = ((BitmapDrawable) value).getBitmap();
			return bmp == null ? 0 : bmp.getByteCount();
		}
		// Other values weigh nothing, so only the count limit bounds them.
		return 0;
	}
}
