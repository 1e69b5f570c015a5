/*
 * Drives the forms that send a home to the backend: entrusting one for sale or letting, publishing
 * an own rental, and reporting a listing. Each test logs in through start and opens a form from
 * the home tab. The helpers fill it, opening each picker screen from the intent the form started,
 * choosing in it and returning. A form's SMS code is fetched from BackendServer for the phone
 * entered. The result is checked afterwards on the matching mine-tab row or in the app's BusModule
 * stores. The last test submits incomplete forms and expects each message in turn.
 */
package com.mellerel.pho.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mellerel.backend.BackendServer;
import com.mellerel.bus.BusModule;
import com.mellerel.bus.model.HouseReport;
import com.mellerel.bus.model.SelfRentalResult;
import com.mellerel.pho.AppTest;
import com.mellerel.pho.AreaNameSearchFrame;
import com.mellerel.pho.FloorSelectFrame;
import com.mellerel.pho.LoginAndRegisterFrame;
import com.mellerel.pho.MellerelMainFrame;
import com.mellerel.pho.PublicApplication;
import com.mellerel.pho.R;
import com.mellerel.pho.RentHouseDetailFrame;
import com.mellerel.pho.RentHouseReportFrame;
import com.mellerel.pho.RentalHouseListFrame;
import com.mellerel.pho.SecondHouseListFrame;
import com.mellerel.pho.RentalCommitFrame;
import com.mellerel.pho.RentalSelfCommitFrame;
import com.mellerel.pho.SecondHouseDetailFrame;
import com.mellerel.pho.SecondHouseReportFrame;
import com.mellerel.pho.SecondHouseSellFrame;
import com.mellerel.pho.Start;
import com.mellerel.pho.StrutSelectFrame;
import com.mellerel.pho.UserCareFreame;
import com.mellerel.pho.ui.wheel.WheelView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Entrusting a home for sale or letting, publishing an own rental, reporting a listing.
 * In the start's graphics mode, where the photo to publish is decoded as in the start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommitJobTest extends AppTest {

	/** The start, logged in with the seed account on the mine tab's login screen. */
	private static MellerelMainFrame start() {
		MellerelMainFrame main = Start.launch();
		main.findViewById(R.id.my_tab).performClick();
		Start.runFor(300);
		// While no one is logged in, the mine tab's header row opens the login screen, where the
		// seed account's phone and password are typed.
		LoginAndRegisterFrame login = click(main, main.findViewById(R.id.heder_row), LoginAndRegisterFrame.class);
		text(login, R.id.userNameEditText, "13800138000");
		text(login, R.id.passwordEditText, "123456");
		login.findViewById(R.id.submitBtn).performClick();
		Start.runFor(1500);
		// Tests open their forms from buttons on the home tab, so start ends there.
		main.findViewById(R.id.home_tab).performClick();
		Start.runFor(300);
		return main;
	}

	/**
	 * Clicks the view, then builds whatever activity the click started, typed as cls.
	 */
	private static <T extends Activity> T click(Activity from, View view, Class<T> cls) {
		view.performClick();
		return opened(from, cls);
	}

	/** The activity that from started last. */
	private static <T extends Activity> T opened(Activity from, Class<T> cls) {
		Intent intent = null;
		// A click can start more than one activity, so the queue is drained and only the last
		// intent kept; later calls then begin with an empty queue.
		for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
			intent = i;
		}
		// setup runs the new activity through create, start and resume, and the wait lets its
		// first loads finish.
		T next = Robolectric.buildActivity(cls, intent).setup().get();
		Start.runFor(500);
		return next;
	}

	private static void text(Activity a, int id, String value) {
		((EditText) a.findViewById(id)).setText(value);
	}

	/**
	 * Opens the estate search from the field with the given id, types the key, waits for the
	 * matches and clicks the first row to hand that estate back to the form.
	 */
	private static void pickEstate(Activity frame, int id, String key) {
		Start.tap(frame.findViewById(id));
		AreaNameSearchFrame search = opened(frame, AreaNameSearchFrame.class);
		text(search, R.id.edit_search, key);
		Start.runFor(1500);
		ListView list = list(search.getWindow().getDecorView());
		list.performItemClick(list.getChildAt(0), 0, 0);
		Start.runFor(300);
	}

	/**
	 * The wheel index becomes the room count shown later: 3 appears as "3室0厅" in the sale listing
	 * on the mine page.
	 */
	private static void pickRooms(Activity frame, int id, int rooms) {
		StrutSelectFrame strut = click(frame, frame.findViewById(id), StrutSelectFrame.class);
		((WheelView) strut.findViewById(R.id.room_wheel)).setCurrentItem(rooms);
		strut.findViewById(R.id.struct_confirm).performClick();
		Start.runFor(300);
	}

	/**
	 * Tapping the opener shows an AlertDialog list, and item is the index clicked in it, counted
	 * from 0.
	 */
	private static void chooseItem(View opener, int item) {
		Start.tap(opener);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		Start.runFor(100);
	}

	/**
	 * Searches depth-first for the first ListView under v and returns null if there is none.
	 */
	private static ListView list(View v) {
		if (v instanceof ListView) return (ListView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			ListView l = list(((ViewGroup) v).getChildAt(i));
			if (l != null) return l;
		}
		return null;
	}

	/** Taps the first store of the step's list; the step counts it as chosen. */
	private static void pickStore(Activity a, int countId) {
		// layOut gives the store list its children so that the first row can be tapped.
		Start.layOut(a);
		Start.tap(Start.shownList(a.getWindow().getDecorView()).getChildAt(0));
		// The counter beside the list reads "1" once the store is chosen.
		assertEquals("1", ((TextView) a.findViewById(countId)).getText().toString());
	}

	/** Sends the code for the phone and types the code the backend sent into the code field. */
	private static void code(Activity a, int phoneId, String phone, int sendId, int codeId) {
		text(a, phoneId, phone);
		a.findViewById(sendId).performClick();
		// The wait lets the backend issue the code before BackendServer.smsCode reads it.
		Start.runFor(1000);
		text(a, codeId, BackendServer.smsCode(phone));
	}

	/**
	 * Opens one row of the mine tab, which lists the user's own submissions, and returns the texts
	 * it shows once loaded.
	 */
	private static List<String> mine(MellerelMainFrame main, int row) {
		main.findViewById(R.id.my_tab).performClick();
		Start.runFor(300);
		UserCareFreame care = click(main, main.findViewById(row), UserCareFreame.class);
		Start.runFor(2000);
		return Start.visibleTexts(care);
	}

	/**
	 * Clicks, waits and compares the latest toast, which names the first check the form fails.
	 */
	private static void toast(String expected, View button) {
		button.performClick();
		Start.runFor(100);
		assertEquals(expected, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void entrustForSale() {
		MellerelMainFrame main = start();
		SecondHouseSellFrame sell = click(main, main.findViewById(R.id.secondsellbutton), SecondHouseSellFrame.class);
		pickEstate(sell, R.id.house_area_cont, "华林");
		pickRooms(sell, R.id.strut_count_cont, 3);
		text(sell, R.id.house_price_cont, "321");
		text(sell, R.id.house_area_cont1, "89");
		// The exchange button moves the form to its store step, which lists the store named below.
		sell.findViewById(R.id.second_exchange_button).performClick();
		Start.runFor(1500);
		assertTrue(Start.visibleTexts(sell).contains("榕安鼓楼五四店"));
		pickStore(sell, R.id.import_select_show);
		Start.tap(sell.findViewById(R.id.second_confirm));
		text(sell, R.id.sell_house_name, "Li Ming");
		// On this form the code goes into the field with id sell_house_price.
		code(sell, R.id.sell_house_phone, "13900000161", R.id.sell_house_send_code, R.id.sell_house_price);
		sell.findViewById(R.id.sell_house_confirm).performClick();
		Start.runFor(2000);
		List<String> mine = mine(main, R.id.care_home_row4);
		// The mine row joins estate, rooms and area in one line and shows the price 321 in units
		// of 10,000.
		assertTrue(mine.toString(), mine.contains("华林雅苑 3室0厅 89平米") && mine.contains("321 (10k yuan)"));
	}

	@Test
	public void clearingTheEstateSearchListsEveryEstateAgain() {
		MellerelMainFrame main = start();
		SecondHouseSellFrame sell = click(main, main.findViewById(R.id.secondsellbutton), SecondHouseSellFrame.class);
		Start.tap(sell.findViewById(R.id.house_area_cont));
		AreaNameSearchFrame search = opened(sell, AreaNameSearchFrame.class);
		text(search, R.id.edit_search, "华林");
		Start.runFor(1500);
		int found = Start.rowCount(list(search.getWindow().getDecorView()));
		assertTrue(found >= 1);
		// The delete button empties the search field, and the list then widens to more rows than
		// the filtered result had.
		Start.tap(search.findViewById(R.id.bt_input_delete));
		Start.runFor(1500);
		assertEquals("", ((EditText) search.findViewById(R.id.edit_search)).getText().toString());
		assertTrue(Start.rowCount(list(search.getWindow().getDecorView())) > found);
	}

	@Test
	public void entrustForLetting() {
		MellerelMainFrame main = start();
		RentalCommitFrame let = click(main, main.findViewById(R.id.rentalcommitbutton), RentalCommitFrame.class);
		pickEstate(let, R.id.module_page_rental_area, "江滨");
		pickRooms(let, R.id.module_page_rental_room_layout_input, 2);
		text(let, R.id.module_page_rental_area_input, "72");
		text(let, R.id.module_page_rental_price_input, "2600");
		// Picks item 0 of the status list.
		chooseItem(let.findViewById(R.id.module_page_rental_status), 0);
		let.findViewById(R.id.module_page_rental_next_step).performClick();
		Start.runFor(1500);
		assertTrue(Start.visibleTexts(let).contains("榕安台江江滨店"));
		pickStore(let, R.id.module_page_rental_select_count);
		Start.tap(let.findViewById(R.id.module_page_rental_select_confirm));
		text(let, R.id.module_page_rental_owner_name, "Chen Jie");
		code(let, R.id.module_page_rental_owner_phone, "13900000162", R.id.module_page_rental_owner_input_query, R.id.module_page_rental_owner_security_code);
		let.findViewById(R.id.module_page_rental_owner_input_confirm).performClick();
		Start.runFor(2000);
		// Row 5 of the mine tab lists lettings, with the rent per month.
		List<String> mine = mine(main, R.id.care_home_row5);
		assertTrue(mine.toString(), mine.contains("江滨御园 2室0厅 72平米") && mine.contains("2600 yuan/month"));
	}

	@Test
	public void publishOwnRental() throws Exception {
		MellerelMainFrame main = start();
		RentalSelfCommitFrame self = click(main, main.findViewById(R.id.rentalselfcommitbutton), RentalSelfCommitFrame.class);
		pickEstate(self, R.id.rental_area_name_text, "万象");
		pickRooms(self, R.id.room_account, 1);
		// The floor picker takes the total floors from one wheel and the floor from the other,
		// both set by index.
		FloorSelectFrame floor = click(self, self.findViewById(R.id.floor_text), FloorSelectFrame.class);
		((WheelView) floor.findViewById(R.id.sel_floor_total_wheel)).setCurrentItem(10);
		((WheelView) floor.findViewById(R.id.sel_floor_wheel)).setCurrentItem(4);
		floor.findViewById(R.id.sel_floor_determine).performClick();
		Start.runFor(300);
		text(self, R.id.info_price_edit, "1800");
		text(self, R.id.info_area_edit, "45");
		chooseItem(self.findViewById(R.id.device_text), 0);
		chooseItem(self.findViewById(R.id.orientation_text), 0);
		text(self, R.id.rental_description_edit, "Bright flat");
		text(self, R.id.rental_contact_info_edit, "Bright flat near the metro, no pets");
		// The gallery hands back a file uri of the picked picture.
		File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "flat.png");
		// An 8×8 PNG written to the cache dir gives the form a real file to decode.
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Item 1 of the photo dialog starts the gallery; receiveResult then hands back a result
		// with the file uri, as the gallery would.
		chooseItem(self.findViewById(R.id.photo_layout), 1);
		Intent gallery = shadowOf(self).getNextStartedActivity();
		shadowOf(self).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		// The confirm button moves from the home's details to the contact step.
		self.findViewById(R.id.info_confirm_button).performClick();
		Start.runFor(300);
		// On this step the name goes into rental_price_edit, the phone into rental_area_edit and
		// the code into rental_deposit_edit.
		text(self, R.id.rental_price_edit, "Zhao Lei");
		code(self, R.id.rental_area_edit, "13900000163", R.id.reg_securitycode_button, R.id.rental_deposit_edit);
		chooseItem(self.findViewById(R.id.rental_type), 0);
		self.findViewById(R.id.confirm_button).performClick();
		Start.runFor(3000);
		List<String> mine = mine(main, R.id.care_home_row6);
		assertTrue(mine.toString(), mine.contains("Zhao Lei") && mine.contains("45 m²"));
		// The published home carries the uploaded picture.
		BusModule bus = ((PublicApplication) RuntimeEnvironment.getApplication()).getBusModule();
		// Reads the id of the house cache's first entry, as the mine page left it, and opens its
		// detail screen.
		long id = ((SelfRentalResult) bus.getHouseCache().getList().get(0)).getId();
		Intent i = new Intent(main, RentHouseDetailFrame.class).putExtra("house_id", id);
		RentHouseDetailFrame detail = Robolectric.buildActivity(RentHouseDetailFrame.class, i).setup().get();
		Start.runFor(2000);
		// The description format is filled with "m²" and 1, the room count picked above.
		assertTrue(Start.visibleTexts(detail).toString(), Start.visibleTexts(detail).contains(detail.getString(R.string.house_description_format, "m²", 1)));
	}

	@Test
	public void reportSecondHand() {
		MellerelMainFrame main = start();
		SecondHouseListFrame homes = click(main, main.findViewById(R.id.secondhousebutton), SecondHouseListFrame.class);
		Start.runFor(1500);
		ListView rows = list(homes.getWindow().getDecorView());
		// Position 1 skips the count header at position 0.
		rows.performItemClick(rows.getChildAt(1), 1, 0); // the first home, below the count header
		// The item click has already started the detail screen; click then drains the queue and
		// builds from the last intent.
		SecondHouseDetailFrame detail = click(homes, rows, SecondHouseDetailFrame.class);
		Start.runFor(1500);
		SecondHouseReportFrame report = click(detail, detail.findViewById(R.id.btn_house_alert), SecondHouseReportFrame.class);
		((RadioButton) report.findViewById(R.id.messageTyperadioG0)).setChecked(true);
		// roomInput carries the real price, areaInput the phone and contactInput the code, as the
		// field checks in the last test confirm.
		text(report, R.id.roomInput, "1800000");
		code(report, R.id.areaInput, "13900000164", R.id.sendCodeBtn, R.id.contactInput);
		report.findViewById(R.id.submitBtn).performClick();
		Start.runFor(1500);
		List<String> mine = mine(main, R.id.care_home_row7);
		assertTrue(mine.toString(), mine.contains("乌山华庭 精装三房 南北通透"));
	}

	@Test
	public void reportRental() {
		MellerelMainFrame main = start();
		RentalHouseListFrame homes = click(main, main.findViewById(R.id.rentalhousebutton), RentalHouseListFrame.class);
		Start.runFor(1500);
		ListView rows = list(homes.getWindow().getDecorView());
		rows.performItemClick(rows.getChildAt(1), 1, 0); // the first home, below the count header
		RentHouseDetailFrame detail = click(homes, rows, RentHouseDetailFrame.class);
		Start.runFor(1500);
		RentHouseReportFrame report = click(detail, detail.findViewById(R.id.rental_report_action), RentHouseReportFrame.class);
		((RadioButton) report.findViewById(R.id.reason_false)).setChecked(true);
		text(report, R.id.name_text, "The photos are not of this flat");
		code(report, R.id.contact_text, "13900000165", R.id.send_code_text, R.id.reason_text);
		report.findViewById(R.id.submit_button).performClick();
		Start.runFor(1500);
		// The rental page of "my reports" (its op, as the mine page's rental tab loads it).
		BusModule bus = ((PublicApplication) RuntimeEnvironment.getApplication()).getBusModule();
		bus.getHouseService().load(null, bus.getDataSource().getSource(), 2, 1, 20);
		Start.runFor(1500);
		// The first item in the report store for the current source must be the report just sent.
		HouseReport listed = (HouseReport) bus.getReportStore().getItemAt(bus.getDataSource().getSource(), 0);
		assertEquals("乌山华庭 整租两房 近地铁", listed.getReportTitle());
	}

	@Test
	public void fieldChecksShowTheirMessages() {
		MellerelMainFrame main = start();
		SecondHouseSellFrame sell = click(main, main.findViewById(R.id.secondsellbutton), SecondHouseSellFrame.class);
		// An empty sale form fails first on the contact details.
		toast("Please enter the contact details", sell.findViewById(R.id.second_exchange_button));
		pickEstate(sell, R.id.house_area_cont, "华林");
		text(sell, R.id.house_price_cont, "300");
		text(sell, R.id.house_area_cont1, "80");
		// With estate, price and area set but no layout, the layout message comes next.
		toast("Please choose the room layout", sell.findViewById(R.id.second_exchange_button));

		RentalCommitFrame let = click(main, main.findViewById(R.id.rentalcommitbutton), RentalCommitFrame.class);
		toast("Please check your input", let.findViewById(R.id.module_page_rental_next_step));
		pickEstate(let, R.id.module_page_rental_area, "江滨");
		text(let, R.id.module_page_rental_area_input, "60");
		text(let, R.id.module_page_rental_price_input, "2000");
		chooseItem(let.findViewById(R.id.module_page_rental_status), 0);
		toast("Please choose the room layout", let.findViewById(R.id.module_page_rental_next_step));

		RentalSelfCommitFrame self = click(main, main.findViewById(R.id.rentalselfcommitbutton), RentalSelfCommitFrame.class);
		toast("Please fill in all required fields", self.findViewById(R.id.info_confirm_button));
		pickEstate(self, R.id.rental_area_name_text, "万象");
		text(self, R.id.info_price_edit, "1500");
		text(self, R.id.info_area_edit, "40");
		chooseItem(self.findViewById(R.id.device_text), 0);
		chooseItem(self.findViewById(R.id.orientation_text), 0);
		text(self, R.id.rental_description_edit, "Quiet");
		text(self, R.id.rental_contact_info_edit, "Quiet flat");
		// With everything set except floor and rooms, the floor message comes first.
		toast("Please choose the floor", self.findViewById(R.id.info_confirm_button));
		FloorSelectFrame floor = click(self, self.findViewById(R.id.floor_text), FloorSelectFrame.class);
		((WheelView) floor.findViewById(R.id.sel_floor_total_wheel)).setCurrentItem(3);
		((WheelView) floor.findViewById(R.id.sel_floor_wheel)).setCurrentItem(5);
		floor.findViewById(R.id.sel_floor_determine).performClick();
		Start.runFor(300);
		// Wheel indices of 3 for the total and 5 for the floor put the floor above the total.
		toast("The floor cannot be above the total floors", self.findViewById(R.id.info_confirm_button));
		floor = click(self, self.findViewById(R.id.floor_text), FloorSelectFrame.class);
		((WheelView) floor.findViewById(R.id.sel_floor_total_wheel)).setCurrentItem(6);
		((WheelView) floor.findViewById(R.id.sel_floor_wheel)).setCurrentItem(5);
		floor.findViewById(R.id.sel_floor_determine).performClick();
		Start.runFor(300);
		// With indices 6 and 5 the floor passes, which leaves the rooms, never picked, as the
		// missing field.
		toast("Please choose the number of rooms", self.findViewById(R.id.info_confirm_button));

		Intent i = new Intent(main, SecondHouseDetailFrame.class).putExtra("house_id", 1003L);
		SecondHouseDetailFrame detail = Robolectric.buildActivity(SecondHouseDetailFrame.class, i).setup().get();
		Start.runFor(2000);
		SecondHouseReportFrame report = click(detail, detail.findViewById(R.id.btn_house_alert), SecondHouseReportFrame.class);
		// Sending a code with no phone is refused with the phone message.
		toast("Please enter your phone number", report.findViewById(R.id.sendCodeBtn));
		// The report's submit checks price, then phone, then code; each message appears once the
		// earlier field is filled.
		toast("Please enter the real price", report.findViewById(R.id.submitBtn));
		text(report, R.id.roomInput, "1500000");
		toast("Please enter your phone number", report.findViewById(R.id.submitBtn));
		text(report, R.id.areaInput, "13900000166");
		toast("Please enter the SMS code", report.findViewById(R.id.submitBtn));

		Intent r = new Intent(main, RentHouseDetailFrame.class).putExtra("house_id", 2003L);
		RentHouseDetailFrame rent = Robolectric.buildActivity(RentHouseDetailFrame.class, r).setup().get();
		Start.runFor(2000);
		RentHouseReportFrame rentReport = click(rent, rent.findViewById(R.id.rental_report_action), RentHouseReportFrame.class);
		toast("Please enter your phone number", rentReport.findViewById(R.id.send_code_text));
		// The rental report checks the reason, then the phone, then the code.
		toast("Please enter the reason", rentReport.findViewById(R.id.submit_button));
		text(rentReport, R.id.name_text, "Already let");
		toast("Please enter your phone number", rentReport.findViewById(R.id.submit_button));
		text(rentReport, R.id.contact_text, "13900000167");
		toast("Please enter the SMS code", rentReport.findViewById(R.id.submit_button));
	}
}
