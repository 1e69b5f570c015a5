/*
 * Holds the label view of one history row, stored as that row's view tag.
 */
package com.mellerel.pho.adapter;

import android.widget.TextView;

class HistoryHolderR {
	final KeyHistoryAdapterR adapter;
	TextView label;

	HistoryHolderR(KeyHistoryAdapterR ad) {
		adapter = ad;
	}
}
