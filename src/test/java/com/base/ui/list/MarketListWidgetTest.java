/*
 * Drives a MarketListWidget subclass through paging against a fake backend whose answers the test
 * releases one at a time, so the loading state can be seen before any page arrives. requestData
 * starts a TaskRequest on the Houses service, and PageHandler appends the rows and moves the
 * mark's PageInfo. The adapter's last row calls loadMore, which asks for the next page until the
 * mark reads as ended. A second widget with no houses checks the empty view.
 */
package com.base.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.base.lib.task.Task;
import com.base.lib.task.TaskRequest;
import com.base.lib.task.mark.ListTaskMark;
import com.base.lib.task.mark.TaskMark;
import com.base.lib.worker.TaskWorker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A list bound to a mark shows its loading view, then the first page; its last row asks the
 * second page; a mark with no items shows the empty view. Pages come through the task system.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketListWidgetTest {

	/** The backend's part: `total` houses, one page each time the test lets it answer. */
	static final Semaphore answers = new Semaphore(0);

	public static class Houses {
		public List<String> page(Integer total, Integer pageNo, Integer size) throws InterruptedException {
			// Each call blocks on the shared semaphore, which starts with no permits, until the
			// test releases one, so one release lets exactly one page through.
			answers.acquire();
			List<String> page = new ArrayList<String>();
			// The rows of page pageNo run from (pageNo−1)·size up to pageNo·size, capped at total.
			// With 25 houses and pages of 20, page 1 gives houses 0–19 and page 2 gives houses
			// 20–24.
			for (int i = (pageNo - 1) * size; i < Math.min(total, pageNo * size); i++)
				page.add("house " + i);
			return page;
		}
	}

	/** Like the bus list handlers: keeps the page's rows and moves the mark's page info. */
	static class PageHandler extends TaskWorker {
		final HouseRows list;

		PageHandler(HouseRows list) {
			super(list.app, list);
			this.list = list;
		}

		@Override
		public void handle(Task task) {
			PageInfo page = ((ListTaskMark) task.getTaskMark()).getPageInfo();
			list.rows.addAll((List<String>) task.getResult());
			page.setTotalCount(list.total);
			// Rounds up and keeps at least one page: 25 houses in pages of 20 give (25+19)/20 = 2,
			// and 0 houses give 1 rather than 0.
			page.setPageCount(Math.max(1, (list.total + page.getPageSize() - 1) / page.getPageSize()));
			page.setCurrentPage(page.getRequestPage());
		}

		@Override
		protected void execute(Task task) {
		}
	}

	static class HouseRows extends MarketListWidget {
		final List<String> rows = new ArrayList<String>();
		final int total;
		View emptyView;

		HouseRows(Context context, int total) {
			super(context);
			this.total = total;
		}

		@Override
		protected BaseAdapter createAdapter() {
			return new BaseAdapter() {
				public int getCount() { return rows.size(); }
				public Object getItem(int position) { return rows.get(position); }
				public long getItemId(int position) { return position; }
				public View getView(int position, View view, ViewGroup parent) {
					// as the house adapters do: showing the last row asks the next page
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
			PageInfo page = ((ListTaskMark) mark).getPageInfo();
			new TaskRequest(new PageHandler(this), mark, "page", null)
					.execute(new Houses(), total, page.getPageIndex(), page.getPageSize());
		}

		@Override
		protected View createEmptyView() {
			// Kept so that empty() can check that the view the widget actually created is attached
			// and visible.
			return emptyView = super.createEmptyView();
		}

		@Override
		protected void onItemClick(View view, Object item) {
		}

		boolean loading() { return loadingView != null && loadingView.getVisibility() == View.VISIBLE; }
		boolean content() { return contentView.getVisibility() == View.VISIBLE; }
		boolean empty() { return emptyView.getParent() != null && emptyView.getVisibility() == View.VISIBLE; }
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		// Runs up to 500 rounds of 10 ms, idling the main looper after each so that posted results
		// land; the final assert fails the test if the condition never held.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void loadsTwoPagesThenShowsEmptyForAnEmptyMark() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		HouseRows list = new HouseRows(activity, 25);
		activity.setContentView(list);
		ListTaskMark mark = new ListTaskMark();

		list.setTaskMark(mark);
		assertTrue(list.loading());
		assertFalse(list.content());

		answers.release();
		await(list::content); // page 1 of 2
		assertFalse(list.loading());
		assertEquals(20, list.getItemCount());
		assertFalse(mark.isLoadEnd2());

		// laying the rows out shows the last one, which asks page 2
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		// The tall 4000-pixel layout lets the list make views down to its last row, whose getView
		// calls loadMore and so starts page 2's request while the backend is still held.
		list.layout(0, 0, 480, 4000);
		assertTrue(TaskRequest.isRunning(mark));
		answers.release();
		await(() -> list.getItemCount() == 25 && !TaskRequest.isRunning(mark));
		assertTrue(mark.isLoadEnd2());
		// With the mark at its end, loadMore starts no request, so isRunning stays false.
		list.loadMore(true); // nothing left to ask
		assertFalse(TaskRequest.isRunning(mark));

		HouseRows none = new HouseRows(activity, 0);
		activity.setContentView(none);
		none.setTaskMark(new ListTaskMark());
		assertTrue(none.loading());
		answers.release();
		await(none::empty);
		assertFalse(none.content());
		assertFalse(none.loading());
	}
}
