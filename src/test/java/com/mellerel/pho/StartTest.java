/*
 * Launches the main frame through Start against the backend replacement that AppTest runs. It
 * checks the tab, the labels shown and the update check, then the back key's two-step exit.
 */
package com.mellerel.pho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.base.mob.loader.MobLoader;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start: the splash runs the app's set-up and leads to the main frame, which has asked for an update; back twice exits. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

	@Test
	public void splashLeadsToTheMainFrameAfterTheUpdateCheck() {
		MellerelMainFrame frame = Start.launch();
		assertEquals(1, frame.getCurrentTab());
		List<String> texts = Start.visibleTexts(frame);
		assertTrue(texts.toString(), texts.containsAll(List.of("Home", "Search", "Me", "Second-hand homes")));
		PublicApplication app = (PublicApplication) frame.getApplication();
		// The update check's task mark reads as loaded, so the request was made before launch
		// returned.
		assertTrue(MobLoader.isLoaded(app.getBusModule().getDataSource().getIlouUpdateTaskMark()));
	}

	@Test
	public void backTwiceExits() {
		MellerelMainFrame frame = Start.launch();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		frame.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// The first back press only shows the exit_app_confirm toast; the second finishes the
		// frame.
		assertFalse(frame.isFinishing());
		assertEquals(frame.getString(R.string.exit_app_confirm), ShadowToast.getTextOfLatestToast());
		frame.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(frame.isFinishing());
	}
}
