/*
 * Shows keyword search results for second-hand houses as a paged list inside the base ListPage.
 * loadData sends the page request to the house service with this page and the search task mark.
 * The adapter reads rows back by position from the second-hand store under the page's current task
 * mark, so rows appear only once the store holds items for that same mark. Reaching the end of the
 * list triggers further loads through requestLoad, and tapping a row opens the detail for that
 * house's id through the application.
 */
package com.mellerel.pho.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.list.SearchSecondHouseTaskMark;
import com.mellerel.bus.model.SecondHandHouse;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.mellerel.pho.ui.MarketImageView;
import com.base.lib.paging.PageInfo;
import com.base.lib.task.mark.ListTaskMark;
import com.base.lib.task.mark.TaskMark;
import com.base.ui.page.ListPage;

/**
 * Paged list of second-hand houses found by keyword (tab 1 of the search results), the
 * second-hand member of HouseListPageA and HouseListPageB. Rows come from
 * busModule.getSecondHouseStore() for the page's task mark, and a tap opens the second-hand detail.
 */
public class MarketListFragment extends ListPage {
	protected BusModule busModule;

	public MarketListFragment(Context hostContext) {
		super(hostContext);
		// hostContext must be the PublicApplication; otherwise the cast throws before busModule is
		// set.
		PublicApplication flashMob = (PublicApplication)this.hostContext;
		busModule = flashMob.getBusModule();
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new SecondHouseAdapter();
	}

	@Override
	protected void onItemClick(View view, Object item) {
		PublicApplication flashMob = (PublicApplication)hostContext;
		flashMob.openSecondHouseDetail(((SecondHandHouse)item).getId());
	}

	@Override
	protected void loadData(TaskMark task) {
		// The task must be a SearchSecondHouseTaskMark. Page number and size come from its
		// PageInfo.
		SearchSecondHouseTaskMark taskMark = (SearchSecondHouseTaskMark)task;
		PageInfo pagingInfo = taskMark.getPageInfo();
		busModule.getHouseService().getSearchSecondHouseList(
				this, taskMark, taskMark.getSearchType(),
				taskMark.getKey(),
				pagingInfo.getPageNo(), pagingInfo.getPageSize());
	}

	//-------------- for adapter --------------------------------
	public SecondHandHouse getRecord(int position) {
		// Casts the inherited taskMark to ListTaskMark, so the page must be bound to a list mark
		// before the adapter asks for rows.
		return (SecondHandHouse)busModule.getSecondHouseStore().getItem((ListTaskMark)taskMark, position);
	}

	public int getRecordCount() {
		return busModule.getSecondHouseStore().getItemCount((ListTaskMark)taskMark);
	}

	/**
	 * Caches the views of one second-hand row.
	 */
	static class SecondHouseHolder {
		MarketImageView photo;
		TextView title;
		TextView area;
		TextView totalPrice;
		TextView unitPrice;
	}

	/**
	 * Binds the second-hand rows like ui.base.HouseListAdapter, and asks for the next page when
	 * the last row shows.
	 */
	class SecondHouseAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return getRecordCount();
		}

		@Override
		public Object getItem(int pos) {
			return getRecord(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View view, ViewGroup parent) {
			// Prefetching: showing the last row calls requestLoad(true) and showing the third row
			// from the end calls requestLoad(false). With 20 rows these are positions 19 and 17;
			// with 2 rows the second branch can never match.
			if (pos == getCount() - 1) {
				requestLoad(true);
			} else if (pos == getCount() - 3) {
				requestLoad(false);
			}
			// Rows are recycled: a holder is built only for a freshly inflated view and is found
			// again later through the view's tag.
			if (view == null) {
				view = LayoutInflater.from(getContext()).inflate(
						R.layout.item_r_custom_product, parent, false);
				SecondHouseHolder holder = new SecondHouseHolder();
				holder.photo = (MarketImageView) view.findViewById(R.id.image_product_photo);
				holder.totalPrice = (TextView) view.findViewById(R.id.txt_product_total_price);
				holder.title = (TextView) view.findViewById(R.id.txt_product_title);
				holder.area = (TextView) view.findViewById(R.id.txt_product_area);
				holder.unitPrice = (TextView) view.findViewById(R.id.txt_product_unit_price);
				view.setTag(holder);
			}
			SecondHandHouse house = getRecord(pos);
			// A null record leaves a recycled view showing whatever house it last displayed.
			if (house != null) {
				SecondHouseHolder holder = (SecondHouseHolder) view.getTag();
				holder.photo.setImageFromKey(house.getImageKey(), "house_icon",
						R.drawable.default_house);
				holder.title.setText(house.getTitle());
				holder.area.setText(house.getAddress() + " " + house.getRegion());
				// Price and area are cut to int before formatting, so 85.7 shows as 85.
				holder.totalPrice.setText(getResources().getString(
						R.string.price_second_house2, (int) house.getHousePrice()));
				// The unitPrice view gets the formatted area, a space, then the room and hall
				// counts.
				holder.unitPrice.setText(getResources().getString(
						R.string.area_short, (int) house.getArea())
						+ " "
						+ getResources().getString(R.string.room_desc,
								house.getRoomCount(), house.getHallCount()));
			}
			return view;
		}
	}
}
