/*
 * Walks the second-hand home list from the home tab under Robolectric: opening it, the Search
 * button, paging, an area and price filter sorted by price, a row tap, a filter with no match and
 * a size filter. Each expected count comes from Start.backendTotal for the query the screen should
 * send. The data therefore needs at least 20 homes overall, all of them arriving by the second
 * page, at least two in the price filter and one in the size filter.
 */
package com.mellerel.pho.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.mellerel.bus.model.SecondHandHouse;
import com.mellerel.pho.AppTest;
import com.mellerel.pho.MellerelMainFrame;
import com.mellerel.pho.R;
import com.mellerel.pho.SearchHouseFrame;
import com.mellerel.pho.SecondHouseDetailFrame;
import com.mellerel.pho.SecondHouseListFrame;
import com.mellerel.pho.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Home tab → second-hand list: first page, second page, filters, a tap, a filter that matches nothing. */
@RunWith(RobolectricTestRunner.class)
public class SecondHouseListJobTest extends AppTest {

	@Test
	public void browsesFiltersAndPagesSecondHandHomes() throws Exception {
		MellerelMainFrame main = Start.launch();
		main.findViewById(R.id.secondhousebutton).performClick();
		// getNextStartedActivity takes the Intent the click started off the queue, and setup()
		// runs the new screen through create, start and resume.
		SecondHouseListFrame frame = Robolectric.buildActivity(SecondHouseListFrame.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		Start.runFor(2000);
		Start.tap(frame.findViewById(R.id.search_button)); // the title band's Search button
		// This consumed the search Intent, so the call after the row tap gets the detail screen's
		// Intent.
		assertEquals(SearchHouseFrame.class.getName(), shadowOf(frame).getNextStartedActivity().getComponent().getClassName());

		int total = Start.backendTotal("gt=2009&housetype=1");
		ListView list = Start.shownList(frame.getWindow().getDecorView());
		assertEquals(20, Start.rowCount(list));
		assertTrue(Start.visibleTexts(frame).contains(frame.getString(R.string.txt_related_house_count, total)));
		list.setSelection(list.getAdapter().getCount() - 1); // the list's foot asks the next page
		Start.runFor(2000);
		// One further load must bring every remaining match.
		assertEquals(total, Start.rowCount(list));

		frame.findViewById(R.id.tab_area).performClick(); // 鼓楼区 (areacode 2), any street
		Start.pick(R.id.houselist_category_list, 1);
		Start.pick(R.id.houselist_sub_category_list, 0);
		frame.findViewById(R.id.tab_street).performClick(); // 200-300万
		Start.pick(R.id.houselist_brand_list, 7);
		frame.findViewById(R.id.tab_more_filter).performClick(); // sort: total price high to low
		Start.pick(R.id.houselist_sort_list, 4);
		Start.pick(R.id.houselist_detail_list, 3);
		list = Start.shownList(frame.getWindow().getDecorView());
		int matching = Start.backendTotal("gt=2009&housetype=1&regioncode=2&pricerange=j200_300");
		// Two rows are read and compared below.
		assertTrue(matching >= 2);
		assertEquals(matching, Start.rowCount(list));
		// Adapter positions count the header views first, so data starts at getHeaderViewsCount().
		SecondHandHouse first = (SecondHandHouse) list.getAdapter().getItem(list.getHeaderViewsCount());
		SecondHandHouse second = (SecondHandHouse) list.getAdapter().getItem(list.getHeaderViewsCount() + 1);
		// Only the first pair is checked for order. Prices are in 万, so staying under 300 keeps to
		// the filter's top.
		assertTrue(first.getHousePrice() >= second.getHousePrice() && first.getHousePrice() < 300);

		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent detail = shadowOf(frame).getNextStartedActivity();
		assertEquals(SecondHouseDetailFrame.class.getName(), detail.getComponent().getClassName());
		assertEquals(first.getId(), detail.getLongExtra("house_id", -1));

		frame.findViewById(R.id.tab_street).performClick(); // under 60万: nothing there
		Start.pick(R.id.houselist_brand_list, 1);
		assertEquals(0, Start.backendTotal("gt=2009&housetype=1&regioncode=2&pricerange=j0_60"));
		assertTrue(Start.visibleTexts(frame).contains(frame.getString(R.string.mui__empty_load_view_common)));

		frame.findViewById(R.id.tab_street).performClick(); // any price again
		Start.pick(R.id.houselist_brand_list, 0);
		frame.findViewById(R.id.tab_more_filter).performClick(); // size: 90-120平米, between 70-90 and 120-150
		Start.pick(R.id.houselist_sort_list, 1);
		Start.pick(R.id.houselist_detail_list, 4);
		list = Start.shownList(frame.getWindow().getDecorView());
		// This query has no pricerange, so picking entry 0 must drop the price filter while region
		// 2 stays.
		int midSize = Start.backendTotal("gt=2009&housetype=1&regioncode=2&sizerange=m90_120");
		assertTrue(midSize >= 1);
		assertEquals(midSize, Start.rowCount(list));
		for (int i = 0; i < midSize; i++) {
			double size = ((SecondHandHouse) list.getAdapter().getItem(list.getHeaderViewsCount() + i)).getSize();
			// Both ends count as in range, and a failure reports the size.
			assertTrue(String.valueOf(size), size >= 90 && size <= 120);
		}
	}
}
