/*
 * Feeds RentalInfoView2's photoList to the photo gallery. getView inflates an item only when no
 * recycled view is given, keeps the image and delete label in a PhotoViewHolder tag, then binds
 * the item. An add_picture_type entry shows the add icon and makes the image clickable; any other
 * entry loads its image and shows the delete label. Both click targets carry the list position as
 * their tag, which RentalInfoView2.onClick reads back.
 */
package com.mellerel.pho.ui.rental;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerel.pho.R;
import com.mellerel.pho.ui.MarketImageView;
import com.base.lib.cache.image.ImageInfo;

public class PhotoAdapter extends BaseAdapter {
	final RentalInfoView2 infoView;

	public PhotoAdapter(RentalInfoView2 personalinfoview2) {
		super();
		infoView = personalinfoview2;
	}

	protected View createItemView(ViewGroup parent) {
		View vi = LayoutInflater.from(infoView.getContext()).inflate(
				R.layout.photo_item, null);
		PhotoViewHolder holder = new PhotoViewHolder(this);
		holder.image = (MarketImageView) vi.findViewById(R.id.photo_item);
		holder.label = (TextView) vi.findViewById(R.id.item_delete);
		vi.setTag(holder);
		return vi;
	}

	protected void bindItemView(int position, View v, Object data) {
		PhotoViewHolder holder = (PhotoViewHolder) v.getTag();
		ImageInfo item = (ImageInfo) data;
		// The constant comes first, so a null type falls through to the else branch.
		if ("add_picture_type".equals(item.getType())) {
			holder.image.setImageDrawable(infoView.getResources().getDrawable(
					R.drawable.add_photo_icon));
			holder.image.setOnClickListener(infoView);
			holder.image.setTag(Integer.valueOf(position));
			holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			holder.label.setVisibility(View.GONE);
		} else {
			holder.image.setImageFromCache(item);
			holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			holder.label.setVisibility(View.VISIBLE);
			holder.label.setOnClickListener(infoView);
			holder.label.setTag(Integer.valueOf(position));
		}
	}

	@Override
	public int getCount() {
		return infoView.photoList.size();
	}

	@Override
	public Object getItem(int position) {
		return infoView.photoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when an earlier photo is removed.
		return (long) position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = createItemView(parent);
		}
		Object dto = getItem(position);
		if (dto != null) {
			bindItemView(position, convertView, dto);
		}
		return convertView;
	}
}
