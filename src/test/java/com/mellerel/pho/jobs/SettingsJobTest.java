/*
 * Checks the settings screen opened from the mine tab: its update check shows the success toast,
 * and its privacy, about and contact rows each open a page showing that row's text.
 */
package com.mellerel.pho.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mellerel.pho.AppTest;
import com.mellerel.pho.AboutSystermFrame;
import com.mellerel.pho.MellerelMainFrame;
import com.mellerel.pho.R;
import com.mellerel.pho.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings (mine tab row 9), from the start: the update check and the three static pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest extends AppTest {

	/**
	 * Launches the app afresh for each test and builds the settings screen from the Intent that
	 * the row tap started.
	 */
	private static AboutSystermFrame settings() {
		MellerelMainFrame main = Start.launch();
		main.findViewById(R.id.my_tab).performClick();
		Start.runFor(300);
		Start.tap(main.findViewById(R.id.care_home_row9));
		return Robolectric.buildActivity(AboutSystermFrame.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	@Test
	public void updateCheckReportsItsResult() throws Exception {
		AboutSystermFrame about = settings();
		Start.tap(about.findViewById(R.id.sixth_item));
		assertEquals(about.getString(R.string.s_post_mang_update_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void privacyAboutAndContactPagesShowTheirText() throws Exception {
		AboutSystermFrame about = settings();
		// Each pair is the row to click and the string its page must show.
		int[][] rows = { { R.id.third_item, R.string.user_privacy }, { R.id.fourth_item, R.string.user_about },
				{ R.id.fifth_item, R.string.user_call_email } };
		for (int[] row : rows) {
			about.findViewById(row[0]).performClick();
			Intent intent = shadowOf(about).getNextStartedActivity();
			// The page's class is read from the Intent, so the test does not fix which Activity
			// each row opens. getNextStartedActivity consumes each Intent, so every pass sees the
			// one from its own click.
			Activity page = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			System.out.println(page.getClass().getSimpleName() + ": " + Start.visibleTexts(page));
			assertTrue(Start.visibleTexts(page).contains(about.getString(row[1])));
		}
	}
}
