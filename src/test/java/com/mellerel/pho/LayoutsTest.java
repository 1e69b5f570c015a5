/*
 * Inflates every layout constant found by reflection on R.layout, skipping names with the abs__ or
 * sherlock_ prefix, inside an activity of the app so that its theme applies.
 */
package com.mellerel.pho;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every layout of the app (ActionBarSherlock's own left aside) inflates in a screen of the app. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

	@Test
	public void everyLayoutInflates() throws Exception {
		UserAboutFrame screen = Robolectric.buildActivity(UserAboutFrame.class).setup().get();
		LayoutInflater inflater = LayoutInflater.from(screen);
		List<String> failures = new ArrayList<String>();
		int count = 0;
		for (Field field : R.layout.class.getFields()) {
			String name = field.getName();
			if (name.startsWith("abs__") || name.startsWith("sherlock_")) {
				continue;
			}
			count++;
			try {
				// A FrameLayout parent supplies layout params without the view being attached. A
				// failure is recorded instead of thrown, so one run names every broken layout.
				inflater.inflate(field.getInt(null), new FrameLayout(screen), false);
			} catch (RuntimeException e) {
				failures.add(name + ": " + e);
			}
		}
		assertTrue(failures.toString(), failures.isEmpty());
		// Guards against the loop finding next to nothing and passing vacuously.
		assertTrue(count >= 98);
	}
}
