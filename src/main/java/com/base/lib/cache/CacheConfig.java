package com.base.lib.cache;

/**
 * 缓存配置: one &lt;memcache&gt; or &lt;loccache&gt; entry of the cache XML.
 */
public class CacheConfig {

	/** Least recently used entries go first. */
	public static final String ARITH_LRU = "arith_lru";
	/** Oldest stored entries go first. */
	public static final String ARITH_FIFO = "arith_fifo";

	private final String name;
	private final double cacheRate;
	private final int maxCount;
	private final long liveTime;
	private final String arith;
	private final String dir;

	/**
	 * @param name      display name of the cache
	 * @param cacheRate share of the space the cache may fill: of the VM heap for a memory cache, of
	 *                  the free space of the storage for a local one; 0 or less means no byte limit
	 * @param maxCount  most entries kept; 0 or less means no count limit
	 * @param liveTime  milliseconds an entry stays valid after it is stored; 0 or less means for ever
	 * @param arith     eviction order, {@link #ARITH_LRU} (default) or {@link #ARITH_FIFO}
	 * @param dir       folder of a local cache, relative to the cache root; null for memory caches
	 */
	public CacheConfig(String name, double cacheRate, int maxCount, long liveTime, String arith, String dir) {
		this.name = name;
		this.cacheRate = cacheRate;
		this.maxCount = maxCount;
		this.liveTime = liveTime;
		this.arith = arith == null ? ARITH_LRU : arith;
		this.dir = dir;
	}

	public String getName() {
		return name;
	}

	public double getCacheRate() {
		return cacheRate;
	}

	public int getMaxCount() {
		return maxCount;
	}

	public long getLiveTime() {
		return liveTime;
	}

	public String getDir() {
		return dir;
	}

	public boolean isLru() {
		return !ARITH_FIFO.equals(arith);
	}

	@Override
	public String toString() {
		return "CacheConfig [name=" + name + ", cacheRate=" + cacheRate + ", maxCount=" + maxCount + ", liveTime="
				+ liveTime + ", arith=" + arith + ", dir=" + dir + "]";
	}
}
