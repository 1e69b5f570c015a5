package com.base.lib.cache.store;

import com.base.lib.cache.LocalCache;
import com.base.lib.cache.MemoryCache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 数据缓存: keeps what the code stores under a key and gives it back, from memory first, then from
 * the local store. Byte arrays are stored as they are, other Serializable values serialized;
 * values that are neither stay in memory only.
 */
public class CacheManager {

	protected MemoryCache memoryCache;
	protected LocalCache localCache;

	/**
	 * @param localCache may be null for a memory-only cache
	 */
	public CacheManager(MemoryCache memoryCache, LocalCache localCache) {
		this.memoryCache = memoryCache;
		this.localCache = localCache;
	}

	protected CacheManager() {
	}

	public void put(String key, Object value) {
		if (key == null) {
			return;
		}
		if (value == null) {
			remove(key);
			return;
		}
		memoryCache.put(key, value);
		if (localCache != null) {
			byte[] data = toBytes(value);
			if (data != null) {
				localCache.put(key, data);
			} else {
				localCache.remove(key);
			}
		}
	}

	public Object get(String key) {
		if (key == null) {
			return null;
		}
		Object value = memoryCache.get(key);
		if (value == null && localCache != null) {
			byte[] data = localCache.get(key);
			if (data != null) {
				value = fromBytes(data);
				if (value != null) {
					memoryCache.put(key, value);
				}
			}
		}
		return value;
	}

	public void remove(String key) {
		memoryCache.remove(key);
		if (localCache != null) {
			localCache.remove(key);
		}
	}

	public void clear() {
		memoryCache.clear();
		if (localCache != null) {
			localCache.clear();
		}
	}

	/** A one-byte tag tells raw bytes (0) from a serialized object (1). */
	private static byte[] toBytes(Object value) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			if (value instanceof byte[]) {
				bos.write(0);
				bos.write((byte[]) value);
			} else if (value instanceof Serializable) {
				bos.write(1);
				ObjectOutputStream out = new ObjectOutputStream(bos);
				out.writeObject(value);
				out.close();
			} else {
				return null;
			}
			return bos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static Object fromBytes(byte[] data) {
		if (data.length == 0) {
			return null;
		}
		if (data[0] == 0) {
			byte[] raw = new byte[data.length - 1];
			System.arraycopy(data, 1, raw, 0, raw.length);
			return raw;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data, 1, data.length - 1));
			try {
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
