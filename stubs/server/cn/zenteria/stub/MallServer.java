/*
 * Stand-in for the mall group's backend (…/mserver/m/*.do on the hosts the app names) and for every other host
 * the app reaches (image hosts, the web shop, the Sina/Tencent/Renren sign-in services), which can't be had here.
 * It runs in-process on a free loopback port as the JVM's HTTP and HTTPS proxy: a plain proxy request is relayed
 * to its HTTP listener, a CONNECT is answered "200 Connection established" and relayed to its HTTPS listener (key
 * store: javax.net.ssl.trustStore, normally target/stub.jks). It serves and changes the data of mall-data.json.
 */
package cn.zenteria.stub;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class MallServer {

	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final String API = "/mserver/m/";

	private static int port;
	private static volatile boolean down;
	private static final Set<Socket> open = ConcurrentHashMap.newKeySet();
	private static JsonObject data;
	private static final Map<String, String> tokens = new HashMap<>();
	private static final Map<String, String> codes = new HashMap<>();
	private static final List<JsonObject> devices = new ArrayList<>();
	private static final List<JsonObject> feedbacks = new ArrayList<>();
	private static final Set<String> plainCalls = ConcurrentHashMap.newKeySet();
	private static final Random random = new Random();

	private MallServer() {
	}

	/** Starts the stand-in once (later calls only bring it back up after stop()) and points the JVM proxy at it. */
	public static synchronized int start() {
		down = false;
		if (port == 0) {
			try {
				reset();
				InetAddress loopback = InetAddress.getLoopbackAddress();
				HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
				http.createContext("/", MallServer::handle);
				http.start();
				HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
				https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
				https.createContext("/", MallServer::handle);
				https.start();
				ServerSocket front = new ServerSocket(0, 50, loopback);
				int httpPort = http.getAddress().getPort();
				int httpsPort = https.getAddress().getPort();
				Thread accept = new Thread(() -> acceptLoop(front, httpPort, httpsPort), "MallServer-proxy");
				accept.setDaemon(true);
				accept.start();
				port = front.getLocalPort();
			} catch (Exception e) {
				throw new IllegalStateException("mall stand-in did not start", e);
			}
		}
		for (String scheme : new String[] { "http", "https" }) {
			System.setProperty(scheme + ".proxyHost", "127.0.0.1");
			System.setProperty(scheme + ".proxyPort", String.valueOf(port));
		}
		System.clearProperty("http.nonProxyHosts");
		return port;
	}

	/** Server down: open connections are cut and new ones dropped at once until start() is called again. */
	public static void stop() {
		down = true;
		for (Socket socket : open) {
			close(socket);
		}
	}

	/** Reloads mall-data.json and forgets tokens, codes, devices and feedback. */
	public static synchronized void reset() {
		try {
			data = JsonParser.parseString(new String(Files.readAllBytes(dataFile().toPath()),
					StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		tokens.clear();
		codes.clear();
		devices.clear();
		feedbacks.clear();
		plainCalls.clear();
	}

	/** The live data (mall-data.json as changed by the requests so far). */
	public static synchronized JsonObject data() {
		return data;
	}

	/** The last SMS code issued for a mobile number, or null. */
	public static synchronized String lastCode(String mobile) {
		return codes.get(mobile);
	}

	/** The member's current token, issuing one if it has none (as a login would). */
	public static synchronized String tokenFor(String memberId) {
		return tokens.computeIfAbsent(memberId, k -> UUID.randomUUID().toString().replace("-", ""));
	}

	public static synchronized List<JsonObject> feedbacks() {
		return new ArrayList<>(feedbacks);
	}

	/** The API calls (e.g. "getMall.do") that came in over plain HTTP instead of HTTPS since the last reset. */
	public static Set<String> plainCalls() {
		return new HashSet<>(plainCalls);
	}

	public static synchronized List<JsonObject> devices() {
		return new ArrayList<>(devices);
	}

	private static File dataFile() {
		for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
			File f = new File(dir, "stubs/server/mall-data.json");
			if (f.isFile()) {
				return f;
			}
		}
		return new File("stubs/server/mall-data.json");
	}

	private static SSLContext sslContext() throws Exception {
		String path = System.getProperty("javax.net.ssl.trustStore", "target/stub.jks");
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
		KeyStore keyStore = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream(path)) {
			keyStore.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, password);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		return context;
	}

	// ---------------------------------------------------------------- proxy front

	private static void acceptLoop(ServerSocket front, int httpPort, int httpsPort) {
		while (true) {
			try {
				Socket client = front.accept();
				open.add(client);
				if (down) {
					client.close();
					continue;
				}
				Thread t = new Thread(() -> relay(client, httpPort, httpsPort), "MallServer-relay");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private static void relay(Socket client, int httpPort, int httpsPort) {
		try {
			InputStream in = client.getInputStream();
			ByteArrayOutputStream line = new ByteArrayOutputStream();
			int b;
			while ((b = in.read()) != -1 && b != '\n') {
				line.write(b);
			}
			line.write('\n');
			String requestLine = line.toString("ISO-8859-1");
			Socket backend;
			if (requestLine.startsWith("CONNECT ")) {
				int last = 0; // skip the CONNECT headers up to the blank line
				while (last != 0x0D0A0D0A && (b = in.read()) != -1) {
					last = (last << 8) | b;
				}
				client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
				client.getOutputStream().flush();
				backend = new Socket(InetAddress.getLoopbackAddress(), httpsPort);
			} else {
				backend = new Socket(InetAddress.getLoopbackAddress(), httpPort);
				backend.getOutputStream().write(line.toByteArray());
			}
			open.add(backend);
			Thread up = new Thread(() -> pipe(in, backend), "MallServer-pipe");
			up.setDaemon(true);
			up.start();
			pipe(backend.getInputStream(), client);
			close(backend);
			close(client);
		} catch (IOException e) {
			close(client);
		}
	}

	private static void pipe(InputStream from, Socket to) {
		byte[] buffer = new byte[8192];
		try {
			OutputStream out = to.getOutputStream();
			int n;
			while ((n = from.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				out.flush();
			}
			to.shutdownOutput();
		} catch (IOException e) {
			close(to);
		}
	}

	private static void close(Socket socket) {
		open.remove(socket);
		try {
			socket.close();
		} catch (IOException ignored) {
			// already gone
		}
	}

	// ---------------------------------------------------------------- HTTP

	private static void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
			String lower = path.toLowerCase();
			if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif")
					|| lower.contains("/img/")) {
				// Any picture path on any host, .jpg and .gif names included, gets a 64-by-64 PNG
				// of one colour derived from the path and sent as image/png, whereas a real image
				// host returns the stored picture in its own format.
				send(exchange, "image/png", png(path));
			} else if (path.startsWith(API) && host.endsWith(".example") && !host.startsWith("www.")) {
				Map<String, String> p = params(exchange);
				String name = path.substring(API.length());
				if (!(exchange instanceof HttpsExchange)) {
					plainCalls.add(name);
				}
				if (name.equals("showWXPage.do")) {
					send(exchange, "text/html; charset=UTF-8", page(host + path + " " + p));
				} else {
					String json;
					synchronized (MallServer.class) {
						json = new GsonBuilder().disableHtmlEscaping().create().toJson(api(name, p));
					}
					send(exchange, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
				}
			} else if (!host.endsWith(".example")) {
				// Every path on a host outside .example, the sign-in services' authorisation and
				// token calls included, gets only a user-info answer or "{}", so no token is ever
				// issued here, as the real Sina, Tencent and Renren services would issue one.
				send(exchange, "application/json; charset=UTF-8", snsUser(host, params(exchange)).getBytes(StandardCharsets.UTF_8));
			} else if (lower.endsWith(".json")) {
				send(exchange, "application/json; charset=UTF-8", "{}".getBytes(StandardCharsets.UTF_8));
			} else {
				// Any other page on a .example host, the web shop's included, is a bare page
				// holding only its host and path, not the site's real content.
				send(exchange, "text/html; charset=UTF-8", page(host + path));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			exchange.sendResponseHeaders(500, -1);
		} finally {
			exchange.close();
		}
	}

	private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
	}

	private static byte[] page(String title) {
		return ("<html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><p>" + title
				+ "</p></body></html>").getBytes(StandardCharsets.UTF_8);
	}

	private static Map<String, String> params(HttpExchange exchange) throws IOException {
		Map<String, String> p = new HashMap<>();
		decode(exchange.getRequestURI().getRawQuery(), p);
		String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		byte[] body = exchange.getRequestBody().readAllBytes();
		if (!type.startsWith("multipart/")) {
			decode(new String(body, StandardCharsets.UTF_8), p);
		}
		return p;
	}

	private static void decode(String query, Map<String, String> p) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			p.putIfAbsent(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	/** A small PNG of one solid colour (chosen from the path). */
	static byte[] png(String path) {
		int size = 64;
		int rgb = 0x404040 | (path.hashCode() & 0xBFBFBF);
		byte[] raw = new byte[size * (1 + size * 3)];
		for (int y = 0, i = 0; y < size; y++) {
			raw[i++] = 0;
			for (int x = 0; x < size; x++) {
				raw[i++] = (byte) (rgb >> 16);
				raw[i++] = (byte) (rgb >> 8);
				raw[i++] = (byte) rgb;
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw);
		deflater.finish();
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		while (!deflater.finished()) {
			z.write(buf, 0, deflater.deflate(buf));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n' });
		byte[] ihdr = { 0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0 };
		chunk(out, "IHDR", ihdr);
		chunk(out, "IDAT", z.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		int n = body.length;
		out.writeBytes(new byte[] { (byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n });
		out.writeBytes(t);
		out.writeBytes(body);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(body);
		long c = crc.getValue();
		out.writeBytes(new byte[] { (byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c });
	}

	// ---------------------------------------------------------------- the backend's work

	private static JsonObject api(String name, Map<String, String> p) {
		String mallId = p.get("mallId");
		String since = p.get("lastestUpdateTime");
		switch (name) {
		case "registDevice.do":
			devices.add(copy(p));
			return reply("ok", "");
		case "findLastestRecommends.do":
			return items(rows("recommends", r -> is(r, "businessObjectId", mallId) && newer(r, since)));
		case "getBrand.do": {
			JsonObject brand = find("brands", "id", p.get("brandId"));
			return brand == null ? reply("03", "品牌不存在") : object(brand);
		}
		case "findLastestBrands2.do":
			return items(rows("brands", r -> is(r, "mallId", mallId) && newer(r, since)));
		case "findOwnCodeByMallId.do":
			return items(rows("catelogs", r -> is(r, "mallId", mallId)));
		case "findLastestMemberFavorites.do":
			return items(favorites(p.get("memberId"), p.get("favoriteType")));
		case "addMemberFavorite.do":
			return addFavorite(p);
		case "removeMemberFavorite.do":
			return removeFavorite(p);
		case "userAdvice.do": {
			JsonObject advice = new JsonObject();
			advice.addProperty("id", "FB" + (feedbacks.size() + 1));
			advice.addProperty("contactWay", p.get("contactWay"));
			advice.addProperty("advice", p.get("advice"));
			advice.addProperty("groupCode", data.getAsJsonObject("businessGroup").get("id").getAsString());
			advice.addProperty("memberId", p.get("memberId"));
			if (blank(p.get("advice"))) {
				return reply("04", "反馈内容不能为空");
			}
			feedbacks.add(advice);
			return object(advice);
		}
		case "findLastestFloors.do":
			return items(rows("floors", r -> is(r, "mallId", mallId) && newer(r, since)));
		case "getBusinessGroupInfo.do": {
			JsonObject group = data.getAsJsonObject("businessGroup").deepCopy();
			group.add("news", data.getAsJsonArray("news").deepCopy());
			return object(group);
		}
		case "findAllSunUrl_new.do": {
			JsonObject home = new JsonObject();
			home.add("sunUrls", data.getAsJsonArray("sunUrls").deepCopy());
			home.add("sunUrlsType", data.getAsJsonArray("sunUrlsType").deepCopy());
			return object(home);
		}
		case "findLottery.do": {
			JsonObject ticket = find("lotteryTickets", "number", p.get("number"));
			if (ticket == null || !ticket.has("win") || !ticket.get("win").getAsBoolean()) {
				return reply("20", "很遗憾，您没有中奖");
			}
			JsonObject prize = ticket.deepCopy();
			prize.remove("win");
			return object(prize);
		}
		case "findLotteryActivitys.do":
			return items(rows("lotteryActivities", r -> true));
		case "findEffectiveLotteryActivity.do":
			return object(data.has("effectiveLottery") && data.get("effectiveLottery").isJsonObject()
					? data.getAsJsonObject("effectiveLottery") : null);
		case "newFindLastestMallActivitys.do": {
			// the app replaces its whole cache with the reply: on any change since its time, all the mall's activities
			boolean changed = rows("mallActivities", r -> is(r, "businessObjectId", mallId) && newer(r, since)).size() > 0;
			JsonObject reply = items(changed ? rows("mallActivities", r -> is(r, "businessObjectId", mallId)) : new JsonArray());
			reply.addProperty("error", "");
			return reply;
		}
		case "findLastestMalls.do":
			return items(rows("malls", r -> newer(r, since)));
		case "getMall.do": {
			JsonObject mall = find("malls", "id", mallId);
			return mall == null ? reply("03", "商场不存在") : object(mall);
		}
		case "updateMemberInfo.do":
			return updateMember(p);
		case "findMemberCards.do":
			if (!signedIn(p)) {
				return reply("02", "未登录或登录超时!");
			}
			return items(cards(p.get("memberId")));
		case "findLastestShopLists.do":
			if (!signedIn(p)) {
				return reply("02", "未登录或登录超时!");
			}
			return items(rows("shops", r -> is(r, "memberId", p.get("memberId")) && newer(r, since)));
		case "findAllShopDetails.do": {
			if (!signedIn(p)) {
				return reply("02", "未登录或登录超时!");
			}
			JsonObject shop = find("shops", "id", p.get("shopListId"));
			if (shop == null || !is(shop, "memberId", p.get("memberId"))) {
				return items(new JsonArray());
			}
			return items(rows("shopDetails", r -> is(r, "shopListId", p.get("shopListId"))));
		}
		case "getAndroidVersion.do": {
			JsonObject latest = data.getAsJsonObject("androidVersion").deepCopy();
			latest.addProperty("haveUpgrade", String.valueOf(newerVersion(str(latest, "version"), p.get("versionNumber"))));
			return object(latest);
		}
		case "newLoginForSecondStep.do":
			return login(p.get("cardNumber"), p.get("password"), null);
		case "newLoginForFirst.do":
			return login(p.get("mobileNumber"), p.get("password"), p.get("identifyingCode"));
		case "newRegisterForFirstStep.do":
			return sendCode(p.get("mobileNumber"), p.get("type"));
		case "newRisterForSecondStep.do":
			return register(p);
		case "findPassword.do":
			return findPassword(p);
		case "findAllNavigationUrl.do":
			return items(rows("navigationUrls", r -> true));
		case "getBarcodeInfo.do": {
			JsonObject barcode = find("barcodes", "qrCode", p.get("qrCode"));
			if (barcode == null) {
				return reply("04", "未找到该条码对应的商品");
			}
			JsonObject reply = reply("ok", "");
			reply.add("object", barcode.get("url"));
			return reply;
		}
		default:
			return reply("99", "接口不存在: " + name);
		}
	}

	/** The version is newer than the installed one (dotted numbers; none sent counts as older). */
	private static boolean newerVersion(String latest, String installed) {
		String[] a = latest.split("\\."), b = blank(installed) ? new String[0] : installed.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0, y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
			if (x != y) {
				return x > y;
			}
		}
		return false;
	}

	/**
	 * A sign-in service's user info, for the user the request names: Sina's user by uid, Tencent's under "data" by
	 * openid, Renren's (an array) by the user id that ends its access token ("…-uid"). Else an empty object.
	 */
	private static String snsUser(String host, Map<String, String> p) {
		// The real Sina, Tencent and Renren user calls refuse a request without a valid access
		// token and return a full profile; here no token is checked. Sina and Tencent answer any
		// uid or openid, Renren's token is read only for its trailing user id, and the user
		// carries just an id and a made-up name.
		JsonObject user = new JsonObject();
		String renren = p.getOrDefault("access_token", "").replaceFirst("^.*-", "");
		if (host.equals("api.weibo.com") && !blank(p.get("uid"))) {
			user.addProperty("id", p.get("uid"));
			user.addProperty("screen_name", "微博用户" + p.get("uid"));
			return user.toString();
		} else if (host.equals("open.t.qq.com") && !blank(p.get("openid"))) {
			user.addProperty("openid", p.get("openid"));
			user.addProperty("nick", "腾讯用户" + p.get("openid"));
			JsonObject reply = new JsonObject();
			reply.addProperty("ret", 0);
			reply.add("data", user);
			return reply.toString();
		} else if (host.equals("api.renren.com") && "users.getInfo".equals(p.get("method")) && renren.matches("\\d{1,9}")) {
			user.addProperty("uid", Integer.parseInt(renren));
			user.addProperty("name", "人人用户" + renren);
			JsonArray reply = new JsonArray();
			reply.add(user);
			return reply.toString();
		}
		return "{}";
	}

	// ---- members

	private static JsonObject login(String account, String password, String checkCode) {
		JsonObject card = find("memberCards", "cardNo", account);
		JsonObject member = card != null ? find("members", "id", str(card, "memberId")) : find("members", "mobile", account);
		if (blank(account) || member == null) {
			return reply("01", "账号不存在");
		}
		if (checkCode != null) { // first login: the SMS code proves the mobile, the password becomes the member's
			if (!checkCode.equals(codes.get(str(member, "mobile")))) {
				return reply("06", "验证码错误");
			}
			if (blank(password)) {
				return reply("04", "密码不能为空");
			}
		} else if (!str(member, "password").equals(password)) {
			return reply("04", "密码错误");
		} else if (!member.get("activated").getAsBoolean()) {
			return reply("10", "首次登录，请验证手机号");
		}
		JsonArray cards = cards(str(member, "id"));
		if (card == null && cards.size() > 1) {
			JsonObject reply = reply("11", "请选择会员卡");
			JsonArray choice = new JsonArray();
			for (JsonElement e : cards) {
				JsonObject c = new JsonObject();
				for (String key : new String[] { "cardNo", "cardName", "cardStatus", "mobileNumber" }) {
					c.add(key, e.getAsJsonObject().get(key));
				}
				choice.add(c);
			}
			reply.add("items", choice);
			return reply;
		}
		if (checkCode != null) {
			codes.remove(str(member, "mobile"));
			member.addProperty("password", password);
			member.addProperty("activated", true);
		}
		JsonObject info = memberInfo(member);
		if (card != null) {
			info.add("cardNo", card.get("cardNo"));
			info.add("cardStatus", card.get("cardStatus"));
		}
		tokens.remove(str(member, "id"));
		JsonObject reply = object(info);
		reply.addProperty("token", tokenFor(str(member, "id")));
		reply.addProperty("updateTime", now());
		return reply;
	}

	private static JsonObject sendCode(String mobile, String type) {
		if (mobile == null || !mobile.matches("1\\d{10}")) {
			return reply("04", "请输入正确的手机号");
		}
		boolean member = find("members", "mobile", mobile) != null;
		if ("0".equals(type) && member) {
			return reply("05", "该手机号已注册");
		}
		if (!"0".equals(type) && !member) {
			return reply("1".equals(type) ? "05" : "04", "该手机号未注册");
		}
		codes.put(mobile, String.format("%06d", random.nextInt(1000000)));
		JsonObject reply = reply("ok", "验证码已发送");
		reply.addProperty("object", UUID.randomUUID().toString());
		return reply;
	}

	private static JsonObject register(Map<String, String> p) {
		String mobile = p.get("mobileNumber");
		if (find("members", "mobile", mobile) != null) {
			return reply("05", "该手机号已注册");
		}
		if (mobile == null || p.get("identifyingCode") == null || !p.get("identifyingCode").equals(codes.get(mobile))) {
			return reply("06", "验证码错误");
		}
		if (blank(p.get("password"))) {
			return reply("04", "密码不能为空");
		}
		codes.remove(mobile);
		JsonArray members = data.getAsJsonArray("members");
		JsonObject member = new JsonObject();
		for (String key : members.get(0).getAsJsonObject().keySet()) {
			member.addProperty(key, "");
		}
		String id = "M" + (101 + members.size());
		String cardNo = String.format("99%08d", 100 + members.size());
		member.addProperty("id", id);
		member.addProperty("password", p.get("password"));
		member.addProperty("activated", true);
		member.addProperty("userName", mobile);
		member.addProperty("mobile", mobile);
		member.addProperty("contactNumber", mobile);
		member.addProperty("email", p.getOrDefault("email", ""));
		member.addProperty("sex", p.getOrDefault("sex", ""));
		member.addProperty("cardTypeCode", "00");
		member.addProperty("cardTypeName", "虚拟会员");
		member.addProperty("level", "虚拟会员");
		member.addProperty("cardNo", cardNo);
		member.addProperty("cardStatus", "0");
		member.addProperty("tokenExpiredAt", "2099-12-31 23:59:59");
		members.add(member);
		JsonObject card = data.getAsJsonArray("memberCards").get(0).getAsJsonObject().deepCopy();
		for (String key : card.keySet()) {
			card.addProperty(key, "");
		}
		card.addProperty("id", "C" + id);
		card.addProperty("memberId", id);
		card.addProperty("cardId", cardNo);
		card.addProperty("cardNo", cardNo);
		card.addProperty("cardName", "虚拟会员卡");
		card.addProperty("createTime", now());
		card.addProperty("activateTime", now());
		card.addProperty("cardStatus", "0");
		card.addProperty("mobileNumber", mobile);
		card.addProperty("loginMobile", mobile);
		card.addProperty("score", "0");
		card.addProperty("totalScore", "0");
		card.addProperty("backScore", "0");
		card.addProperty("deleted", false);
		data.getAsJsonArray("memberCards").add(card);
		return reply("ok", "注册成功");
	}

	private static JsonObject findPassword(Map<String, String> p) {
		String mobile = p.get("mobileNumber");
		JsonObject member = find("members", "mobile", mobile);
		if (member == null) {
			return reply("04", "该手机号未注册");
		}
		if (p.get("identifyingCode") == null || !p.get("identifyingCode").equals(codes.get(mobile))) {
			return reply("06", "验证码错误");
		}
		if (blank(p.get("password"))) {
			return reply("04", "密码不能为空");
		}
		codes.remove(mobile);
		member.addProperty("password", p.get("password"));
		return reply("ok", "");
	}

	private static JsonObject updateMember(Map<String, String> p) {
		if (!signedIn(p)) {
			return reply("02", "未登录或登录超时!");
		}
		JsonObject member = find("members", "id", p.get("memberId"));
		for (String key : new String[] { "birthday", "sex", "address", "mobile", "email", "idType" }) {
			if (p.containsKey(key)) {
				member.addProperty(key, p.get(key));
			}
		}
		return object(memberInfo(member));
	}

	private static boolean signedIn(Map<String, String> p) {
		String token = tokens.get(p.get("memberId"));
		return token != null && token.equals(p.get("token"));
	}

	private static JsonObject memberInfo(JsonObject member) {
		JsonObject info = member.deepCopy();
		info.remove("password");
		info.remove("activated");
		return info;
	}

	private static JsonArray cards(String memberId) {
		return rows("memberCards", r -> is(r, "memberId", memberId) && !r.get("deleted").getAsBoolean());
	}

	// ---- favourites

	private static JsonArray favorites(String memberId, String type) {
		JsonArray list = new JsonArray();
		if (blank(memberId)) {
			return list;
		}
		for (JsonElement e : rows("favorites", r -> is(r, "memberId", memberId) && is(r, "favoriteType", type))) {
			JsonObject fav = e.getAsJsonObject();
			boolean activity = "ACTIVITY".equals(str(fav, "favoriteType"));
			JsonObject target = find(activity ? "mallActivities" : "recommends", "id", str(fav, "favoriteId"));
			if (target == null) {
				continue;
			}
			JsonObject info = new JsonObject();
			info.add("id", fav.get("id"));
			info.add("businessObjectId", fav.get("favoriteId"));
			info.add("businessType", fav.get("favoriteType"));
			info.add("memberId", fav.get("memberId"));
			for (String key : new String[] { "name", "description", "imageUrl", "smallImageUrl" }) {
				info.add(key, target.get(key));
			}
			info.add("startDate", target.get(activity ? "startDate" : "showStartDate"));
			info.add("endDate", target.get(activity ? "endDate" : "showEndDate"));
			info.addProperty("status", "ENABLE");
			info.addProperty("recordStatus", "EXIST");
			list.add(info);
		}
		return list;
	}

	private static JsonObject addFavorite(Map<String, String> p) {
		if (!signedIn(p)) {
			return reply("02", "未登录或登录超时!");
		}
		String type = p.get("favoriteType");
		String id = p.get("favoriteId");
		if (find("ACTIVITY".equals(type) ? "mallActivities" : "recommends", "id", id) == null) {
			return reply("03", "收藏的内容不存在");
		}
		if (rows("favorites", r -> is(r, "memberId", p.get("memberId")) && is(r, "favoriteType", type)
				&& is(r, "favoriteId", id)).size() > 0) {
			return reply("07", "已经收藏过了");
		}
		JsonObject fav = new JsonObject();
		fav.addProperty("memberId", p.get("memberId"));
		fav.addProperty("favoriteType", type);
		fav.addProperty("favoriteId", id);
		fav.addProperty("id", "FAV" + UUID.randomUUID().toString().substring(0, 8));
		fav.addProperty("updateTime", now());
		data.getAsJsonArray("favorites").add(fav);
		return reply("ok", "收藏成功");
	}

	private static JsonObject removeFavorite(Map<String, String> p) {
		if (!signedIn(p)) {
			return reply("02", "未登录或登录超时!");
		}
		JsonArray favorites = data.getAsJsonArray("favorites");
		for (int i = 0; i < favorites.size(); i++) {
			JsonObject fav = favorites.get(i).getAsJsonObject();
			if (is(fav, "memberId", p.get("memberId")) && is(fav, "favoriteType", p.get("favoriteType"))
					&& is(fav, "favoriteId", p.get("favoriteId"))) {
				favorites.remove(i);
				return reply("ok", "已取消收藏");
			}
		}
		return reply("03", "没有该收藏");
	}

	// ---- helpers

	private static JsonObject reply(String code, String msg) {
		JsonObject reply = new JsonObject();
		reply.addProperty("code", code);
		reply.addProperty("msg", msg);
		return reply;
	}

	private static JsonObject object(JsonObject object) {
		JsonObject reply = reply("ok", "");
		reply.add("object", object == null ? null : object.deepCopy());
		return reply;
	}

	/** ok with the rows; updateTime is the newest row's (or now when the rows carry none). */
	private static JsonObject items(JsonArray rows) {
		JsonObject reply = reply("ok", "");
		String newest = "";
		for (JsonElement e : rows) {
			String t = str(e.getAsJsonObject(), "updateTime");
			newest = t.compareTo(newest) > 0 ? t : newest;
		}
		reply.addProperty("updateTime", newest.isEmpty() ? now() : newest);
		reply.add("items", rows);
		return reply;
	}

	private static JsonArray rows(String table, Predicate<JsonObject> filter) {
		JsonArray result = new JsonArray();
		for (JsonElement e : data.getAsJsonArray(table)) {
			if (filter.test(e.getAsJsonObject())) {
				result.add(e.deepCopy());
			}
		}
		return result;
	}

	private static JsonObject find(String table, String key, String value) {
		for (JsonElement e : data.getAsJsonArray(table)) {
			if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** The row's field equals the value; no value sent = no filter. */
	private static boolean is(JsonObject row, String key, String value) {
		return value == null || value.isEmpty() || value.equals(str(row, key));
	}

	private static boolean newer(JsonObject row, String since) {
		return blank(since) || str(row, "updateTime").compareTo(since) > 0;
	}

	private static String str(JsonObject row, String key) {
		JsonElement e = row.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static JsonObject copy(Map<String, String> p) {
		JsonObject o = new JsonObject();
		p.forEach(o::addProperty);
		return o;
	}

	private static String now() {
		return LocalDateTime.now().format(TIME);
	}
}
