/*
 * Follows a second-hand home's detail screen, opened from the first row of the list, to its store
 * and its broker. Each page must show the name from the Intent extra it was given and a count
 * taken from Start.backendTotal. The list each page opens must hold exactly that many rows: the
 * store's homes for sale and the broker's rentals.
 */
package com.mellerel.pho.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.mellerel.bus.model.HouseBaseInfo;
import com.mellerel.bus.model.HouseSummary;
import com.mellerel.pho.AppTest;
import com.mellerel.pho.BrokerFrame;
import com.mellerel.pho.CommonHouseFrame;
import com.mellerel.pho.MellerelMainFrame;
import com.mellerel.pho.R;
import com.mellerel.pho.SearchHouseFrame;
import com.mellerel.pho.SecondHouseDetailFrame;
import com.mellerel.pho.SecondHouseListFrame;
import com.mellerel.pho.Start;
import com.mellerel.pho.StoreFrame;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A home's detail → its store (→ the store's homes for sale) and its broker (→ the broker's rentals). */
@RunWith(RobolectricTestRunner.class)
public class StoreBrokerJobTest extends AppTest {

	@Test
	public void storeAndBrokerPagesListTheirHomes() throws Exception {
		MellerelMainFrame main = Start.launch();
		main.findViewById(R.id.secondhousebutton).performClick();
		SecondHouseListFrame list = CommonHouseJobTest.next(SecondHouseListFrame.class);
		ListView rows = Start.shownList(list.getWindow().getDecorView());
		// Taps the first data row, past any header views. The test needs that home's detail screen
		// to offer both the store and the broker buttons.
		rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
		SecondHouseDetailFrame detail = CommonHouseJobTest.next(SecondHouseDetailFrame.class);

		Start.tap(detail.findViewById(R.id.btnGoStore));
		StoreFrame store = CommonHouseJobTest.next(StoreFrame.class);
		HouseBaseInfo storeInfo = (HouseBaseInfo) store.getIntent().getSerializableExtra("store_info");
		// The sale count is asked with gt=2009 and the store id that the detail screen put in the
		// Intent.
		int forSale = Start.backendTotal("gt=2009&housetype=1&storeid=" + storeInfo.getId());
		List<String> texts = Start.visibleTexts(store);
		assertTrue(texts.toString(), texts.contains(storeInfo.getName()));
		// Both strings format the backend's count, so they match only when the screen shows the
		// same number.
		assertTrue(texts.toString(), texts.contains(store.getString(R.string.str_house_store_sell, forSale)));
		Start.tap(store.findViewById(R.id.btn_title_search)); // the title band's Search button
		assertEquals(SearchHouseFrame.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
		Start.tap(store.findViewById(R.id.house_store_title_sellhomelayout));
		CommonHouseFrame storeHomes = CommonHouseJobTest.next(CommonHouseFrame.class);
		assertEquals(forSale, Start.rowCount(Start.shownList(storeHomes.getWindow().getDecorView())));

		// The detail screen built earlier stays usable, so the broker button is tapped on it after
		// the store pages.
		Start.tap(detail.findViewById(R.id.btn_broker_info));
		BrokerFrame broker = CommonHouseJobTest.next(BrokerFrame.class);
		HouseSummary brokerInfo = (HouseSummary) broker.getIntent().getSerializableExtra("broker_info");
		// Rentals are counted with gt=2011 and the broker id, unlike the store's sale count.
		int rentals = Start.backendTotal("gt=2011&housetype=1&brokerid=" + brokerInfo.getId());
		texts = Start.visibleTexts(broker);
		assertTrue(texts.toString(), texts.contains(brokerInfo.getName()));
		assertTrue(texts.toString(), texts.contains(broker.getString(R.string.broker_detail_rent_house, rentals)));
		Start.tap(broker.findViewById(R.id.consultant_detail_fenxiang));
		CommonHouseFrame brokerRentals = CommonHouseJobTest.next(CommonHouseFrame.class);
		assertEquals(rentals, Start.rowCount(Start.shownList(brokerRentals.getWindow().getDecorView())));
	}
}
