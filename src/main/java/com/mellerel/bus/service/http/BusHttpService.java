/*
 * Wraps each remote call of the bus app in a method that asks the HouseService for a request,
 * sends it through the inherited sendRequest to get the raw reply bytes, and turns those bytes
 * into a model with a new parser made for that call. A parser is used once: parse(byteData) has to
 * run before its getters, which then supply the return value, often a PageResult of items plus a
 * total. Several methods send the same HouseService request but read the reply with different
 * parsers, so the parser, not the request, decides what comes back. Void methods hand the bytes to
 * a new JsonMobService instead of parsing them. uploadPicture does not use sendRequest and posts a
 * multipart body itself.
 */
package com.mellerel.bus.service.http;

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
import com.mellerel.bus.service.HouseService;
import com.base.lib.AMApplication;
import com.base.lib.data.PageResult;
import com.base.lib.data.SettingsStore;
import com.base.lib.service.BaseHttpService;
import com.base.lib.service.ResponseInfo;
import com.base.lib.service.request.RequestInfo;
import com.base.mob.service.impl.JsonMobService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class BusHttpService extends BaseHttpService {

    /**
     * Request builder used by every call except getBaseUrl; it is set once in the constructor and
     * not reassigned here.
     */
    private HouseService api;

    public BusHttpService(AMApplication app, HouseService api) {
        // The application and a fixed service name go to BaseHttpService; the HouseService is kept
        // only in this class.
        super(app, "HttpBusService");

        this.api = api;
    }

    @Override
    protected String getBaseUrl() {
        // Root address for requests; uploadPicture falls back to it when the RequestInfo built by
        // api carries no URL.
        return "http://bus.example:8089/gt/app";
    }

    public PageResult getStopPage(HouseSearchCondition condition, int offset, int size)
    {
        // offset and size are passed to api unchecked, so a negative or zero size reaches the
        // request as given.
        byte[] byteData = sendRequest(api.getByCategory(condition, offset, size));
        SummaryListParser parser = new SummaryListParser();
        parser.parse(byteData);
        // The total is read from the reply rather than from the list size, so a page of 20 items
        // can report, for example, a total of 135 that callers use for paging.
        return new PageResult(parser.getList(),
                parser.getTotal());
    }

    public HouseTypeItem getCityInfo() {
        byte[] byteData = sendRequest(api.getAll());
        // Sends api.getAll() and returns the single HouseTypeItem that VersionParser reads from
        // the reply.
        VersionParser parser = new VersionParser();
        parser.parse(byteData);
        return parser.getVersion();
    }

    public HouseCollection getRouteByCodes(int area, int station, int price,
                                    int rental, int offset, int size) {
        // getRouteByCodes, getRouteByCodesB and getRouteByCodesAlt all send api.getFiltered with
        // six ints in the same positions and differ only in the parser (SecondHouseFilterParser,
        // AreaFilterParser, HouseFilterParser), so choose the method by the reply shape expected.
        byte[] byteData = sendRequest(api.getFiltered(area, station, price, rental, offset,
                size));
        SecondHouseFilterParser parser = new SecondHouseFilterParser();
        parser.parse(byteData);
        return parser.getHouseFilter();
    }

    public PageResult getStopPageByQuery(HouseSearchCondition query, int id, int offset, int pageSize) {
        byte[] byteData = sendRequest(api.getByCategoryPaged(query, id, offset,
                pageSize));
        // BusLineListService is used here as a parser: parse first, then getItems and getTotal,
        // like the list parsers in the other methods.
        BusLineListService parser = new BusLineListService();
        parser.parse(byteData);
        return new PageResult(parser.getItems(), parser.getTotal());
    }

    public PageResult getLineTotal(int i, int offset, int pageSize) {
        // Same api.getCallsPaged request as getLineCount; this method reads the reply with
        // RentalHouseListParser, getLineCount with BusLineListService.
        byte[] byteData = sendRequest(api.getCallsPaged(i, offset, pageSize));
        RentalHouseListParser parser = new RentalHouseListParser();
        parser.parse(byteData);
        return new PageResult(parser.getHouses(),
                parser.getTotal());
    }

    public PageResult getLineTotalByQuery(HouseSearchCondition query, int id, int offset, int pageSize) {
        // Same api.getCategoryCalls request as getPageCountByQuery, which reads it with
        // BusLineListService instead of RentalHouseListParser.
        byte[] byteData = sendRequest(api.getCategoryCalls(query, id, offset,
                pageSize));
        RentalHouseListParser parser = new RentalHouseListParser();
        parser.parse(byteData);
        return new PageResult(parser.getHouses(),
                parser.getTotal());
    }

    public PageResult getStopDetailByQuery(HouseSearchCondition query, int id, int offset, int pageSize) {
        // Same api.getCategoryList request as getStopCountByQuery, which reads the reply with
        // RentalHouseListParser.
        byte[] byteData = sendRequest(api.getCategoryList(query, id, offset,
                pageSize));
        BusLineListService parser = new BusLineListService();
        parser.parse(byteData);
        return new PageResult(parser.getItems(),
                parser.getTotal());
    }

    public PageResult getLineCountByQuery(HouseSearchCondition query, int id, int offset, int pageSize) {
        // The only method in this class that sends api.getCategoryListSorted; its reply is read as
        // a rental-house list.
        byte[] byteData = sendRequest(api.getCategoryListSorted(query, id,
                offset, pageSize));
        RentalHouseListParser parser = new RentalHouseListParser();
        parser.parse(byteData);
        return new PageResult(parser.getHouses(),
                parser.getTotal());
    }

    public SecondHandDetail getLine(long id) {
        // One record by id through api.getById, read into a SecondHandDetail.
        byte[] byteData = sendRequest(api.getById(id));
        SecondHandDetailParser parser = new SecondHandDetailParser();
        parser.parse(byteData);
        return parser.getSecondHandDetail();
    }

    public SecondHandHouse getSecondHouse(long id, int offset) {
        // Same api.getByIdPaged request as getRentalHouse; the second int is named offset here and
        // slotMap there, and both pass it to api unchanged.
        byte[] byteData = sendRequest(api.getByIdPaged(id, offset));
        BusLineService parser = new BusLineService();
        parser.parse(byteData);
        return parser.getBus();
    }

    public PageResult getLineCount(int id, int offset, int pageSize) {
        byte[] byteData = sendRequest(api.getCallsPaged(id, offset, pageSize));
        BusLineListService parser = new BusLineListService();
        parser.parse(byteData);
        return new PageResult(parser.getItems(),
                parser.getTotal());
    }

    public RentalHouse getRentalHouse(long id, int slotMap) {
        byte[] byteData = sendRequest(api.getByIdPaged(id, slotMap));
        RentalHouseParser parser = new RentalHouseParser();
        parser.parse(byteData);
        return parser.getRentalHouse();

    }

    public void sendList(List ids, int lineLenth, int soltTime) {
        // The reply goes to a new JsonMobService instead of a parser, and nothing is returned;
        // sendListAlt, sendListB, submitRecord, submitByName and submitList follow the same
        // pattern.
        byte[] byteData = sendRequest(api.getListPaged(ids, lineLenth, soltTime));
        new JsonMobService().send(byteData);
    }

    public List getLinesByHouse(RentalHouse house, List files, String ip, String port, String userId) {
        // getLinesByHouse and getLinesByStations both send a commit with files and connection
        // details built by api, and both read the reply into a plain List with TrustListParser.
        byte[] byteData = sendRequest(api.commitRentalWithPictures(house, files, ip, port, userId));
        TrustListParser parser = new TrustListParser();
        parser.parse(byteData);
        return parser.getList();
    }

    public List getLinesByStations(SecondHandHouse house, List files, String ip, String port, String userId) {
        byte[] byteData = sendRequest(api.commitSecondHouse(house, files, ip, port, userId));
        TrustListParser parser = new TrustListParser();
        parser.parse(byteData);
        return parser.getList();
    }

    public SelfRentalResult commitHouse(RentalHouse house, String contactName, String tel, String ip, String port) {
        // Unlike the two commits above, this one carries a contact name and phone instead of
        // files; BusServiceImpl.commitSelfRentalHouse calls it after swapping local images for
        // uploaded ones.
        byte[] byteData = sendRequest(api.commitRentalSingle(house, contactName, tel, ip, port));
        HouseDetailService parser = new HouseDetailService();
        parser.parse(byteData);
        return parser.getHouse();
    }


    public HouseDetailFull getStopInfo(long id) {
        // Detail by id through api.getDetailById, read with RentalDetailParser.
        byte[] byteData = sendRequest(api.getDetailById(id));
        RentalDetailParser parser = new RentalDetailParser();
        parser.parse(byteData);
        return parser.getRentalDetail();
    }


    public void submitRecord(long id, int count, int code, int offset, String workNo, String ip, String address) {
        // The seven report values go to api.addReport in the order received; the reply goes to
        // JsonMobService like the other void methods.
        byte[] byteData = sendRequest(api.addReport(id, count, code, offset, workNo, ip, address));
        new JsonMobService().send(byteData);
    }

    public PageResult getStationDetail(int offset, int size) {
        byte[] byteData = sendRequest(api.getReports(offset, size));
        RentalHouseListParser parser = new RentalHouseListParser();
        parser.parse(byteData);
        return new PageResult(parser.getHouses(),
                parser.getTotal());

    }


    /**
     * 用户登录
     */
    public HouseTag2 loginUser(SettingsStore configService) {
        // Account and password are read from the SettingsStore at call time, so they have to be
        // stored there first; BusServiceImpl.login maps failures thrown from here to error code 6.
        byte[] byteData = sendRequest(api.getByKeyword(configService.getAccount(), configService.getPassword()));
        SessionParser parser = new SessionParser();
        parser.parse(byteData);
        return parser.getSessionInfo();
    }

    /**
     * 用户注册
     */
    public HouseTag2 registerUser(SettingsStore configService, String digest) {
        // Same stored credentials plus the caller's digest go to api.submitSecurityCode; the reply
        // is read with SessionInfoParser, not the SessionParser that loginUser uses.
        byte[] byteData = sendRequest(api.submitSecurityCode(configService.getAccount(), configService.getPassword(), digest));
        SessionInfoParser parser = new SessionInfoParser();
        parser.parse(byteData);
        return parser.getSessionInfo();
    }

    public HouseCollection getRouteByCodesB(int distrinctId, int residentialId, int minPrice, int maxPrice, int offset, int pageSize) {
        byte[] byteData = sendRequest(api.getFiltered(distrinctId, residentialId, minPrice, maxPrice, offset,
                pageSize));
        AreaFilterParser parser = new AreaFilterParser();
        parser.parse(byteData);
        return parser.getFilter();
    }

    public void sendListAlt(List arrayList, int rowCount, int pageSize) {
        // Sends api.getListByIds; the reply goes to JsonMobService and nothing is returned.
        byte[] byteData = sendRequest(api.getListByIds(arrayList, rowCount, pageSize));

        new JsonMobService().send(byteData);
    }

    public void sendListB(List arrayList, int rowCount, int pageSize) {
        // Sends api.getCallsByIds; the reply goes to JsonMobService and nothing is returned.
        byte[] byteData = sendRequest(api.getCallsByIds(arrayList, rowCount, pageSize));
        new JsonMobService().send(byteData);
    }

    public PageResult getStopCountByQuery(HouseSearchCondition query, int id, int offset, int pageSize) {
        byte[] byteData = sendRequest(api.getCategoryList(query, id, offset,
                pageSize));
        RentalHouseListParser parser = new RentalHouseListParser();
        parser.parse(byteData);
        return new PageResult(parser.getHouses(),
                parser.getTotal());
    }

    public PageResult getStopCount(long id, int offset) {
        // Takes no page size: only id and offset go to api.getSummaryById, and StationListService
        // supplies the stations and the total.
        byte[] byteData = sendRequest(api.getSummaryById(id, offset));
        StationListService parser = new StationListService();
        parser.parse(byteData);
        return new PageResult(parser.getStations(),
                parser.getTotal());
    }

    public PageResult getStopCountByArea(int id, int offset, int pageSize) {
        // Same api.getReportsPaged request as getPageCountByArea, which reads the reply with
        // RentalHouseListParser instead.
        byte[] byteData = sendRequest(api.getReportsPaged(id, offset, pageSize));
        BusLineListService parser = new BusLineListService();
        parser.parse(byteData);
        return new PageResult(parser.getItems(),
                parser.getTotal());
    }

    public PageResult getStopCountByName(int id, String name, int offset, int pageSize) {
        // name reaches api.searchReports unchecked; this method does not handle null or empty
        // names itself.
        byte[] byteData = sendRequest(api.searchReports(id, name, offset, pageSize));
        SummaryListParser parser = new SummaryListParser();
        parser.parse(byteData);
        return new PageResult(parser.getList(),
                parser.getTotal());
    }

    public PageResult getStationPageByName(int id, String name, int offset, int pageSize) {
        byte[] byteData = sendRequest(api.searchPaged(id, name, offset, pageSize));
        BusLineListService parser = new BusLineListService();
        parser.parse(byteData);
        return new PageResult(parser.getItems(),
                parser.getTotal());
    }

    public PageResult getStationPageByArea(int id, int offset, int pageSize) {
        byte[] byteData = sendRequest(api.getPagedSorted(id, offset, pageSize));
        // TrustListParser gives both a list and a total here, while getLinesByHouse and
        // getLinesByStations use only its list.
        TrustListParser parser = new TrustListParser();
        parser.parse(byteData);
        return new PageResult(parser.getList(),
                parser.getTotal());
    }

    public PageResult getStationPage(int offset, int pageSize) {
        byte[] byteData = sendRequest(api.getFavorites(offset, pageSize));
        BusLineListService parser = new BusLineListService();
        parser.parse(byteData);
        return new PageResult(parser.getItems(),
                parser.getTotal());
    }

    public void submitByName(String name, int offset) {
        byte[] byteData = sendRequest(api.searchByText(name, offset));
        new JsonMobService().send(byteData);
    }

    public void submitList(List landmarkIds, int studentId, int scheduleId) {
        byte[] byteData = sendRequest(api.getByList(landmarkIds, studentId, scheduleId));
        new JsonMobService().send(byteData);
    }

    public PageResult getStationCount(int offset, int pageSize) {
        byte[] byteData = sendRequest(api.getPaged(offset, pageSize));
        SummaryListParser parser = new SummaryListParser();
        parser.parse(byteData);
        return new PageResult(parser.getList(),
                parser.getTotal());
    }

    /**
     * Builds the request with api.searchByArea but sends it itself over HttpURLConnection as
     * multipart/form-data; any failure, including a non-200 status, ends as a ResponseInfo with
     * code 20.
     */
    public Map uploadPicture(byte[] data, String fileName, long id, int offset, int pageSize) throws ResponseInfo {
        RequestInfo requestInfo = api.searchByArea(fileName, id, offset, pageSize);
        String url = requestInfo.getUrl();

        // A RequestInfo without a URL falls back to getBaseUrl, and the fallback is written back
        // into requestInfo.
        if (url == null) {
            url = getBaseUrl();
            requestInfo.setUrl(url);
        }
        if (requestInfo.getParams() != null) {
            // Params go into the query string even though this is a POST, because the body carries
            // only the file; a URL ending in /app with params a=1 becomes /app?a=1.
            url = new StringBuilder(String.valueOf(url)).append("?").append(requestInfo.getParams()).toString();
        }

        try {
            URL uploadUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) uploadUrl.openConnection();

            // Read timeout 3 * 60 * 1000 = 180000 ms, connect timeout 1 * 60 * 1000 = 60000 ms.
            connection.setReadTimeout(3 * 60 * 1000);
            connection.setConnectTimeout(1 * 60 * 1000);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset", "UTF-8");
            // The boundary is the literal "*****"; the same string has to open the part and close
            // the body below, or the server cannot split the parts.
            connection.setRequestProperty("Content-Type", new StringBuilder("multipart/form-data;boundary=").append("*****").toString());

            DataOutputStream dos =
                    new DataOutputStream(connection.getOutputStream());
            // Part header: boundary line, then a disposition naming the form field "img" and the
            // caller's fileName, then an empty line before the raw bytes; no per-part content type
            // is sent.
            dos.writeBytes(new StringBuilder("--").append("*****").append("\r\n")
                    .toString());
            dos.writeBytes(
                    "Content-Disposition: form-data; name=\"img\";filename=\""
                            + fileName + "\"" + "\r\n");
            dos.writeBytes("\r\n");

            InputStream inputStream = new ByteArrayInputStream(data);

            // Copies data in 8192-byte chunks: a 20000-byte image goes out as 8192, 8192 and 3616
            // bytes.
            int bufferSize = 8192;
            byte[] buf = new byte[bufferSize];
            int len;

            while ((len = inputStream.read(buf)) != -1) {
                dos.write(buf, 0, len);
            }
            // CRLF ends the file part, then "--*****--" closes the multipart body.
            dos.writeBytes("\r\n");
            dos.writeBytes(new StringBuilder("--").append("*****")
                    .append("--").append("\r\n").toString());

            inputStream.close();
            dos.flush();
            // Reading the response code completes the request; a non-200 status throws here, and
            // the catch below turns it into a new code 20 error.
            if (connection.getResponseCode() != 200) {
                throw new ResponseInfo(20, "upload picture fail");
            }

            // The whole reply is buffered in memory, in chunks of the same size, before parsing.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            InputStream is = connection.getInputStream();
            byte[] byteArray = new byte[bufferSize];
            int currentByte = 0;
            while ((currentByte = is.read(byteArray, 0, byteArray.length)) != -1) {
                baos.write(byteArray, 0, currentByte);
            }

            dos.close();
            PicturesParser parser = new PicturesParser();
            // PicturesParser turns the reply into a Map; BusServiceImpl looks for the key
            // "s_shot_normal" in it.
            parser.parse(baos.toByteArray());
            return parser.getPictures();
        } catch (Exception e) {
            // Every exception, including the non-200 ResponseInfo above, is replaced by a new
            // ResponseInfo with code 20 that does not carry the original as its cause.
            throw new ResponseInfo(20, "upload picture fail");
        }
    }

    public HouseCollection getRouteByCodesAlt(int distrinctId, int residentialId, int minPrice, int maxPrice, int offset, int pageSize) {
        byte[] byteData = sendRequest(api.getFiltered(distrinctId, residentialId, minPrice, maxPrice, offset,
                pageSize));
        // Third reader of the api.getFiltered reply, this time with HouseFilterParser.
        HouseFilterParser parser = new HouseFilterParser();
        parser.parse(byteData);
        return parser.getHouseFilter();

    }

    public List getNearbyList(String keyword, int offset, int pageSize) {
        byte[] byteData = sendRequest(api.searchByTextPaged(keyword, offset, pageSize));
        // SearchWordListParser gives only words and no total, so a plain List is returned instead
        // of a PageResult.
        SearchWordListParser parser = new SearchWordListParser();
        parser.parse(byteData);
        return parser.getWords();
    }

    public PageResult getPageCountByQuery(HouseSearchCondition query, int id, int offset, int pageSize) {

        byte[] byteData = sendRequest(api.getCategoryCalls(query, id, offset,
                pageSize));
        BusLineListService parser = new BusLineListService();
        parser.parse(byteData);
        return new PageResult(parser.getItems(),
                parser.getTotal());

    }

    public PageResult getStationDetailByName(int id, String name, int offset, int pageSize) {
        // name goes to api.searchFavorites unchecked; the reply is read as a rental-house list.
        byte[] byteData = sendRequest(api.searchFavorites(id, name, offset, pageSize));
        RentalHouseListParser parser = new RentalHouseListParser();
        parser.parse(byteData);
        return new PageResult(parser.getHouses(),
                parser.getTotal());

    }

    public PageResult getStationDetailByArea(int id, int offset, int pageSize) {
        byte[] byteData = sendRequest(api.getFavoritesPaged(id, offset, pageSize));
        // HouseReportListParser supplies the reports and the total from api.getFavoritesPaged.
        HouseReportListParser parser = new HouseReportListParser();
        parser.parse(byteData);
        return new PageResult(parser.getReports(),
                parser.getTotal());
    }

    public HouseImageInfo getBusInfo(long id) {
        byte[] byteData = sendRequest(api.getStoreById(id));
        // api.getStoreById reply read with AreaDetailParser into a HouseImageInfo.
        AreaDetailParser parser = new AreaDetailParser();
        parser.parse(byteData);
        return parser.getDetail();
    }

    public PageResult getPageCountByArea(int id, int offset, int pageSize) {
        byte[] byteData = sendRequest(api.getReportsPaged(id, offset, pageSize));
        RentalHouseListParser parser = new RentalHouseListParser();
        parser.parse(byteData);
        return new PageResult(parser.getHouses(),
                parser.getTotal());
    }

    public PageResult getPageCount(int offset, int pageSize) {
        byte[] byteData = sendRequest(api.getCalls(offset, pageSize));
        // api.getCalls reply read with HouseListService, whose getListData and getTotal fill the
        // page.
        HouseListService parser = new HouseListService();
        parser.parse(byteData);
        return new PageResult(parser.getListData(),
                parser.getTotal());
    }

    public HouseDetailInfo getFavorites(long id) {
        byte[] byteData = sendRequest(api.getSummaryDetail(id));
        // api.getSummaryDetail reply read with SummaryParser into a HouseDetailInfo.
        SummaryParser parser = new SummaryParser();
        parser.parse(byteData);
        return parser.getSummary();
    }
}
