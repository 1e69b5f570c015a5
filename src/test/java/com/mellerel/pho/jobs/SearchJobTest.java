/*
 * Exercises keyword search from the main frame's search tab: typing shows suggestions, the search
 * button opens results, a result row opens a detail, and the keyword then stays in history. The
 * expected titles are read straight from the seed JSON file by a plain substring match, apart from
 * the app. The rental and estate cases switch the type filter in a pop-up before searching. A
 * blank keyword must be refused with a toast. openSearch builds a fresh search screen from the
 * tab's intent each time it is called.
 */
package com.mellerel.pho.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.mellerel.pho.AppTest;
import com.mellerel.pho.MellerelMainFrame;
import com.mellerel.pho.R;
import com.mellerel.pho.SearchHouseFrame;
import com.mellerel.pho.SearchResultHouseFrame;
import com.mellerel.pho.SecondHouseDetailFrame;
import com.mellerel.pho.Start;
import com.mellerel.pho.adapter.MarketListFragment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Keyword search from the main frame's search tab: suggestions, results, detail, history. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest extends AppTest {

	/**
	 * Exactly two second-hand titles in the seed file contain this keyword, and the first test
	 * asserts that count before relying on it.
	 */
	private static final String KEY = "金山碧水";
	/** A keyword with a space: each word must be found. */
	private static final String SPACED = KEY + " 房";

	/**
	 * Builds the search screen from the intent the search tab started and waits briefly for its
	 * content to load.
	 */
	private static SearchHouseFrame openSearch(MellerelMainFrame main) {
		main.findViewById(R.id.search_tab).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		SearchHouseFrame search = Robolectric.buildActivity(SearchHouseFrame.class, intent).setup().get();
		Start.runFor(300);
		return search;
	}

	@Test
	public void spacedKeywordListsTheMatchingHousesAndStaysInHistory() throws Exception {
		List<String> expected = new ArrayList<String>();
		// The path is relative, so it resolves against the working directory the tests run from.
		JSONArray second = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend-data.json")),
				StandardCharsets.UTF_8)).getJSONArray("second");
		for (int i = 0; i < second.length(); i++) {
			if (second.getJSONObject(i).getString("title").contains(KEY)) {
				expected.add(second.getJSONObject(i).getString("title"));
			}
		}
		assertEquals(2, expected.size());

		MellerelMainFrame main = Start.launch();
		SearchHouseFrame search = openSearch(main);
		((EditText) search.findViewById(R.id.search_condition_top_search_page)).setText(KEY);
		Start.runFor(1000);
		// the server's suggestion (gt=2002) for the typed text
		assertTrue(Start.visibleTexts(search.getCurrentView()).contains(KEY));
		((EditText) search.findViewById(R.id.search_condition_top_search_page)).setText(SPACED);
		Start.runFor(1000);
		// Clicking search_favourite submits the typed keyword and starts the results screen.
		search.findViewById(R.id.search_favourite).performClick();

		SearchResultHouseFrame result = Robolectric.buildActivity(SearchResultHouseFrame.class,
				shadowOf(search).getNextStartedActivity()).setup().get();
		Start.runFor(2000);
		// Titles are read from the page's records in order, so the comparison below checks order
		// as well as content.
		MarketListFragment page = (MarketListFragment) result.getCurrentView();
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < page.getRecordCount(); i++) {
			shown.add(page.getRecord(i).getTitle());
		}
		// Equality means the spaced keyword returns exactly the seed houses whose title contains
		// KEY, in the file's order.
		assertEquals(expected, shown);
		assertTrue(Start.visibleTexts(result).containsAll(expected));
		Start.tap(result.findViewById(R.id.title_search_button_center)); // the title band's Search button
		assertEquals(SearchHouseFrame.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());

		ListView list = Start.find(page, ListView.class);
		// Clicks the first data row by position, past any header views.
		shadowOf(list).performItemClick(list.getHeaderViewsCount());
		Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SecondHouseDetailFrame.class.getName(), detail.getComponent().getClassName());
		// The detail must be for record 0, the row just clicked.
		assertEquals(page.getRecord(0).getId(), detail.getLongExtra("house_id", -1));

		// A freshly opened search screen must list the spaced keyword, space included, in its
		// history.
		assertTrue(Start.visibleTexts(openSearch(main).getCurrentView()).contains(SPACED));
	}

	@Test
	public void spacedKeywordsFindRentalsAndEstates() {
		// Each pair holds a spaced keyword and a text its results must show; cases[type - 1] picks
		// the pair for filter type 1 or 2.
		String[][] cases = { { "华林雅苑 合租", "华林雅苑 合租主卧" }, { "鼓楼区 华林", "华林雅苑" } };
		MellerelMainFrame main = Start.launch();
		for (int type = 1; type <= 2; type++) {
			SearchHouseFrame search = openSearch(main);
			Start.tap(search.findViewById(R.id.search_condition_top_filter));
			// The type filter opens a pop-up whose content view is the list of types; clicking
			// child number type selects that type.
			ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
			types.performItemClick(types.getChildAt(type), type, 0);
			((EditText) search.findViewById(R.id.search_condition_top_search_page)).setText(cases[type - 1][0]);
			Start.runFor(1000);
			search.findViewById(R.id.search_favourite).performClick();
			SearchResultHouseFrame result = Robolectric.buildActivity(SearchResultHouseFrame.class,
					shadowOf(search).getNextStartedActivity()).setup().get();
			Start.runFor(2000);
			assertTrue(Start.visibleTexts(result).contains(cases[type - 1][1]));
		}
	}

	@Test
	public void blankKeywordShowsItsMessage() {
		SearchHouseFrame search = openSearch(Start.launch());
		((EditText) search.findViewById(R.id.search_condition_top_search_page)).setText("   ");
		// Spaces alone count as blank, so the search is refused with a toast and no results screen
		// is started.
		search.findViewById(R.id.search_favourite).performClick();
		assertEquals(search.getString(R.string.search_canot_be_null), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(search).getNextStartedActivity());
	}
}
