/*
 * Holds the label view of one history row, stored as that row's view tag.
 */
package com.mellerel.pho.adapter;

import android.widget.TextView;

class HistoryHolderA {
	final KeyHistoryAdapterA adapter;
	TextView label;

	HistoryHolderA(KeyHistoryAdapterA ad) {
		adapter = ad;
	}
}
