package com.mellerel.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import javax.imageio.ImageIO;

/**
 * The backend replacement: the app's bus API ({@code http://bus.example:8089/gt/app}, with the
 * pictures it hands out under {@code /gt/pic/}) and its loan-rate API
 * ({@code http://rates.example:18081/gt/loanApp}), served on 127.0.0.1 with the JDK's HTTP
 * server, and plain placeholders for the detail screens' map pictures
 * ({@code http://api.map.baidu.com/staticimage}, port 80). The app keeps its URLs; the JVM's hosts
 * file (stubs/hosts, passed with {@code -Djdk.net.hosts.file=stubs/hosts}) points the names at
 * this machine.
 *
 * <p>Start it alone with {@code java -cp target/classes com.mellerel.backend.BackendServer}
 * (from the project root, where it reads stubs/backend-data.json), or in-process with
 * {@link #start()}. Only the JDK is used, so it runs outside the Android host too.
 */
public final class BackendServer {

	public static final int BUS_PORT = Integer.getInteger("backend.busPort", 8089);
	public static final int RATES_PORT = Integer.getInteger("backend.ratesPort", 18081);
	/** The port of the map pictures' URL (http://api.map.baidu.com/staticimage names none). */
	public static final int MAP_PORT = Integer.getInteger("backend.mapPort", 80);
	/** The seed file, relative to the working directory unless -Dbackend.data names another. */
	public static final String DATA_FILE = System.getProperty("backend.data", "stubs/backend-data.json");

	private static HttpServer busServer;
	private static HttpServer ratesServer;
	private static HttpServer mapServer;
	private static ExecutorService executor;
	private static BusApi api;

	private BackendServer() {
	}

	public static void main(String[] args) throws Exception {
		if (!start()) {
			System.exit(1);
		}
		log("press Ctrl+C to stop");
		Thread.currentThread().join();
	}

	/**
	 * Starts both servers with fresh seed data; does nothing if they already run in this JVM.
	 * Returns false (and logs why) if a port is taken, e.g. by a server started from the
	 * README command, which the app then reaches instead.
	 */
	public static synchronized boolean start() {
		if (busServer != null) {
			return true;
		}
		System.setProperty("java.awt.headless", "true");
		try {
			api = new BusApi(loadSeed(), "http://bus.example:" + BUS_PORT + "/gt/pic/");
			executor = Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "backend-http");
				t.setDaemon(true);
				return t;
			});
			HttpServer bus = HttpServer.create(new InetSocketAddress("127.0.0.1", BUS_PORT), 0);
			bus.createContext("/gt/app", ex -> answer(ex, false));
			bus.createContext("/gt/pic/", BackendServer::picture);
			bus.setExecutor(executor);
			HttpServer rates;
			try {
				rates = HttpServer.create(new InetSocketAddress("127.0.0.1", RATES_PORT), 0);
			} catch (IOException e) {
				bus.stop(0);
				throw e;
			}
			rates.createContext("/gt/loanApp", ex -> answer(ex, true));
			rates.setExecutor(executor);
			bus.start();
			rates.start();
			busServer = bus;
			ratesServer = rates;
			log("bus API on http://127.0.0.1:" + BUS_PORT + "/gt/app, rates on http://127.0.0.1:" + RATES_PORT + "/gt/loanApp");
			try {
				HttpServer map = HttpServer.create(new InetSocketAddress("127.0.0.1", MAP_PORT), 0);
				map.createContext("/staticimage", BackendServer::staticMap);
				map.setExecutor(executor);
				map.start();
				mapServer = map;
				log("map placeholders on http://127.0.0.1:" + MAP_PORT + "/staticimage");
			} catch (IOException e) {
				// A low port needs root; the app then finds no map, and the rest works.
				log("map placeholders not served: port " + MAP_PORT + " (" + e.getMessage() + ")");
			}
			return true;
		} catch (BindException e) {
			log("port " + BUS_PORT + " or " + RATES_PORT + " is taken (" + e.getMessage() + "); is a backend already running?");
			executor.shutdownNow();
			executor = null;
			return false;
		} catch (IOException e) {
			throw new IllegalStateException("backend could not start", e);
		}
	}

	/** Stops both servers; their state is dropped and the next start reads the seed again. */
	public static synchronized void stop() {
		if (busServer != null) {
			busServer.stop(0);
			ratesServer.stop(0);
			if (mapServer != null) {
				mapServer.stop(0);
				mapServer = null;
			}
			executor.shutdownNow();
			busServer = null;
			ratesServer = null;
			executor = null;
			api = null;
			log("stopped");
		}
	}

	public static synchronized boolean isRunning() {
		return busServer != null;
	}

	/** The SMS code last sent to the phone (what the log prints), for tests; null if none. */
	public static synchronized String smsCode(String phone) {
		return api == null ? null : api.smsCode(phone);
	}

	/** The ids the account keeps as favourites of a kind (1 second-hand, 2 rental, 3 estate), for tests; null if no such account. */
	public static synchronized java.util.List<Long> favourites(String account, int kind) {
		return api == null ? null : api.favourites(account, kind);
	}

	/** The ids of the account's browse records of a kind (1 second-hand, 2 rental), for tests; null if no such account. */
	public static synchronized java.util.List<Long> browses(String account, int kind) {
		return api == null ? null : api.browses(account, kind);
	}

	/** The ids of the account's call records of a kind (1 second-hand, 2 rental), for tests; null if no such account. */
	public static synchronized java.util.List<Long> calls(String account, int kind) {
		return api == null ? null : api.calls(account, kind);
	}

	static void log(String message) {
		System.out.println("[backend] " + message);
	}

	private static Map<String, Object> loadSeed() throws IOException {
		File file = new File(DATA_FILE);
		if (!file.isFile()) {
			// Run from elsewhere: look beside the classes (target/classes -> ../../stubs).
			try {
				File classes = new File(BackendServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
				File candidate = new File(classes.getParentFile().getParentFile(), "stubs/backend-data.json");
				if (candidate.isFile()) {
					file = candidate;
				}
			} catch (Exception e) {
				// keep the working-directory path for the message below
			}
		}
		if (file.isFile()) {
			log("seed data " + file.getPath());
			return Json.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		}
		try (InputStream in = BackendServer.class.getResourceAsStream("/backend-data.json")) {
			if (in == null) {
				throw new IOException("seed data not found: " + file.getAbsolutePath());
			}
			return Json.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	// ------------------------------------------------------------------ HTTP

	private static void answer(HttpExchange ex, boolean rates) throws IOException {
		try {
			Map<String, String> params = query(ex.getRequestURI().getRawQuery());
			byte[] raw = ex.getRequestBody().readAllBytes();
			String gzip = ex.getRequestHeaders().getFirst("post-gzip");
			String encoding = ex.getRequestHeaders().getFirst("Content-Encoding");
			boolean gzipped = raw.length > 0 && ("gzip".equalsIgnoreCase(gzip) || "gzip".equalsIgnoreCase(encoding));
			if (gzipped) {
				raw = new GZIPInputStream(new ByteArrayInputStream(raw)).readAllBytes();
			}
			String contentType = ex.getRequestHeaders().getFirst("Content-Type");
			Map<String, Object> body = null;
			byte[] upload = null;
			if (contentType != null && contentType.startsWith("multipart/form-data")) {
				upload = multipartFile(raw, contentType);
			} else if (raw.length > 0) {
				Map<String, Object> json = Json.parseObject(new String(raw, StandardCharsets.UTF_8));
				Object data = json.get("data");
				@SuppressWarnings("unchecked")
				Map<String, Object> m = data instanceof Map ? (Map<String, Object>) data : json;
				body = m;
			}
			String session = ex.getRequestHeaders().getFirst("sessionid");
			if (session != null && (session.trim().isEmpty() || "null".equals(session.trim()))) {
				session = null;
			}
			BusApi.Request request = new BusApi.Request(params, body, session == null ? null : session.trim(), upload);
			BusApi current = api;
			Map<String, Object> reply = current == null
					? BusApi.envelope(BusApi.ERR_PARAM, "backend stopped", null, -1)
					: rates ? current.handleRates(request) : current.handle(request);
			log(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + "?" + shortQuery(params)
					+ (body != null ? " body=" + raw.length + "B" + (gzipped ? " (post-gzip)" : "") : "")
					+ " -> " + reply.get("resultcode") + (reply.containsKey("total") ? " total=" + reply.get("total") : "")
					+ (((Number) reply.get("resultcode")).intValue() != 0 ? " " + reply.get("resultmessage") : ""));
			send(ex, 200, "application/json; charset=UTF-8", Json.write(reply).getBytes(StandardCharsets.UTF_8));
		} catch (Throwable e) {
			// Whatever went wrong, the app gets an answer rather than a read timeout.
			e.printStackTrace();
			byte[] b = Json.write(BusApi.envelope(BusApi.ERR_PARAM, "请求格式错误: " + e.getMessage(), null, -1))
					.getBytes(StandardCharsets.UTF_8);
			send(ex, 200, "application/json; charset=UTF-8", b);
		}
	}

	private static String shortQuery(Map<String, String> params) {
		StringBuilder b = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (e.getKey().equals("tt")) {
				continue;
			}
			if (b.length() > 0) {
				b.append('&');
			}
			b.append(e.getKey()).append('=').append(e.getKey().contains("password") ? "***" : e.getValue());
		}
		return b.toString();
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	/**
	 * Query parameters, percent-decoded as UTF-8 with '+' as space. Values that the app appends
	 * unescaped (UTF-8 bytes, a lone '%') are kept as they came.
	 */
	static Map<String, String> query(String raw) {
		Map<String, String> params = new LinkedHashMap<>();
		if (raw == null || raw.isEmpty()) {
			return params;
		}
		for (String pair : raw.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(decode(k), decode(v));
		}
		return params;
	}

	private static String decode(String s) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '+') {
				b.write(' ');
			} else if (c == '%' && isHex(s, i + 1) && isHex(s, i + 2)) {
				b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
				i += 2;
			} else if (c < 0x100) {
				// The JDK server reads the request line byte by byte, so raw UTF-8 arrives as
				// ISO-8859-1 chars: put the bytes back.
				b.write(c);
			} else {
				byte[] u = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
				b.write(u, 0, u.length);
			}
		}
		return new String(b.toByteArray(), StandardCharsets.UTF_8);
	}

	private static boolean isHex(String s, int i) {
		return i < s.length() && Character.digit(s.charAt(i), 16) >= 0;
	}

	/** The file part of a multipart/form-data body (BusHttpService.uploadPicture writes one part). */
	static byte[] multipartFile(byte[] body, String contentType) {
		int at = contentType.indexOf("boundary=");
		String boundary = at < 0 ? "*****" : contentType.substring(at + 9).trim();
		byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, headEnd, 0);
		if (start < 0) {
			return new byte[0];
		}
		start += headEnd.length;
		int end = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
		if (end < 0) {
			end = body.length;
		}
		byte[] out = new byte[end - start];
		System.arraycopy(body, start, out, 0, out.length);
		return out;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/**
	 * /gt/pic/NAME: an uploaded picture, or a generated placeholder for the seed pictures
	 * (h = house, a = estate, s = store, b = broker; _s/_n/_b/_r sizes, _pN screen shots).
	 */
	private static void picture(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/gt/pic/".length());
		BusApi current = api;
		byte[] uploaded = null;
		if (current != null) {
			synchronized (current) {
				uploaded = current.uploads.get(name);
			}
		}
		if (uploaded != null) {
			send(ex, 200, "image/png", uploaded);
			return;
		}
		if (!name.matches("[a-z]\\d+_(s|n|b|r|p\\d)\\.png")) {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.US_ASCII));
			return;
		}
		String size = name.substring(name.indexOf('_') + 1, name.indexOf('.'));
		int w = 198;
		int h = 130;
		if (size.equals("s")) {
			w = 100;
			h = 80;
		} else if (size.equals("b") || size.equals("r")) {
			w = 506;
			h = 440;
		} else if (size.startsWith("p")) {
			w = 480;
			h = 320;
		}
		try {
			send(ex, 200, "image/png", placeholder(name, w, h));
		} catch (Throwable e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/**
	 * /staticimage (the map renderer's URL, api.map.baidu.com in stubs/hosts): a plain placeholder,
	 * one pale green rectangle of the width and height the request asks for (300 x 200 if none).
	 */
	private static void staticMap(HttpExchange ex) throws IOException {
		Map<String, String> params = query(ex.getRequestURI().getRawQuery());
		int w = size(params.get("width"), 300);
		int h = size(params.get("height"), 200);
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(0xCF, 0xE3, 0xC8));
		g.fillRect(0, 0, w, h);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		log("GET /staticimage " + w + "x" + h);
		send(ex, 200, "image/png", out.toByteArray());
	}

	private static int size(String value, int otherwise) {
		try {
			return Math.max(1, Math.min(1024, Integer.parseInt(value)));
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	/** A plain picture of a house front in a colour drawn from the name. */
	private static byte[] placeholder(String name, int w, int h) throws IOException {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		Color sky = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.25f, 0.95f);
		g.setColor(sky);
		g.fillRect(0, 0, w, h);
		g.setColor(sky.darker().darker());
		int bw = w / 2;
		int bh = h / 2;
		int x = (w - bw) / 2;
		int y = h - bh - h / 10;
		g.fillRect(x, y, bw, bh);
		g.fillPolygon(new int[] { x - bw / 8, x + bw / 2, x + bw + bw / 8 }, new int[] { y, y - bh / 2, y }, 3);
		g.setColor(new Color(255, 244, 200));
		for (int i = 0; i < 3; i++) {
			g.fillRect(x + bw / 8 + i * bw / 3, y + bh / 5, bw / 8, bh / 5);
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
