/*
 * Checks resource ids two ways: the compiled R constants equal fixed numbers, and the loaded
 * resources map those numbers back to their entry names and type.
 */
package com.mellerel.pho;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The aapt step: R is generated, the resource apk loads under Robolectric, and pinned ids keep their numbers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePipelineTest {

	@Test
	public void pinnedIdsKeepTheirNumbersInTheLoadedApk() {
		assertEquals(2131165439, R.id.login_title_band);
		assertEquals(0x7f030056, R.layout.user_about);
		Resources res = RuntimeEnvironment.getApplication().getResources();
		assertEquals("login_title_band", res.getResourceEntryName(2131165439));
		assertEquals("user_about", res.getResourceEntryName(0x7f030056));
		assertEquals("layout", res.getResourceTypeName(0x7f030056));
	}
}
