/*
 * Walks the rental list as a user would: it opens the list from the home button, checks the first
 * load, scrolls to the end to load the rest, sets district, lease and sort filters, taps a row and
 * ends with a price filter that matches nothing. Expected counts come from Start.backendTotal with
 * a query string for each filter state. This compares the row counts with the backend rather than
 * with fixed numbers.
 */
package com.mellerel.pho.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.mellerel.bus.model.RentalHouse;
import com.mellerel.pho.AppTest;
import com.mellerel.pho.MellerelMainFrame;
import com.mellerel.pho.R;
import com.mellerel.pho.SearchHouseFrame;
import com.mellerel.pho.RentHouseDetailFrame;
import com.mellerel.pho.RentalHouseListFrame;
import com.mellerel.pho.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Home tab → rental list: first page, second page, filters, a tap, a filter that matches nothing. */
@RunWith(RobolectricTestRunner.class)
public class RentalHouseListJobTest extends AppTest {

	@Test
	public void browsesFiltersAndPagesRentals() throws Exception {
		MellerelMainFrame main = Start.launch();
		main.findViewById(R.id.rentalhousebutton).performClick();
		RentalHouseListFrame frame = Robolectric.buildActivity(RentalHouseListFrame.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		Start.runFor(2000);
		Start.tap(frame.findViewById(R.id.search_btn_id)); // the title band's Search button
		assertEquals(SearchHouseFrame.class.getName(), shadowOf(frame).getNextStartedActivity().getComponent().getClassName());

		int total = Start.backendTotal("gt=2011&housetype=1");
		ListView list = Start.shownList(frame.getWindow().getDecorView());
		// The first load shows 20 rows; the rest only arrive after the last row is selected.
		assertEquals(20, Start.rowCount(list));
		assertTrue(Start.visibleTexts(frame).contains(frame.getString(R.string.report_rent_tip_template, total)));
		RentalHouse top = (RentalHouse) list.getAdapter().getItem(list.getHeaderViewsCount());
		assertTrue(Start.visibleTexts(frame).contains(top.getArea() + " m²")); // the floor space with its unit
		// Selecting the last adapter position scrolls to the end of the list; after the wait, the
		// row count must equal the backend total.
		list.setSelection(list.getAdapter().getCount() - 1);
		Start.runFor(2000);
		assertEquals(total, Start.rowCount(list));

		Start.tap(frame.findViewById(R.id.btn1)); // 台江区 (areacode 3), any street
		// Each filter is a tap on its bar button followed by picks in the pop-up lists, by index:
		// category 2 with sub-category 0 gives the district with any street.
		Start.pick(R.id.houselist_category_list, 2);
		Start.pick(R.id.houselist_sub_category_list, 0);
		Start.tap(frame.findViewById(R.id.btn3)); // lease: whole flat
		Start.pick(R.id.houselist_sort_list, 1);
		Start.pick(R.id.houselist_detail_list, 1);
		Start.tap(frame.findViewById(R.id.btn3)); // sort: rent low to high
		Start.pick(R.id.houselist_sort_list, 3);
		Start.pick(R.id.houselist_detail_list, 2);
		// Looked up again after filtering, so the rows counted are those of the list now shown.
		list = Start.shownList(frame.getWindow().getDecorView());
		int matching = Start.backendTotal("gt=2011&housetype=1&regioncode=3&lease=1");
		// At least two matches are needed so the ascending rent order can be checked between the
		// first two rows.
		assertTrue(matching >= 2);
		assertEquals(matching, Start.rowCount(list));
		RentalHouse first = (RentalHouse) list.getAdapter().getItem(list.getHeaderViewsCount());
		RentalHouse second = (RentalHouse) list.getAdapter().getItem(list.getHeaderViewsCount() + 1);
		assertTrue(first.getHousePrice() <= second.getHousePrice());

		// The click goes to the first data position, past the header views, with no view passed.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent detail = shadowOf(frame).getNextStartedActivity();
		assertEquals(RentHouseDetailFrame.class.getName(), detail.getComponent().getClassName());
		// The detail intent must carry the first sorted row's id as house_id.
		assertEquals(first.getId(), detail.getLongExtra("house_id", -1));

		Start.tap(frame.findViewById(R.id.btn2)); // rent under 600: nothing there
		Start.pick(R.id.houselist_brand_list, 1);
		// The backend count is asserted to be zero first, so the empty view is known to match a
		// truly empty result.
		assertEquals(0, Start.backendTotal("gt=2011&housetype=1&regioncode=3&lease=1&pricerange=j0_600"));
		assertTrue(Start.visibleTexts(frame).contains(frame.getString(R.string.mui__empty_load_view_common)));
	}
}
