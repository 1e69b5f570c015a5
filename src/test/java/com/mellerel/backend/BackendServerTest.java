package com.mellerel.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.base.lib.AMApplication;
import com.base.lib.data.PageResult;
import com.base.lib.data.SettingsStore;
import com.base.lib.service.ResponseInfo;
import com.mellerel.bus.model.HouseSearchCondition;
import com.mellerel.bus.model.SecondHandHouse;
import com.mellerel.bus.service.http.ApiRequestBuilder;
import com.mellerel.bus.service.http.BusHttpService;

import java.util.List;
import java.util.Random;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The backend replacement, asked through the app's own request builder, transport and parsers. */
@RunWith(RobolectricTestRunner.class)
public class BackendServerTest {

	private BusHttpService service;

	/** Stopped at the class's end, so that a class in another sandbox can start its own (see AppTest). */
	@AfterClass
	public static void stopBackend() {
		BackendServer.stop();
	}

	@Before
	public void setUp() {
		BackendServer.start();
		service = new BusHttpService((AMApplication) RuntimeEnvironment.getApplication(), new ApiRequestBuilder());
	}

	private static SettingsStore account(String account, String password) {
		SettingsStore settings = new SettingsStore();
		settings.setAccount(account);
		settings.setPassword(password);
		return settings;
	}

	private static int errorCode(Runnable request) {
		try {
			request.run();
		} catch (Exception e) {
			assertTrue("ResponseInfo expected, got " + e, e instanceof ResponseInfo);
			return ((ResponseInfo) e).getErrorCode();
		}
		fail("the request was accepted");
		return -1;
	}

	@Test
	public void secondHandListIsFilteredAndPaged() {
		// As SecondHouseListFrame fills it: maxPrice carries the region code, city the price range.
		HouseSearchCondition condition = new HouseSearchCondition();
		condition.setMaxPrice(2);
		condition.setCity("j200_300");

		PageResult first = service.getStopPageByQuery(condition, 1, 1, 1);
		PageResult second = service.getStopPageByQuery(condition, 1, 2, 1);

		assertEquals(2, first.getTotal());
		List<?> houses = (List<?>) first.getData();
		assertEquals(1, houses.size());
		assertEquals(1, ((List<?>) second.getData()).size());
		for (Object page : new Object[] { houses.get(0), ((List<?>) second.getData()).get(0) }) {
			SecondHandHouse house = (SecondHandHouse) page;
			assertTrue(house.getHousePrice() >= 200 && house.getHousePrice() < 300);
		}
		assertFalse(((SecondHandHouse) houses.get(0)).getId() == ((SecondHandHouse) ((List<?>) second.getData()).get(0)).getId());
	}

	@Test
	public void loginWithAWrongPasswordIsRefused() {
		assertEquals(BusApi.ERR_LOGIN, errorCode(() -> service.loginUser(account("13800138000", "wrong"))));
		String session = service.loginUser(account("13800138000", "123456")).getName();
		assertNotNull(session);
		assertFalse(session.isEmpty());
	}

	@Test
	public void registerWithAWrongSmsCodeIsRefused() {
		String phone = String.format("137%08d", new Random().nextInt(100000000));
		service.submitByName(phone, 1);
		assertEquals(BusApi.ERR_CODE, errorCode(() -> service.registerUser(account(phone, "secret"), "wrong")));

		// The code the log prints; null only when another JVM's backend holds the ports.
		String code = BackendServer.smsCode(phone);
		if (code != null) {
			assertFalse(service.registerUser(account(phone, "secret"), code).getName().isEmpty());
		}
	}
}
