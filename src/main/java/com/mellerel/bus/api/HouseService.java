/*
 * Starts the house, account and update operations of the bus module as TaskManager requests. Each
 * operation method picks a result handler, creates a request under a TaskMark with its own method
 * name as the operation string, and executes it through serviceHub with its arguments in order.
 * Every operation method except login and register first asks TaskRequest.isRunning(mark) and, if
 * so, hands back the running request instead of starting another; those methods also turn any
 * setup exception into a null result. login and register instead cancel whatever runs under the
 * mark and let exceptions through. The short methods near the end forward by position to those
 * operations, one overload picks its target by the runtime type of an argument, and
 * queryRentalList reads a rental list mark from busModule's data source without starting any
 * request.
 */
package com.mellerel.bus.api;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.list.RentalHouseListTaskMark;
import com.mellerel.bus.model.HouseSearchCondition;
import com.mellerel.bus.model.RentalHouse;
import com.mellerel.bus.model.SecondHandHouse;
import com.mellerel.bus.handler.BatchCollectHandler;
import com.mellerel.bus.handler.BatchFavorHandler;
import com.mellerel.bus.handler.BatchHouseHandler;
import com.mellerel.bus.handler.BindModelHandler;
import com.mellerel.bus.handler.CacheClearHandler;
import com.mellerel.bus.handler.EmptyHandler;
import com.mellerel.bus.handler.FilterListHandler;
import com.mellerel.bus.handler.FilterResultHandler;
import com.mellerel.bus.handler.HouseBindHandler;
import com.mellerel.bus.handler.HouseDetailHandler;
import com.mellerel.bus.handler.HouseListHandler;
import com.mellerel.bus.handler.HouseListLoadHandler;
import com.mellerel.bus.handler.HouseMarkResultHandler;
import com.mellerel.bus.handler.HouseSummaryHandler;
import com.mellerel.bus.handler.ListLoadHandler;
import com.mellerel.bus.handler.ListPageHandler;
import com.mellerel.bus.handler.ListResultHandler;
import com.mellerel.bus.handler.MessageNoticeHandler;
import com.mellerel.bus.handler.ModelBindHandler;
import com.mellerel.bus.handler.PageStateHandler;
import com.mellerel.bus.handler.RecentListHandler;
import com.mellerel.bus.handler.SearchListLoadHandler;
import com.base.lib.AMApplication;
import com.base.lib.data.SettingsStore;
import com.base.lib.task.AppLifecycle;
import com.base.lib.task.TaskManager;
import com.base.lib.task.TaskRequest;
import com.base.lib.service.ServiceHub;
import com.base.lib.task.mark.PageTaskMark;
import com.base.lib.task.mark.TaskMark;
import com.base.lib.worker.NoopTaskWorker;

import java.util.List;

/**
 * <p>房接口</p>
 *
 */

public class HouseService extends TaskManager {
    /**
     * Handed to every handler built below except MessageNoticeHandler in checkIlouUpdate and
     * NoopTaskWorker in adHouseCall, and read by queryRentalList; it is only assigned in the
     * constructor, so a null passed in reaches all of those.
     */
    private BusModule busModule;
    /**
     * The application and service hub go to TaskManager; the application and serviceHub used in
     * every method below are not declared in this class, so they come from there.
     */
    public HouseService(AMApplication melleRelApplication, ServiceHub serviceHub,BusModule busModule) {
        super(melleRelApplication, serviceHub);
        this.busModule = busModule;
    }
    /*二手房某地区收藏列表*/
    public TaskRequest getAreaHouseFavorList(AppLifecycle appLifecycle, TaskMark mark, int secondAreaId, int pageSize) {
        // Pattern shared by every guarded method below: while a request under this mark runs, the
        // one getRunningRequest gives for this lifecycle is returned and this call's arguments are
        // dropped. So a second call with pageSize 40 during a pageSize 20 load under the same mark
        // sends nothing new. Otherwise a fresh handler is built and the request is created and
        // executed.
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            // secondAreaId and pageSize go to execute in that order; the null fourth argument of
            // createRequest is the slot that some other methods fill with a caller object.
            TaskRequest request = createRequest(new ListResultHandler(application,busModule,appLifecycle), mark, "getAreaHouseFavorList", null);
            request.execute(serviceHub,secondAreaId, pageSize);
            return request;
        } catch (Exception e) {
            // Any exception from the handler constructor, createRequest or execute ends here: it
            // is printed and null returned, so a caller must check the result, and it gets no
            // other sign that nothing was started.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Loads delegation records through ListLoadHandler, the only method here that uses it; type,
     * serviceCategoryId and pageSize reach execute in that order. The Object overload of submit
     * calls it when its third argument is an Integer.
     */
    public TaskRequest getDeputeHouseList(AppLifecycle appLifecycle, TaskMark mark, int type, int serviceCategoryId, int pageSize) {
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new ListLoadHandler(application,busModule,appLifecycle), mark, "getDeputeHouseList", null);
            request.execute(serviceHub,type, serviceCategoryId, pageSize);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * keyword is passed as given between type and serviceCategoryId; nothing in this method checks
     * it for null or empty.
     */
    public TaskRequest getSearchSecondHouseList(AppLifecycle appLifecycle, TaskMark mark, int type,String keyword, int serviceCategoryId, int pageSize) {
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new ListPageHandler(application,busModule,appLifecycle), mark, "getSearchSecondHouseList", null);
            request.execute(serviceHub, type, keyword, serviceCategoryId, pageSize);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fetches one second-hand house by id through HouseListHandler; loadSecondHouseDetail forwards
     * here. Because only the mark decides reuse, asking for another id under a mark whose first
     * fetch still runs returns that first request.
     */
    public TaskRequest getSecondHandDetailById(AppLifecycle appLifecycle, TaskMark mark, long houseID) {
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new HouseListHandler(application,busModule,appLifecycle), mark, "getSecondHandDetailById", null);
            request.execute(serviceHub, houseID);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /*二手房详情总的*/
    public TaskRequest getSecondHouseSummaryById(AppLifecycle appLifecycle, TaskMark mark, long houseID,int cid) {
        // Unlike getSecondHandDetailById this also sends cid after the id and uses
        // HouseDetailHandler; loadSecondHouseSummary forwards here.
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new HouseDetailHandler(application,busModule,appLifecycle), mark, "getSecondHouseSummaryById", null);
            request.execute(serviceHub, houseID,cid);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /*提交二手房信息*/
    public TaskRequest commitSecondHouse(AppLifecycle appLifecycle, TaskMark mark, SecondHandHouse secondHandHouse, List<String> originalStreet, String street, String streetName, String imgIDs) {
        // All three commit methods use PageStateHandler and send the house object followed by
        // originalStreet, street, streetName and imgIDs as given. Here originalStreet is a list,
        // as in commitRentalHouse, while commitSelfRentalHouse takes one string.
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new PageStateHandler(application,busModule,appLifecycle), mark, "commitSecondHouse", null);
            request.execute(serviceHub, secondHandHouse, originalStreet, street, streetName, imgIDs);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * areaID comes before pageSize here, the reverse of getSearchAreaHouseList; the
     * HouseSearchCondition overload of loadAreaHouses passes its pageIndex in as areaID.
     */
    public TaskRequest getAeraListByCategory(AppLifecycle appLifecycle, TaskMark mark, HouseSearchCondition condition, int areaID, int pageSize) {
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new ListResultHandler(application,busModule,appLifecycle), mark, "getAeraListByCategory", null);
            request.execute(serviceHub, condition, areaID, pageSize);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends condition, areaID, categoryId and pageSize through ListPageHandler;
     * requestSecondHouseList forwards its kind as areaID and its pageIndex as categoryId.
     */
    public TaskRequest getSecondHandHouseListByCategory(AppLifecycle appLifecycle, TaskMark mark, HouseSearchCondition condition, int areaID, int categoryId, int pageSize) {
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new ListPageHandler(application,busModule,appLifecycle), mark, "getSecondHandHouseListByCategory", null);
            request.execute(serviceHub, condition, areaID, categoryId, pageSize);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /*提交租房信息*/
    public TaskRequest commitSelfRentalHouse(AppLifecycle appLifecycle, TaskMark mark, RentalHouse secondHandHouse, String originalStreet, String street, String streetName, String imgIDs) {
        // Same handler and argument order as commitRentalHouse; the only difference in the call is
        // that originalStreet is one string rather than a list, which lets the two commitHouse
        // overloads reach different targets.
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new PageStateHandler(application,busModule,appLifecycle), mark, "commitSelfRentalHouse", null);
            request.execute(serviceHub, secondHandHouse, originalStreet, street, streetName, imgIDs);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /*提交租房信息*/
    public TaskRequest commitRentalHouse(AppLifecycle appLifecycle, TaskMark mark, RentalHouse oRHouse, List<String> originalStreet, String street, String streetName, String imgIDs) {
        // Reached through the commitHouse overload whose third argument is a List<String>.
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new PageStateHandler(application,busModule,appLifecycle), mark, "commitRentalHouse", null);
            request.execute(serviceHub, oRHouse, originalStreet, street, streetName, imgIDs);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /*登录*/
    public TaskRequest login(AppLifecycle appLifecycle, TaskMark mark, SettingsStore settingsStore) {
        // Cancelling first means a repeated call restarts the login instead of rejoining the
        // running one. There is no try block, so an exception from createRequest or execute
        // reaches the caller rather than becoming null.
        cancelRequest(mark);
        // settingsStore goes both to createRequest as the extra object and, next, to execute as
        // the only argument.
        TaskRequest request = createRequest(new ModelBindHandler(application,busModule,appLifecycle), mark, "login", settingsStore);
        request.execute(serviceHub, settingsStore);
        return request;
    }

    /*注册*/
    public TaskRequest register(AppLifecycle appLifecycle, TaskMark mark, SettingsStore settingsStore, String code) {
        // Same cancel-then-start order as login; the code is sent after settingsStore,
        // CacheClearHandler takes the result, and exceptions also propagate to the caller.
        cancelRequest(mark);
        TaskRequest request = createRequest(new CacheClearHandler(application,busModule,appLifecycle), mark, "register", settingsStore);
        request.execute(serviceHub, settingsStore, code);
        return request;
    }

    //检测版本信息
    public TaskRequest checkIlouUpdate(AppLifecycle appLifecycle, TaskMark mark, Object saver) {
        // execute gets only serviceHub, so no request arguments are sent; saver travels only as
        // the extra createRequest object. loadBusData forwards here.
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            // MessageNoticeHandler is built from the application and lifecycle alone, without
            // busModule.
            TaskRequest request = createRequest(new MessageNoticeHandler(application, appLifecycle), mark, "checkIlouUpdate", saver);
            request.execute(serviceHub);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * o is not sent with execute; it only goes to createRequest, while contentType and pageSize
     * are the request arguments. The Object overload of submit lands here for any third argument
     * that is not an Integer, null included.
     */
    public TaskRequest getSecondHouseFavorList(AppLifecycle appLifecycle, TaskMark mark, Object o, int contentType, int pageSize) {
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new ListPageHandler(application,busModule,appLifecycle), mark, "getSecondHouseFavorList", o);
            request.execute(serviceHub, contentType, pageSize);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Seven values reach execute in parameter order, with userName, userPhone and desc sent as
     * given. reportHouse and submitSecondHouseReport both forward here with the same arguments.
     */
    public TaskRequest addHouseReport(AppLifecycle appLifecycle, TaskMark mark, Object o, long secondHouseId, int reportType, int userType, int bizType, String userName, String userPhone, String desc) {
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            // BatchHouseHandler also serves deleteHouseReport, so both report operations reach the
            // same handler class although one sends a single id and the other a list.
            TaskRequest request = createRequest(new BatchHouseHandler(application,busModule,appLifecycle), mark, "addHouseReport", o);
            request.execute(serviceHub, secondHouseId, reportType, userType, bizType, userName, userPhone, desc);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends the id list with userType and bizType through BatchCollectHandler; adHouseBroswer and
     * adHouseCall send the same three values to BatchFavorHandler and NoopTaskWorker. A null or
     * empty list is passed on without a check here.
     */
    public TaskRequest adHouseFavor(AppLifecycle appLifecycle, TaskMark mark, Object o, List<Long> houseIds, int userType, int bizType) {
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new BatchCollectHandler(application,busModule,appLifecycle), mark, "adHouseFavor", o);
            request.execute(serviceHub, houseIds, userType, bizType);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends the account and bizType through EmptyHandler. requestSecurityCode, submitSecurityCode
     * and the (String, int) submit all forward here, so any of them under a mark that is still
     * running returns the same request.
     */
    public TaskRequest getSecurityCode(AppLifecycle appLifecycle, TaskMark mark, String account, int bizType) {
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new EmptyHandler(application,busModule,appLifecycle), mark, "getSecurityCode", null);
            request.execute(serviceHub, account, bizType);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * provinceID is a String while regionId and pageSize are ints; loadSearchResults maps key,
     * searchType and pageNo onto these three in order, so its pageNo arrives as pageSize.
     */
    public TaskRequest getSearchAreaNoteTags(AppLifecycle appLifecycle, TaskMark mark, String provinceID, int regionId, int pageSize) {
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new FilterResultHandler(application,busModule,appLifecycle), mark, "getSearchAreaNoteTags", null);
            request.execute(serviceHub, provinceID, regionId, pageSize);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * FilterListHandler takes the self-published rental list; load(l, mark, pageIndex, pageSize)
     * and batchRefresh both come here, the latter with contentType 1, a null lifecycle and the
     * page size read from its mark.
     */
    public TaskRequest getUserRentHouseSelfList(AppLifecycle appLifecycle, TaskMark mark, int contentType, int pageSize) {
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new FilterListHandler(application,busModule,appLifecycle), mark, "getUserRentHouseSelfList", null);
            request.execute(serviceHub, contentType, pageSize);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * secondHouseId, listPage and listSize are sent as ints; the int overloads of submit and load
     * both forward their kind, pageIndex and pageSize here in that order.
     */
    public TaskRequest getReportHouseList(AppLifecycle appLifecycle, TaskMark mark, int secondHouseId, int listPage, int listSize) {
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new SearchListLoadHandler(application,busModule,appLifecycle), mark, "getReportHouseList", null);
            request.execute(serviceHub, secondHouseId, listPage, listSize);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * HouseListLoadHandler serves this and the other rental list loads; the String-key overload of
     * loadRentHouses forwards searchType as secondHouseId and key as userPhone.
     */
    public TaskRequest getSearchRentHouseList(AppLifecycle appLifecycle, TaskMark mark, int secondHouseId, String userPhone, int listPage, int listSize) {
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new HouseListLoadHandler(application,busModule,appLifecycle), mark, "getSearchRentHouseList", null);
            request.execute(serviceHub, secondHouseId, userPhone, listPage, listSize);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /*租房详情*/
    public TaskRequest getRentalDetailById(AppLifecycle appLifecycle, TaskMark mark, long houseID) {
        // Rental counterpart of getSecondHandDetailById, using HouseSummaryHandler;
        // loadRentalHouseDetail forwards here.
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new HouseSummaryHandler(application,busModule,appLifecycle), mark, "getRentalDetailById", null);
            request.execute(serviceHub, houseID);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /*租房详情*/
    public TaskRequest getRentHouseSummaryById(AppLifecycle appLifecycle, TaskMark mark, long houseID,int cid) {
        // Sends id and cid like getSecondHouseSummaryById, but through HouseBindHandler;
        // loadRentHouseSummary forwards here.
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new HouseBindHandler(application,busModule,appLifecycle), mark, "getRentHouseSummaryById", null);
            request.execute(serviceHub, houseID,cid);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * serviceCategoryId comes before areaId here, the reverse of getSecondHandHouseListByCategory,
     * so requestSecondLikeHouseList's kind arrives as serviceCategoryId.
     */
    public TaskRequest getSecondLikeHandHouseListByCategory(AppLifecycle appLifecycle, TaskMark mark, HouseSearchCondition condition, int serviceCategoryId, int areaId, int pageSize) {
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new ListPageHandler(application,busModule,appLifecycle), mark, "getSecondLikeHandHouseListByCategory", null);
            request.execute(serviceHub, condition, serviceCategoryId, areaId, pageSize);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * As in getSecondHouseFavorList, o goes only to createRequest while areaId and pageSize are
     * sent; loadRentalHouseFavor forwards its pageIndex as areaId.
     */
    public TaskRequest getRentalHouseFavorList(AppLifecycle appLifecycle, TaskMark mark, Object o, int areaId, int pageSize) {
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new HouseListLoadHandler(application,busModule,appLifecycle), mark, "getRentalHouseFavorList", o);
            request.execute(serviceHub, areaId, pageSize);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same three values as adHouseFavor, handled by BatchFavorHandler; batchAddBrowse forwards
     * here.
     */
    public TaskRequest adHouseBroswer(AppLifecycle appLifecycle, TaskMark mark, Object o, List<Long> houseIds, int userType, int bizType) {
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new BatchFavorHandler(application,busModule,appLifecycle), mark, "adHouseBroswer", o);
            request.execute(serviceHub, houseIds, userType, bizType);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * userType, bizType and pageSize are sent through ListPageHandler; requestSecondHouses puts
     * kind, pageIndex and pageSize into those places.
     */
    public TaskRequest getBroswerSecondHouseList(AppLifecycle appLifecycle, TaskMark mark, int userType, int bizType, int pageSize) {
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new ListPageHandler(application,busModule,appLifecycle), mark, "getBroswerSecondHouseList", null);
            request.execute(serviceHub, userType, bizType, pageSize);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * bizType is a String here, unlike the int bizType elsewhere, and pageSize precedes areaId in
     * both the parameters and execute. The String overload of loadAreaHouses sends its pageIndex
     * as pageSize and its pageSize as areaId.
     */
    public TaskRequest getSearchAreaHouseList(AppLifecycle appLifecycle, TaskMark mark, int userType, String bizType, int pageSize, int areaId) {
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new ListResultHandler(application,busModule,appLifecycle), mark, "getSearchAreaHouseList", null);
            request.execute(serviceHub, userType, bizType, pageSize, areaId);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * submitAreaDetail forwards its areaId here as secondHouseId; HouseMarkResultHandler takes the
     * result.
     */
    public TaskRequest getAreaDetailById(AppLifecycle appLifecycle, TaskMark mark, long secondHouseId) {
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new HouseMarkResultHandler(application,busModule,appLifecycle), mark, "getAreaDetailById", null);
            request.execute(serviceHub, secondHouseId);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends secondHouseId and buildID through RecentListHandler; request(l, mark, storeId,
     * pageIndex) maps storeId and pageIndex onto them.
     */
    public TaskRequest getStoresByArea(AppLifecycle appLifecycle, TaskMark mark, long secondHouseId, int buildID) {
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new RecentListHandler(application,busModule,appLifecycle), mark, "getStoresByArea", null);
            request.execute(serviceHub, secondHouseId, buildID);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same arguments and handler as getRentSameHandHouseListByCategory; only the operation string
     * differs between the two. loadSaleReport forwards here.
     */
    public TaskRequest getRentLikeHandHouseListByCategory(AppLifecycle appLifecycle, TaskMark mark, HouseSearchCondition condition, int cardType, int serviceCategoryId, int pageSize) {
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new HouseListLoadHandler(application,busModule,appLifecycle), mark, "getRentLikeHandHouseListByCategory", null);
            request.execute(serviceHub, condition, cardType, serviceCategoryId, pageSize);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * NoopTaskWorker is built from the application and lifecycle only, yet the id list, userType
     * and bizType are still sent; batchAddCall forwards here.
     */
    public TaskRequest adHouseCall(AppLifecycle appLifecycle, TaskMark mark, Object o, List<Long> noteIDs, int userType, int bizType) {
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new NoopTaskWorker(application,appLifecycle), mark, "adHouseCall", o);
            request.execute(serviceHub, noteIDs, userType, bizType);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Rental counterpart of getBroswerSecondHouseList with the same three values, handled by
     * HouseListLoadHandler; requestRentHouses forwards here.
     */
    public TaskRequest getBroswerRentHouseList(AppLifecycle appLifecycle, TaskMark mark, int userType, int bizType, int pageSize) {
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new HouseListLoadHandler(application,busModule,appLifecycle), mark, "getBroswerRentHouseList", null);
            request.execute(serviceHub, userType, bizType, pageSize);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * buildID is a long here; submitItemId forwards its areaId as this buildID, and
     * BindModelHandler takes the result.
     */
    public TaskRequest getAreaSummary(AppLifecycle appLifecycle, TaskMark mark, long buildID) {
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new BindModelHandler(application,busModule,appLifecycle), mark, "getAreaSummary", null);
            request.execute(serviceHub, buildID);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A condition then three ints, like getSecondLikeHandHouseListByCategory, but its first int is
     * named contentType; requestSecondSameHouseList forwards here.
     */
    public TaskRequest getSecondSameHandHouseListByCategory(AppLifecycle appLifecycle, TaskMark mark, HouseSearchCondition condition, int contentType, int serviceCategoryId, int pageSize) {
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            // The second-hand like and same variants both use ListPageHandler, as do the other
            // second-hand list loads.
            TaskRequest request = createRequest(new ListPageHandler(application,busModule,appLifecycle), mark, "getSecondSameHandHouseListByCategory", null);
            request.execute(serviceHub, condition, contentType, serviceCategoryId, pageSize);
            return request;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * An id list plus two ints sent as listPage and listSize; batchAddReport forwards its kind and
     * action into those two places.
     */
    public TaskRequest deleteHouseReport(AppLifecycle appLifecycle, TaskMark mark, Object o, List<Long> secondHouseIds, int listPage, int listSize) {
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new BatchHouseHandler(application,busModule,appLifecycle), mark, "deleteHouseReport", o);
            request.execute(serviceHub, secondHouseIds, listPage, listSize);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * wCall, cardType and pageSize are sent through ListPageHandler; loadSecondHouses forwards
     * kind, pageIndex and pageSize into them in order.
     */
    public TaskRequest getCallSecondHouseList(AppLifecycle appLifecycle, TaskMark mark, int wCall, int cardType, int pageSize) {
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new ListPageHandler(application,busModule,appLifecycle), mark, "getCallSecondHouseList", null);
            request.execute(serviceHub, wCall, cardType, pageSize);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * loadTradeReport forwards here; getRentLikeHandHouseListByCategory sends the same arguments
     * to the same handler class.
     */
    public TaskRequest getRentSameHandHouseListByCategory(AppLifecycle appLifecycle, TaskMark mark, HouseSearchCondition condition, int cardType, int serviceCategoryId, int pageSize) {
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new HouseListLoadHandler(application,busModule,appLifecycle), mark, "getRentSameHandHouseListByCategory", null);
            request.execute(serviceHub, condition, cardType, serviceCategoryId, pageSize);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Rental counterpart of getCallSecondHouseList, reached through the int overload of
     * loadRentHouses.
     */
    public TaskRequest getCallRentHouseList(AppLifecycle appLifecycle, TaskMark mark, int wCall, int cardType, int pageSize) {
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new HouseListLoadHandler(application,busModule,appLifecycle), mark, "getCallRentHouseList", null);
            request.execute(serviceHub, wCall, cardType, pageSize);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * loadRentalReport maps kind to buildID, pageIndex to regionId and pageSize to pageSize.
     */
    public TaskRequest getRentalHouseListByCategory(AppLifecycle appLifecycle, TaskMark mark, HouseSearchCondition condition, int buildID, int regionId, int pageSize) {
        try {
            if (TaskRequest.isRunning(mark)) {
                return getRunningRequest(appLifecycle, mark);
            }
            TaskRequest request = createRequest(new HouseListLoadHandler(application,busModule,appLifecycle), mark, "getRentalHouseListByCategory", null);
            request.execute(serviceHub, condition, buildID, regionId, pageSize);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /*
     * The names the screens and PublicApplication call, each starting the one operation above
     * that it stands for.
     */
    public TaskRequest loadSecondHouseDetail(AppLifecycle l, TaskMark mark, long houseID) { return getSecondHandDetailById(l, mark, houseID); }
    /**
     * The delegates add no checks: each returns exactly what its target returns, null included,
     * and follows its target's running-mark rule.
     */
    public TaskRequest loadSecondHouseSummary(AppLifecycle l, TaskMark mark, long houseID, int cid) { return getSecondHouseSummaryById(l, mark, houseID, cid); }
    public TaskRequest loadRentalHouseDetail(AppLifecycle l, TaskMark mark, long houseID) { return getRentalDetailById(l, mark, houseID); }
    public TaskRequest loadRentHouseSummary(AppLifecycle l, TaskMark mark, long houseID, int cid) { return getRentHouseSummaryById(l, mark, houseID, cid); }
    public TaskRequest submitAreaDetail(AppLifecycle l, TaskMark mark, long areaId) { return getAreaDetailById(l, mark, areaId); }
    public TaskRequest submitItemId(AppLifecycle l, TaskMark mark, long areaId) { return getAreaSummary(l, mark, areaId); }
    public TaskRequest loadBusData(AppLifecycle l, TaskMark mark, Object saver) { return checkIlouUpdate(l, mark, saver); }
    public TaskRequest loadSearchResults(AppLifecycle l, TaskMark mark, String key, int searchType, int pageNo) { return getSearchAreaNoteTags(l, mark, key, searchType, pageNo); }
    public TaskRequest requestSecurityCode(AppLifecycle l, TaskMark mark, String phone, int type) { return getSecurityCode(l, mark, phone, type); }
    /**
     * submitSecurityCode and the (String, int) submit start the same getSecurityCode operation as
     * requestSecurityCode; the name used changes nothing that is sent.
     */
    public TaskRequest submitSecurityCode(AppLifecycle l, TaskMark mark, String phone, int type) { return getSecurityCode(l, mark, phone, type); }
    public TaskRequest submit(AppLifecycle l, TaskMark mark, String phone, int type) { return getSecurityCode(l, mark, phone, type); }
    public TaskRequest reportHouse(AppLifecycle l, TaskMark mark, Object o, long houseId, int reportType, int userType, int bizType, String userName, String userPhone, String desc) { return addHouseReport(l, mark, o, houseId, reportType, userType, bizType, userName, userPhone, desc); }
    public TaskRequest submitSecondHouseReport(AppLifecycle l, TaskMark mark, Object o, long houseId, int reportType, int userType, int bizType, String userName, String userPhone, String desc) { return addHouseReport(l, mark, o, houseId, reportType, userType, bizType, userName, userPhone, desc); }
    /**
     * Positional: stores becomes originalStreet, name becomes street, phone becomes streetName and
     * code becomes imgIDs.
     */
    public TaskRequest submit(AppLifecycle l, TaskMark mark, SecondHandHouse house, List<String> stores, String name, String phone, String code) { return commitSecondHouse(l, mark, house, stores, name, phone, code); }
    /**
     * The two commitHouse overloads differ only in the third argument; a bare null there matches
     * both and does not compile without a cast to List<String> or String.
     */
    public TaskRequest commitHouse(AppLifecycle l, TaskMark mark, RentalHouse house, List<String> stores, String name, String phone, String code) { return commitRentalHouse(l, mark, house, stores, name, phone, code); }
    public TaskRequest commitHouse(AppLifecycle l, TaskMark mark, RentalHouse house, String limitTime, String name, String phone, String code) { return commitSelfRentalHouse(l, mark, house, limitTime, name, phone, code); }
    public TaskRequest batchAddFavor(AppLifecycle l, TaskMark mark, Object o, List<Long> ids, int kind, int action) { return adHouseFavor(l, mark, o, ids, kind, action); }
    public TaskRequest batchAddBrowse(AppLifecycle l, TaskMark mark, Object o, List<Long> ids, int kind, int action) { return adHouseBroswer(l, mark, o, ids, kind, action); }
    public TaskRequest batchAddCall(AppLifecycle l, TaskMark mark, Object o, List<Long> ids, int kind, int action) { return adHouseCall(l, mark, o, ids, kind, action); }
    public TaskRequest batchAddReport(AppLifecycle l, TaskMark mark, Object o, List<Long> ids, int kind, int action) { return deleteHouseReport(l, mark, o, ids, kind, action); }
    public TaskRequest loadAreaHouses(AppLifecycle l, TaskMark mark, HouseSearchCondition condition, int pageIndex, int pageSize) { return getAeraListByCategory(l, mark, condition, pageIndex, pageSize); }
    /**
     * The third argument's static type picks the loadAreaHouses overload: a HouseSearchCondition
     * goes to getAeraListByCategory, an int to getSearchAreaHouseList.
     */
    public TaskRequest loadAreaHouses(AppLifecycle l, TaskMark mark, int searchType, String key, int pageIndex, int pageSize) { return getSearchAreaHouseList(l, mark, searchType, key, pageIndex, pageSize); }
    public TaskRequest loadRentHouses(AppLifecycle l, TaskMark mark, int searchType, String key, int pageIndex, int pageSize) { return getSearchRentHouseList(l, mark, searchType, key, pageIndex, pageSize); }
    public TaskRequest loadRentHouses(AppLifecycle l, TaskMark mark, int kind, int pageIndex, int pageSize) { return getCallRentHouseList(l, mark, kind, pageIndex, pageSize); }
    public TaskRequest loadSecondHouses(AppLifecycle l, TaskMark mark, int kind, int pageIndex, int pageSize) { return getCallSecondHouseList(l, mark, kind, pageIndex, pageSize); }
    public TaskRequest requestSecondHouses(AppLifecycle l, TaskMark mark, int kind, int pageIndex, int pageSize) { return getBroswerSecondHouseList(l, mark, kind, pageIndex, pageSize); }
    public TaskRequest requestRentHouses(AppLifecycle l, TaskMark mark, int kind, int pageIndex, int pageSize) { return getBroswerRentHouseList(l, mark, kind, pageIndex, pageSize); }
    public TaskRequest loadAreaHouseFavor(AppLifecycle l, TaskMark mark, int pageIndex, int pageSize) { return getAreaHouseFavorList(l, mark, pageIndex, pageSize); }
    public TaskRequest loadRentalHouseFavor(AppLifecycle l, TaskMark mark, Object o, int pageIndex, int pageSize) { return getRentalHouseFavorList(l, mark, o, pageIndex, pageSize); }
    /** An Integer in the third place is the kind of the delegation records (2 sell, 4 rent). */
    public TaskRequest submit(AppLifecycle l, TaskMark mark, Object o, int pageIndex, int pageSize) {
        // An Integer reaches this overload only when the caller's argument is typed Integer or
        // Object; a plain int literal selects the int overload below. For Integer 2 with pageIndex
        // 1 and pageSize 20, the call becomes getDeputeHouseList with type 2 and serviceCategoryId
        // 1.
        if (o instanceof Integer) {
            return getDeputeHouseList(l, mark, (Integer) o, pageIndex, pageSize);
        }
        return getSecondHouseFavorList(l, mark, o, pageIndex, pageSize);
    }
    /**
     * With a plain int third argument, as in submit(l, mark, 2, 1, 20), the compiler prefers this
     * overload to the Object one, so the call goes to getReportHouseList.
     */
    public TaskRequest submit(AppLifecycle l, TaskMark mark, int kind, int pageIndex, int pageSize) { return getReportHouseList(l, mark, kind, pageIndex, pageSize); }
    public TaskRequest load(AppLifecycle l, TaskMark mark, int kind, int pageIndex, int pageSize) { return getReportHouseList(l, mark, kind, pageIndex, pageSize); }
    /**
     * pageIndex is passed on as getUserRentHouseSelfList's contentType.
     */
    public TaskRequest load(AppLifecycle l, TaskMark mark, int pageIndex, int pageSize) { return getUserRentHouseSelfList(l, mark, pageIndex, pageSize); }
    public TaskRequest loadRentalReport(AppLifecycle l, TaskMark mark, HouseSearchCondition condition, int kind, int pageIndex, int pageSize) { return getRentalHouseListByCategory(l, mark, condition, kind, pageIndex, pageSize); }
    public TaskRequest loadSaleReport(AppLifecycle l, TaskMark mark, HouseSearchCondition condition, int kind, int pageIndex, int pageSize) { return getRentLikeHandHouseListByCategory(l, mark, condition, kind, pageIndex, pageSize); }
    public TaskRequest loadTradeReport(AppLifecycle l, TaskMark mark, HouseSearchCondition condition, int kind, int pageIndex, int pageSize) { return getRentSameHandHouseListByCategory(l, mark, condition, kind, pageIndex, pageSize); }
    public TaskRequest requestSecondHouseList(AppLifecycle l, TaskMark mark, HouseSearchCondition condition, int kind, int pageIndex, int pageSize) { return getSecondHandHouseListByCategory(l, mark, condition, kind, pageIndex, pageSize); }
    public TaskRequest requestSecondLikeHouseList(AppLifecycle l, TaskMark mark, HouseSearchCondition condition, int kind, int pageIndex, int pageSize) { return getSecondLikeHandHouseListByCategory(l, mark, condition, kind, pageIndex, pageSize); }
    public TaskRequest requestSecondSameHouseList(AppLifecycle l, TaskMark mark, HouseSearchCondition condition, int kind, int pageIndex, int pageSize) { return getSecondSameHandHouseListByCategory(l, mark, condition, kind, pageIndex, pageSize); }
    /**
     * storeId and pageIndex become getStoresByArea's secondHouseId and buildID.
     */
    public TaskRequest request(AppLifecycle l, TaskMark mark, long storeId, int pageIndex) { return getStoresByArea(l, mark, storeId, pageIndex); }
    /**
     * The "refresh all" of the self-published rentals (shown while gt=3008 says refresh is
     * allowed): loads their first page again under the mark; the screen then reloads the list.
     */
    public TaskRequest batchRefresh(PageTaskMark mark) { return getUserRentHouseSelfList(null, mark, 1, mark.getPageInfo().getPageSize()); }
    /** The mark of the rental list of a condition, as the rental list screen takes it from here. */
    public RentalHouseListTaskMark queryRentalList(HouseSearchCondition condition) { return busModule.getDataSource().getRentListMark(condition); }
}
