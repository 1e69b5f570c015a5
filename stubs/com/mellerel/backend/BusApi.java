package com.mellerel.backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The bus API of the backend replacement (the app's {@code /gt/app} and {@code /gt/loanApp}):
 * one method per {@code gt} code, answering {"resultcode","resultmessage","data","total"} in the
 * shapes that the app's parsers read. It keeps everything in memory: the houses, rentals,
 * estates, stores and brokers of the seed file, the accounts, sessions and SMS codes, and per
 * user the favourites, browse and call records, reports, entrusted and self-published homes.
 * Kinds (searchtype): 1 second-hand, 2 rental, 3 estate.
 */
final class BusApi {

	static final int OK = 0;
	static final int ERR_PARAM = 1;
	static final int ERR_LOGIN = 2;
	static final int ERR_EXISTS = 3;
	static final int ERR_CODE = 4;
	static final int ERR_NOT_FOUND = 7;
	/** Session unknown or missing; the app logs out on it. */
	static final int ERR_SESSION = 99;

	private final Map<String, Object> seed;
	private final String picBase;
	private final List<Map<String, Object>> regions;
	private final Map<Long, Map<String, Object>> estates = new LinkedHashMap<>();
	private final Map<Long, Map<String, Object>> stores = new LinkedHashMap<>();
	private final Map<Long, Map<String, Object>> brokers = new LinkedHashMap<>();
	/** Second-hand houses and rentals, newest first. */
	private final List<Map<String, Object>> second = new ArrayList<>();
	private final List<Map<String, Object>> rent = new ArrayList<>();

	private final Map<String, User> users = new HashMap<>();
	private final Map<String, User> sessions = new HashMap<>();
	/** Latest SMS code issued per phone. */
	private final Map<String, String> smsCodes = new HashMap<>();
	/** Uploaded pictures by file name under /gt/pic/. */
	final Map<String, byte[]> uploads = new HashMap<>();

	private long nextHouseId = 5001;
	private long nextTrustId = 1;
	private int nextReportId = 1;
	private long nextUploadId = 1;
	private final Random random = new Random();

	static final class User {
		final String account;
		final String password;
		/** Per kind, newest first. */
		final Map<Integer, List<Long>> favors = new HashMap<>();
		final Map<Integer, List<Long>> browses = new HashMap<>();
		final Map<Integer, List<Long>> calls = new HashMap<>();
		final List<Map<String, Object>> reports = new ArrayList<>();
		final List<Map<String, Object>> trusts = new ArrayList<>();
		final List<Map<String, Object>> selfHouses = new ArrayList<>();

		User(String account, String password) {
			this.account = account;
			this.password = password;
		}

		static List<Long> of(Map<Integer, List<Long>> m, int kind) {
			return m.computeIfAbsent(kind, k -> new ArrayList<>());
		}
	}

	/** What a request brings: decoded query parameters, the "data" object of a JSON body, the session header. */
	static final class Request {
		final Map<String, String> params;
		final Map<String, Object> body;
		final String sessionId;
		final byte[] upload;

		Request(Map<String, String> params, Map<String, Object> body, String sessionId, byte[] upload) {
			this.params = params;
			this.body = body;
			this.sessionId = sessionId;
			this.upload = upload;
		}

		String s(String k) {
			String v = params.get(k);
			return v == null ? "" : v.trim();
		}

		long l(String k, long def) {
			try {
				return Long.parseLong(s(k));
			} catch (NumberFormatException e) {
				return def;
			}
		}

		int i(String k, int def) {
			return (int) l(k, def);
		}

		boolean has(String k) {
			return !s(k).isEmpty() && !"-49".equals(s(k)) && !"null".equals(s(k));
		}
	}

	/** A resultcode other than 0, carried up to the reply. */
	static final class Fail extends RuntimeException {
		final int code;

		Fail(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	@SuppressWarnings("unchecked")
	BusApi(Map<String, Object> seed, String picBase) {
		this.seed = seed;
		this.picBase = picBase;
		this.regions = Json.list(seed, "regions");
		for (Map<String, Object> e : Json.list(seed, "estates")) {
			estates.put(Json.lng(e, "areaid", 0), e);
		}
		for (Map<String, Object> s : Json.list(seed, "stores")) {
			stores.put(Json.lng(s, "storeid", 0), s);
		}
		for (Map<String, Object> b : Json.list(seed, "brokers")) {
			brokers.put(Json.lng(b, "brokerid", 0), b);
		}
		for (Map<String, Object> h : Json.list(seed, "second")) {
			h.put("kind", 1L);
			second.add(h);
		}
		for (Map<String, Object> h : Json.list(seed, "rent")) {
			h.put("kind", 2L);
			rent.add(h);
		}
		for (Map<String, Object> u : Json.list(seed, "users")) {
			String account = Json.str(u, "account", "");
			users.put(account, new User(account, Json.str(u, "password", "")));
		}
	}

	// ------------------------------------------------------------------ dispatch

	/** Answers one request of /gt/app; never throws. */
	synchronized Map<String, Object> handle(Request r) {
		String gt = r.s("gt");
		try {
			Reply reply = dispatch(gt, r);
			return reply.toJson();
		} catch (Fail f) {
			return envelope(f.code, f.getMessage(), null, -1);
		} catch (RuntimeException e) {
			e.printStackTrace();
			return envelope(ERR_PARAM, "请求处理失败: " + e, null, -1);
		}
	}

	/** Answers /gt/loanApp: only gt=3019, the loan rate tables. */
	synchronized Map<String, Object> handleRates(Request r) {
		if (!"3019".equals(r.s("gt"))) {
			return envelope(ERR_PARAM, "未知请求 gt=" + r.s("gt"), null, -1);
		}
		Object rates = seed.get("rates");
		return envelope(OK, "成功", rates instanceof Map ? rates : new LinkedHashMap<>(), -1);
	}

	private Reply dispatch(String gt, Request r) {
		switch (gt) {
		case "2000": return register(r);
		case "2001": return login(r);
		case "2002": return searchWords(r);
		case "2005": return sendSms(r);
		case "2007": return uploadPicture(r);
		case "2009": return houseList(r, 1);
		case "2010": return secondDetail(r);
		case "2011": return categoryCalls(r);
		case "2012": return rentDetail(r);
		case "2013": return areaList(r);
		case "2014": return areaDetail(r);
		case "2015": return filter(r);
		case "2017": return areaSummary(r);
		case "2018": return sameList(r);
		case "2019": return likeList(r);
		case "2021": return new Reply(seed.get("version"));
		case "2022": return houseSummary(r);
		case "3001": return search(r);
		case "3002": return storesByArea(r);
		case "3003": return commit(r, 1);
		case "3004":
		case "3005": return commitRental(r);
		case "3006": return trustList(r);
		case "3007": return reportList(r);
		case "3008": return selfList(r);
		case "3009": return records(r, "id", u -> u.favors);
		case "3011": return report(r);
		case "3012": return favorList(r);
		case "3013": return recordList(r, u -> u.browses);
		case "3014": return recordList(r, u -> u.calls);
		case "3017": return records(r, "houseid", u -> u.browses);
		case "3020": return records(r, "houseid", u -> u.calls);
		default:
			throw new Fail(ERR_PARAM, "未知请求 gt=" + gt);
		}
	}

	static Map<String, Object> envelope(int code, String message, Object data, int total) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("resultcode", code);
		m.put("resultmessage", message);
		if (data != null) {
			m.put("data", data);
		}
		if (total >= 0) {
			m.put("total", total);
		}
		return m;
	}

	private static final class Reply {
		final Object data;
		final int total;

		Reply(Object data) {
			this(data, -1);
		}

		Reply(Object data, int total) {
			this.data = data;
			this.total = total;
		}

		Map<String, Object> toJson() {
			return envelope(OK, "成功", data == null ? new LinkedHashMap<>() : data, total);
		}
	}

	/** A page of records: data.list, data.total and the top-level total. */
	private static Reply page(List<Map<String, Object>> records, Request r, int defaultSize) {
		int pi = Math.max(1, r.i("pi", 1));
		int ps = r.i("ps", defaultSize);
		if (ps <= 0) {
			ps = defaultSize;
		}
		int from = Math.min(records.size(), (pi - 1) * ps);
		int to = Math.min(records.size(), from + ps);
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("list", new ArrayList<>(records.subList(from, to)));
		data.put("total", records.size());
		return new Reply(data, records.size());
	}

	// ------------------------------------------------------------------ accounts

	private User user(Request r) {
		User u = r.sessionId == null ? null : sessions.get(r.sessionId);
		if (u == null) {
			throw new Fail(ERR_SESSION, "登录已失效，请重新登录");
		}
		return u;
	}

	private Reply sendSms(Request r) {
		String phone = r.s("phone");
		if (!phone.matches("1\\d{10}")) {
			throw new Fail(ERR_PARAM, "手机号码格式不正确");
		}
		int type = r.i("vercodetype", 0);
		if (type == 1 && users.containsKey(phone)) {
			throw new Fail(ERR_EXISTS, "该手机号已注册");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(phone, code);
		BackendServer.log("SMS code for " + phone + " (vercodetype " + type + "): " + code);
		return new Reply(null);
	}

	synchronized String smsCode(String phone) {
		return smsCodes.get(phone);
	}

	synchronized List<Long> favourites(String account, int kind) {
		User u = users.get(account);
		return u == null ? null : new ArrayList<>(User.of(u.favors, kind));
	}

	synchronized List<Long> browses(String account, int kind) {
		User u = users.get(account);
		return u == null ? null : new ArrayList<>(User.of(u.browses, kind));
	}

	synchronized List<Long> calls(String account, int kind) {
		User u = users.get(account);
		return u == null ? null : new ArrayList<>(User.of(u.calls, kind));
	}

	/** Checks and consumes the SMS code last sent to the phone. */
	private void checkCode(String phone, String code) {
		String expected = smsCodes.get(phone == null ? "" : phone.trim());
		if (expected == null || code == null || !expected.equals(code.trim())) {
			throw new Fail(ERR_CODE, "验证码错误");
		}
		smsCodes.remove(phone.trim());
	}

	private Reply register(Request r) {
		String account = r.s("account");
		String password = r.params.get("password");
		if (account.isEmpty() || password == null || password.isEmpty()) {
			throw new Fail(ERR_PARAM, "账号和密码不能为空");
		}
		if (users.containsKey(account)) {
			throw new Fail(ERR_EXISTS, "该账号已注册");
		}
		checkCode(account, r.s("verCode"));
		User u = new User(account, password);
		users.put(account, u);
		BackendServer.log("registered account " + account);
		return new Reply(session(u));
	}

	private Reply login(Request r) {
		User u = users.get(r.s("account"));
		if (u == null || !u.password.equals(r.params.get("password"))) {
			throw new Fail(ERR_LOGIN, "账号或密码错误");
		}
		return new Reply(session(u));
	}

	private Map<String, Object> session(User u) {
		String id = UUID.randomUUID().toString().replace("-", "");
		sessions.put(id, u);
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("sessionid", id);
		data.put("account", u.account);
		return data;
	}

	// ------------------------------------------------------------------ records

	private Map<String, Object> estate(Map<String, Object> h) {
		Map<String, Object> e = estates.get(Json.lng(h, "areaid", 0));
		return e == null ? new HashMap<>() : e;
	}

	private Map<String, Object> broker(Map<String, Object> h) {
		Map<String, Object> b = brokers.get(Json.lng(h, "brokerid", 0));
		return b == null ? new HashMap<>() : b;
	}

	private String typeName(long id) {
		for (Map<String, Object> t : Json.list(seed, "housetypes")) {
			if (Json.lng(t, "housetypeid", 0) == id) {
				return Json.str(t, "housetypename", "");
			}
		}
		return "";
	}

	private String leaseName(long id) {
		for (Map<String, Object> t : Json.list(seed, "leases")) {
			if (Json.lng(t, "leaseid", 0) == id) {
				return Json.str(t, "leasename", "");
			}
		}
		return "";
	}

	private String regionName(long code) {
		for (Map<String, Object> g : regions) {
			if (Json.lng(g, "areacode", 0) == code) {
				return Json.str(g, "areaname", "");
			}
		}
		return "";
	}

	private String streetName(long code) {
		for (Map<String, Object> g : regions) {
			for (Map<String, Object> s : Json.list(g, "streets")) {
				if (Json.lng(s, "streetcode", 0) == code) {
					return Json.str(s, "streetname", "");
				}
			}
		}
		return "";
	}

	/** A published rental's uploads (no picture keys when none were uploaded); generated placeholders for the seed homes. */
	private void pictures(Map<String, Object> out, String key, List<?> uploaded) {
		if (uploaded != null) {
			if (uploaded.isEmpty()) {
				return;
			}
			String url = String.valueOf(uploaded.get(0));
			out.put("smallpic", url);
			out.put("normalpic", url);
			out.put("bigpic", url);
			out.put("rawpic", url);
			return;
		}
		out.put("smallpic", picBase + key + "_s.png");
		out.put("normalpic", picBase + key + "_n.png");
		out.put("bigpic", picBase + key + "_b.png");
		out.put("rawpic", picBase + key + "_r.png");
	}

	/** HOUSE (JsonParser.parseHouse). */
	private Map<String, Object> houseRecord(Map<String, Object> h) {
		Map<String, Object> e = estate(h);
		Map<String, Object> o = new LinkedHashMap<>();
		long id = Json.lng(h, "houseid", 0);
		double size = Json.dbl(h, "size", 0);
		double price = Json.dbl(h, "houseprice", 0);
		o.put("houseid", id);
		o.put("title", Json.str(h, "title", ""));
		o.put("area", Json.str(e, "areaname", ""));
		o.put("areaid", Json.lng(h, "areaid", 0));
		o.put("address", Json.str(e, "address", ""));
		o.put("size", size);
		o.put("houseroom", Json.lng(h, "houseroom", 0));
		o.put("saloon", Json.lng(h, "saloon", 0));
		o.put("balcony", Json.lng(h, "balcony", 0));
		o.put("toilet", Json.lng(h, "toilet", 0));
		o.put("houseprice", price);
		o.put("unitprice", size > 0 ? (double) Math.round(price * 10000 / size) : 0d);
		o.put("areaprice", Json.dbl(e, "unitprice", 0));
		o.put("orientation", Json.str(h, "orientation", ""));
		o.put("storey", Json.lng(h, "storey", 0));
		o.put("totalstorey", Json.lng(h, "totalstorey", 0));
		o.put("decoration", Json.str(h, "decoration", ""));
		o.put("buildingtype", typeName(Json.lng(h, "buildingtypeid", Json.lng(e, "buildingtypeid", 1))));
		o.put("brokerphone", phoneOf(h));
		pictures(o, "h" + id, (List<?>) h.get("pictures"));
		return o;
	}

	private String phoneOf(Map<String, Object> h) {
		String contact = Json.str(h, "contactspho", "");
		return contact.isEmpty() ? Json.str(broker(h), "phone", "") : contact;
	}

	/** RENT (JsonParser.parseRentHouse). */
	private Map<String, Object> rentRecord(Map<String, Object> h) {
		Map<String, Object> o = houseRecord(h);
		o.remove("unitprice");
		o.remove("areaprice");
		o.put("puttype", Json.lng(h, "puttype", 0));
		long lease = Json.lng(h, "leasetype", -1);
		o.put("lease", lease >= 0 ? leaseName(lease) : Json.str(h, "leasetype", ""));
		return o;
	}

	/** SELF (HouseDetailService, HouseListService). */
	private Map<String, Object> selfRecord(Map<String, Object> h) {
		Map<String, Object> o = rentRecord(h);
		o.put("browsecount", Json.lng(h, "browsecount", 0));
		o.put("handletype", Json.lng(h, "handletype", 5));
		o.put("contactsname", Json.str(h, "contactsname", ""));
		o.put("contactspho", Json.str(h, "contactspho", ""));
		o.put("limittime", Json.lng(h, "limittime", 0));
		return o;
	}

	private Map<String, Object> record(Map<String, Object> h) {
		return Json.lng(h, "kind", 1) == 2 ? rentRecord(h) : houseRecord(h);
	}

	private int count(List<Map<String, Object>> houses, Predicate<Map<String, Object>> p) {
		int n = 0;
		for (Map<String, Object> h : houses) {
			if (p.test(h)) {
				n++;
			}
		}
		return n;
	}

	/** AREA (JsonParser.parseArea). */
	private Map<String, Object> areaRecord(Map<String, Object> e) {
		long id = Json.lng(e, "areaid", 0);
		Map<String, Object> o = new LinkedHashMap<>();
		o.put("areaid", id);
		o.put("areaname", Json.str(e, "areaname", ""));
		o.put("buildingtype", typeName(Json.lng(e, "buildingtypeid", 1)));
		o.put("buildtime", Json.str(e, "buildtime", ""));
		o.put("address", Json.str(e, "address", ""));
		o.put("developer", Json.str(e, "developer", ""));
		o.put("management", Json.str(e, "management", ""));
		o.put("lethousecount", count(rent, h -> Json.lng(h, "areaid", 0) == id));
		o.put("secondhousecount", count(second, h -> Json.lng(h, "areaid", 0) == id));
		o.put("unitprice", Json.dbl(e, "unitprice", 0));
		pictures(o, "a" + id, null);
		return o;
	}

	/** STORE (JsonParser.parseStore). */
	private Map<String, Object> storeRecord(Map<String, Object> s) {
		long id = Json.lng(s, "storeid", 0);
		Map<String, Object> o = new LinkedHashMap<>();
		o.put("storeid", id);
		o.put("storename", Json.str(s, "storename", ""));
		o.put("storesecondcount", count(second, h -> Json.lng(broker(h), "storeid", 0) == id));
		o.put("storeletcount", count(rent, h -> Json.lng(broker(h), "storeid", 0) == id));
		o.put("operaterange", Json.str(s, "operaterange", ""));
		o.put("address", Json.str(s, "address", ""));
		o.put("establishtime", Json.str(s, "establishtime", ""));
		o.put("evaluate", Json.lng(s, "evaluate", 0));
		o.put("quality", Json.lng(s, "quality", 0));
		o.put("storephone", Json.str(s, "storephone", ""));
		pictures(o, "s" + id, null);
		return o;
	}

	/** BROKER (JsonParser.parseBroker; the keys secordhousecount and opreaterange are spelt as it reads them). */
	private Map<String, Object> brokerRecord(Map<String, Object> b) {
		long id = Json.lng(b, "brokerid", 0);
		Map<String, Object> store = stores.get(Json.lng(b, "storeid", 0));
		Map<String, Object> o = new LinkedHashMap<>();
		o.put("brokerid", id);
		o.put("brokername", Json.str(b, "brokername", ""));
		o.put("phone", Json.str(b, "phone", ""));
		o.put("city", "福州");
		o.put("company", Json.str(b, "company", ""));
		o.put("store", store == null ? "" : Json.str(store, "storename", ""));
		o.put("secordhousecount", count(second, h -> Json.lng(h, "brokerid", 0) == id));
		o.put("lethousecount", count(rent, h -> Json.lng(h, "brokerid", 0) == id));
		o.put("opreaterange", Json.str(b, "opreaterange", ""));
		pictures(o, "b" + id, null);
		return o;
	}

	// ------------------------------------------------------------------ lookups and filters

	private Map<String, Object> findHouse(long id) {
		for (Map<String, Object> h : second) {
			if (Json.lng(h, "houseid", 0) == id) {
				return h;
			}
		}
		for (Map<String, Object> h : rent) {
			if (Json.lng(h, "houseid", 0) == id) {
				return h;
			}
		}
		return null;
	}

	private Map<String, Object> house(long id, int kind) {
		Map<String, Object> h = findHouse(id);
		if (h == null || Json.lng(h, "kind", 0) != kind) {
			throw new Fail(ERR_NOT_FOUND, "房源不存在或已下架");
		}
		return h;
	}

	private List<Map<String, Object>> houses(int kind) {
		return kind == 2 ? rent : second;
	}

	private static final Pattern NUMBER = Pattern.compile("\\d+(?:\\.\\d+)?");

	/**
	 * A range condition as the filters send it: "j60_80", "m50_70" (from, to), "60-80万",
	 * "60万以下", "300万以上"; the estate price ids "j1".."j7" through areaPriceRanges. Null when it
	 * cannot be read.
	 */
	private double[] range(String v, boolean areaPrice) {
		if (areaPrice) {
			Object table = seed.get("areaPriceRanges");
			if (table instanceof Map && ((Map<?, ?>) table).get(v) instanceof List) {
				List<?> b = (List<?>) ((Map<?, ?>) table).get(v);
				return new double[] { ((Number) b.get(0)).doubleValue(), ((Number) b.get(1)).doubleValue() };
			}
		}
		List<Double> n = new ArrayList<>();
		Matcher m = NUMBER.matcher(v);
		while (m.find()) {
			n.add(Double.valueOf(m.group()));
		}
		if (n.size() >= 2) {
			return new double[] { n.get(0), n.get(1) };
		}
		if (n.size() == 1 && v.contains("以下")) {
			return new double[] { 0, n.get(0) };
		}
		if (n.size() == 1) {
			return new double[] { n.get(0), Double.MAX_VALUE };
		}
		BackendServer.log("unreadable range condition: " + v);
		return null;
	}

	private static boolean in(double x, double[] r) {
		return r == null || (x >= r[0] && x < r[1]);
	}

	private static int age(Map<String, Object> estate) {
		long built = Json.lng(estate, "buildtime", LocalDate.now().getYear());
		return (int) (LocalDate.now().getYear() - built);
	}

	/** The "old" filter ids: 1 within 2 years, 2 two to five, 3 five to ten, 4 ten and more. */
	private static boolean ageMatches(Map<String, Object> estate, int old) {
		int a = age(estate);
		switch (old) {
		case 1: return a < 2;
		case 2: return a >= 2 && a < 5;
		case 3: return a >= 5 && a < 10;
		case 4: return a >= 10;
		default: return true;
		}
	}

	/** The condition parameters of 2009/2011/2018/2019 (houseId aside). */
	private Predicate<Map<String, Object>> conditions(Request r) {
		Predicate<Map<String, Object>> p = h -> true;
		if (r.has("regioncode")) {
			long v = r.l("regioncode", 0);
			p = p.and(h -> Json.lng(estate(h), "areacode", 0) == v);
		}
		if (r.has("streetcode")) {
			long v = r.l("streetcode", 0);
			p = p.and(h -> Json.lng(estate(h), "streetcode", 0) == v);
		}
		if (r.has("pricerange")) {
			double[] range = range(r.s("pricerange"), false);
			p = p.and(h -> in(Json.dbl(h, "houseprice", 0), range));
		}
		if (r.has("sizerange")) {
			double[] range = range(r.s("sizerange"), false);
			p = p.and(h -> in(Json.dbl(h, "size", 0), range));
		}
		if (r.has("structure")) {
			long v = r.l("structure", 0);
			p = p.and(h -> v >= 6 ? Json.lng(h, "houseroom", 0) >= 6 : Json.lng(h, "houseroom", 0) == v);
		}
		if (r.has("old")) {
			int v = r.i("old", 0);
			p = p.and(h -> ageMatches(estate(h), v));
		}
		if (r.has("buildingtype")) {
			long v = r.l("buildingtype", 0);
			p = p.and(h -> Json.lng(h, "buildingtypeid", Json.lng(estate(h), "buildingtypeid", 1)) == v);
		}
		if (r.has("lease")) {
			long v = r.l("lease", 0);
			p = p.and(h -> Json.lng(h, "leasetype", 0) == v);
		}
		if (r.has("puttype")) {
			long v = r.l("puttype", 0);
			p = p.and(h -> Json.lng(h, "puttype", 0) == v);
		}
		if (r.has("storeid")) {
			long v = r.l("storeid", 0);
			p = p.and(h -> Json.lng(broker(h), "storeid", 0) == v);
		}
		if (r.has("brokerid")) {
			long v = r.l("brokerid", 0);
			p = p.and(h -> Json.lng(h, "brokerid", 0) == v);
		}
		if (r.has("areaid")) {
			long v = r.l("areaid", 0);
			p = p.and(h -> Json.lng(h, "areaid", 0) == v);
		}
		return p;
	}

	/** orderby: second-hand 1 size desc, 2 size asc, 3 price desc, 4 price asc; rentals 1 price desc, 2 price asc. */
	private static void order(List<Map<String, Object>> list, int kind, int orderBy) {
		Comparator<Map<String, Object>> c = null;
		Comparator<Map<String, Object>> bySize = Comparator.comparingDouble(h -> Json.dbl(h, "size", 0));
		Comparator<Map<String, Object>> byPrice = Comparator.comparingDouble(h -> Json.dbl(h, "houseprice", 0));
		if (kind == 1) {
			switch (orderBy) {
			case 1: c = bySize.reversed(); break;
			case 2: c = bySize; break;
			case 3: c = byPrice.reversed(); break;
			case 4: c = byPrice; break;
			default: break;
			}
		} else {
			switch (orderBy) {
			case 1: c = byPrice.reversed(); break;
			case 2: c = byPrice; break;
			default: break;
			}
		}
		if (c != null) {
			list.sort(c);
		}
	}

	private List<Map<String, Object>> select(int kind, Predicate<Map<String, Object>> p, Request r) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> h : houses(kind)) {
			if (p.test(h)) {
				out.add(h);
			}
		}
		order(out, kind, r.has("orderby") ? r.i("orderby", 0) : 0);
		return out;
	}

	private Reply housePage(int kind, List<Map<String, Object>> houses, Request r) {
		List<Map<String, Object>> records = new ArrayList<>();
		for (Map<String, Object> h : houses) {
			records.add(kind == 2 ? rentRecord(h) : houseRecord(h));
		}
		return page(records, r, 10);
	}

	// ------------------------------------------------------------------ lists

	/** 2009 (second-hand list by condition) and the rental list of 2011. houseId leaves that house out. */
	private Reply houseList(Request r, int kind) {
		Predicate<Map<String, Object>> p = conditions(r);
		if (r.has("houseId")) {
			long ref = r.l("houseId", 0);
			p = p.and(h -> Json.lng(h, "houseid", 0) != ref);
		}
		return housePage(kind, select(kind, p, r), r);
	}

	/**
	 * 2011 serves the rental list (RENT records) and, with the houseId of a second-hand house, the
	 * second-hand houses of that house's estate (HOUSE records); housetype is 1 for both.
	 */
	private Reply categoryCalls(Request r) {
		if (r.has("houseId")) {
			Map<String, Object> ref = findHouse(r.l("houseId", 0));
			if (ref != null && Json.lng(ref, "kind", 0) == 1) {
				return sameList(r, 1);
			}
		}
		return houseList(r, 2);
	}

	/** 2018: houses of kind searchtype in the estate of houseId (or as the conditions say). */
	private Reply sameList(Request r) {
		return sameList(r, r.i("searchtype", 1) == 2 ? 2 : 1);
	}

	private Reply sameList(Request r, int kind) {
		Predicate<Map<String, Object>> p = conditions(r);
		if (r.has("houseId")) {
			long refId = r.l("houseId", 0);
			Map<String, Object> ref = findHouse(refId);
			long area = ref == null ? -1 : Json.lng(ref, "areaid", 0);
			p = p.and(h -> Json.lng(h, "houseid", 0) != refId && Json.lng(h, "areaid", 0) == area);
		}
		return housePage(kind, select(kind, p, r), r);
	}

	/**
	 * 2019: houses of kind searchtype like houseId: in the same region with the same number of
	 * rooms give or take one, and, for the same kind, a price within 30%.
	 */
	private Reply likeList(Request r) {
		int kind = r.i("searchtype", 1) == 2 ? 2 : 1;
		Predicate<Map<String, Object>> p = conditions(r);
		if (r.has("houseId")) {
			long refId = r.l("houseId", 0);
			Map<String, Object> ref = findHouse(refId);
			if (ref == null) {
				p = h -> false;
			} else {
				long region = Json.lng(estate(ref), "areacode", 0);
				long rooms = Json.lng(ref, "houseroom", 0);
				double price = Json.dbl(ref, "houseprice", 0);
				boolean sameKind = Json.lng(ref, "kind", 0) == kind;
				p = p.and(h -> Json.lng(h, "houseid", 0) != refId
						&& Json.lng(estate(h), "areacode", 0) == region
						&& Math.abs(Json.lng(h, "houseroom", 0) - rooms) <= 1
						&& (!sameKind || Math.abs(Json.dbl(h, "houseprice", 0) - price) <= price * 0.3));
			}
		}
		return housePage(kind, select(kind, p, r), r);
	}

	/** 2013: estates by region, street, unit price ("unitprice" carries the price range id), age, building type; orderby 1 price desc, 2 asc. */
	private Reply areaList(Request r) {
		List<Map<String, Object>> out = new ArrayList<>();
		double[] price = r.has("unitprice") ? range(r.s("unitprice"), true) : null;
		for (Map<String, Object> e : estates.values()) {
			if (r.has("regioncode") && Json.lng(e, "areacode", 0) != r.l("regioncode", 0)) {
				continue;
			}
			if (r.has("streetcode") && Json.lng(e, "streetcode", 0) != r.l("streetcode", 0)) {
				continue;
			}
			if (r.has("old") && !ageMatches(e, r.i("old", 0))) {
				continue;
			}
			if (r.has("buildingtype") && Json.lng(e, "buildingtypeid", 1) != r.l("buildingtype", 0)) {
				continue;
			}
			if (!in(Json.dbl(e, "unitprice", 0), price)) {
				continue;
			}
			out.add(e);
		}
		Comparator<Map<String, Object>> byPrice = Comparator.comparingDouble(e -> Json.dbl(e, "unitprice", 0));
		if (r.i("orderby", 0) == 1) {
			out.sort(byPrice.reversed());
		} else if (r.i("orderby", 0) == 2) {
			out.sort(byPrice);
		}
		List<Map<String, Object>> records = new ArrayList<>();
		for (Map<String, Object> e : out) {
			records.add(areaRecord(e));
		}
		return page(records, r, 10);
	}

	/** Whether every word of the key (split at spaces) is found in one of the texts. */
	private static boolean matches(String key, String... texts) {
		for (String k : key.trim().toLowerCase(Locale.ROOT).split("\\s+")) {
			boolean found = false;
			for (String t : texts) {
				if (t != null && t.toLowerCase(Locale.ROOT).contains(k)) {
					found = true;
					break;
				}
			}
			if (!found) {
				return false;
			}
		}
		return true;
	}

	/** 3001: keyword search in titles, estate names, addresses, regions and streets, each word of the key found in one of them; searchtype 1, 2 or 3. */
	private Reply search(Request r) {
		int kind = r.i("searchtype", 1);
		String key = r.s("searchkey");
		if (kind == 3) {
			List<Map<String, Object>> records = new ArrayList<>();
			for (Map<String, Object> e : estates.values()) {
				if (key.isEmpty() || matches(key, Json.str(e, "areaname", ""), Json.str(e, "address", ""),
						regionName(Json.lng(e, "areacode", 0)), streetName(Json.lng(e, "streetcode", 0)))) {
					records.add(areaRecord(e));
				}
			}
			return page(records, r, 10);
		}
		int k = kind == 2 ? 2 : 1;
		List<Map<String, Object>> found = select(k, h -> {
			Map<String, Object> e = estate(h);
			return key.isEmpty() || matches(key, Json.str(h, "title", ""), Json.str(e, "areaname", ""),
					Json.str(e, "address", ""), regionName(Json.lng(e, "areacode", 0)),
					streetName(Json.lng(e, "streetcode", 0)));
		}, r);
		return housePage(k, found, r);
	}

	/** 2002: search words (estate, street and region names) containing key; id is the estate id. */
	private Reply searchWords(Request r) {
		String key = r.s("key");
		List<Map<String, Object>> words = new ArrayList<>();
		List<String> seen = new ArrayList<>();
		for (Map<String, Object> e : estates.values()) {
			String name = Json.str(e, "areaname", "");
			if (key.isEmpty() || matches(key, name)) {
				Map<String, Object> w = new LinkedHashMap<>();
				w.put("word", name);
				w.put("id", Json.lng(e, "areaid", 0));
				words.add(w);
				seen.add(name);
			}
		}
		for (Map<String, Object> g : regions) {
			List<String> names = new ArrayList<>();
			names.add(Json.str(g, "areaname", ""));
			for (Map<String, Object> s : Json.list(g, "streets")) {
				names.add(Json.str(s, "streetname", ""));
			}
			for (String name : names) {
				if (!key.isEmpty() && matches(key, name) && !seen.contains(name)) {
					Map<String, Object> w = new LinkedHashMap<>();
					w.put("word", name);
					words.add(w);
					seen.add(name);
				}
			}
		}
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("words", words.size() > 10 ? new ArrayList<>(words.subList(0, 10)) : words);
		return new Reply(data, words.size());
	}

	/** 3002: the stores serving the estate's region (all stores when none or no estate); pi only, ten a page. */
	private Reply storesByArea(Request r) {
		Map<String, Object> e = estates.get(r.l("areaid", -1));
		List<Map<String, Object>> records = new ArrayList<>();
		for (Map<String, Object> s : stores.values()) {
			if (e == null || Json.lng(s, "areacode", 0) == Json.lng(e, "areacode", 0)) {
				records.add(storeRecord(s));
			}
		}
		if (records.isEmpty()) {
			for (Map<String, Object> s : stores.values()) {
				records.add(storeRecord(s));
			}
		}
		return page(records, r, 10);
	}

	/** 2015: the filter of searchtype (1 second-hand, 2 rental, 3 estate). */
	@SuppressWarnings("unchecked")
	private Reply filter(Request r) {
		int kind = r.i("searchtype", 1);
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("areastreets", regions);
		Object f = ((Map<String, Object>) seed.getOrDefault("filters", new HashMap<>())).get(String.valueOf(kind));
		if (f instanceof Map) {
			for (Map.Entry<String, Object> en : ((Map<String, Object>) f).entrySet()) {
				Object v = en.getValue();
				// A string names a shared table of the seed ("housetypes", "leases").
				data.put(en.getKey(), v instanceof String ? seed.get(v) : v);
			}
		}
		return new Reply(data);
	}

	// ------------------------------------------------------------------ details

	/** Six months of the estate's average price, ending with this month. */
	private List<Map<String, Object>> runChart(Map<String, Object> e) {
		List<Map<String, Object>> points = new ArrayList<>();
		double base = Json.dbl(e, "unitprice", 0);
		long seedValue = Json.lng(e, "areaid", 0);
		LocalDate month = LocalDate.now().withDayOfMonth(1).minusMonths(5);
		for (int m = 0; m < 6; m++) {
			double drift = ((seedValue * 31 + m * 17) % 7 - 3) / 100.0 + (m - 5) * 0.004;
			Map<String, Object> p = new LinkedHashMap<>();
			p.put("time", month.format(DateTimeFormatter.ofPattern("yyyy-MM")));
			p.put("avgprice", (double) Math.round(base * (1 + drift)));
			points.add(p);
			month = month.plusMonths(1);
		}
		return points;
	}

	/** As pictures: a published rental's uploads (none when none were uploaded), three generated ones for a seed home. */
	private List<Map<String, Object>> screenPics(String key, List<?> uploaded) {
		List<Map<String, Object>> pics = new ArrayList<>();
		if (uploaded != null) {
			for (Object url : uploaded) {
				pics.add(Collections.singletonMap("normalpic", String.valueOf(url)));
			}
			return pics;
		}
		for (int i = 1; i <= 3; i++) {
			pics.add(Collections.singletonMap("normalpic", picBase + key + "_p" + i + ".png"));
		}
		return pics;
	}

	/** DETAIL2 / DETAILR: the record itself plus description, pictures, same-estate houses, counts, store, broker, position. */
	private Map<String, Object> detail(Map<String, Object> h, int kind) {
		Map<String, Object> e = estate(h);
		long id = Json.lng(h, "houseid", 0);
		long area = Json.lng(h, "areaid", 0);
		Map<String, Object> o = kind == 2 ? rentRecord(h) : houseRecord(h);
		o.put("description", Json.str(h, "description", ""));
		o.put("screenpics", screenPics("h" + id, (List<?>) h.get("pictures")));
		List<Map<String, Object>> same = new ArrayList<>();
		for (Map<String, Object> x : houses(kind)) {
			if (Json.lng(x, "areaid", 0) == area && Json.lng(x, "houseid", 0) != id) {
				same.add(x);
			}
		}
		List<Map<String, Object>> sameRecords = new ArrayList<>();
		for (Map<String, Object> x : same.subList(0, Math.min(5, same.size()))) {
			sameRecords.add(kind == 2 ? rentRecord(x) : houseRecord(x));
		}
		o.put("samehouse", sameRecords);
		o.put("samehousecount", same.size());
		int seconds = count(second, x -> Json.lng(x, "areaid", 0) == area);
		int lets = count(rent, x -> Json.lng(x, "areaid", 0) == area);
		o.put("areahousecount", seconds + lets);
		o.put("areasecondhousecount", seconds);
		o.put("arealethousecount", lets);
		Map<String, Object> b = brokers.get(Json.lng(h, "brokerid", 0));
		if (b != null) {
			o.put("broker", brokerRecord(b));
			Map<String, Object> s = stores.get(Json.lng(b, "storeid", 0));
			if (s != null) {
				o.put("store", storeRecord(s));
			}
		}
		if (kind == 1) {
			o.put("runchart", runChart(e));
		} else {
			o.put("letphone", phoneOf(h));
		}
		o.put("lat", Json.dbl(e, "lat", 26.08));
		o.put("lng", Json.dbl(e, "lng", 119.30));
		return o;
	}

	private Reply secondDetail(Request r) {
		return new Reply(detail(house(r.l("houseid", -1), 1), 1));
	}

	private Reply rentDetail(Request r) {
		Map<String, Object> h = house(r.l("houseid", -1), 2);
		h.put("browsecount", Json.lng(h, "browsecount", 0) + 1);
		return new Reply(detail(h, 2));
	}

	/** 2022: one HOUSE (searchtype 1) or RENT (searchtype 2) record. */
	private Reply houseSummary(Request r) {
		int kind = r.i("searchtype", 1) == 2 ? 2 : 1;
		Map<String, Object> h = house(r.l("houseid", -1), kind);
		return new Reply(kind == 2 ? rentRecord(h) : houseRecord(h));
	}

	private Map<String, Object> estateOrFail(long id) {
		Map<String, Object> e = estates.get(id);
		if (e == null) {
			throw new Fail(ERR_NOT_FOUND, "楼盘不存在");
		}
		return e;
	}

	/** 2014: the estate's description, full address and pictures. */
	private Reply areaDetail(Request r) {
		Map<String, Object> e = estateOrFail(r.l("areaid", -1));
		Map<String, Object> o = new LinkedHashMap<>();
		o.put("describe", Json.str(e, "describe", ""));
		o.put("detailaddress", regionName(Json.lng(e, "areacode", 0)) + " " + Json.str(e, "address", ""));
		o.put("screenpics", screenPics("a" + Json.lng(e, "areaid", 0), null));
		return new Reply(o);
	}

	/** 2017: one AREA record. */
	private Reply areaSummary(Request r) {
		return new Reply(areaRecord(estateOrFail(r.l("areaid", -1))));
	}

	// ------------------------------------------------------------------ user records

	private interface Records {
		Map<Integer, List<Long>> of(User u);
	}

	private static List<Long> ids(String csv) {
		List<Long> out = new ArrayList<>();
		for (String part : csv.split(",")) {
			try {
				out.add(Long.parseLong(part.trim()));
			} catch (NumberFormatException e) {
				// empty or foreign entries are skipped
			}
		}
		return out;
	}

	/** 3009 (favourites, ids under "id"), 3017 (browse), 3020 (calls): actiontype 1 adds, 2 removes. */
	private Reply records(Request r, String idKey, Records which) {
		User u = user(r);
		int kind = r.i("searchtype", 1);
		List<Long> list = User.of(which.of(u), kind);
		int action = r.i("actiontype", 1);
		for (Long id : ids(r.s(idKey))) {
			list.remove(id);
			if (action != 2) {
				list.add(0, id);
			}
		}
		return new Reply(null);
	}

	private Map<String, Object> recordFor(int kind, long id) {
		if (kind == 3) {
			Map<String, Object> e = estates.get(id);
			return e == null ? null : areaRecord(e);
		}
		Map<String, Object> h = findHouse(id);
		if (h == null || Json.lng(h, "kind", 0) != kind) {
			return null;
		}
		return kind == 2 ? rentRecord(h) : houseRecord(h);
	}

	/** 3012: favourites of searchtype (HOUSE, RENT or AREA records). */
	private Reply favorList(Request r) {
		return idPage(r, User.of(user(r).favors, r.i("searchtype", 1)), r.i("searchtype", 1));
	}

	/** 3013 browse and 3014 call records of searchtype. */
	private Reply recordList(Request r, Records which) {
		int kind = r.i("searchtype", 1) == 2 ? 2 : 1;
		return idPage(r, User.of(which.of(user(r)), kind), kind);
	}

	private Reply idPage(Request r, List<Long> ids, int kind) {
		List<Map<String, Object>> records = new ArrayList<>();
		for (Long id : ids) {
			Map<String, Object> rec = recordFor(kind, id);
			if (rec != null) {
				records.add(rec);
			}
		}
		return page(records, r, 10);
	}

	private static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
	}

	/**
	 * 3011 carries two requests: a report of one house (brokerserve, housequestion, cellphone and
	 * vercode, checked against the SMS code) and a list of houses (houseid=csv) whose reports
	 * actiontype 2 deletes and 1 adds.
	 */
	private Reply report(Request r) {
		User u = user(r);
		int kind = r.i("searchtype", 1) == 2 ? 2 : 1;
		if (r.params.containsKey("brokerserve")) {
			checkCode(r.s("cellphone"), r.s("vercode"));
			long id = r.l("houseid", -1);
			Map<String, Object> h = house(id, kind);
			Map<String, Object> rep = newReport(h, kind);
			rep.put("brokerserve", r.i("brokerserve", 0));
			rep.put("housequestion", r.s("housequestion"));
			rep.put("cellphone", r.s("cellphone"));
			u.reports.add(0, rep);
			BackendServer.log("report " + rep.get("reportid") + " on house " + id + " by " + u.account);
			return new Reply(null);
		}
		List<Long> ids = ids(r.s("houseid"));
		if (r.i("actiontype", 1) == 2) {
			u.reports.removeIf(rep -> Json.lng(rep, "kind", 0) == kind && ids.contains(Json.lng(rep, "houseid", 0)));
		} else {
			for (Long id : ids) {
				Map<String, Object> h = findHouse(id);
				if (h != null && Json.lng(h, "kind", 0) == kind) {
					u.reports.add(0, newReport(h, kind));
				}
			}
		}
		return new Reply(null);
	}

	private Map<String, Object> newReport(Map<String, Object> h, int kind) {
		Map<String, Object> rep = new LinkedHashMap<>();
		rep.put("reportid", nextReportId++);
		rep.put("houseid", Json.lng(h, "houseid", 0));
		rep.put("title", Json.str(h, "title", ""));
		rep.put("reporttime", now());
		// 9: waiting to be handled.
		rep.put("handletype", 9);
		rep.put("kind", kind);
		return rep;
	}

	/** 3007: the user's reports of searchtype (REPORT records). */
	private Reply reportList(Request r) {
		User u = user(r);
		int kind = r.i("searchtype", 1) == 2 ? 2 : 1;
		List<Map<String, Object>> records = new ArrayList<>();
		for (Map<String, Object> rep : u.reports) {
			if (Json.lng(rep, "kind", 0) == kind) {
				Map<String, Object> o = new LinkedHashMap<>(rep);
				o.remove("kind");
				records.add(o);
			}
		}
		return page(records, r, 10);
	}

	/** 3006: the user's entrusted homes, deletype 2 for sale, 4 for rent (TRUST records). */
	private Reply trustList(Request r) {
		User u = user(r);
		int kind = r.i("deletype", 2) == 4 ? 2 : 1;
		List<Map<String, Object>> records = new ArrayList<>();
		for (Map<String, Object> t : u.trusts) {
			if (Json.lng(t, "kind", 0) == kind) {
				records.add(trustRecord(t));
			}
		}
		return page(records, r, 10);
	}

	/** A TRUST record as the lists answer it: without the kind and the contact. */
	private static Map<String, Object> trustRecord(Map<String, Object> t) {
		Map<String, Object> o = new LinkedHashMap<>(t);
		o.remove("kind");
		o.remove("contactsname");
		o.remove("contactspho");
		return o;
	}

	/** 3008: the user's self-published rentals: data.list is {refresh, house:[SELF]}. */
	private Reply selfList(Request r) {
		User u = user(r);
		List<Map<String, Object>> all = new ArrayList<>();
		for (Map<String, Object> h : u.selfHouses) {
			all.add(selfRecord(h));
		}
		int pi = Math.max(1, r.i("pi", 1));
		int ps = r.i("ps", 10) <= 0 ? 10 : r.i("ps", 10);
		int from = Math.min(all.size(), (pi - 1) * ps);
		Map<String, Object> list = new LinkedHashMap<>();
		// refresh: whether the listed homes may be refreshed in one go.
		list.put("refresh", all.isEmpty() ? 0 : 1);
		list.put("house", new ArrayList<>(all.subList(from, Math.min(all.size(), from + ps))));
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("list", list);
		data.put("total", all.size());
		return new Reply(data, all.size());
	}

	// ------------------------------------------------------------------ commits

	private Map<String, Object> body(Request r) {
		if (r.body == null) {
			throw new Fail(ERR_PARAM, "缺少提交内容");
		}
		return r.body;
	}

	private static String decode(String s) {
		try {
			return java.net.URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	/**
	 * 3003 (sale) and the store variant of 3004 (rent): the home entrusted to each store chosen;
	 * the reply lists the new TRUST records.
	 */
	private Reply commit(Request r, int kind) {
		User u = user(r);
		Map<String, Object> b = body(r);
		checkCode(Json.str(b, "contactspho", ""), Json.str(b, "verificationcode", ""));
		List<Map<String, Object>> chosen = Json.list(b, "stores");
		if (chosen.isEmpty()) {
			throw new Fail(ERR_PARAM, "请选择委托的门店");
		}
		Map<String, Object> e = estate(b);
		String title = Json.str(e, "areaname", "") + " " + Json.lng(b, "houseroom", 0) + "室"
				+ Json.lng(b, "saloon", 0) + "厅 " + Math.round(Json.dbl(b, "size", 0)) + "平米";
		List<Map<String, Object>> created = new ArrayList<>();
		for (Map<String, Object> c : chosen) {
			Map<String, Object> s = stores.get(Json.lng(c, "storeid", -1));
			if (s == null) {
				throw new Fail(ERR_PARAM, "门店不存在: " + c.get("storeid"));
			}
			Map<String, Object> t = new LinkedHashMap<>();
			t.put("trustid", nextTrustId++);
			// houseid stays 0 until the store publishes the home.
			t.put("houseid", 0L);
			// 1: awaiting the store.
			t.put("handletype", 1);
			t.put("houseprice", Math.round(Json.dbl(b, "houseprice", 0)));
			t.put("store", Json.str(s, "storename", ""));
			t.put("title", title);
			t.put("contactsname", decode(Json.str(b, "contactsname", "")));
			t.put("contactspho", Json.str(b, "contactspho", ""));
			t.put("kind", kind);
			created.add(t);
		}
		u.trusts.addAll(0, created);
		List<Map<String, Object>> records = new ArrayList<>();
		for (Map<String, Object> t : created) {
			records.add(trustRecord(t));
		}
		BackendServer.log("entrusted " + (kind == 1 ? "sale" : "rent") + " home of " + u.account + " to " + created.size() + " store(s)");
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("list", records);
		return new Reply(data, records.size());
	}

	/**
	 * 3004 and 3005: a body with "stores" entrusts a rental to stores (TRUST list); one without
	 * publishes the user's own rental (limittime days, title, describe, housefigure pictures)
	 * and answers its SELF record.
	 */
	private Reply commitRental(Request r) {
		Map<String, Object> b = body(r);
		if (b.containsKey("stores")) {
			return commit(r, 2);
		}
		User u = user(r);
		checkCode(Json.str(b, "contactspho", ""), Json.str(b, "verificationcode", ""));
		if (!estates.containsKey(Json.lng(b, "areaid", -1))) {
			throw new Fail(ERR_PARAM, "请选择小区");
		}
		Map<String, Object> h = new LinkedHashMap<>();
		h.put("houseid", nextHouseId++);
		h.put("kind", 2L);
		String title = Json.str(b, "title", "");
		h.put("title", title.isEmpty() ? Json.str(estate(b), "areaname", "") + " 个人出租" : title);
		for (String k : new String[] { "areaid", "houseroom", "saloon", "balcony", "toilet", "storey", "totalstorey", "limittime" }) {
			h.put(k, Json.lng(b, k, 0));
		}
		h.put("size", Json.dbl(b, "size", 0));
		h.put("houseprice", Json.dbl(b, "houseprice", 0));
		h.put("leasetype", b.get("lettype") instanceof Number ? Json.lng(b, "lettype", 1) : (Object) Json.str(b, "lettype", ""));
		h.put("decoration", Json.str(b, "decorate", ""));
		h.put("description", Json.str(b, "describe", ""));
		h.put("puttype", 1L);
		h.put("handletype", 5L);
		h.put("browsecount", 0L);
		h.put("contactsname", Json.str(b, "contactsname", ""));
		h.put("contactspho", Json.str(b, "contactspho", ""));
		h.put("orientation", "");
		h.put("owner", u.account);
		List<String> pics = new ArrayList<>();
		for (Map<String, Object> f : Json.list(b, "housefigure")) {
			String url = Json.str(f, "rawpic", "");
			if (!url.isEmpty()) {
				pics.add(url);
			}
		}
		h.put("pictures", pics);
		rent.add(0, h);
		u.selfHouses.add(0, h);
		BackendServer.log("published rental " + h.get("houseid") + " of " + u.account);
		return new Reply(selfRecord(h));
	}

	/** 2007: the multipart picture; the reply gives its address under every size key. */
	private Reply uploadPicture(Request r) {
		if (r.upload == null || r.upload.length == 0) {
			throw new Fail(ERR_PARAM, "没有收到图片");
		}
		String name = "u" + (nextUploadId++) + ".png";
		uploads.put(name, r.upload);
		String url = picBase + name;
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("rawpic", url);
		data.put("smallpic", url);
		data.put("normalpic", url);
		data.put("bigpic", url);
		BackendServer.log("stored picture " + name + " (" + r.upload.length + " bytes, name=" + r.s("name") + ")");
		return new Reply(data);
	}
}
