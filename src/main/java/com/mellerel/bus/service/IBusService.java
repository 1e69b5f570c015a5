/*
 * Declares the service layer that returns parsed results (domain objects, PageResult pages and raw
 * Lists) for rental, second-hand and area houses, plus account actions such as login, registration
 * and security codes. Many queries come in rental, second-hand and area variants with matching
 * parameters; the three filter methods, for example, take the same six int selectors and return
 * HouseCollection. Submissions and recorded actions return void, a raw List or SelfRentalResult.
 */
package com.mellerel.bus.service;

import com.mellerel.bus.model.HouseBaseInfo2;
import com.mellerel.bus.model.HouseCollection;
import com.mellerel.bus.model.HouseDetailFull;
import com.mellerel.bus.model.HouseDetailInfo;
import com.mellerel.bus.model.HouseImageInfo;
import com.mellerel.bus.model.HouseSearchCondition;
import com.mellerel.bus.model.HouseTag2;
import com.mellerel.bus.model.HouseTypeItem;
import com.mellerel.bus.model.RentalHouse;
import com.mellerel.bus.model.SecondHandDetail;
import com.mellerel.bus.model.SecondHandHouse;
import com.mellerel.bus.model.SelfRentalResult;
import com.base.lib.model.PageResult;
import com.base.lib.data.SettingsStore;
import com.base.lib.service.IBaseService;
import com.base.lib.service.ResponseInfo;

import java.util.List;

public interface IBusService extends IBaseService {
	
	/**
	 * Returns void, so nothing reaches the caller but a possible exception.
	 */
	public void addHouseReport(long id,int cat,int vote,int store,String content,String name,String phone);
	
	/**
	 * 检查应用版本更新
	 */
	public HouseTypeItem checkIlouUpdate();
	
	/**
	 * ids is a raw List; the int after account is named type here and in adHouseFavor but cat in
	 * adHouseCall.
	 */
	public void adHouseBroswer(List ids,int account,int type);
	
	public void adHouseFavor(List ids,int account,int type);
	
	public void adHouseCall(List ids,int account,int cat);
	
	/**
	 * The picture arrives as a raw byte array with a long account, unlike the int account used
	 * elsewhere here. It is the only method in this interface with a throws clause.
	 */
	public void commitHousePicture(byte[] buffer,String name,long account,int id,int type) throws ResponseInfo;
	
	/**
	 * Same parameter list as commitRentalHouse; both return a raw List whose element type the
	 * signature does not fix.
	 */
	public List commitSecondHouse(SecondHandHouse second,List deputes,String name,String phone,String telephone);
	
	public List commitRentalHouse(RentalHouse rental,List deputes,String name,String phone,String telephone);
	
	public void deleteHouseReport(List deputes,int account,int houseid);
	
	/**
	 * Returns a SelfRentalResult and takes owner, ownercall, openkey and payline strings instead
	 * of a deputes list.
	 */
	public SelfRentalResult commitSelfRentalHouse(RentalHouse depute,String owner,String ownercall,String openkey,String payline);

	/**
	 * login and register both read a SettingsStore and return HouseTag2; register also takes a
	 * security string.
	 */
	public HouseTag2 login(SettingsStore settings);
	
	public void getSecurityCode(String phone,int cat);
	
	public HouseTag2 register(SettingsStore settings,String security);

	public PageResult getRentalHouseListByCategory(HouseSearchCondition category,int kind,int catid,int ruleid);
	
	/**
	 * Same six int selectors as HouseService.getFiltered. HouseCollection is the type that
	 * AreaFilterParser fills.
	 */
	public HouseCollection getRentHouseFilter(int houseid,int starid,int pricerangeid,int oldid,int housetypeid,int orderbyid);

	public HouseDetailFull getRentalDetailById(long id);
	
	/**
	 * Order is starindex then leadstype here and in getCallSecondHouseList, but leadstype then
	 * starindex in the Broswer lists. All are int, so a swap compiles silently.
	 */
	public PageResult getCallRentHouseList(int account,int starindex,int leadstype);

	public PageResult getUserRentHouseSelfList(int account,int cattype);
	
	public HouseBaseInfo2 getRentHouseSummaryById(long id,int account);
	
	public PageResult getBroswerRentHouseList(
			int account,int leadstype,int starindex);
	
	public PageResult getReportHouseList(int account,int houseid,int starindex);
	
	public PageResult getRentLikeHandHouseListByCategory(HouseSearchCondition category,int account,int starid,int starindex);
	
	public PageResult getRentSameHandHouseListByCategory(HouseSearchCondition category,int account,int starid,int starindex);
	
	public PageResult getSearchRentHouseList(int account,String city,int cat,int index);
	
	public PageResult getRentalHouseFavorList(int integral,int sign);
	
	public PageResult getSecondHandHouseListByCategory(HouseSearchCondition category,int kind,int catid,int ruleid);
	
	public HouseCollection getSecondHouseFilter(int houseid,int starid,int pricerangeid,int oldid,int housetypeid,int orderbyid);
	
	public SecondHandDetail getSecondHandDetailById(long id);
	
	public PageResult getCallSecondHouseList(int account,int starindex,int leadstype);

	public PageResult getDeputeHouseList(int account,int cattype,int starindex);
	
	public HouseBaseInfo2 getSecondHouseSummaryById(long id,int account);
	
	public PageResult getBroswerSecondHouseList(
			int account,int leadstype,int starindex);
	
	public PageResult getSearchSecondHouseList(int account,String city,int cat,int index);
	
	public PageResult getSecondLikeHandHouseListByCategory(HouseSearchCondition category,int account,int starid,int starindex);
	
	public PageResult getSecondSameHandHouseListByCategory(HouseSearchCondition category,int account,int starid,int starindex);
	
	public PageResult getSecondHouseFavorList(int integral,int sign);
	
	public PageResult getAreaHouseFavorList(int integral,int sign);
	
	public PageResult getAeraListByCategory(HouseSearchCondition category,int kind,int catid);
	
	public PageResult getSearchAreaHouseList(int account,String city,int cat,int index);
	
	/**
	 * HouseImageInfo is what AreaDetailParser builds, and getAreaSummary's HouseDetailInfo is what
	 * SummaryParser produces.
	 */
	public HouseImageInfo getAreaDetailById(long id);
	
	public HouseDetailInfo getAreaSummary(long id);
	
	public PageResult getStoresByArea(long areaId,int count);
	
	public HouseCollection getAreaHouseFilter(int houseid,int starid,int pricerangeid,int oldid,int housetypeid,int orderbyid);
	
	public List getSearchAreaNoteTags(String tag,int account,int length);
}
