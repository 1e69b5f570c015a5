/*
 * Declares the house request builders for listings, filters, category queries, calls, favorites,
 * reports, searches, detail lookups and submissions, each returning a ServiceRequest rather than
 * parsed data. The interface holds no state and fixes no call order. Some methods take the same
 * parameters as IBusService methods but return a request instead of a result.
 */
package com.mellerel.bus.service;

import com.mellerel.bus.model.HouseSearchCondition;
import com.mellerel.bus.model.RentalHouse;
import com.mellerel.bus.model.SecondHandHouse;
import com.base.lib.service.http.ServiceRequest;

import java.util.List;

/**
 * 房源业务请求接口
 */
public interface HouseService {
	/**
	 * The only method with no parameters; all the others narrow the request by ids, paging or
	 * search values.
	 */
	public ServiceRequest getAll();
	public ServiceRequest getPaged(int catid,int ruleid);
	/**
	 * Takes getPaged's catid and ruleid with a leading kind. The kind, catid, ruleid order recurs
	 * in the category methods below, and all are plain ints, so a swapped argument still compiles.
	 */
	public ServiceRequest getPagedSorted(int kind,int catid,int ruleid);
	public ServiceRequest getFiltered(int houseid,int starid,int pricerangeid,int oldid,int housetypeid,int orderbyid);
	public ServiceRequest searchPaged(int account,String keyword,int kind,int catid);
	public ServiceRequest getById(long id);
	public ServiceRequest getByIdPaged(long id,int account);
	
	
	public ServiceRequest getByCategory(HouseSearchCondition category,int starid,int starindex);
	public ServiceRequest getByCategoryPaged(HouseSearchCondition category,int kind,int catid,int ruleid);
	public ServiceRequest getSummaryById(long id,int account);
	public ServiceRequest getSummaryDetail(long id);
	public ServiceRequest getCategoryList(HouseSearchCondition category,int kind,int catid,int ruleid);
	public ServiceRequest getCategoryListSorted(HouseSearchCondition category,int kind,int catid,int ruleid);
	public ServiceRequest getCategoryCalls(HouseSearchCondition category,int kind,int catid,int ruleid);
	/**
	 * ids is a raw List, so element types are not checked at compile time; getListPaged,
	 * getCallsByIds and getListByIds take the same kind of list.
	 */
	public ServiceRequest getByList(List ids,int kind,int catid);
	public ServiceRequest getListPaged(List ids,int kind,int catid);
	public ServiceRequest getCalls(int account,int starindex);
	public ServiceRequest getCallsByIds(List ids,int account,int starindex);
	/**
	 * Unlike getCalls, this puts leadstype between account and starindex; getReportsPaged uses the
	 * same order.
	 */
	public ServiceRequest getCallsPaged(int account,int leadstype,int starindex);
	public ServiceRequest getFavorites(int account,int starindex);
	public ServiceRequest searchFavorites(int account,String city,int cat,int index);
	/**
	 * Takes integral, sign and pageIndex instead of the account used by getFavorites and
	 * searchFavorites.
	 */
	public ServiceRequest getFavoritesPaged(int integral,int sign,int pageIndex);
	public ServiceRequest getReports(int account,int starindex);
	public ServiceRequest getReportsPaged(int account,int leadstype,int starindex);
	public ServiceRequest getListByIds(List ids,int account,int starindex);
	public ServiceRequest addReport(long businessId,int staff,int account,int store,String keyword,String input,String position);
	public ServiceRequest searchReports(int account,String city,int cat,int index);
	/**
	 * Same parameters, in the same order, as IBusService.commitSecondHouse.
	 */
	public ServiceRequest commitSecondHouse(SecondHandHouse second,List deputes,String name,String phone,String telephone);
	/**
	 * Carries an owner string and no deputes list, whereas commitRentalWithPictures has the list
	 * and no owner.
	 */
	public ServiceRequest commitRentalSingle(RentalHouse rental,String name,String phone,String telephone,String owner);
	public ServiceRequest commitRentalWithPictures(RentalHouse rental,List deputes,String name,String phone,String telephone);
	public ServiceRequest searchByText(String city,int page);
	public ServiceRequest searchByTextPaged(String city,int page,int kind);
	public ServiceRequest searchByArea(String city,long id,int page,int kind);
	public ServiceRequest getByKeyword(String city,String name);
	public ServiceRequest getStoreById(long id);
	public ServiceRequest getDetailById(long id);
	public ServiceRequest submitSecurityCode(String phone,String password,String name);
}
