package com.base.lib.model;

/**
 * An item shown as one line of text.
 */
public interface DisplayItem {

	String getText();
}
