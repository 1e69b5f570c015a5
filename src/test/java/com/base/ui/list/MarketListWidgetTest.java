package com.base.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.lib.page.PageInfo;
import com.base.lib.task.mark.ListTaskMark;
import com.base.lib.task.mark.TaskMark;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A list bound to a mark shows its loading view, then the first page, asks the second page from
 * its last row, and shows its empty view for a mark with no items.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketListWidgetTest {

	/** Rows kept per mark, as a list handler would keep them. */
	static class HouseRows extends MarketListWidget {
		final List<String> rows = new ArrayList<String>();
		final List<TaskMark> requests = new ArrayList<TaskMark>();
		View emptyView;

		HouseRows(Context context) {
			super(context);
		}

		@Override
		protected BaseAdapter createAdapter() {
			return new BaseAdapter() {
				public int getCount() { return rows.size(); }
				public Object getItem(int position) { return rows.get(position); }
				public long getItemId(int position) { return position; }
				public View getView(int position, View view, ViewGroup parent) {
					// like the house adapters: the last row asks the next page
					if (position == getCount() - 1)
						loadMore(true);
					TextView text = view == null ? new TextView(parent.getContext()) : (TextView) view;
					text.setText(rows.get(position));
					return text;
				}
			};
		}

		@Override
		protected void requestData(TaskMark mark) {
			mark.setStatus(1);
			requests.add(mark);
		}

		/** Answers the oldest request the way the task worker does, with `total` items in all. */
		void answer(int total) {
			ListTaskMark mark = (ListTaskMark) requests.remove(0);
			PageInfo page = mark.getPageInfo();
			int first = (page.getRequestPage() - 1) * page.getPageSize();
			for (int i = first; i < Math.min(total, first + page.getPageSize()); i++)
				rows.add("house " + i);
			page.setTotalCount(total);
			page.setPageCount(Math.max(1, (total + page.getPageSize() - 1) / page.getPageSize()));
			page.setCurrentPage(page.getRequestPage());
			mark.setStatus(0);
			onTaskResult(mark, null, rows);
		}

		@Override
		protected View createEmptyView() {
			emptyView = super.createEmptyView();
			return emptyView;
		}

		@Override
		protected void onItemClick(View view, Object item) {
		}

		boolean loading() { return loadingView != null && loadingView.getVisibility() == View.VISIBLE; }
		boolean content() { return contentView.getVisibility() == View.VISIBLE; }
		boolean empty() { return emptyView.getParent() != null && emptyView.getVisibility() == View.VISIBLE; }
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void loadsTwoPagesThenShowsEmptyForAnEmptyMark() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		HouseRows list = new HouseRows(activity);
		activity.setContentView(list);
		ListTaskMark mark = new ListTaskMark();
		mark.getPageInfo().setPageSize(10);

		list.setTaskMark(mark);
		idle();
		assertTrue(list.loading());
		assertFalse(list.content());
		assertEquals(1, list.requests.size());

		list.answer(15); // page 1 of 2
		idle();
		assertFalse(list.loading());
		assertTrue(list.content());
		assertEquals(10, list.getItemCount());

		// the last row, once shown, asks page 2
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		assertEquals(1, list.requests.size());
		list.answer(15);
		idle();
		assertEquals(15, list.getItemCount());
		assertTrue(mark.isLoadEnd2());
		list.loadMore(true);
		assertEquals(0, list.requests.size());

		HouseRows none = new HouseRows(activity);
		activity.setContentView(none);
		none.setTaskMark(new ListTaskMark());
		idle();
		none.answer(0);
		idle();
		assertNotNull(none.emptyView);
		assertTrue(none.empty());
		assertFalse(none.content());
		assertFalse(none.loading());
	}
}
