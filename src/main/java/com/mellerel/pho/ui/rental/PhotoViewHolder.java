/*
 * Caches an item view's image and delete label so that bindItemView avoids repeated findViewById
 * lookups.
 */
package com.mellerel.pho.ui.rental;

import android.widget.TextView;

import com.mellerel.pho.ui.MarketImageView;

class PhotoViewHolder {

	PhotoViewHolder(PhotoAdapter photoadapter) {
		super();
		adapter = photoadapter;
	}

	final PhotoAdapter adapter;

	public MarketImageView image;
	public TextView label;
}
