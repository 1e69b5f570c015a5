package com.mellerel.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.base.lib.model.SettingsStore;
import com.base.lib.service.ResponseInfo;
import com.base.lib.task.AppLifecycle;
import com.base.lib.task.mark.TaskMark;
import com.mellerel.backend.BackendServer;
import com.mellerel.bus.list.HouseFavorTaskMark;
import com.mellerel.bus.list.LoginTaskMark;
import com.mellerel.bus.list.SecondHouseListTaskMark;
import com.mellerel.bus.model.HouseSearchCondition;
import com.mellerel.bus.model.SecondHandHouse;
import com.mellerel.pho.PublicApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The load path of the bus module against the backend replacement, as the screens use it. */
@RunWith(RobolectricTestRunner.class)
public class BusModuleTest {

	private PublicApplication app;
	private BusModule bus;

	/** Stands for a screen: records every mark its listener is told about. */
	private final List<TaskMark> finished = new ArrayList<TaskMark>();
	private final AppLifecycle screen = new AppLifecycle() {
		@Override
		public void onTaskResult(TaskMark mark, ResponseInfo info, Object result) {
			finished.add(mark);
		}
	};

	/** Stopped at the class's end, so that a class in another sandbox can start its own (see AppTest). */
	@AfterClass
	public static void stopBackend() {
		BackendServer.stop();
	}

	@Before
	public void setUp() {
		// Started here unless one is already running (start() then reports false).
		BackendServer.start();
		app = (PublicApplication) RuntimeEnvironment.getApplication();
		bus = app.getBusModule();
		assertNotNull(bus);
	}

	private void awaitResult(TaskMark mark) throws InterruptedException {
		for (int i = 0; i < 200 && !finished.contains(mark); i++) {
			Thread.sleep(50);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("the listener got no result for " + mark, finished.contains(mark));
		finished.clear();
	}

	@Test
	public void secondHandPagesReachTheScreen() throws Exception {
		HouseSearchCondition condition = new HouseSearchCondition();
		SecondHouseListTaskMark mark = bus.getAddress().createListMark(condition);
		mark.getPageInfo().setPageSize(5);

		assertNotNull(bus.getSize().requestSecondHouseList(screen, mark, condition, 1,
				mark.getPageInfo().getPageIndex(), mark.getPageInfo().getPageSize()));
		awaitResult(mark);
		assertEquals(0, mark.getStatus());
		assertEquals(5, bus.getUpdateTime().getItemCount(mark));
		assertEquals(1, mark.getPageInfo().getCurrentPage());
		assertTrue(mark.getPageInfo().getPageCount() >= 2);

		assertEquals(2, mark.getPageInfo().getPageIndex());
		bus.getSize().requestSecondHouseList(screen, mark, condition, 1,
				mark.getPageInfo().getPageIndex(), mark.getPageInfo().getPageSize());
		awaitResult(mark);
		assertEquals(10, bus.getUpdateTime().getItemCount(mark));
		assertEquals(2, mark.getPageInfo().getCurrentPage());
		SecondHandHouse first = (SecondHandHouse) bus.getUpdateTime().getItem(mark, 0);
		SecondHandHouse sixth = (SecondHandHouse) bus.getUpdateTime().getItem(mark, 5);
		assertFalse(first.getId() == sixth.getId());
		assertSame(sixth, bus.getUpdateTime().getItem(sixth.getId()));
	}

	@Test
	public void loginKeepsTheSessionTheNextRequestSends() throws Exception {
		SettingsStore settings = new SettingsStore();
		settings.setUserName("13800138000");
		settings.setPassword("123456");
		LoginTaskMark login = bus.getTaskMarkPool().getLoginTaskMark();
		bus.getServiceWrapper().login(screen, login, settings);
		awaitResult(login);
		assertEquals(0, login.getStatus());
		String session = app.getSessionId();
		assertNotNull(session);
		assertFalse(session.isEmpty());

		// The favourites belong to the account: the backend answers them only to its session.
		HouseFavorTaskMark favorites = bus.getAddress().getHouseFavorTaskMark();
		bus.getSize().getSecondHouseFavorList(screen, favorites, null, 1, 20);
		awaitResult(favorites);
		assertEquals(0, favorites.getStatus());
		assertEquals(session, app.getSessionId());
	}
}
