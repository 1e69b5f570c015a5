/*
 * Holds the label view of one search-result row, stored as that row's view tag.
 */
package com.mellerel.pho.adapter;

import android.widget.TextView;

class SearchResultHolder{
	final SearchResultAdapter adapter;
	TextView label;

	SearchResultHolder(SearchResultAdapter ad) {
		adapter = ad;
	}
}
