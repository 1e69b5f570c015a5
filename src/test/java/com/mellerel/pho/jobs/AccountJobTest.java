/*
 * Drives the account screens end to end against the test backend. Each test starts on the mine tab
 * and reaches LoginAndRegisterFrame through the header row. It then fills the tab that is shown
 * and checks the toast, the application's current user and the header text. The main activity is
 * held as a controller so that openLogin can pause it and a test can resume it; only after the
 * resume does the mine tab show the new login state. Every action that reaches the backend is
 * followed by Start.runFor before anything is asserted.
 */
package com.mellerel.pho.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.base.lib.settings.SettingsStore;
import com.lib.res.DimenIds;
import com.mellerel.backend.BackendServer;
import com.mellerel.pho.AppTest;
import com.mellerel.pho.LoginAndRegisterFrame;
import com.mellerel.pho.MellerelMainFrame;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.mellerel.pho.SecondHouseDetailFrame;
import com.mellerel.pho.Start;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register with an SMS code, log in, log out and the session check, from the "mine" tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest extends AppTest {

	/**
	 * Kept as a controller rather than an activity because pause and resume must be driven, so
	 * that the mine tab comes back after the login screen closes.
	 */
	private ActivityController<MellerelMainFrame> main;
	/**
	 * The application carries the session: tests read it with getCurrentUser, clear it with
	 * resetSession, or seed it with registerComponent and setSessionId.
	 */
	private PublicApplication app;

	@Before
	public void start() {
		main = Robolectric.buildActivity(MellerelMainFrame.class).setup();
		Start.runFor(3000);
		app = (PublicApplication) RuntimeEnvironment.getApplication();
		// Every test starts on the mine tab. Its header row opens the login screen while no one is
		// logged in, and opens the logout dialog once someone is.
		main.get().findViewById(R.id.my_tab).performClick();
	}

	/** Mine tab header → the login screen (the main frame pauses under it); returns it. */
	private LoginAndRegisterFrame openLogin() {
		Start.tap(main.get().findViewById(R.id.heder_row));
		// The main frame is paused as it would be under the new screen, so the later resume counts
		// as a return to it.
		main.pause();
		// The login screen is built from the intent the main frame last started, so it gets the
		// same extras the tap gave it.
		return Robolectric.buildActivity(LoginAndRegisterFrame.class,
				shadowOf(main.get()).getNextStartedActivity()).setup().get();
	}

	/** Fills the shown tab's phone and password, submits and waits for the backend. */
	private void submit(LoginAndRegisterFrame screen, String phone, String password) {
		// getCurrentView is whichever tab is shown, login or register, so this helper serves both;
		// the ids are looked up inside that tab only.
		View tab = screen.getCurrentView();
		((EditText) tab.findViewById(R.id.userNameEditText)).setText(phone);
		((EditText) tab.findViewById(R.id.passwordEditText)).setText(password);
		tab.findViewById(R.id.submitBtn).performClick();
		Start.runFor(2000);
	}

	@Test
	public void registerWithSmsCodeThenLoginThenFavourite() {
		String phone = "13900001401";
		LoginAndRegisterFrame screen = openLogin();
		((ViewGroup) screen.findViewById(DimenIds.titleCenter)).getChildAt(0).performClick();
		// Clicking the first child of the title's centre group, just above, switches to the
		// register tab; getCurrentView then returns that tab with its code field and code button.
		View tab = screen.getCurrentView();
		((EditText) tab.findViewById(R.id.userNameEditText)).setText(phone);
		tab.findViewById(R.id.getCodeBtn).performClick();
		Start.runFor(1000);
		// After a send, the button shows a countdown, so a label starting with "Resend in " shows
		// that the code request was made.
		assertTrue(((TextView) tab.findViewById(R.id.getCodeBtn)).getText().toString().startsWith("Resend in "));
		((EditText) tab.findViewById(R.id.codeEditText)).setText(BackendServer.smsCode(phone));
		// The code field, filled just above, holds the code BackendServer issued for this exact
		// phone, so the registration's code check can pass.
		submit(screen, phone, "secret1");
		assertEquals("Registered", ShadowToast.getTextOfLatestToast());
		// A successful registration closes the screen, and resuming the main frame shows the
		// greeting with the phone.
		assertTrue(screen.isFinishing());
		main.resume();
		assertTrue(Start.visibleTexts(main.get()).contains("Hello, " + phone));

		// Clearing the session first means the second greeting can only come from the login that
		// follows.
		app.resetSession();
		Start.runFor(500);
		submit(openLogin(), phone, "secret1");
		assertEquals("Logged in", ShadowToast.getTextOfLatestToast());
		main.resume();
		assertTrue(Start.visibleTexts(main.get()).contains("Hello, " + phone));

		// The detail screen is built directly with house_id 1001, the same id later looked for in
		// the backend's favourites for this phone.
		Intent detail = new Intent(app, SecondHouseDetailFrame.class).putExtra("house_id", 1001L);
		SecondHouseDetailFrame house = Robolectric.buildActivity(SecondHouseDetailFrame.class, detail).setup().get();
		Start.runFor(2000);
		house.findViewById(R.id.estate_detail_favorite).performClick();
		Start.runFor(2000);
		assertTrue(BackendServer.favourites(phone, 1).contains(1001L));
	}

	@Test
	public void loginShowsWrongPasswordAndEmptyPhone() {
		LoginAndRegisterFrame screen = openLogin();
		// An empty phone gives its own message, distinct from the "Login failed" of a wrong
		// password.
		submit(screen, "", "123456");
		assertEquals("Please enter the phone number and password", ShadowToast.getTextOfLatestToast());
		// The second password differs from the right one, 123456, only from its ampersand on.
		for (String wrong : new String[] {"wrong-password", "123456&x"}) {
			// Resetting first means the assertion can only pass on a toast from this attempt, not
			// on the one left by the previous attempt.
			ShadowToast.reset();
			submit(screen, "13800138000", wrong);
			assertEquals("Login failed", ShadowToast.getTextOfLatestToast());
		}
		// After both failures no user is set and the login screen stays open.
		assertNull(app.getCurrentUser());
		assertTrue(!screen.isFinishing());
	}

	@Test
	public void logoutReturnsMineTabToLoggedOut() {
		// Logs in with the seed account first, so a tap on the header opens the logout dialog
		// instead of the login screen.
		submit(openLogin(), "13800138000", "123456");
		main.resume();
		assertTrue(Start.visibleTexts(main.get()).contains("Hello, 13800138000"));
		Start.tap(main.get().findViewById(R.id.heder_row));
		// The dialog's positive button confirms the logout.
		ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
		Start.runFor(500);
		assertNull(app.getCurrentUser());
		assertTrue(Start.visibleTexts(main.get()).contains("Tap to log in"));
	}

	@Test
	public void expiredSessionLogsOut() {
		// Seeds a logged-in user by hand with a session id the backend refuses, as the toast below
		// expects, so the first request that needs a session fails.
		SettingsStore user = new SettingsStore();
		user.setUserName("13800138000");
		user.setPassword("123456");
		app.registerComponent(user);
		app.setSessionId("expired-session");
		Intent detail = new Intent(app, SecondHouseDetailFrame.class).putExtra("house_id", 1001L);
		SecondHouseDetailFrame house = Robolectric.buildActivity(SecondHouseDetailFrame.class, detail).setup().get();
		Start.runFor(2000);
		// Here, favouriting is the request that carries the session.
		house.findViewById(R.id.estate_detail_favorite).performClick();
		Start.runFor(2000);
		assertEquals("Your session has ended, please log in again", ShadowToast.getTextOfLatestToast());
		assertNull(app.getCurrentUser());
		// The login screen is started from the application rather than from the detail screen, so
		// its intent is read from the application's shadow.
		assertEquals(LoginAndRegisterFrame.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
