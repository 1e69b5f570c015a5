package com.base.lib.cache.image;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片集合 of a model: its images by group and size key, in the order they were added.
 */
public class ImageHolder implements ImageType, AdSource, Serializable {

	private static final long serialVersionUID = 1L;

	private final Map<String, Map<String, List<ImageInfo>>> groups = new LinkedHashMap<String, Map<String, List<ImageInfo>>>();

	/**
	 * The live list of the group's images of the size key (made empty on first use), so callers may
	 * add to or remove from it.
	 */
	public synchronized List<ImageInfo> getList(String group, String key) {
		Map<String, List<ImageInfo>> keys = groups.get(group);
		if (keys == null) {
			keys = new LinkedHashMap<String, List<ImageInfo>>();
			groups.put(group, keys);
		}
		List<ImageInfo> list = keys.get(key);
		if (list == null) {
			list = new ArrayList<ImageInfo>();
			keys.put(key, list);
		}
		return list;
	}

	/** The same as getList. */
	public List<ImageInfo> getImages(String group, String key) {
		return getList(group, key);
	}

	/**
	 * Replaces the group's images of the size key with the given ones.
	 */
	public synchronized void putList(String group, String key, List images) {
		List<ImageInfo> list = getList(group, key);
		list.clear();
		if (images != null) {
			list.addAll(images);
		}
	}

	/** The same as putList. */
	public void putImages(String group, String key, List images) {
		putList(group, key, images);
	}

	/**
	 * Sets the one image of the size key, loaded by the given handler from the URL; a later call
	 * for the same size key replaces it. An empty URL sets nothing.
	 */
	public synchronized void addImage(String group, String key, String handler, String url) {
		if (url == null || url.length() == 0) {
			return;
		}
		List<ImageInfo> list = getList(group, key);
		list.clear();
		list.add(new ImageInfo(group, key, handler, url.hashCode(), url));
	}

	/** The same as addImage. */
	public void load(String group, String key, String handler, String url) {
		addImage(group, key, handler, url);
	}

	/**
	 * The first image of the group, taking size keys in the order they were first used.
	 */
	@Override
	public synchronized ImageInfo getImage(String group) {
		List<ImageInfo> all = getImages(group);
		return all.isEmpty() ? null : all.get(0);
	}

	/**
	 * All images of the group, size key after size key.
	 */
	@Override
	public synchronized List<ImageInfo> getImages(String group) {
		List<ImageInfo> all = new ArrayList<ImageInfo>();
		Map<String, List<ImageInfo>> keys = groups.get(group);
		if (keys != null) {
			for (List<ImageInfo> list : keys.values()) {
				all.addAll(list);
			}
		}
		return all;
	}

	public synchronized boolean isEmpty() {
		for (Map<String, List<ImageInfo>> keys : groups.values()) {
			for (List<ImageInfo> list : keys.values()) {
				if (!list.isEmpty()) {
					return false;
				}
			}
		}
		return true;
	}
}
