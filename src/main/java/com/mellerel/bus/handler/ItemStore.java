package com.mellerel.bus.handler;

import com.mellerel.bus.BusModule;
import com.base.lib.AMApplication;
import com.base.lib.entity.Identifiable;
import com.base.lib.model.ListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stores of BusModule keep each record once by id and, per task mark, the ordered list that
 * mark loaded (or the favours, browses, calls and reports kept under it). The screens read the
 * lists by the mark they loaded with.
 */
public class ItemStore {

	protected AMApplication application;
	protected BusModule busModule;

	private final Map items = new HashMap();
	private final Map lists = new HashMap();

	public ItemStore(AMApplication application, BusModule busModule) {
		this.application = application;
		this.busModule = busModule;
	}

	protected long idOf(Object item) {
		return item instanceof Identifiable ? ((Identifiable) item).getId() : ((ListItem) item).getId();
	}

	public synchronized Object getItem(long id) {
		return items.get(id);
	}

	/** Keeps the record under its id; a later copy of the same id replaces the earlier one. */
	public synchronized void putItem(Object item) {
		if (item != null) {
			items.put(idOf(item), item);
		}
	}

	public synchronized List getItems(Object key) {
		List list = (List) lists.get(key);
		if (list == null) {
			list = new ArrayList();
			lists.put(key, list);
		}
		return list;
	}

	public synchronized Object getItem(Object key, int index) {
		List list = getItems(key);
		return index >= 0 && index < list.size() ? list.get(index) : null;
	}

	public synchronized int getItemCount(Object key) {
		return getItems(key).size();
	}

	public synchronized boolean containsItem(Object key, long id) {
		for (Object item : getItems(key)) {
			if (idOf(item) == id) {
				return true;
			}
		}
		return false;
	}

	/** Puts the record first in the mark's list, once. */
	public synchronized void addItem(Object key, Object item) {
		if (item == null) {
			return;
		}
		putItem(item);
		removeItem(key, item);
		getItems(key).add(0, item);
	}

	public synchronized void removeItem(Object key, Object item) {
		if (item == null) {
			return;
		}
		long id = idOf(item);
		List list = getItems(key);
		for (int i = list.size() - 1; i >= 0; i--) {
			if (idOf(list.get(i)) == id) {
				list.remove(i);
			}
		}
	}

	/** Empties the mark's list before its first page is loaded again. */
	public synchronized void prepareList(Object key) {
		getItems(key).clear();
	}

	/** Appends a loaded page to the mark's list; a record the list already holds moves to its loaded place. */
	public synchronized void addList(Object key, List data) {
		List list = getItems(key);
		for (Object item : data) {
			putItem(item);
			removeItem(key, item);
			list.add(item);
		}
	}

	/* The names the handlers and screens use for the members above. */
	public Object getItemById(long id) { return getItem(id); }
	public Object getItemAt(Object key, int index) { return getItem(key, index); }
	public Object getItemByKey(Object key, int index) { return getItem(key, index); }
	public int getCount(Object key) { return getItemCount(key); }
	public int countItems(Object key) { return getItemCount(key); }
	public int countByKey(Object key) { return getItemCount(key); }
	public List getList(Object key) { return getItems(key); }
	/** The batch removals (actiontype 2) drop their records from the mark's list with this. */
	public void cacheItem(Object key, Object item) { removeItem(key, item); }
	public void prepare(Object key) { prepareList(key); }
	public void saveList(Object key, List data) { addList(key, data); }
}
