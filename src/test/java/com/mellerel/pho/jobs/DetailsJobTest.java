/*
 * Drives each of the three house detail screens the way a user reaches them. The flow is: launch
 * the main frame, click a home button, build the list activity from the started intent, then click
 * rows until one opens a house present in the backend seed file. openFromList, seeded and
 * backendRecord share that seed file: backendRecord rereads it on each call and searches one
 * section by id, and seeded turns its AssertionError into false. The tests compare screen texts
 * with the seed record and check the intents that share, dial and favourite start. They also check
 * the records the backend kept for ACCOUNT, so logIn has to run before any action that needs an
 * account.
 */
package com.mellerel.pho.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.mellerel.backend.BackendServer;
import com.mellerel.pho.AppTest;
import com.mellerel.pho.AreaHouseDetailFrame;
import com.mellerel.pho.AreaHouseListFrame;
import com.mellerel.pho.CommonHouseFrame;
import com.mellerel.pho.LoginAndRegisterFrame;
import com.mellerel.pho.MellerelMainFrame;
import com.mellerel.pho.R;
import com.mellerel.pho.RentHouseDetailFrame;
import com.mellerel.pho.RentalHouseListFrame;
import com.mellerel.pho.SecondHouseDetailFrame;
import com.mellerel.pho.SecondHouseListFrame;
import com.mellerel.pho.Start;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** The three detail screens reached from their lists, with share, call, favourite, the browse record and an estate's rentals. */
@RunWith(RobolectricTestRunner.class)
public class DetailsJobTest extends AppTest {

	/**
	 * Seed account that logIn enters and that the backend's browse, call and favourite lookups are
	 * keyed by.
	 */
	static final String ACCOUNT = "13800138000";

	/** Home tab button → its list → taps the first row; returns the detail screen the row opens. */
	static <T extends Activity> T openFromList(int button, Class<? extends Activity> listClass, Class<T> detailClass) throws Exception {
		MellerelMainFrame main = Start.launch();
		main.findViewById(button).performClick();
		// The list activity is built from the intent the main frame started, so it gets the extras
		// the home button set; runFor then lets its first load finish before the rows are read.
		Activity list = Robolectric.buildActivity(listClass, shadowOf(main).getNextStartedActivity()).setup().get();
		Start.runFor(2000);
		// Rows are taken from the first shown ListView anywhere in the screen's view tree.
		ListView rows = firstListView(list.getWindow().getDecorView());
		// The first row of a seeded house: other tests in this JVM may have published newer ones.
		Intent detail;
		// performItemClick positions count header views, so the first data row sits at
		// getHeaderViewsCount().
		int row = rows.getHeaderViewsCount();
		do {
			// Each click starts one activity; the loop reads that intent back and moves to the
			// next row while its id is not in the seed data.
			rows.performItemClick(rows.getChildAt(row), row, rows.getAdapter().getItemId(row));
			detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			row++;
		} while (!seeded(detail));
		// Checked only once a seeded row has been found, so the class match applies to that row's
		// intent.
		assertEquals(detailClass.getName(), detail.getComponent().getClassName());
		// Built from the started intent, so the detail screen reads the same house_id or area_id
		// extra that seeded checked.
		T screen = Robolectric.buildActivity(detailClass, detail).setup().get();
		Start.runFor(2000);
		return screen;
	}

	/**
	 * Depth-first search in child index order: returns the first ListView that is shown, or null
	 * when the tree holds none; a list that is not shown is never returned.
	 */
	static ListView firstListView(View v) {
		if (v instanceof ListView && v.isShown()) return (ListView) v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ListView l = firstListView(((ViewGroup) v).getChildAt(i));
				if (l != null) return l;
			}
		}
		return null;
	}

	/** Whether the detail shows a house of the seed data. */
	static boolean seeded(Intent detail) throws Exception {
		// Estate intents carry area_id and the others house_id; the class name picks between rent
		// and second, so an intent to RentHouseDetailFrame with house_id 5 is looked up as houseid
		// 5 in the rent section.
		boolean estate = detail.hasExtra("area_id");
		String section = estate ? "estates" : detail.getComponent().getClassName().endsWith("RentHouseDetailFrame") ? "rent" : "second";
		try {
			// A missing extra gives -1, which matches only a seed record with that id.
			backendRecord(section, estate ? "areaid" : "houseid", detail.getLongExtra(estate ? "area_id" : "house_id", -1));
			return true;
		} catch (AssertionError notSeeded) {
			return false;
		}
	}

	/** The record the backend replacement was seeded with (section "second", "rent" or "estates"). */
	static JSONObject backendRecord(String section, String idKey, long id) throws Exception {
		// The whole seed file is read and parsed on every call; getJSONArray throws if the section
		// is absent or not an array.
		JSONArray all = new JSONObject(new String(Files.readAllBytes(Paths.get(BackendServer.DATA_FILE)), "UTF-8")).getJSONArray(section);
		for (int i = 0; i < all.length(); i++) {
			// The first record whose idKey equals id is returned; getLong throws if a record lacks
			// the key.
			if (all.getJSONObject(i).getLong(idKey) == id) return all.getJSONObject(i);
		}
		// An AssertionError makes a lookup of an absent record fail like an assert, and lets
		// seeded tell this case apart.
		throw new AssertionError(section + " " + id);
	}

	/** Logs in with the seed account on the given login screen. */
	static void logIn(LoginAndRegisterFrame login) {
		// The fields are found inside the current tab's view, so the login screen must be showing
		// the tab that holds these ids.
		View tab = login.getCurrentView();
		((EditText) tab.findViewById(R.id.userNameEditText)).setText(ACCOUNT);
		((EditText) tab.findViewById(R.id.passwordEditText)).setText("123456");
		tab.findViewById(R.id.submitBtn).performClick();
		// Gives the login request time to finish before the caller acts as the logged-in account.
		Start.runFor(2000);
	}

	@Test
	public void secondHandDetailFromListAndShare() throws Exception {
		SecondHouseDetailFrame detail = openFromList(R.id.secondhousebutton, SecondHouseListFrame.class, SecondHouseDetailFrame.class);
		long id = detail.getIntent().getLongExtra("house_id", -1);
		JSONObject house = backendRecord("second", "houseid", id);
		List<String> texts = Start.visibleTexts(detail);
		assertTrue(texts.toString(), texts.contains(house.getString("title")));
		// The price is the integer houseprice followed by its unit text, so a seed price of 150
		// must appear as "150 (10k yuan)".
		assertTrue(texts.toString(), texts.contains(house.getInt("houseprice") + " (10k yuan)"));

		Start.tap(detail.findViewById(R.id.estate_detail_share));
		Start.runFor(200);
		// Share starts a chooser wrapping the SEND intent, so the chooser's action is checked
		// first and the inner intent is taken from EXTRA_INTENT.
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(house.getString("title")));
	}

	@Test
	public void rentalDetailFromListLeavesBrowseRecordAndCalls() throws Exception {
		// Logged in before the detail opens, because the browse and call records checked below are
		// looked up under ACCOUNT.
		LoginAndRegisterFrame login = Robolectric.buildActivity(LoginAndRegisterFrame.class).setup().get();
		logIn(login);
		ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.Dial");
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		// Adds an activity answering ACTION_DIAL for tel URIs to the emulated package manager, so
		// a dial intent can resolve during the test.
		pm.addActivityIfNotPresent(dialer);
		IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
		dial.addCategory(Intent.CATEGORY_DEFAULT);
		dial.addDataScheme("tel");
		pm.addIntentFilterForActivity(dialer, dial);
		RentHouseDetailFrame detail = openFromList(R.id.rentalhousebutton, RentalHouseListFrame.class, RentHouseDetailFrame.class);
		long id = detail.getIntent().getLongExtra("house_id", -1);
		JSONObject house = backendRecord("rent", "houseid", id);
		List<String> texts = Start.visibleTexts(detail);
		assertTrue(texts.toString(), texts.contains(house.getString("title")));
		assertTrue(texts.toString(), texts.contains(house.getInt("houseprice") + " yuan/month"));
		// Opening the detail must have put this house at the head of the account's browse list.
		assertEquals(Long.valueOf(id), BackendServer.browses(ACCOUNT, 2).get(0));
		// the agent panel, the agent's call button and the map fetched from its URL
		JSONObject broker = backendRecord("brokers", "brokerid", house.getLong("brokerid"));
		assertTrue(texts.toString(), texts.contains(broker.getString("company")) && texts.contains(detail.getString(R.string.store_city_name, "福州"))
				&& texts.contains(detail.getString(R.string.contact_agent_follow_up, broker.getString("phone"))));
		// The map view must hold a TransitionDrawable once its image has been fetched.
		assertTrue(((ImageView) detail.findViewById(R.id.position_image_container)).getDrawable() instanceof TransitionDrawable);

		Start.tap(detail.findViewById(R.id.contact_follow_up));
		// The call button only opens a confirm dialog; the dial intent is started after its
		// positive button is clicked and time has run.
		ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
		Start.runFor(1000);
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		// The dialled number is the scheme-specific part of the tel URI and must equal the agent's
		// phone.
		assertEquals(broker.getString("phone"), call.getData().getSchemeSpecificPart());
		assertEquals(Long.valueOf(id), BackendServer.calls(ACCOUNT, 2).get(0));
	}

	@Test
	public void estateDetailFromListAndFavouriteAfterLogin() throws Exception {
		AreaHouseDetailFrame detail = openFromList(R.id.areahousebutton, AreaHouseListFrame.class, AreaHouseDetailFrame.class);
		long id = detail.getIntent().getLongExtra("area_id", -1);
		JSONObject estate = backendRecord("estates", "areaid", id);
		List<String> texts = Start.visibleTexts(detail);
		assertTrue(texts.toString(), texts.contains(estate.getString("areaname")));
		assertTrue(texts.toString(), texts.contains("Developer: " + estate.getString("developer")));

		Start.tap(detail.findViewById(R.id.btnRent)); // the estate's rentals
		CommonHouseFrame list = CommonHouseJobTest.next(CommonHouseFrame.class);
		assertTrue(Start.visibleTexts(list).contains(list.getString(R.string.detail_rentals_button)));
		// The rentals page must show as many rows as the backend counts for the same query
		// narrowed to this estate's areaid.
		assertEquals(Start.backendTotal("gt=2011&housetype=1&areaid=" + id), Start.rowCount(Start.shownList(list.getWindow().getDecorView())));

		// No one is logged in within this test yet, so the favourite tap must start the login
		// screen instead.
		Start.tap(detail.findViewById(R.id.add_follow_textview));
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LoginAndRegisterFrame.class.getName(), next.getComponent().getClassName());
		// The login screen is built from that intent; after logging in, the same detail activity
		// is tapped again.
		logIn(Robolectric.buildActivity(LoginAndRegisterFrame.class, next).setup().get());

		// The second tap, now with an account, stores the favourite.
		Start.tap(detail.findViewById(R.id.add_follow_textview));
		Start.runFor(1000);
		assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
		assertEquals(Long.valueOf(id), BackendServer.favourites(ACCOUNT, 3).get(0));
	}
}
