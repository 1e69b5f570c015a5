package com.base.lib.model;

/**
 * A list entry: an id and the text shown for it.
 */
public interface ListItem extends BaseItem, DisplayItem {

	long getId();

	String getText();
}
