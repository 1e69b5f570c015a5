package com.base.lib.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 本地缓存: one file per entry in the config's folder, bounded by the config's count, its share of
 * the free space and its live time. Files are stamped with the store time (FIFO) or also with each
 * read (LRU), and the oldest go first. Thread-safe.
 */
public class LocalCache {

	private final CacheConfig config;
	private final File dir;
	private final long maxBytes;

	/**
	 * @param root the cache root; the entries go into its sub folder named by the config (or by
	 *             the config's name if it names no folder)
	 */
	public LocalCache(CacheConfig config, File root) {
		this.config = config;
		String sub = config.getDir() != null ? config.getDir() : config.getName();
		this.dir = sub == null ? root : new File(root, sub);
		this.dir.mkdirs();
		this.maxBytes = config.getCacheRate() > 0 ? (long) (dir.getUsableSpace() * config.getCacheRate()) : 0;
	}

	public CacheConfig getConfig() {
		return config;
	}

	public File getDir() {
		return dir;
	}

	public synchronized byte[] get(String key) {
		File f = fileOf(key);
		if (!f.isFile()) {
			return null;
		}
		if (config.getLiveTime() > 0 && System.currentTimeMillis() - f.lastModified() > config.getLiveTime()) {
			f.delete();
			return null;
		}
		try {
			byte[] data = read(f);
			if (config.isLru()) {
				f.setLastModified(System.currentTimeMillis());
			}
			return data;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Writes through a temporary file, so a reader never sees half an entry.
	 */
	public synchronized boolean put(String key, byte[] data) {
		if (key == null || data == null || !(dir.isDirectory() || dir.mkdirs())) {
			return false;
		}
		File f = fileOf(key);
		File tmp = new File(dir, f.getName() + ".tmp");
		try {
			OutputStream out = new FileOutputStream(tmp);
			try {
				out.write(data);
			} finally {
				out.close();
			}
			f.delete();
			if (!tmp.renameTo(f)) {
				tmp.delete();
				return false;
			}
		} catch (IOException e) {
			e.printStackTrace();
			tmp.delete();
			return false;
		}
		trim();
		return true;
	}

	public synchronized void remove(String key) {
		fileOf(key).delete();
	}

	public synchronized void clear() {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}

	private void trim() {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		long total = 0;
		for (File f : files) {
			total += f.length();
		}
		int count = files.length;
		if ((config.getMaxCount() <= 0 || count <= config.getMaxCount()) && (maxBytes <= 0 || total <= maxBytes)) {
			return;
		}
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return Long.compare(a.lastModified(), b.lastModified());
			}
		});
		for (File f : files) {
			if ((config.getMaxCount() <= 0 || count <= config.getMaxCount()) && (maxBytes <= 0 || total <= maxBytes)) {
				break;
			}
			total -= f.length();
			count--;
			f.delete();
		}
	}

	/**
	 * Keys become file names: characters other than letters, digits, '_', '-' and '.' become '_'.
	 */
	private File fileOf(String key) {
		return new File(dir, key.replaceAll("[^A-Za-z0-9_.-]", "_"));
	}

	private static byte[] read(File f) throws IOException {
		InputStream in = new FileInputStream(f);
		try {
			byte[] data = new byte[(int) f.length()];
			int off = 0;
			while (off < data.length) {
				int n = in.read(data, off, data.length - off);
				if (n < 0) {
					break;
				}
				off += n;
			}
			return off == data.length ? data : Arrays.copyOf(data, off);
		} finally {
			in.close();
		}
	}
}
