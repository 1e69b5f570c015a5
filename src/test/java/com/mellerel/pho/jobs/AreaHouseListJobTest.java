/*
 * Walks the estate list from the home tab and compares what it shows with the counts the backend
 * reports for the same query string. The list is built from the intent the main frame started. It
 * is checked for its first page of 20 rows and its title count, then scrolled to the end to load
 * the rest. Filters are then picked in the area and price popups, and each result is checked
 * against Start.backendTotal for a query carrying the matching parameters.
 */
package com.mellerel.pho.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.mellerel.bus.model.HouseDetailInfo;
import com.mellerel.pho.AppTest;
import com.mellerel.pho.AreaHouseDetailFrame;
import com.mellerel.pho.AreaHouseListFrame;
import com.mellerel.pho.MellerelMainFrame;
import com.mellerel.pho.R;
import com.mellerel.pho.SearchHouseFrame;
import com.mellerel.pho.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Home tab → estate list: first page, second page, filters, a tap, a filter that matches nothing. */
@RunWith(RobolectricTestRunner.class)
public class AreaHouseListJobTest extends AppTest {

	@Test
	public void browsesFiltersAndPagesEstates() throws Exception {
		MellerelMainFrame main = Start.launch();
		main.findViewById(R.id.areahousebutton).performClick();
		AreaHouseListFrame frame = Robolectric.buildActivity(AreaHouseListFrame.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		Start.runFor(2000);
		Start.tap(frame.findViewById(R.id.logo)); // the title band's Search button
		assertEquals(SearchHouseFrame.class.getName(), shadowOf(frame).getNextStartedActivity().getComponent().getClassName());

		// This is the list's base query; each later query adds one parameter per filter picked.
		int total = Start.backendTotal("gt=2013&housetype=0");
		ListView list = Start.shownList(frame.getWindow().getDecorView());
		assertEquals(20, Start.rowCount(list));
		assertTrue(Start.visibleTexts(frame).contains(frame.getString(R.string.listing_title_with_count, total)));
		// Selecting the last row scrolls to the end, which loads the next page; the equality below
		// holds only while the total fits in two pages.
		list.setSelection(list.getAdapter().getCount() - 1);
		Start.runFor(2000);
		assertEquals(total, Start.rowCount(list));

		frame.findViewById(R.id.areaView).performClick(); // 台江区 (areacode 3), any street
		Start.pick(R.id.categoryList, 2);
		Start.pick(R.id.subCategoryList, 0);
		frame.findViewById(R.id.priceView).performClick(); // type: apartments (housetypeid 2)
		Start.pick(R.id.typeList, 1);
		Start.pick(R.id.colorList, 2);
		frame.findViewById(R.id.priceView).performClick(); // sort: unit price low to high
		Start.pick(R.id.typeList, 2);
		Start.pick(R.id.colorList, 2);
		list = Start.shownList(frame.getWindow().getDecorView());
		// regioncode=3 and buildingtype=2 are the area and type picked above; the sort adds no
		// parameter to the query.
		int matching = Start.backendTotal("gt=2013&housetype=0&regioncode=3&buildingtype=2");
		// At least two rows are needed so the sort check below has a pair to compare.
		assertTrue(matching >= 2);
		assertEquals(matching, Start.rowCount(list));
		// Adapter positions count the header views first, so the first data row sits at
		// getHeaderViewsCount.
		HouseDetailInfo first = (HouseDetailInfo) list.getAdapter().getItem(list.getHeaderViewsCount());
		HouseDetailInfo second = (HouseDetailInfo) list.getAdapter().getItem(list.getHeaderViewsCount() + 1);
		assertTrue(first.getUnitPrice() <= second.getUnitPrice());

		Start.layOut(frame);
		// Child views are counted from the first visible row, so subtracting
		// getFirstVisiblePosition turns the first data row's adapter position into its child
		// index. layOut beforehand makes sure those children exist.
		Start.tap(list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition()));
		Intent detail = shadowOf(frame).getNextStartedActivity();
		assertEquals(AreaHouseDetailFrame.class.getName(), detail.getComponent().getClassName());
		// The detail intent carries the tapped estate's id under area_id, read as -1 if it is
		// absent.
		assertEquals(first.getId(), detail.getLongExtra("area_id", -1));

		frame.findViewById(R.id.priceView).performClick(); // built within 2 years: none there
		Start.pick(R.id.typeList, 0);
		Start.pick(R.id.colorList, 1);
		// Adding old=1 yields zero rows, so the list falls back to its empty-view text.
		assertEquals(0, Start.backendTotal("gt=2013&housetype=0&regioncode=3&buildingtype=2&old=1"));
		assertTrue(Start.visibleTexts(frame).contains(frame.getString(R.string.mui__empty_load_view_common)));
	}
}
