package com.base.lib.listener;

import com.base.lib.entity.Identifiable;

/**
 * Told when an item changed.
 */
public interface ItemListener {

	void onItemChanged(Identifiable item);
}
