/*
 * A Serializable pairing of a HouseBaseInfo2 query with a raw list of result items that starts
 * empty. getItems returns that same list, so callers add results to it directly.
 */
package com.mellerel.pho.model;

import com.mellerel.bus.model.HouseBaseInfo2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QueryResult implements Serializable{
	private HouseBaseInfo2 query;
	private List items = new ArrayList();
	 
	public QueryResult(HouseBaseInfo2 query) {
		this.query = query;
	}

	public HouseBaseInfo2 getQuery() {
		return query;
	}
	
	public List getItems() {
		return items;
	}
}
