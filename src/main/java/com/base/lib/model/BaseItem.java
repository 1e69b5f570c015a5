package com.base.lib.model;

/**
 * An item with an id.
 */
public interface BaseItem {

	long getId();
}
