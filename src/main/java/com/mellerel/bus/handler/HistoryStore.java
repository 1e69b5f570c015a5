package com.mellerel.bus.handler;

import com.mellerel.bus.model.RentalHouse;
import com.mellerel.bus.model.SecondHouseHouse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * BusModule.getHouseCache: beside the keyword histories, the houses being filled in by the commit
 * screens (sell, rental delegation, self-published rental; a finished commit clears its house),
 * the user's self-published rentals with the server's batch-refresh flag (gt=3008), and the
 * keyword suggestions per search kind.
 */
public class HistoryStore extends com.mellerel.bus.store.HistoryStore {

	private SecondHouseHouse deputeSellHouse;
	private RentalHouse deputeRentHouse;
	private RentalHouse selfRentHouse;
	private List list = new ArrayList();
	private boolean selected;
	private final Map secondHouseFilters = new HashMap();
	private final Map rentHouseFilters = new HashMap();
	private final Map areaHouseFilters = new HashMap();

	public SecondHouseHouse getCurrentHouse() { return deputeSellHouse; }
	public void setCurrentHouse(SecondHouseHouse house) { deputeSellHouse = house; }
	public void setDeputeSellHouse(SecondHouseHouse house) { deputeSellHouse = house; }

	public RentalHouse getCommitHouse() { return deputeRentHouse; }
	public void setCommitHouse(RentalHouse house) { deputeRentHouse = house; }
	public void setDeputeRentHouse(RentalHouse house) { deputeRentHouse = house; }

	public RentalHouse getSelfCommitHouse() { return selfRentHouse; }
	public void setSelfCommitHouse(RentalHouse house) { selfRentHouse = house; }
	public void setSelfRentHouse(RentalHouse house) { selfRentHouse = house; }

	public List getList() { return list; }
	public void setItems(List items) { list.addAll(items); }
	public void setSelected(boolean selected) { this.selected = selected; }
	public boolean isBatchRefreshAllowed() { return selected; }

	public synchronized void putSecondHouseFilter(String key, List filter) { secondHouseFilters.put(key, filter); }
	public synchronized void putRentHouseFilter(String key, List filter) { rentHouseFilters.put(key, filter); }
	public synchronized void putAreaHouseFilter(String key, List filter) { areaHouseFilters.put(key, filter); }

	/* The suggestions for a keyword (gt=2002) are read under the same names as the histories
	   (SearchResultAdapter: SearchHouseFrame and AreaNameSearchFrame). */
	public synchronized List findTypeOne(String key) { return secondHouseFilters.containsKey(key) ? (List) secondHouseFilters.get(key) : super.findTypeOne(key); }
	public synchronized List findTypeTwo(String key) { return rentHouseFilters.containsKey(key) ? (List) rentHouseFilters.get(key) : super.findTypeTwo(key); }
	public synchronized List findTypeThree(String key) { return areaHouseFilters.containsKey(key) ? (List) areaHouseFilters.get(key) : super.findTypeThree(key); }

}
