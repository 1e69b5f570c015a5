package com.mellerel.pho.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.base.lib.model.BaseItem;
import com.base.lib.model.SettingsStore;
import com.mellerel.backend.BackendServer;
import com.mellerel.bus.BusModule;
import com.mellerel.bus.list.RentalHouseListTaskMark;
import com.mellerel.bus.list.SecondHouseListTaskMark;
import com.mellerel.bus.model.HouseBaseInfo;
import com.mellerel.bus.model.HouseBaseInfo2;
import com.mellerel.bus.model.HouseDetail;
import com.mellerel.bus.model.HouseSearchCondition;
import com.mellerel.bus.model.RentalHouse;
import com.mellerel.bus.model.SecondHouseHouse;
import com.mellerel.pho.AppTest;
import com.mellerel.pho.MellerelMainFrame;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.mellerel.pho.RentHouseDetailFrame;
import com.mellerel.pho.SecondHouseDetailFrame;
import com.mellerel.pho.Start;
import com.mellerel.pho.UserCareFreame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The "mine" lists (UserCareFreame care types 1 to 7): from the start, a fresh account makes its
 * records through the app's ops, then mine tab, row, page; each page must show exactly those
 * houses from the backend, and the select-and-delete mode removes one.
 */
@RunWith(RobolectricTestRunner.class)
public class MyListsJobTest extends AppTest {

	private static int users;
	private String phone;
	private MellerelMainFrame frame;
	private PublicApplication app;
	private BusModule bus;

	/** From the start, registers (and so logs in) a fresh account the way RegisterFrame does. */
	private void startAsNewUser() {
		frame = Start.launch();
		app = (PublicApplication) RuntimeEnvironment.getApplication();
		bus = app.getBusModule();
		phone = "1390000" + String.format("%04d", (System.nanoTime() / 1000 + users++) % 10000);
		String code = code(1);
		SettingsStore settings = new SettingsStore();
		settings.setUserName(phone);
		settings.setPassword("123456");
		app.registerComponent(settings);
		bus.getServiceWrapper().register(null, bus.getTaskMarkPool().getRegistTaskMark(), settings, code);
		Start.runFor(800);
	}

	/** An SMS code for the user's phone, asked for as the register, commit and report screens do. */
	private String code(int type) {
		bus.getServiceWrapper().requestSecurityCode(null, bus.getTaskMarkPool().getSecurityCodeTaskMark(phone, type), phone, type);
		Start.runFor(500);
		return BackendServer.smsCode(phone);
	}

	/** The first two second-hand homes, as the list screen loads them. */
	private List<BaseItem> twoHouses() {
		HouseSearchCondition condition = new HouseSearchCondition();
		SecondHouseListTaskMark mark = bus.getDataSource().createListMark(condition);
		bus.getHouseService().requestSecondHouseList(null, mark, condition, 1, 1, 10);
		Start.runFor(800);
		return Arrays.asList((BaseItem) bus.getSecondHouseStore().getItem(mark, 0), (BaseItem) bus.getSecondHouseStore().getItem(mark, 1));
	}

	/** What the detail screens post: 4001 favourite, 4003 browse, 4004 call. */
	private List<BaseItem> postBoth(int what) {
		List<BaseItem> houses = twoHouses();
		for (BaseItem house : houses) {
			Message m = Message.obtain();
			m.what = what;
			m.obj = house;
			app.postMessage(m);
			Start.runFor(400);
		}
		return houses;
	}

	/** Mine tab, then the row: UserCareFreame with its care type. */
	private UserCareFreame openMine(int row) {
		frame.findViewById(R.id.my_tab).performClick();
		Start.runFor(300);
		Start.tap(frame.findViewById(row));
		Intent intent = shadowOf(frame).getNextStartedActivity();
		assertEquals(UserCareFreame.class.getName(), intent.getComponent().getClassName());
		UserCareFreame care = Robolectric.buildActivity(UserCareFreame.class, intent).setup().get();
		Start.runFor(1500);
		return care;
	}

	private static ListView list(View view) {
		if (view.getVisibility() != View.VISIBLE) return null;
		if (view instanceof ListView) return (ListView) view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ListView l = list(((ViewGroup) view).getChildAt(i));
			if (l != null) return l;
		}
		return null;
	}

	/** Asserts the page's list has exactly one row per title, each row showing its title. */
	private static void assertRows(UserCareFreame care, List<String> titles) {
		ListView l = list(care.getWindow().getDecorView());
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			rows.add(String.join(" | ", Start.visibleTexts(l.getAdapter().getView(i, null, l))));
		}
		assertEquals(rows.toString(), titles.size(), rows.size());
		for (String title : titles) {
			assertTrue(title + " not in " + rows, rows.toString().contains(title));
		}
	}

	/** Tapping the first row opens the detail screen. */
	private void assertTapOpens(UserCareFreame care, Class<?> detail) {
		ListView l = list(care.getWindow().getDecorView());
		l.performItemClick(l.getAdapter().getView(0, null, l), l.getHeaderViewsCount(), 0);
		assertEquals(detail.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	/** Select mode: its button, a tap on the first row, delete, then yes in the app's confirm dialog. Gives the removed id. */
	private long removeFirst(UserCareFreame care, int enter, int delete) {
		care.findViewById(enter).performClick();
		Start.runFor(300);
		ListView l = list(care.getWindow().getDecorView());
		long removed = ((BaseItem) l.getAdapter().getItem(0)).getId();
		l.getAdapter().getView(0, null, l).performClick();
		care.findViewById(delete).performClick();
		Start.runFor(300);
		ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
		Start.runFor(1000);
		return removed;
	}

	private static String title(Object house) {
		return ((HouseBaseInfo2) house).getTitle();
	}

	/** The titles of the houses, leaving out the one with the removed id. */
	private static List<String> titles(List<BaseItem> houses, long removed) {
		List<String> titles = new ArrayList<String>();
		for (BaseItem house : houses) {
			if (house.getId() != removed) titles.add(title(house));
		}
		return titles;
	}

	@Test
	public void favouritesListAndBatchRemove() {
		startAsNewUser();
		List<BaseItem> houses = postBoth(4001);
		RentalHouseListTaskMark rentals = bus.getHouseService().queryRentalList(new HouseSearchCondition());
		bus.getHouseService().loadRentalReport(null, rentals, rentals.getQuery(), 1, 1, 10);
		Start.runFor(800);
		app.postMessage(Message.obtain(null, 4001, bus.getRentalHouseStore().getItem(rentals, 0)));
		Start.runFor(400);
		UserCareFreame care = openMine(R.id.care_home_row1);
		assertRows(care, titles(houses, -1));
		assertTapOpens(care, SecondHouseDetailFrame.class);
		long removed = removeFirst(care, R.id.more_btn, R.id.action_text);
		assertRows(care, titles(houses, removed));
		assertEquals(1, BackendServer.favourites(phone, 1).size());
		care = openMine(R.id.care_home_row1);
		assertRows(care, titles(houses, removed));
		Start.tapTab(care.findViewById(R.id.button_bar), 0.5f); // the middle of three tabs: rentals
		assertRows(care, Arrays.asList(title(bus.getRentalHouseStore().getItem(rentals, 0))));
	}

	@Test
	public void browseHistoryListAndDelete() {
		startAsNewUser();
		List<BaseItem> houses = postBoth(4003);
		UserCareFreame care = openMine(R.id.care_home_row2);
		assertRows(care, titles(houses, -1));
		assertTapOpens(care, SecondHouseDetailFrame.class);
		long removed = removeFirst(care, R.id.confirm_button, R.id.confirm_button);
		assertRows(openMine(R.id.care_home_row2), titles(houses, removed));
	}

	@Test
	public void callRecordsListAndDelete() {
		startAsNewUser();
		List<BaseItem> houses = postBoth(4004);
		UserCareFreame care = openMine(R.id.care_home_row3);
		assertRows(care, titles(houses, -1));
		assertTapOpens(care, SecondHouseDetailFrame.class);
		long removed = removeFirst(care, R.id.submit, R.id.submit);
		assertRows(openMine(R.id.care_home_row3), titles(houses, removed));
	}

	private static HouseBaseInfo store(long id) {
		HouseBaseInfo store = new HouseBaseInfo();
		store.setId(id);
		return store;
	}

	/** Two homes entrusted through the ops SellPublishView and RentalCommitView use, then rows 4 and 5. */
	@Test
	public void entrustedSalesAndLettings() {
		startAsNewUser();
		for (int rooms = 2; rooms <= 3; rooms++) {
			SecondHouseHouse sale = new SecondHouseHouse();
			RentalHouse letting = new RentalHouse();
			for (HouseBaseInfo2 h : new HouseBaseInfo2[] {sale, letting}) {
				h.setAreaId(3001);
				h.setSize(30 * rooms);
				h.setRooms(rooms);
				h.setHalls(1);
			}
			sale.setHousePrice(100 * rooms);
			letting.setHousePrice(1000 * rooms);
			bus.getHouseService().submit(null, bus.getDataSource().createCommitTask(1), sale, (List) Collections.singletonList(store(401)), "Wang", phone, code(9));
			Start.runFor(500);
			bus.getHouseService().commitHouse(null, bus.getDataSource().createCommitTask(2), letting, (List) Collections.singletonList(store(402)), "Wang", phone, code(9));
			Start.runFor(500);
		}
		List<String> titles = Arrays.asList("乌山华庭 2室1厅 60平米", "乌山华庭 3室1厅 90平米");
		UserCareFreame sales = openMine(R.id.care_home_row4);
		assertRows(sales, titles);
		assertTrue(Start.visibleTexts(sales).contains("榕安鼓楼五四店"));
		UserCareFreame lettings = openMine(R.id.care_home_row5);
		assertRows(lettings, titles);
		assertTrue(Start.visibleTexts(lettings).contains("榕安台江江滨店"));
	}

	/** Two rentals published through the op RentalSelfView uses, then row 6. */
	@Test
	public void selfPublishedRentals() {
		startAsNewUser();
		for (int rooms = 2; rooms <= 3; rooms++) {
			RentalHouse h = new RentalHouse();
			h.setAreaId(3003);
			h.setTitle("Flat with " + rooms + " rooms");
			h.setDetail(new HouseDetail());
			h.setHousePrice(1000 * rooms);
			h.setSize(30 * rooms);
			h.setRooms(rooms);
			bus.getHouseService().commitHouse(null, bus.getDataSource().createCommitTaskMark(3), h, "12", "Wang" + rooms, phone, code(9));
			Start.runFor(500);
		}
		UserCareFreame care = openMine(R.id.care_home_row6);
		assertRows(care, Arrays.asList("Wang2", "Wang3"));
		// Opened again, the page offers the batch refresh in its title band, which loads the list
		// again from its first page: no row twice.
		care = openMine(R.id.care_home_row6);
		ArrayList<View> refresh = new ArrayList<View>();
		care.getWindow().getDecorView().findViewsWithText(refresh, care.getString(R.string.batch_refresh), View.FIND_VIEWS_WITH_TEXT);
		// The reload pulls the refresh header out and back with a runnable that reposts itself at
		// once, so the paused clock is stepped 16 ms a frame while the request runs.
		Start.touch(refresh.get(0));
		Start.frames(150);
		assertRows(care, Arrays.asList("Wang2", "Wang3"));
		assertTapOpens(care, RentHouseDetailFrame.class);
	}

	/** Two reports through the op SecondHouseReportFrame uses, then row 7 and its select-and-delete mode. */
	@Test
	public void reportsListAndDelete() {
		startAsNewUser();
		List<BaseItem> houses = twoHouses();
		for (BaseItem h : houses) {
			bus.getSubmitApi().submitSecondHouseReport(null, bus.getListApi().buildHouseReportTask(Collections.singletonList(h.getId()), 1, 1),
					h, h.getId(), 1, 1, 2, "Sold", phone, code(3));
			Start.runFor(500);
		}
		UserCareFreame care = openMine(R.id.care_home_row7);
		assertRows(care, titles(houses, -1));
		long removed = removeFirst(care, R.id.action_btn, R.id.action_bar_1);
		assertRows(openMine(R.id.care_home_row7), titles(houses, removed));
	}

	@Test
	public void aUserWithNothingSeesTheEmptyView() {
		startAsNewUser();
		for (int row : new int[] {R.id.care_home_row1, R.id.care_home_row2, R.id.care_home_row3, R.id.care_home_row4,
				R.id.care_home_row5, R.id.care_home_row6, R.id.care_home_row7}) {
			UserCareFreame care = openMine(row);
			assertTrue(Start.visibleTexts(care).contains(care.getString(R.string.mui__empty_load_view_common)));
			ListView l = list(care.getWindow().getDecorView());
			assertFalse(l != null && l.getAdapter().getCount() > 0);
		}
	}
}
