package com.base.lib.entity;

import com.base.lib.model.BaseItem;

/**
 * An entity with an id and a name.
 */
public interface Identifiable extends BaseItem {

	long getId();

	String getName();
}
