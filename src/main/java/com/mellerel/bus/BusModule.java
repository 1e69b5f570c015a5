/*
 * Routes Android messages about houses to the server and to local handlers. dispatchMessage picks
 * a handler by message code: 4001 adds a favor, 4002 updates one, 4003 records a browse and 4004 a
 * call. Each handler wraps the house id in a one-element list, gets a mark from the
 * TaskMarkFactory and sends a request through HouseService with that mark. It then records the
 * item in the handler for its kind: GeoHandler for SecondHandHouse, SecondHandHandler for
 * RentalHouse and NewHouseHandler for HouseDetailInfo. Every service and handler is built in
 * initHandlers, which must run before any message arrives.
 */
package com.mellerel.bus;

import android.os.Message;

import com.mellerel.bus.api.HouseService;
import com.mellerel.bus.api.TaskMarkFactory;
import com.mellerel.bus.handler.FavoriteHandler;
import com.mellerel.bus.handler.GeoHandler;
import com.mellerel.bus.handler.HistoryStore;
import com.mellerel.bus.handler.ListHandler;
import com.mellerel.bus.handler.NewHouseHandler;
import com.mellerel.bus.handler.RentalHandler;
import com.mellerel.bus.handler.SearchHandler;
import com.mellerel.bus.handler.SecondHandHandler;
import com.mellerel.bus.list.AddSecondFavorTaskMark;
import com.mellerel.bus.list.AreaHouseFavorTaskMark;
import com.mellerel.bus.list.HouseBrowseTaskMark;
import com.mellerel.bus.list.HouseCallTaskMark;
import com.mellerel.bus.list.HouseFavorTaskMark;
import com.mellerel.bus.list.RentalHouseFavorTaskMark;
import com.mellerel.bus.list.UserBrowserRentHouseTaskMark;
import com.mellerel.bus.list.UserBrowserSecondHouseTaskMark;
import com.mellerel.bus.list.UserCallRentHouseTaskMark;
import com.mellerel.bus.list.UserCallSecondHouseTaskMark;
import com.mellerel.bus.model.HouseDetailInfo;
import com.mellerel.bus.model.RentalHouse;
import com.mellerel.bus.model.SecondHandHouse;
import com.mellerel.bus.service.http.ApiRequestBuilder;
import com.mellerel.bus.service.http.BusHttpService;
import com.mellerel.bus.service.http.BusServiceImpl;
import com.base.lib.AMApplication;
import com.base.lib.entity.Identifiable;
import com.base.lib.listener.ItemListener;
import com.base.lib.module.Module;

import java.util.ArrayList;
import java.util.List;

public class BusModule extends Module implements ItemListener {


	/**
	 * Receives the RentalHouse items from the handlers below, and is what getRentalHouseStore and
	 * getCache return.
	 */
	private SecondHandHandler secondHandHandler;

	/**
	 * Receives SecondHandHouse favors, browses and calls.
	 */
	private GeoHandler geoHandler;
	/**
	 * Receives HouseDetailInfo favors and favor updates only; browse and call messages ignore this
	 * kind.
	 */
	private NewHouseHandler newHouseHandler;
	private RentalHandler rentalHandler;

	/**
	 * Built with no arguments, unlike the other handlers; exposed through getHouseCache and
	 * getUserSession.
	 */
	private HistoryStore cacheHandler;
	private FavoriteHandler favoriteHandler;
	private SearchHandler searchHandler;


	private ListHandler listHandler;

	/**
	 * Sends every request below and is always built with the HTTP chain from getBuildingType.
	 */
	private HouseService repository;

	private BusContext helper;

	/**
	 * Supplies both the mark passed with each request and the second mark handed to the local
	 * handler.
	 */
	private TaskMarkFactory dataSource;

	public BusModule(AMApplication app, String name) {
		super(app, name);
	}

	/**
	 * The accessors below return the services and handlers built in initHandlers. All of them
	 * return null until initHandlers has run.
	 */
	public TaskMarkFactory getDataSource() {
		return dataSource;
	}

	public HouseService getHouseService() {
		return repository;
	}

	public HistoryStore getHouseCache() {
		return cacheHandler;
	}

	public GeoHandler getSecondHouseStore() {
		return geoHandler;
	}

	public SecondHandHandler getRentalHouseStore() {
		return secondHandHandler;
	}

	public NewHouseHandler getAreaHouseStore() {
		return newHouseHandler;
	}

	public RentalHandler getAgencyStores() {
		return rentalHandler;
	}

	public FavoriteHandler getEntrustedHouseStore() {
		return favoriteHandler;
	}

	public SearchHandler getReportStore() {
		return searchHandler;
	}

	/* The names the screens use for the accessors above. */
	public HouseService getServiceWrapper() { return getHouseService(); }
	public HouseService getSubmitApi() { return getHouseService(); }
	public HouseService getTaskManager() { return getHouseService(); }
	public TaskMarkFactory getTaskMarkPool() { return getDataSource(); }
	public TaskMarkFactory getMarkManager() { return getDataSource(); }
	public TaskMarkFactory getListApi() { return getDataSource(); }
	public TaskMarkFactory getHouseApi() { return getDataSource(); }
	public SecondHandHandler getCache() { return getRentalHouseStore(); }
	public NewHouseHandler getDataStore() { return getAreaHouseStore(); }
	public SearchHandler getDataCache() { return getReportStore(); }
	public HistoryStore getUserSession() { return getHouseCache(); }


	/**
	 * Handles 4001. The first number passed with the mark is the type code: 1 for SecondHandHouse,
	 * 2 for RentalHouse and 3 for HouseDetailInfo. The second number, the action code, is 1.
	 * Example: a SecondHandHouse with id 42 gives the list [42], createAreaTaskMark([42], 1, 1)
	 * and adHouseFavor(null, mark, house, [42], 1, 1), then geoHandler.addFavor with the consult
	 * mark and a 5003 message carrying the house. An obj of any other type, or null, matches no
	 * branch, and nothing happens.
	 */
	private void handleAdd(Message msg) {
		if (msg.obj instanceof SecondHandHouse) {
			SecondHandHouse secondHandHouse = (SecondHandHouse) msg.obj;
			if (secondHandHouse == null) {
				Message message = Message.obtain();
				message.what = 5002;
				message.obj = secondHandHouse;
				notifyMessage(message);
			} else {

				// Raw list holding only this house's id; the same list goes to both the mark and
				// the request.
				List mediaFileIdList = new ArrayList();
				mediaFileIdList.add(secondHandHouse.getId());
				AddSecondFavorTaskMark mark = dataSource.createAreaTaskMark(
						mediaFileIdList, 1, 1);

				// No result of this request is read here; the local record and the notification
				// follow as soon as the call returns.
				repository.adHouseFavor(null, mark, secondHandHouse,
						mediaFileIdList, 1, 1);
				HouseFavorTaskMark consultMark = dataSource.getConsultMark();

				// The item reaches the handler with its selected flag false.
				secondHandHouse.setSelected(false);
				geoHandler.addFavor(consultMark, secondHandHouse);
				Message message = Message.obtain();
				message.what = 5003;
				message.obj = secondHandHouse;
				notifyMessage(message);

			}

		} else if (msg.obj instanceof RentalHouse) {
			// Same steps with type code 2, the main mark, the furnished flag cleared and
			// SecondHandHandler.
			RentalHouse rentalHouse = (RentalHouse) msg.obj;
			if (rentalHouse == null) {
				Message message = Message.obtain();
				message.what = 5002;
				message.obj = rentalHouse;
				notifyMessage(message);
			} else {

				List mediaFileIdList = new ArrayList();
				mediaFileIdList.add(rentalHouse.getId());
				AddSecondFavorTaskMark mark = dataSource
						.createAreaTaskMark(mediaFileIdList, 2, 1);

				repository.adHouseFavor(null, mark, rentalHouse,
						mediaFileIdList, 2, 1);

				RentalHouseFavorTaskMark consultMark = dataSource.getMainMark();

				rentalHouse.setFurnished(false);
				secondHandHandler.addFavor(consultMark, rentalHouse);
				Message message = Message.obtain();
				message.what = 5003;
				message.obj = rentalHouse;
				notifyMessage(message);

			}

		} else if (msg.obj instanceof HouseDetailInfo) {
			// Same steps with type code 3, the favor-house mark, the flag cleared and
			// NewHouseHandler.
			HouseDetailInfo newHouse = (HouseDetailInfo) msg.obj;
			if (newHouse == null) {
				Message message = Message.obtain();
				message.what = 5002;
				message.obj = newHouse;
				notifyMessage(message);
			} else {

				List mediaFileIdList = new ArrayList();
				mediaFileIdList.add(newHouse.getId());
				AddSecondFavorTaskMark mark = dataSource
						.createAreaTaskMark(mediaFileIdList, 3, 1);

				repository.adHouseFavor(null, mark, newHouse,
						mediaFileIdList, 3, 1);

				AreaHouseFavorTaskMark consultMark = dataSource
						.getFavorHouseMark();

				newHouse.setFlag(false);
				newHouseHandler.addFavor(consultMark, newHouse);
				Message message = Message.obtain();
				message.what = 5003;
				message.obj = newHouse;
				notifyMessage(message);

			}

		}
	}

	/**
	 * Handles 4002. It follows the add path with action code 2, calls updateFavor instead of
	 * addFavor, clears no flag and posts a 5004 message. There is no null branch; a null obj fails
	 * every instanceof test and does nothing.
	 */
	private void handleUpdate(Message msg) {
		if (msg.obj instanceof SecondHandHouse) {

			SecondHandHouse secondHandHouse = (SecondHandHouse) msg.obj;

			List mediaFileIdList = new ArrayList();
			mediaFileIdList.add(secondHandHouse.getId());
			AddSecondFavorTaskMark mark = dataSource.createAreaTaskMark(mediaFileIdList, 1,
					2);

			repository.adHouseFavor(null, mark, secondHandHouse,
					mediaFileIdList, 1, 2);
			HouseFavorTaskMark consultMark = dataSource.getConsultMark();

			geoHandler.updateFavor(consultMark, secondHandHouse);
			Message message = Message.obtain();
			message.what = 5004;
			message.obj = secondHandHouse;
			notifyMessage(message);

		} else if (msg.obj instanceof RentalHouse) {

			RentalHouse rentalHouse = (RentalHouse) msg.obj;

			List mediaFileIdList = new ArrayList();
			mediaFileIdList.add(rentalHouse.getId());
			AddSecondFavorTaskMark mark = dataSource
					.createAreaTaskMark(mediaFileIdList, 2, 2);

			repository.adHouseFavor(null, mark, rentalHouse,
					mediaFileIdList, 2, 2);

			RentalHouseFavorTaskMark consultMark = dataSource
					.getMainMark();

			secondHandHandler.updateFavor(consultMark, rentalHouse);
			Message message = Message.obtain();
			message.what = 5004;
			message.obj = rentalHouse;
			notifyMessage(message);

		} else if (msg.obj instanceof HouseDetailInfo) {
			HouseDetailInfo newHouse = (HouseDetailInfo) msg.obj;

			List mediaFileIdList = new ArrayList();
			mediaFileIdList.add(newHouse.getId());
			AddSecondFavorTaskMark mark = dataSource
					.createAreaTaskMark(mediaFileIdList, 3, 2);

			repository.adHouseFavor(null, mark, newHouse,
					mediaFileIdList, 3, 2);

			AreaHouseFavorTaskMark consultMark = dataSource
					.getFavorHouseMark();

			newHouseHandler.updateFavor(consultMark, newHouse);
			Message message = Message.obtain();
			message.what = 5004;
			message.obj = newHouse;
			notifyMessage(message);

		}
	}

	/**
	 * Handles 4003. It records a browse with createHouseBrowseMark and adHouseBroswer, using type
	 * code 1 or 2 and action 1. It then clears the item's browse flag (hasParking on a rental) and
	 * calls addBrowse. Unlike the favor paths, it posts no message on success, and it does not
	 * handle HouseDetailInfo.
	 */
	private void handleRemove(Message msg) {
		if (msg.obj instanceof SecondHandHouse) {
			SecondHandHouse secondHandHouse = (SecondHandHouse) msg.obj;
			if (secondHandHouse == null) {
				Message message = Message.obtain();
				message.what = 5005;
				message.obj = secondHandHouse;
				notifyMessage(message);
			} else {
				List realtylist = new ArrayList();
				realtylist.add(secondHandHouse.getId());
				HouseBrowseTaskMark mark = dataSource.createHouseBrowseMark(realtylist,
						1, 1);
				repository.adHouseBroswer(null, mark, secondHandHouse,
						realtylist, 1, 1);

				UserBrowserSecondHouseTaskMark userBrowserSecondMark = dataSource
						.getUserBrowserSecondMark();

				secondHandHouse.setBrowseFlag(false);
				geoHandler.addBrowse(userBrowserSecondMark, secondHandHouse);
			}

		} else if (msg.obj instanceof RentalHouse) {
			RentalHouse rentalHouse = (RentalHouse) msg.obj;

			if (rentalHouse == null) {
				Message message = Message.obtain();
				message.what = 5005;
				message.obj = rentalHouse;
				notifyMessage(message);
			} else {
				List realtylist = new ArrayList();
				realtylist.add(rentalHouse.getId());
				HouseBrowseTaskMark mark = dataSource.createHouseBrowseMark(realtylist,
						2, 1);
				repository.adHouseBroswer(null, mark, rentalHouse,
						realtylist, 2, 1);

				UserBrowserRentHouseTaskMark userBrowserRentMark = dataSource
						.getUserSelfListMark();

				rentalHouse.setHasParking(false);
				secondHandHandler.addBrowse(userBrowserRentMark, rentalHouse);
			}
		}

	}

	/**
	 * Handles 4004. It follows the browse path with call marks and adHouseCall, clears the call
	 * flag (petAllowed on a rental) and calls addCall. Again it posts no message on success and
	 * has no HouseDetailInfo branch.
	 */
	private void handleQuery(Message msg) {
		if (msg.obj instanceof SecondHandHouse) {
			SecondHandHouse secondHandHouse = (SecondHandHouse) msg.obj;
			if (secondHandHouse == null) {
				Message message = Message.obtain();
				message.what = 5005;
				message.obj = secondHandHouse;
				notifyMessage(message);
			} else {
				List realtylist = new ArrayList();
				realtylist.add(secondHandHouse.getId());
				HouseCallTaskMark mark = dataSource.createHouseCallMark(realtylist, 1,
						1);
				repository.adHouseCall(null, mark, secondHandHouse,
						realtylist, 1, 1);

				// The method named getUserDeputeRentMark supplies the mark typed for second-hand
				// calls.
				UserCallSecondHouseTaskMark userCallSecondMark = dataSource
						.getUserDeputeRentMark();

				secondHandHouse.setCallFlag(false);
				geoHandler.addCall(userCallSecondMark, secondHandHouse);
			}

		} else if (msg.obj instanceof RentalHouse) {
			RentalHouse rentalHouse = (RentalHouse) msg.obj;

			if (rentalHouse == null) {
				Message message = Message.obtain();
				message.what = 5005;
				message.obj = rentalHouse;
				notifyMessage(message);
			} else {
				List realtylist = new ArrayList();
				realtylist.add(rentalHouse.getId());
				HouseCallTaskMark mark = dataSource.createHouseCallMark(realtylist, 2,
						1);
				repository.adHouseCall(null, mark, rentalHouse,
						realtylist, 2, 1);

				UserCallRentHouseTaskMark userCallRentMark = dataSource
						.getUserCallRentMark();

				rentalHouse.setPetAllowed(false);
				secondHandHandler.addCall(userCallRentMark, rentalHouse);
			}
		}

	}

	/**
	 * Builds a new factory on each call; initHandlers calls it once and keeps the result.
	 */
	private TaskMarkFactory getTotalStorey() {
		return new TaskMarkFactory();
	}

	/**
	 * The BusContext constructor reads the application's path manager at this point.
	 */
	private BusContext getDecoration() {
		return new BusContext(application, this);
	}

	/**
	 * Builds a new request chain on each call: the ApiRequestBuilder feeds BusHttpService,
	 * BusServiceImpl wraps that with the application and this module, and HouseService wraps the
	 * result.
	 */
	private HouseService getBuildingType() {
		final ApiRequestBuilder apiBuilder = new ApiRequestBuilder();
		BusHttpService httpService = new BusHttpService(application, apiBuilder);
		BusServiceImpl serviceImpl = new BusServiceImpl(httpService, application,
				this);
		return new HouseService(application, serviceImpl, this);
	}

	@Override
	protected void onCreate() {
	}

	@Override
	public void dispatchMessage(Message message) {
		try {
			switch (message.what) {
			// add favor
			case 4001: {
				handleAdd(message);
			}
				break;

			// update favor
			case 4002: {
				handleUpdate(message);
			}
				break;

			// browse record
			case 4003: {
				handleRemove(message);
			}
				break;
			// call record
			case 4004: {
				handleQuery(message);
			}
				break;
			// Codes outside 4001 to 4004 are dropped.
			default:
				break;
			}
		} catch (Exception ex) {
			// An exception from any handler ends that message here, after whatever steps already
			// ran. If the request went out and a later step threw, the local handler and listeners
			// are not updated.
			ex.printStackTrace();
		}

	}

	/**
	 * Item changes are ignored; this module reacts only to dispatched messages.
	 */
	@Override
	public void onItemChanged(Identifiable item) {
	}

	/**
	 * Sets every field the handlers use. A matching message dispatched before this runs fails on
	 * the null dataSource, and dispatchMessage catches and prints the error.
	 */
	@Override
	protected void initHandlers() {
		geoHandler = new GeoHandler(application, this);
		secondHandHandler = new SecondHandHandler(application, this);
		newHouseHandler = new NewHouseHandler(application, this);
		rentalHandler = new RentalHandler(application, this);

		cacheHandler = new HistoryStore();
		favoriteHandler = new FavoriteHandler(application, this);
		searchHandler = new SearchHandler(application, this);


		listHandler = new ListHandler(application, this);


		// The three builders run last, after every handler exists.
		helper = getDecoration();
		repository = getBuildingType();
		dataSource = getTotalStorey();
	}

	@Override
	protected void onDestroy() {
	}
}
