package com.mellerel.pho.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.mellerel.backend.BackendServer;
import com.mellerel.pho.MellerelMainFrame;
import com.mellerel.pho.R;
import com.mellerel.pho.SearchHouseFrame;
import com.mellerel.pho.SearchResultHouseFrame;
import com.mellerel.pho.Start;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

	@BeforeClass
	public static void backend() {
		BackendServer.start();
	}

	@Test
	public void explore() {
		MellerelMainFrame main = Start.launch();
		main.findViewById(R.id.search_tab).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		System.out.println("INTENT " + intent);
		SearchHouseFrame search = Robolectric.buildActivity(SearchHouseFrame.class, intent).setup().get();
		Start.runFor(500);
		System.out.println("SEARCH0 " + Start.visibleTexts(search));
		((EditText) search.findViewById(R.id.search_condition_top_search_page)).setText("金山");
		Start.runFor(2000);
		System.out.println("SEARCH1 " + Start.visibleTexts(search));
		search.findViewById(R.id.search_favourite).performClick();
		Intent next = shadowOf(search).getNextStartedActivity();
		System.out.println("INTENT " + next);
		SearchResultHouseFrame result = Robolectric.buildActivity(SearchResultHouseFrame.class, next).setup().get();
		Start.runFor(3000);
		System.out.println("RESULT " + Start.visibleTexts(result));
		((EditText) search.findViewById(R.id.search_condition_top_search_page)).setText("");
		Start.runFor(500);
		System.out.println("SEARCH2 " + Start.visibleTexts(search));
	}
}
