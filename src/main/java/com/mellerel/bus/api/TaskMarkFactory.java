/*
 * Hands out task mark objects built from request parameters, reusing one instance where it caches.
 * Marks come four ways. The create methods and getItemIdMark build a new mark on each call. The
 * six no-argument lazy getters fill a single field on first use. The id and query lookups scan a
 * list for their kind and append a new mark when none matches, and the other synchronized
 * no-argument getters keep a list that never grows past one mark. The methods at the bottom only
 * forward to these, and no method here removes a cached mark, so each list keeps one entry for
 * every distinct key ever requested.
 */
package com.mellerel.bus.api;

import com.mellerel.bus.list.AddSecondFavorTaskMark;
import com.mellerel.bus.list.IlouUpdateTaskMark;
import com.mellerel.bus.list.AreaDetailTaskMark;
import com.mellerel.bus.list.AreaHouseFavorTaskMark;
import com.mellerel.bus.list.AreaListTaskMark;
import com.mellerel.bus.list.CommitHouseTaskMark;
import com.mellerel.bus.list.DeputeSellHouseTaskMark;
import com.mellerel.bus.list.HouseBrowseTaskMark;
import com.mellerel.bus.list.HouseCallTaskMark;
import com.mellerel.bus.list.HouseFavorTaskMark;
import com.mellerel.bus.list.HouseReportTaskMark;
import com.mellerel.bus.list.ItemIdTaskMark;
import com.mellerel.bus.list.LoginTaskMark;
import com.mellerel.bus.list.RegistTaskMark;
import com.mellerel.bus.list.RentHouseSummaryTaskMark;
import com.mellerel.bus.list.RentalHouseDetailTaskMark;
import com.mellerel.bus.list.RentalHouseFavorTaskMark;
import com.mellerel.bus.list.RentalHouseListTaskMark;
import com.mellerel.bus.list.SearchAreaHouseTaskMark;
import com.mellerel.bus.list.SearchFilterTaskMark;
import com.mellerel.bus.list.SearchRentHouseTaskMark;
import com.mellerel.bus.list.SearchSecondHouseTaskMark;
import com.mellerel.bus.list.SecondHouseDetailTaskMark;
import com.mellerel.bus.list.SecondHouseListTaskMark;
import com.mellerel.bus.list.SecondHouseSummaryTaskMark;
import com.mellerel.bus.list.SecurityCodeTaskMark;
import com.mellerel.bus.list.StoreTrustTaskMark;
import com.mellerel.bus.list.UserBrowserRentHouseTaskMark;
import com.mellerel.bus.list.UserBrowserSecondHouseTaskMark;
import com.mellerel.bus.list.UserCallRentHouseTaskMark;
import com.mellerel.bus.list.UserCallSecondHouseTaskMark;
import com.mellerel.bus.list.UserDeputeRentHouseTaskMark;
import com.mellerel.bus.list.UserRentHouseSelfListTaskMark;
import com.mellerel.bus.list.UserReportRentHouseTaskMark;
import com.mellerel.bus.list.UserReportSellHouseTaskMark;
import com.mellerel.bus.model.HouseSearchCondition;
import com.base.lib.task.Scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every cached lookup is a linear scan of its list, so its cost grows with the number of distinct
 * keys that kind has seen.
 */
public class TaskMarkFactory extends Scheduler {
	private RegistTaskMark registMark;
	private LoginTaskMark loginMark;
	/**
	 * Raw list of SearchFilterTaskMark filled by getAreaMark; reads cast each element, so adding
	 * any other type would make a later lookup throw ClassCastException.
	 */
	private List areaMarks = new ArrayList();
	/**
	 * AreaListTaskMark entries, one per distinct HouseSearchCondition, including at most one for
	 * null.
	 */
	private List areaListMarks = new ArrayList();
	/**
	 * SecondHouseListTaskMark entries filled by getSameHouseMark, keyed by condition like
	 * areaListMarks.
	 */
	private List sameHouseMarks = new ArrayList();
	/**
	 * Lazily created by getConsultMark and then shared by every caller.
	 */
	private HouseFavorTaskMark consultMark;
	private List itemMarks = new ArrayList();
	private RentalHouseFavorTaskMark mainMark;
	private List houseBrowseMarks = new ArrayList();
	private List houseFavorMarks = new ArrayList();
	private List houseReportMarks = new ArrayList();
	/**
	 * RentalHouseListTaskMark entries keyed by condition, filled by getRentListMark.
	 */
	private List rentListMarks = new ArrayList();
	private List rentDetailByIdMarks = new ArrayList();
	/**
	 * Holds SecondHouseDetailTaskMark entries despite the name, keyed by id.
	 */
	private List rentDetailMarks = new ArrayList();
	/**
	 * Holds SecondHouseSummaryTaskMark entries keyed by id.
	 */
	private List sellDetailMarks = new ArrayList();
	private List rentSummaryMarks = new ArrayList();
	/**
	 * Holds AreaDetailTaskMark entries keyed by area id, filled by getSellSummaryMark.
	 */
	private List sellSummaryMarks = new ArrayList();
	private List storeTrustMarks = new ArrayList();
	private List houseCallMarks = new ArrayList();
	private List areaHouseFavorMarks = new ArrayList();
	private List rentalFavorMarks = new ArrayList();
	/**
	 * Holds SearchSecondHouseTaskMark entries keyed by query text and house type.
	 */
	private List favorMarks = new ArrayList();
	private List searchMarks = new ArrayList();
	private List houseCodeMarks = new ArrayList();
	/**
	 * This list and the user lists below each hold at most one mark; see getDeputeSellMark.
	 */
	private List deputeSellMarks = new ArrayList();
	private List userBrowserRentMarks = new ArrayList();
	private List userCallSecondMarks = new ArrayList();
	private List userBrowserSecondMarks = new ArrayList();
	private List userSelfListMarks = new ArrayList();
	private List userReportRentMarks = new ArrayList();
	private List userReportSellMarks = new ArrayList();
	private List userCallRentMarks = new ArrayList();
	private List userDeputeRentMarks = new ArrayList();
	private IlouUpdateTaskMark updateMark;
	private AreaHouseFavorTaskMark favorMark;

	
	/**
	 * A new mark on every call, with nothing cached, so two requests with the same phone number
	 * and scene get separate objects; the phone number becomes the mark's code field and the scene
	 * its type.
	 */
	public SecurityCodeTaskMark createSecurityCodeMark(String phoneNo, int scene) {
		return new SecurityCodeTaskMark(phoneNo, scene);
	}

	/**
	 * Always new; because AddSecondFavorTaskMark compares by value, two calls with equal id lists,
	 * house type and action give marks that are equal but not the same object.
	 */
	public AddSecondFavorTaskMark createAreaTaskMark(List houseIds, int houseType, int action) {
		return new AddSecondFavorTaskMark(houseIds, houseType, action);
	}
	
	/**
	 * Synchronized on the factory, so the scan and the append act as one step and two threads
	 * asking for an equal condition end up with one shared mark.
	 */
	public synchronized AreaListTaskMark getAreaListMark(HouseSearchCondition area) {
		Iterator iterator;
		for (iterator = areaListMarks.iterator(); iterator.hasNext();) {
			AreaListTaskMark mark = (AreaListTaskMark) iterator.next();
			// Matching uses the stored condition's equals; a null argument matches only a mark
			// created with null, so null acts as one more key with its own shared mark.
			if ((((mark.getArea() != null) && (mark.getArea().equals(area))) || ((area == null) && (mark.getArea() == null)))) {
				return mark;
			}
		}
		AreaListTaskMark mark;
		// No match found: the new mark is remembered, so the next equal condition returns this
		// same instance.
		mark = new AreaListTaskMark(area);
		areaListMarks.add(mark);
		return mark;
	}

	/**
	 * New each call; the int becomes the mark's houseId, which getType also returns.
	 */
	public CommitHouseTaskMark createCommitHouseMark(int houseId) {
		return new CommitHouseTaskMark(houseId);
	}
	
	/**
	 * Built on the first call and kept; every later call returns that same mark.
	 */
	public RegistTaskMark getRegistMark() {
		if (registMark == null) {
			registMark = new RegistTaskMark();
		}
		return registMark;
	}
	
	/**
	 * Reuse needs query text, house type and page number all to match: getAreaMark("flat", 1, 2)
	 * called twice returns one mark, while getAreaMark("flat", 1, 3) gets a mark of its own.
	 */
	public synchronized SearchFilterTaskMark getAreaMark(String query, int houseType, int pageNo) {
			Iterator iterator;
			for (iterator = areaMarks.iterator(); iterator.hasNext();) {
				SearchFilterTaskMark mark = (SearchFilterTaskMark) iterator.next();
				if (mark.getKey().equals(query) && mark.getSearchType() == houseType && mark.getPageNo() == pageNo) {
					return mark;
				}
			}

			SearchFilterTaskMark searchTaskMark = new SearchFilterTaskMark(query, houseType, pageNo);
			areaMarks.add(searchTaskMark);
			return searchTaskMark;
	}
	
	/**
	 * Keyed by the long id alone: the first call for an id appends a SecondHouseDetailTaskMark,
	 * and later calls for that id return it.
	 */
	public SecondHouseDetailTaskMark getRentDetailMark(long id) {
		Iterator iterator;
		for (iterator = rentDetailMarks.iterator(); iterator.hasNext();) {
			SecondHouseDetailTaskMark mark = (SecondHouseDetailTaskMark) iterator.next();
			if (mark.getId() == id) {
				return mark;
			}
		}

		SecondHouseDetailTaskMark rentHouseDetailMark;
		rentHouseDetailMark = new SecondHouseDetailTaskMark(id);
		rentDetailMarks.add(rentHouseDetailMark);
		return rentHouseDetailMark;
	}

	/**
	 * Lazily created single mark, the same as getRegistMark.
	 */
	public LoginTaskMark getLoginMark() {
		if (loginMark == null) {
			loginMark = new LoginTaskMark();
		}
		return loginMark;
	}

	public HouseBrowseTaskMark createHouseBrowseMark(List houseIds, int houseType, int actionType) {
		return new HouseBrowseTaskMark(houseIds, houseType, actionType);
	}
	
	/**
	 * Keyed by query text and house type with no page number; it returns a
	 * SearchSecondHouseTaskMark cached in favorMarks.
	 */
	public synchronized SearchSecondHouseTaskMark getFavorMark(String query, int houseType) {
		Iterator iterator;
		for (iterator = favorMarks.iterator(); iterator.hasNext();) {
			SearchSecondHouseTaskMark mark = (SearchSecondHouseTaskMark) iterator.next();
			if (mark.getKey().equals(query) && mark.getSearchType() == houseType) {
				return mark;
			}
		}

		SearchSecondHouseTaskMark searchTaskMark = new SearchSecondHouseTaskMark(query, houseType);
		favorMarks.add(searchTaskMark);
		return searchTaskMark;
	}

	/**
	 * Uses the same null-aware condition match as getAreaListMark, with the condition read through
	 * getQuery.
	 */
	public synchronized SecondHouseListTaskMark getSameHouseMark(
			HouseSearchCondition sameHouse) {
		for (Iterator iterator = sameHouseMarks.iterator(); iterator.hasNext();) {
			SecondHouseListTaskMark mark = (SecondHouseListTaskMark) iterator.next();
			if ((((mark.getQuery() != null) && (mark.getQuery().equals(sameHouse))) || ((sameHouse == null) && (mark.getQuery() == null)))) {
				return mark;
			}
		}

		SecondHouseListTaskMark mark = new SecondHouseListTaskMark(sameHouse);
		sameHouseMarks.add(mark);
		return mark;
	}

	/**
	 * Returns a SecondHouseSummaryTaskMark cached per id; an id of 0 is an ordinary key like any
	 * other.
	 */
	public SecondHouseSummaryTaskMark getSellDetailMark(long id) {
		Iterator iterator;
		for (iterator = sellDetailMarks.iterator(); iterator.hasNext();) {
			SecondHouseSummaryTaskMark mark = (SecondHouseSummaryTaskMark) iterator.next();
			if (mark.getId() == id) {
				return mark;
			}
		}

		SecondHouseSummaryTaskMark sellHouseDetailTaskMark;
		sellHouseDetailTaskMark = new SecondHouseSummaryTaskMark(id);
		sellDetailMarks.add(sellHouseDetailTaskMark);
		return sellHouseDetailTaskMark;
	}

	/**
	 * Single HouseFavorTaskMark made on first use; getHouseFavorTaskMark and
	 * getSecondHandHouseMark both reach this one instance.
	 */
	public HouseFavorTaskMark getConsultMark() {
		if (consultMark == null) {
			consultMark = new HouseFavorTaskMark();
		}
		return consultMark;
	}

	/**
	 * New each call, with no cache list.
	 */
	public HouseCallTaskMark createHouseCallMark(List houseIds, int houseType, int actionType) {
		return new HouseCallTaskMark(houseIds, houseType, actionType);
	}

	/**
	 * Matches on getHouseId, so each distinct long id keeps one RentHouseSummaryTaskMark.
	 */
	public RentHouseSummaryTaskMark getRentSummaryMark(long id) {
		Iterator iterator;
		for (iterator = rentSummaryMarks.iterator(); iterator.hasNext();) {
			RentHouseSummaryTaskMark mark = (RentHouseSummaryTaskMark) iterator.next();
			if (mark.getHouseId() == id) {
				return mark;
			}
		}

		RentHouseSummaryTaskMark rentSummaryMark;
		rentSummaryMark = new RentHouseSummaryTaskMark(id);
		rentSummaryMarks.add(rentSummaryMark);
		return rentSummaryMark;
	}

	/**
	 * Uses the same null-aware match as getAreaListMark: passing null twice returns one shared
	 * mark created with a null query.
	 */
	public synchronized RentalHouseListTaskMark getRentListMark(HouseSearchCondition query) {
		Iterator iterator;
		for (iterator = rentListMarks.iterator(); iterator.hasNext();) {
			RentalHouseListTaskMark mark = (RentalHouseListTaskMark) iterator.next();
			if ((((mark.getQuery() != null) && (mark.getQuery().equals(query))) || ((query == null) && (mark.getQuery() == null)))) {
				return mark;
			}
		}

		RentalHouseListTaskMark rentListMark;
		rentListMark = new RentalHouseListTaskMark(query);
		rentListMarks.add(rentListMark);
		return rentListMark;
	}
	
	/**
	 * Keyed by query text and house type, and returns a SearchRentHouseTaskMark from searchMarks.
	 */
	public synchronized SearchRentHouseTaskMark getSearchMark(String query, int houseType) {
		Iterator iterator;
		for (iterator = searchMarks.iterator(); iterator.hasNext();) {
			SearchRentHouseTaskMark mark = (SearchRentHouseTaskMark) iterator.next();
			if (mark.getKey().equals(query) && mark.getSearchType() == houseType) {
				return mark;
			}
		}

		SearchRentHouseTaskMark searchTaskMark = new SearchRentHouseTaskMark(query, houseType);
		searchMarks.add(searchTaskMark);
		return searchTaskMark;
	}
	
	/**
	 * Keyed by query text and house type, and returns a SearchAreaHouseTaskMark from
	 * houseCodeMarks.
	 */
	public synchronized SearchAreaHouseTaskMark getHouseCodeMark(String query, int houseType) {
		Iterator iterator;
		for (iterator = houseCodeMarks.iterator(); iterator.hasNext();) {
			SearchAreaHouseTaskMark mark = (SearchAreaHouseTaskMark) iterator.next();
			if (mark.getKey().equals(query) && mark.getSearchType() == houseType) {
				return mark;
			}
		}

		SearchAreaHouseTaskMark searchTaskMark = new SearchAreaHouseTaskMark(query, houseType);
		houseCodeMarks.add(searchTaskMark);
		return searchTaskMark;
	}
	
	
	/**
	 * New each call; HouseReportTaskMark still compares by value, so equal arguments give equal
	 * marks.
	 */
	public HouseReportTaskMark createHouseReportMark(List houseIds, int houseType, int actionType) {
		return new HouseReportTaskMark(houseIds, houseType, actionType);
	}
	
	/**
	 * Returns an AreaDetailTaskMark matched on getAreaId, one per id in sellSummaryMarks.
	 */
	public AreaDetailTaskMark getSellSummaryMark(long id) {
		Iterator iterator;
		for (iterator = sellSummaryMarks.iterator(); iterator.hasNext();) {
			AreaDetailTaskMark mark = (AreaDetailTaskMark) iterator.next();
			if (mark.getAreaId() == id) {
				return mark;
			}
		}

		AreaDetailTaskMark rentSummaryMark;
		rentSummaryMark = new AreaDetailTaskMark(id);
		sellSummaryMarks.add(rentSummaryMark);
		return rentSummaryMark;
	}
	
	/**
	 * Single RentalHouseFavorTaskMark made on first call and shared afterwards.
	 */
	public RentalHouseFavorTaskMark getMainMark() {
		if (mainMark == null) {
			mainMark = new RentalHouseFavorTaskMark();
		}
		return mainMark;
	}
	
	/**
	 * Single AreaHouseFavorTaskMark made on first call and shared afterwards.
	 */
	public AreaHouseFavorTaskMark getFavorHouseMark() {
		if (favorMark == null) {
			favorMark = new AreaHouseFavorTaskMark();
		}
		return favorMark;
	}

	/**
	 * Returns a RentalHouseDetailTaskMark cached per id; it is a separate list from
	 * getRentDetailMark, so the same id gets a different mark in each.
	 */
	public RentalHouseDetailTaskMark getRentDetailByIdMark(long id) {
		Iterator iterator;
		for (iterator = rentDetailByIdMarks.iterator(); iterator.hasNext();) {
			RentalHouseDetailTaskMark mark = (RentalHouseDetailTaskMark) iterator.next();
			if (mark.getId() == id) {
				return mark;
			}
		}

		RentalHouseDetailTaskMark rentDetailByIdMark;
		rentDetailByIdMark = new RentalHouseDetailTaskMark(id);
		rentDetailByIdMarks.add(rentDetailByIdMark);
		return rentDetailByIdMark;
	}
	
	
	/**
	 * Keeps at most one mark: the list starts empty, only this method adds to it, and it adds only
	 * when the scan finds nothing, so every call after the first returns that first mark.
	 */
	public synchronized DeputeSellHouseTaskMark getDeputeSellMark() {
		Iterator iterator;
		for (iterator = deputeSellMarks.iterator(); iterator.hasNext();) {
			DeputeSellHouseTaskMark mark = (DeputeSellHouseTaskMark) iterator.next();
			// Only freshly built marks are ever added, so no entry is null and this test passes on
			// the first element.
			if (mark != null) {
				return mark;
			}
		}

		DeputeSellHouseTaskMark deputeSellMark = new DeputeSellHouseTaskMark();
		deputeSellMarks.add(deputeSellMark);
		return deputeSellMark;
	}

	/**
	 * New each call; unlike the other id-based getters, it keeps no list to reuse from.
	 */
	public ItemIdTaskMark getItemIdMark(long itemId) {
		return new ItemIdTaskMark(itemId);
	}
	
	
	/**
	 * One StoreTrustTaskMark per store id, found by comparing getStoreId.
	 */
	public StoreTrustTaskMark getStoreTrustMark(long id) {
		Iterator iterator;
		for (iterator = storeTrustMarks.iterator(); iterator.hasNext();) {
			StoreTrustTaskMark mark = (StoreTrustTaskMark) iterator.next();
			if (mark.getStoreId() ==id) {
				return mark;
			}
		}

		StoreTrustTaskMark storeTrustTaskMark = new StoreTrustTaskMark(id);
		storeTrustMarks.add(storeTrustTaskMark);
		return storeTrustTaskMark;
	}
	
	/**
	 * Uses the one-mark list pattern of getDeputeSellMark and returns a
	 * UserDeputeRentHouseTaskMark.
	 */
	public synchronized UserDeputeRentHouseTaskMark getUserBrowserRentMark() {
		Iterator iterator;
		for (iterator = userBrowserRentMarks.iterator(); iterator.hasNext();) {
			UserDeputeRentHouseTaskMark mark = (UserDeputeRentHouseTaskMark) iterator.next();
			if (mark != null) {
				return mark;
			}
		}

		UserDeputeRentHouseTaskMark userBrowserRentMark = new UserDeputeRentHouseTaskMark();
		userBrowserRentMarks.add(userBrowserRentMark);
		return userBrowserRentMark;
	}
	
	/**
	 * Uses the one-mark list pattern and returns the single UserRentHouseSelfListTaskMark.
	 */
	public synchronized UserRentHouseSelfListTaskMark getUserCallSecondMark() {
		Iterator iterator;
		for (iterator = userCallSecondMarks.iterator(); iterator.hasNext();) {
			UserRentHouseSelfListTaskMark mark = (UserRentHouseSelfListTaskMark) iterator.next();
			if (mark != null) {
				return mark;
			}
		}

		UserRentHouseSelfListTaskMark userBrowserRentMark = new UserRentHouseSelfListTaskMark();
		userCallSecondMarks.add(userBrowserRentMark);
		return userBrowserRentMark;
	}
	
	/**
	 * Uses the one-mark list pattern for UserReportSellHouseTaskMark.
	 */
	public synchronized UserReportSellHouseTaskMark getUserReportSellMark() {
		Iterator iterator;
		for (iterator = userReportSellMarks.iterator(); iterator.hasNext();) {
			UserReportSellHouseTaskMark mark = (UserReportSellHouseTaskMark) iterator.next();
			if (mark != null) {
				return mark;
			}
		}

		UserReportSellHouseTaskMark deputeSellMark = new UserReportSellHouseTaskMark();
		userReportSellMarks.add(deputeSellMark);
		return deputeSellMark;
	}
	
	/**
	 * Uses the one-mark list pattern for UserCallRentHouseTaskMark.
	 */
	public synchronized UserCallRentHouseTaskMark getUserCallRentMark() {
		Iterator iterator;
		for (iterator = userCallRentMarks.iterator(); iterator.hasNext();) {
			UserCallRentHouseTaskMark mark = (UserCallRentHouseTaskMark) iterator.next();
			if (mark != null) {
				return mark;
			}
		}

		UserCallRentHouseTaskMark deputeSellMark = new UserCallRentHouseTaskMark();
		userCallRentMarks.add(deputeSellMark);
		return deputeSellMark;
	}
	
	
	/**
	 * Uses the one-mark list pattern and returns a UserCallSecondHouseTaskMark kept in
	 * userDeputeRentMarks.
	 */
	public synchronized UserCallSecondHouseTaskMark getUserDeputeRentMark() {
		Iterator iterator;
		for (iterator = userDeputeRentMarks.iterator(); iterator.hasNext();) {
			UserCallSecondHouseTaskMark mark = (UserCallSecondHouseTaskMark) iterator.next();
			if (mark != null) {
				return mark;
			}
		}

		UserCallSecondHouseTaskMark deputeSellMark = new UserCallSecondHouseTaskMark();
		userDeputeRentMarks.add(deputeSellMark);
		return deputeSellMark;
	}
	
	
	/**
	 * Uses the one-mark list pattern for UserReportRentHouseTaskMark.
	 */
	public synchronized UserReportRentHouseTaskMark getUserReportRentMark() {
		Iterator iterator;
		for (iterator = userReportRentMarks.iterator(); iterator.hasNext();) {
			UserReportRentHouseTaskMark mark = (UserReportRentHouseTaskMark) iterator.next();
			if (mark != null) {
				return mark;
			}
		}

		UserReportRentHouseTaskMark deputeSellMark = new UserReportRentHouseTaskMark();
		userReportRentMarks.add(deputeSellMark);
		return deputeSellMark;
	}
	
	
	/**
	 * Uses the one-mark list pattern for UserBrowserSecondHouseTaskMark.
	 */
	public synchronized UserBrowserSecondHouseTaskMark getUserBrowserSecondMark() {
		Iterator iterator;
		for (iterator = userBrowserSecondMarks.iterator(); iterator.hasNext();) {
			UserBrowserSecondHouseTaskMark mark = (UserBrowserSecondHouseTaskMark) iterator.next();
			if (mark != null) {
				return mark;
			}
		}

		UserBrowserSecondHouseTaskMark deputeSellMark = new UserBrowserSecondHouseTaskMark();
		userBrowserSecondMarks.add(deputeSellMark);
		return deputeSellMark;
	}

	/**
	 * Uses the one-mark list pattern and returns a UserBrowserRentHouseTaskMark kept in
	 * userSelfListMarks.
	 */
	public synchronized UserBrowserRentHouseTaskMark getUserSelfListMark() {
		Iterator iterator;
		for (iterator = userSelfListMarks.iterator(); iterator.hasNext();) {
			UserBrowserRentHouseTaskMark mark = (UserBrowserRentHouseTaskMark) iterator.next();
			if (mark != null) {
				return mark;
			}
		}

		UserBrowserRentHouseTaskMark deputeSellMark = new UserBrowserRentHouseTaskMark();
		userSelfListMarks.add(deputeSellMark);
		return deputeSellMark;
	}

	
	/**
	 * Single IlouUpdateTaskMark created on first use.
	 */
	public IlouUpdateTaskMark getUpdateMark() {
		if (updateMark == null) {
			updateMark = new IlouUpdateTaskMark();
		}
		return updateMark;
	}

	/*
	 * The names the screens, handlers and PublicApplication call, each handing back the mark of
	 * the one method above that makes it.
	 */
	public AddSecondFavorTaskMark getAddFavorTaskMark(List houseIds, int houseType, int action) { return createAreaTaskMark(houseIds, houseType, action); }
	public HouseBrowseTaskMark getHouseBrowseTaskMark(List houseIds, int houseType, int actionType) { return createHouseBrowseMark(houseIds, houseType, actionType); }
	public HouseCallTaskMark getHouseCallTaskMark(List houseIds, int houseType, int actionType) { return createHouseCallMark(houseIds, houseType, actionType); }
	public HouseReportTaskMark getHouseReportTaskMark(List houseIds, int houseType, int actionType) { return createHouseReportMark(houseIds, houseType, actionType); }
	/**
	 * Behaves the same as getHouseReportTaskMark: a new mark on each call.
	 */
	public HouseReportTaskMark buildHouseReportTask(List houseIds, int houseType, int actionType) { return createHouseReportMark(houseIds, houseType, actionType); }
	public HouseFavorTaskMark getHouseFavorTaskMark() { return getConsultMark(); }
	public HouseFavorTaskMark getSecondHandHouseMark() { return getConsultMark(); }
	public RentalHouseFavorTaskMark getRentalHouseFavorTaskMark() { return getMainMark(); }
	public RentalHouseFavorTaskMark getRentalHouseMark() { return getMainMark(); }
	public AreaHouseFavorTaskMark getAreaHouseFavorTaskMark() { return getFavorHouseMark(); }
	public AreaHouseFavorTaskMark getAreaHouseMark() { return getFavorHouseMark(); }
	/**
	 * Despite the create prefix, this returns the shared AreaHouseFavorTaskMark rather than a new
	 * one.
	 */
	public AreaHouseFavorTaskMark createFavorTask() { return getFavorHouseMark(); }
	public UserBrowserSecondHouseTaskMark getUserBrowserSecondHouseTaskMark() { return getUserBrowserSecondMark(); }
	public UserBrowserSecondHouseTaskMark getUserBrowserTaskMark() { return getUserBrowserSecondMark(); }
	public UserBrowserSecondHouseTaskMark getSecondHouseSource() { return getUserBrowserSecondMark(); }
	public UserBrowserRentHouseTaskMark getUserBrowserRentHouseTaskMark() { return getUserSelfListMark(); }
	public UserBrowserRentHouseTaskMark getRentHouseSource() { return getUserSelfListMark(); }
	public UserCallSecondHouseTaskMark getUserCallSecondHouseTaskMark() { return getUserDeputeRentMark(); }
	public UserCallSecondHouseTaskMark getSecondHouseKey() { return getUserDeputeRentMark(); }
	public UserCallRentHouseTaskMark getUserCallRentHouseTaskMark() { return getUserCallRentMark(); }
	public UserCallRentHouseTaskMark getRentHouseKey() { return getUserCallRentMark(); }
	public UserDeputeRentHouseTaskMark getUserDeputeRentHouseTaskMark() { return getUserBrowserRentMark(); }
	public UserDeputeRentHouseTaskMark getTradeRecordMark() { return getUserBrowserRentMark(); }
	public UserRentHouseSelfListTaskMark getUserRentHouseSelfListTaskMark() { return getUserCallSecondMark(); }
	public UserRentHouseSelfListTaskMark getUserRentHouseSelfListMark() { return getUserCallSecondMark(); }
	public UserReportSellHouseTaskMark getUserReportSellHouseTaskMark() { return getUserReportSellMark(); }
	/**
	 * Returns the single UserReportSellHouseTaskMark.
	 */
	public UserReportSellHouseTaskMark getItems() { return getUserReportSellMark(); }
	public UserReportSellHouseTaskMark getUserReportTask() { return getUserReportSellMark(); }
	public UserReportRentHouseTaskMark getUserReportRentHouseTaskMark() { return getUserReportRentMark(); }
	public UserReportRentHouseTaskMark getSource() { return getUserReportRentMark(); }
	public DeputeSellHouseTaskMark getDeputeSellHouseTaskMark() { return getDeputeSellMark(); }
	public DeputeSellHouseTaskMark getOrderRecordMark() { return getDeputeSellMark(); }
	public IlouUpdateTaskMark getIlouUpdateTaskMark() { return getUpdateMark(); }
	public SecondHouseDetailTaskMark getSecondHouseDetailTaskMark(long id) { return getRentDetailMark(id); }
	public SecondHouseSummaryTaskMark getSecondHouseSummaryTaskMark(long id) { return getSellDetailMark(id); }
	public RentalHouseDetailTaskMark getRentalHouseDetailTaskMark(long id) { return getRentDetailByIdMark(id); }
	public RentHouseSummaryTaskMark getRentHouseSummaryTaskMark(long id) { return getRentSummaryMark(id); }
	public AreaDetailTaskMark createAreaDetailTask(long id) { return getSellSummaryMark(id); }
	public ItemIdTaskMark createItemIdTask(long itemId) { return getItemIdMark(itemId); }
	/**
	 * The type argument is stored as the mark's houseId, so getType and getHouseId both return it.
	 */
	public CommitHouseTaskMark createCommitTask(int type) { return createCommitHouseMark(type); }
	public CommitHouseTaskMark createCommitTaskMark(int type) { return createCommitHouseMark(type); }
	public SecurityCodeTaskMark createSecurityCodeTask(String phoneNo, int scene) { return createSecurityCodeMark(phoneNo, scene); }
	public SecurityCodeTaskMark createSecurityCodeTaskMark(String phoneNo, int scene) { return createSecurityCodeMark(phoneNo, scene); }
	public SecurityCodeTaskMark createCodeTask(String phoneNo, int scene) { return createSecurityCodeMark(phoneNo, scene); }
	/**
	 * Despite the get prefix, this builds a fresh mark on each call, as every security-code
	 * variant here does.
	 */
	public SecurityCodeTaskMark getSecurityCodeTaskMark(String phoneNo, int scene) { return createSecurityCodeMark(phoneNo, scene); }
	public SecurityCodeTaskMark buildSecurityCodeTask(String phoneNo, int scene) { return createSecurityCodeMark(phoneNo, scene); }
	public LoginTaskMark getLoginTaskMark() { return getLoginMark(); }
	public RegistTaskMark getRegistTaskMark() { return getRegistMark(); }
	public SearchFilterTaskMark getSearchFilterTaskMark(String query, int houseType, int pageNo) { return getAreaMark(query, houseType, pageNo); }
	public SearchFilterTaskMark getSearchTaskMark(String query, int houseType, int pageNo) { return getAreaMark(query, houseType, pageNo); }
	/**
	 * Forwards to getFavorMark and returns a SearchSecondHouseTaskMark cached by query and house
	 * type.
	 */
	public SearchSecondHouseTaskMark getChuzuSearchTaskMark(String query, int houseType) { return getFavorMark(query, houseType); }
	public SearchRentHouseTaskMark getQiuzuSearchTaskMark(String query, int houseType) { return getSearchMark(query, houseType); }
	public SearchAreaHouseTaskMark getXinfangSearchTaskMark(String query, int houseType) { return getHouseCodeMark(query, houseType); }
	public SecondHouseListTaskMark createListMark(HouseSearchCondition condition) { return getSameHouseMark(condition); }
	public RentalHouseListTaskMark getRentalHouseListTaskMark(HouseSearchCondition query) { return getRentListMark(query); }
	public AreaListTaskMark getBrokerTaskMark(HouseSearchCondition area) { return getAreaListMark(area); }
	public StoreTrustTaskMark createStoreTrustTask(long id) { return getStoreTrustMark(id); }
	/**
	 * Overloaded by argument type: a long or an int argument widens to this store-trust lookup.
	 */
	public StoreTrustTaskMark queryHouses(long id) { return getStoreTrustMark(id); }
	/**
	 * A HouseSearchCondition, or a literal null (which cannot bind to long), resolves to this
	 * same-house list lookup.
	 */
	public SecondHouseListTaskMark queryHouses(HouseSearchCondition condition) { return getSameHouseMark(condition); }
	public AreaListTaskMark query(HouseSearchCondition area) { return getAreaListMark(area); }

}
