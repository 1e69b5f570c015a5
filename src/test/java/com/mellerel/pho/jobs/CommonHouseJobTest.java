/*
 * Follows a second-hand home to its list of similar homes and checks that list against the
 * backend. next builds each screen from the last intent started on the application, after
 * asserting its class, and waits for it to load. The similar list's row count and title are
 * compared with Start.backendTotal for the gt=2019 query on the shown home's id. A tap on that
 * list's first row must then open the detail for that home.
 */
package com.mellerel.pho.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.mellerel.bus.model.SecondHandHouse;
import com.mellerel.pho.AppTest;
import com.mellerel.pho.CommonHouseFrame;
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
import org.robolectric.RuntimeEnvironment;

/** Second-hand list → a home's detail → its similar homes (CommonHouseFrame, gt=2019) → a tap. */
@RunWith(RobolectricTestRunner.class)
public class CommonHouseJobTest extends AppTest {

	/** Builds the activity the last start asked for, and lets it load. */
	static <T extends Activity> T next(Class<T> type) {
		// Starts are read from the application's shadow, so it does not matter which screen
		// started the next one.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The class is asserted before building, so a wrong start fails here instead of building
		// the wrong screen.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		Start.runFor(2000);
		return activity;
	}

	@Test
	public void listsTheHomesLikeTheOneShown() throws Exception {
		MellerelMainFrame main = Start.launch();
		main.findViewById(R.id.secondhousebutton).performClick();
		SecondHouseListFrame list = next(SecondHouseListFrame.class);
		ListView rows = Start.shownList(list.getWindow().getDecorView());
		// Position getHeaderViewsCount is the first home below any header views.
		rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
		SecondHouseDetailFrame detail = next(SecondHouseDetailFrame.class);
		// This is the id the detail was opened with, or -1 if absent; the similar-homes query
		// below is built from it.
		long id = detail.getIntent().getLongExtra("house_id", -1);

		Start.tap(detail.findViewById(R.id.btnGoPotential));
		CommonHouseFrame similar = next(CommonHouseFrame.class);
		// searchtype=1 together with the home's id is the query whose count the similar list must
		// match.
		int total = Start.backendTotal("gt=2019&searchtype=1&houseId=" + id);
		assertTrue(total > 0);
		rows = Start.shownList(similar.getWindow().getDecorView());
		assertEquals(total, Start.rowCount(rows));
		assertTrue(Start.visibleTexts(similar).contains(similar.getString(R.string.txt_related_house_count, total)));
		SecondHandHouse first = (SecondHandHouse) rows.getAdapter().getItem(rows.getHeaderViewsCount());
		// The similar list must not begin with the home it was opened from.
		assertTrue(first.getId() != id);
		Start.tap(similar.findViewById(R.id.back_filter)); // the title band's Search button
		assertEquals(SearchHouseFrame.class.getName(), shadowOf(similar).getNextStartedActivity().getComponent().getClassName());

		// Clicking the first row opens its detail, and the intent must carry the same id under
		// house_id.
		rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SecondHouseDetailFrame.class.getName(), open.getComponent().getClassName());
		assertEquals(first.getId(), open.getLongExtra("house_id", -1));
	}
}
