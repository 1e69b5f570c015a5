/*
 * Adapts the IBusService interface onto a BusHttpService. Each interface method forwards its
 * arguments, in the order received, to one BusHttpService call and hands back that call's result
 * untouched, with no caching, checking or conversion in between. The two summary lookups are the
 * exception: they go through this class's own getSecondHouse and getRentalHouse, so a subclass
 * overriding those also changes the summaries. The constructor reads the path manager and cache
 * manager from the application once and keeps them, with the other collaborators, in protected
 * fields for subclasses.
 */
package com.mellerel.bus.service.http;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.model.HouseCollection;
import com.mellerel.bus.model.HouseDetailFull;
import com.mellerel.bus.model.HouseDetailInfo;
import com.mellerel.bus.model.HouseImageInfo;
import com.mellerel.bus.model.HouseBaseInfo2;
import com.mellerel.bus.model.HouseSearchCondition;
import com.mellerel.bus.model.HouseTypeItem;
import com.mellerel.bus.model.RentalHouse;
import com.mellerel.bus.model.SecondHandDetail;
import com.mellerel.bus.model.SecondHandHouse;
import com.mellerel.bus.model.SelfRentalResult;
import com.mellerel.bus.service.IBusService;
import com.base.lib.AMApplication;
import com.base.lib.StoragePaths;
import com.base.lib.cache.store.CacheManager;
import com.base.lib.data.PagedList;
import com.base.lib.service.ResponseInfo;

import java.util.List;

public abstract class BaseBusService implements IBusService{
    protected BusHttpService busService;
    protected StoragePaths settings;
    protected AMApplication application;
    protected BusModule busModule;
    protected CacheManager cache;
    /**
     * application must be non-null because the constructor calls it straight away; service and
     * module are only stored, so a null there surfaces on first use instead.
     */
    public BaseBusService(BusHttpService service, AMApplication application, BusModule module) {
        this.busService = service;
        this.application = application;
        // settings and cache are captured once here, so this instance keeps the objects the
        // application returned at construction time.
        this.settings = application.getPathManager();
        this.busModule = module;
        this.cache = application.getCacheManager();
    }

    /**
     * 获取二手房概要
     */
    public SecondHandHouse getSecondHouse(long userid, int housetype){
        // Whatever BusHttpService returns or throws reaches the caller as is, and
        // getSecondHouseSummaryById relies on this method.
        return busService.getSecondHouse(userid,housetype);
    }
    @Override
    public void adHouseBroswer(List list, int i, int i1) {
        // adHouseCall, adHouseFavor and deleteHouseReport share this list-plus-two-ints shape and
        // differ only in which BusHttpService sender they call.
        busService.sendList(list,i,i1);
    }

    @Override
    public void adHouseCall(List list, int i, int i1) {
        busService.sendListAlt(list,i,i1);
    }

    @Override
    public void adHouseFavor(List list, int i, int i1) {
        busService.submitList(list,i,i1);
    }

    @Override
    public void addHouseReport(long id, int houseType, int subType, int reportType, String images, String reporter, String phone) {
        // The seven report fields go through unchanged; images travels as one string, not a list.
        busService.submitRecord(id,houseType,subType,reportType,images,reporter,phone);
    }

    /**
     * 获取租房概要
     */
    public RentalHouse getRentalHouse(long userid, int housetype){
        return busService.getRentalHouse(userid,housetype);
    }

    /**
     * 检查更新
     */
    @Override
    public HouseTypeItem checkIlouUpdate() {
        // Takes no input; the HouseTypeItem that getCityInfo returns is the whole update-check
        // result.
        return busService.getCityInfo();
    }

    @Override
    public void commitHousePicture(byte[] file, String password, long id, int housetype, int type) throws ResponseInfo {
        // Nothing is caught here, so a ResponseInfo thrown during the upload propagates to the
        // caller.
        busService.uploadPicture(file,password,id,housetype,type);
    }

    @Override
    public List commitRentalHouse(RentalHouse house, List images, String s, String s1, String s2) {
        // The three trailing strings pass through in order, and the raw List from the HTTP layer
        // is returned.
        return busService.getLinesByHouse(house,images,s,s1,s2);
    }

    @Override
    public List commitSecondHouse(SecondHandHouse house, List images, String s, String s1, String s2) {
        // Same argument shape as commitRentalHouse, but for a SecondHandHouse and sent to a
        // different HTTP method.
        return busService.getLinesByStations(house,images,s,s1,s2);
    }

    @Override
    public SelfRentalResult commitSelfRentalHouse(RentalHouse house, String s, String s1, String s2, String s3) {
        // Unlike the other two commit methods, this one takes four strings and no image list and
        // returns a SelfRentalResult.
        return busService.commitHouse(house,s,s1,s2,s3);
    }

    @Override
    public void deleteHouseReport(List list, int i, int i1) {
        busService.sendListB(list,i,i1);
    }

    @Override
    public PagedList getAeraListByCategory(HouseSearchCondition station, int housetype, int areatype) {
        // The search condition object itself is passed on together with the two type codes.
        return busService.getStopPage(station,housetype,areatype);
    }

    @Override
    public HouseImageInfo getAreaDetailById(long userid) {
        return busService.getBusInfo(userid);
    }

    @Override
    public PagedList getAreaHouseFavorList(int housetype, int areatype) {
        return busService.getStationCount(housetype,areatype);
    }

    @Override
    public HouseCollection getAreaHouseFilter(int housetype, int areatype, int streettype, int detailType, int linetype, int stationtype) {
        // getAreaHouseFilter, getRentHouseFilter and getSecondHouseFilter take the same six ints
        // in the same order and differ only in the getRouteByCodes variant they call.
        return busService.getRouteByCodesB(housetype,areatype,streettype,detailType,linetype,stationtype);
    }

    @Override
    public HouseDetailInfo getAreaSummary(long id) {
        return busService.getFavorites(id);
    }

    @Override
    public PagedList getBroswerRentHouseList(int userid, int housetype, int areatype) {
        // The browse and call lists for rent and second-hand houses all take userid, housetype and
        // areatype, and each maps to its own HTTP call.
        return busService.getPageCountByArea(userid,housetype,areatype);
    }

    @Override
    public PagedList getBroswerSecondHouseList(int userid, int housetype, int areatype) {
        return busService.getStopCountByArea(userid,housetype,areatype);
    }

    @Override
    public PagedList getCallRentHouseList(int userid, int housetype, int areatype) {
        return busService.getLineTotal(userid,housetype,areatype);
    }

    @Override
    public PagedList getCallSecondHouseList(int userid, int housetype, int areatype) {
        return busService.getLineCount(userid,housetype,areatype);
    }

    @Override
    public PagedList getDeputeHouseList(int run, int housetype, int areatype) {
        // run sits where userid sits in the neighbouring list methods and is forwarded as the
        // first argument.
        return busService.getStationPageByArea(run,housetype,areatype);
    }

    @Override
    public HouseCollection getRentHouseFilter(int housetype, int areatype, int streettype, int detailType, int linetype, int stationtype) {
        return busService.getRouteByCodesAlt(housetype,areatype,streettype,detailType,linetype,stationtype);
    }

    /**
     * stamp goes to getRentalHouse's first (long) parameter and userid to its second. The
     * RentalHouse it returns is handed back as a HouseBaseInfo2.
     */
    @Override
    public HouseBaseInfo2 getRentHouseSummaryById(long stamp, int userid) {
        return getRentalHouse(stamp,userid);
    }

    @Override
    public PagedList getRentLikeHandHouseListByCategory(HouseSearchCondition house, int housetype, int areatype, int streettype) {
        return busService.getStopCountByQuery(house,housetype,areatype,streettype);
    }

    @Override
    public PagedList getRentSameHandHouseListByCategory(HouseSearchCondition house, int housetype, int areatype, int streettype) {
        return busService.getLineCountByQuery(house,housetype,areatype,streettype);
    }

    @Override
    public HouseDetailFull getRentalDetailById(long runtype) {
        return busService.getStopInfo(runtype);
    }

    @Override
    public PagedList getRentalHouseFavorList(int housetype, int areatype) {
        return busService.getStationDetail(housetype,areatype);
    }

    @Override
    public PagedList getRentalHouseListByCategory(HouseSearchCondition house, int housetype, int areatype, int streettype) {
        return busService.getLineTotalByQuery(house,housetype,areatype,streettype);
    }

    @Override
    public PagedList getReportHouseList(int housetype, int areatype, int streettype) {
        return busService.getStationDetailByArea(housetype,areatype,streettype);
    }

    @Override
    public PagedList getSearchAreaHouseList(int userid, String password, int housetype, int areatype) {
        // The area, rent and second-hand search lists share this shape, with the password string
        // between userid and the two type codes.
        return busService.getStopCountByName(userid,password,housetype,areatype);
    }

    @Override
    public List getSearchAreaNoteTags(String password, int housetype, int areatype) {
        // Takes the same inputs as the search lists without userid, and returns a plain List
        // rather than a PagedList.
        return busService.getNearbyList(password,housetype,areatype);
    }

    @Override
    public PagedList getSearchRentHouseList(int userid, String password, int housetype, int areatype) {
        return busService.getStationDetailByName(userid,password,housetype,areatype);
    }

    @Override
    public PagedList getSearchSecondHouseList(int userid, String password, int housetype, int areatype) {
        return busService.getStationPageByName(userid,password,housetype,areatype);
    }

    @Override
    public SecondHandDetail getSecondHandDetailById(long id) {
        return busService.getLine(id);
    }

    @Override
    public PagedList getSecondHandHouseListByCategory(HouseSearchCondition house, int hosuetype, int areatype, int streettype) {
        return busService.getStopPageByQuery(house,hosuetype,areatype,streettype);
    }

    @Override
    public PagedList getSecondHouseFavorList(int userid, int areatype) {
        // Takes userid and areatype, whereas the rental and area favor lists take housetype and
        // areatype.
        return busService.getStationPage(userid,areatype);
    }

    @Override
    public HouseCollection getSecondHouseFilter(int housetype, int areatype, int streettype, int detailType, int linetype, int stationtype) {
        return busService.getRouteByCodes(housetype,areatype,streettype,detailType,linetype,stationtype);
    }

    @Override
    public HouseBaseInfo2 getSecondHouseSummaryById(long stamp, int userid) {
        // Mirrors getRentHouseSummaryById: stamp becomes getSecondHouse's long userid and userid
        // its int housetype, and the SecondHandHouse comes back typed as HouseBaseInfo2.
        return getSecondHouse(stamp,userid);
    }

    @Override
    public PagedList getSecondLikeHandHouseListByCategory(HouseSearchCondition account, int hosuetype, int streettype, int areatype) {
        // These two second-hand category lists receive streettype before areatype, the reverse of
        // the rent-side ones, and pass them on in the order received.
        return busService.getStopDetailByQuery(account,hosuetype,streettype,areatype);
    }

    @Override
    public PagedList getSecondSameHandHouseListByCategory(HouseSearchCondition account, int hosuetype, int streettype, int areatype) {
        return busService.getPageCountByQuery(account,hosuetype,streettype,areatype);
    }

    @Override
    public void getSecurityCode(String password, int housetype) {
        // No value is returned, so whatever submitByName yields does not reach the caller.
        busService.submitByName(password,housetype);
    }

    @Override
    public PagedList getStoresByArea(long tag, int areatype) {
        // The long tag is forwarded first, with areatype second.
        return busService.getStopCount(tag,areatype);
    }

    @Override
    public PagedList getUserRentHouseSelfList(int housetype, int streettype) {
        return busService.getPageCount(housetype,streettype);
    }

}
