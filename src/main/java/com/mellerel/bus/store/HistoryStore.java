/*
 * Keeps search-keyword lists in memory, one per string key, with every access to the map made
 * while holding the store's lock. getHistory creates an empty list the first time a key is asked
 * for, so callers never get null, and addHistory moves a tag to the front. The named wrappers only
 * forward to these two methods or clear the returned list. The list handed out is the stored one
 * itself, so a caller that changes it changes the store.
 */
package com.mellerel.bus.store;

import com.mellerel.bus.model.SearchTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The keyword histories of the search screens, one list per key (search_key_history_s for
 * second-hand, _r for rentals, _a for estates), newest first, each keyword once.
 */
public class HistoryStore extends com.mellerel.bus.data.HistoryStore {

	/**
	 * Raw map from a key string to its List of SearchTag; entries are only ever added, never
	 * removed.
	 */
	private final Map histories = new HashMap();

	public synchronized List<SearchTag> getHistory(String key) {
		List<SearchTag> list = (List<SearchTag>) histories.get(key);
		if (list == null) {
			list = new ArrayList<SearchTag>();
			histories.put(key, list);
		}
		return list;
	}

	public synchronized void addHistory(String key, SearchTag tag) {
		List<SearchTag> list = getHistory(key);
		// Removing first keeps each tag once: adding a tag that is already there moves it to index
		// 0 instead of duplicating it, and the match uses SearchTag's equals.
		list.remove(tag);
		list.add(0, tag);
	}

	public void addChuzuHistory(String key, SearchTag tag) { addHistory(key, tag); }
	public void addQiuzuHistory(String key, SearchTag tag) { addHistory(key, tag); }
	public void addXinfangHistory(String key, SearchTag tag) { addHistory(key, tag); }
	public List<SearchTag> getChuzuHistory(String key) { return getHistory(key); }
	public List<SearchTag> getQiuzuHistory(String key) { return getHistory(key); }
	public List<SearchTag> getXinfangHistory(String key) { return getHistory(key); }
	public List<SearchTag> findTypeOne(String key) { return getHistory(key); }
	public List<SearchTag> findTypeTwo(String key) { return getHistory(key); }
	public List<SearchTag> findTypeThree(String key) { return getHistory(key); }
	public void clearTypeOne(String key) { getHistory(key).clear(); }
	public void clearTypeTwo(String key) { getHistory(key).clear(); }
	public void clearTypeThree(String key) { getHistory(key).clear(); }
}
