package com.base.lib.entity;

import com.base.lib.model.BaseItem;
import com.base.lib.model.DisplayItem;

/**
 * An entity with an id and a name; the filter lists show it by its name.
 */
public interface Identifiable extends BaseItem, DisplayItem {

	long getId();

	String getName();

	default String getText() {
		return getName();
	}
}
