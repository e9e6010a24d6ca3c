// Stands in for the app's own backend server, which can't be had: answers ApiUtil's calls over loopback HTTP from in-memory state seeded by seed.json.
package com.dradenor.qreader.standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class ApiServer implements HttpHandler {
	/**
	 * Page sizes are in items, and the page number counts from 1: at 10 a page, page 2 holds items
	 * 10 to 19 of a list (see page()).
	 */
	private static final int PAGE_SIZE = 10;
	private static final int CHAPTER_PAGE_SIZE = 20;
	private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Methods that read the signed-in user without a null check; handle() answers 1002 for them
	 * before answer() runs, so in those cases answer() always gets a user.
	 */
	private static final Set<String> NEEDS_USER = new LinkedHashSet<String>(Arrays.asList("doCollect",
			"doDeleteCollect", "loadCollectionIds", "getBookShelf", "loadFeedback", "getReadHistory",
			"deleteHistoryRead", "DeleteShelfBook", "doComment", "getAccountInfo", "getConsumptionHistory"));
	/** The seed's pictures (assets://standin/<kind>/...): width, height and one solid colour per kind. */
	private static final Map<String, int[]> PICTURES = Map.of("cover", new int[] { 90, 120, 0xB5473A },
			"ad", new int[] { 480, 160, 0xE0A82E }, "topic", new int[] { 240, 120, 0x3E9A4F },
			"startup", new int[] { 480, 800, 0x7E4BA6 }, "item", new int[] { 120, 120, 0x2A8C9C });

	private final HttpServer server;
	private final JsonObject seed;
	/**
	 * Keyed by book id, kept in seed order, which later decides the order of search results and
	 * channel lists.
	 */
	private final Map<String, JsonObject> books = new LinkedHashMap<String, JsonObject>();
	/**
	 * Every chapter of a book in one flat list, volume after volume; a chapter's list index is its
	 * reading position and gives its previous and next chapter.
	 */
	private final Map<String, List<JsonObject>> chapters = new HashMap<String, List<JsonObject>>();
	private final Map<String, JsonObject> categories = new LinkedHashMap<String, JsonObject>();
	/**
	 * Keyed by user id as a string; handle() looks the caller up here by the userId parameter.
	 */
	private final Map<String, User> users = new LinkedHashMap<String, User>();
	/**
	 * Newest first: addComment() inserts at index 0, so the seed's first comment ends up last.
	 */
	private final List<JsonObject> comments = new ArrayList<JsonObject>();
	/**
	 * Keyed by the number or name the code was sent to; a new code replaces the old one, and a
	 * successful register or password reset removes it.
	 */
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Random random = new Random();
	/**
	 * Pre-incremented before use, so the first user gets id "10001".
	 */
	private int lastUserId = 10000;
	private int lastCommentId = 0;
	private int lastFeedbackId = 0;

	/**
	 * One account's state, all in memory, lost when the server stops.
	 */
	static class User {
		String id, name, password, token, mobile;
		long noticeTs;
		/**
		 * Book ids in the order added; seeded from defaultShelf when the user is made.
		 */
		final LinkedHashSet<String> shelf = new LinkedHashSet<String>();
		/**
		 * Collected ids per collection type ("sku", "star", "topic", "subject"); a type's set is
		 * made the first time collection() asks for it.
		 */
		final Map<String, LinkedHashSet<String>> collections = new HashMap<String, LinkedHashSet<String>>();
		// bookId -> {chapterId, millis}, oldest first
		final LinkedHashMap<String, String[]> history = new LinkedHashMap<String, String[]>();
		/**
		 * Newest first, each entry already holding its automatic reply.
		 */
		final List<JsonObject> feedback = new ArrayList<JsonObject>();
		final JsonArray consumption = new JsonArray();
	}

	/**
	 * Builds the indexes from seed.json first and only then starts the server, so no request can
	 * see half-loaded state.
	 */
	private ApiServer(int port) throws IOException {
		Reader in = new InputStreamReader(ApiServer.class.getResourceAsStream("/com/dradenor/qreader/standin/seed.json"),
				StandardCharsets.UTF_8);
		seed = JsonParser.parseReader(in).getAsJsonObject();
		in.close();
		for (JsonElement e : seed.getAsJsonArray("books")) {
			JsonObject book = e.getAsJsonObject();
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (JsonElement v : book.getAsJsonArray("volumes")) {
				for (JsonElement c : v.getAsJsonObject().getAsJsonArray("chapters")) {
					JsonObject chapter = c.getAsJsonObject();
					// Copies the volume name into each chapter so the flat list can still report
					// it in the chapter list.
					chapter.addProperty("volume", v.getAsJsonObject().get("name").getAsString());
					list.add(chapter);
				}
			}
			books.put(s(book, "id"), book);
			chapters.put(s(book, "id"), list);
		}
		for (JsonElement e : seed.getAsJsonArray("categories")) {
			categories.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
		}
		for (JsonElement e : seed.getAsJsonArray("comments")) {
			JsonObject c = e.getAsJsonObject();
			// Seeded comments have no user id and take the time of server start as createTime, so
			// they count as new for notice polls made with an older lastTs.
			addComment(null, s(c, "userName"), s(c, "bookId"), s(c, "content"), s(c, "score"));
		}
		// Bound to loopback only; port 0 lets the system pick a free port, which getPort() then
		// reports.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/api/", this);
		server.createContext("/standin/", this::picture);
		server.start();
	}

	public static ApiServer start(int port) throws IOException {
		return new ApiServer(port);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The SMS code last "sent" to the number, as the person reads it on the phone. */
	public synchronized String sms(String mobile) {
		return smsCodes.get(mobile);
	}

	/** Gives the channel these categories (its node07); a channel with none has no node07. */
	public synchronized void categories(String channel, String... ids) {
		JsonArray list = new JsonArray();
		Arrays.stream(ids).forEach(list::add);
		seed.getAsJsonObject("channels").getAsJsonObject(channel).add("categories", list);
	}

	/** A purchase made elsewhere (nothing can be bought here), which the user's consumption record lists. */
	public synchronized void bought(String userName, String bookName, boolean chapter, String consume) {
		users.values().stream().filter(u -> u.name.equals(userName)).forEach(u -> u.consumption.add(obj("bookName", bookName,
				"isChapter", chapter ? "1" : "0", "Consume", consume, "creatTime", "2024-05-01 10:00:00")));
	}

	public static void main(String[] args) throws IOException {
		ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
		System.out.println("ApiServer listening on http://127.0.0.1:" + api.getPort() + "/api/");
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		parse(ex.getRequestURI().getRawQuery(), p);
		parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
		String method = ex.getRequestURI().getPath().substring(ex.getHttpContext().getPath().length());
		JsonObject reply;
		// Same monitor as sms(), categories() and bought(), so each request sees and changes the
		// in-memory state as one step.
		synchronized (this) {
			User user = users.get(p.get("userId"));
			// A userId with the wrong token is treated as no user at all, so public methods still
			// answer and NEEDS_USER methods get 1002.
			if (user != null && !user.token.equals(p.get("token"))) {
				user = null;
			}
			if (user == null && NEEDS_USER.contains(method)) {
				reply = reply("1002", "0", "请先登录", null);
			} else {
				reply = answer(method, p, user);
			}
		}
		// the seed's pictures are served here, at the address the app reached this server by
		String pictures = "http://" + ex.getRequestHeaders().getFirst("Host") + "/standin/";
		// Picture addresses in the seed are rewritten in the finished JSON text, so every nested
		// field is covered whatever method built it.
		send(ex, "application/json; charset=utf-8", reply.toString().replace("assets://standin/", pictures).getBytes(StandardCharsets.UTF_8));
	}

	/** A picture the seed names: a plain PNG block of its kind's colour, made here. */
	private void picture(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring(ex.getHttpContext().getPath().length());
		// Drops everything from the first slash or dot, so "ad/top.png" and "ad.png" both find the
		// ad look.
		int[] look = PICTURES.get(name.replaceAll("[/.].*", ""));
		if (look == null) {
			// Length -1 sends a 404 with no body.
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		BufferedImage image = new BufferedImage(look[0], look[1], BufferedImage.TYPE_INT_RGB);
		int[] pixels = new int[look[0] * look[1]];
		Arrays.fill(pixels, look[2]);
		image.setRGB(0, 0, look[0], look[1], pixels, 0, look[0]);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		send(ex, "image/png", png.toByteArray());
	}

	private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		// The byte length is known, so the response goes with a fixed Content-Length.
		ex.sendResponseHeaders(200, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	private JsonObject answer(String method, Map<String, String> p, User user) {
		switch (method) {
		case "doAuth": {
			// A guest with no password or number, named from its new id, e.g. "游客10001"; its token
			// is its only credential.
			User u = newUser(null, null, null);
			return ok(regist("AotoLogin", u, u.name), "登录成功");
		}
		case "AutoLogin": {
			User u = findUser(p.get("userName"));
			String password = p.get("password");
			// The password field accepts either the stored token or the plain password, so a
			// client can log in again with the token regist() gave it.
			if (u == null || password == null || !(password.equals(u.token) || password.equals(u.password))) {
				return reply("1001", "0", "用户名或密码错误", null);
			}
			return ok(regist("AotoLogin", u, u.name), "登录成功");
		}
		case "loadVetifyLogin": {
			String mobile = p.getOrDefault("mobile", "");
			// Type "2" checks a mobile number and sends it a code; any other type only checks that
			// a user name is free.
			boolean sms = "2".equals(p.get("type"));
			if (mobile.isEmpty() || findUser(mobile) != null) {
				String why = sms ? (mobile.isEmpty() ? "手机号不能为空" : "该手机号已注册") : (mobile.isEmpty() ? "用户名不能为空" : "该用户名已被注册");
				// Interface code "1" means empty or taken, "2" means usable.
				return reply(null, "1", why, data("VerifyUniqueLoginUser"));
			}
			if (sms) {
				sendCode(mobile);
			}
			return reply(null, "2", sms ? "短信发送成功" : "用户名可以使用", data("VerifyUniqueLoginUser"));
		}
		case "loadRegist": {
			String name = p.getOrDefault("userName", "");
			String password = p.getOrDefault("password", "");
			String phone = p.get("phone");
			// Checks run in order: empty fields, then a taken name or phone, then, for type "2"
			// only, the SMS code sent to that phone.
			String why = name.isEmpty() || password.isEmpty() ? "用户名或密码不能为空"
					: findUser(name) != null || (phone != null && findUser(phone) != null) ? "该用户名已被注册"
					: "2".equals(p.get("type")) && (phone == null || !p.getOrDefault("checkNumber", "").equals(smsCodes.get(phone))) ? "验证码错误" : null;
			if (why != null) {
				return reply(null, "1", why, data("Register"));
			}
			// The code is used once; removing by a null phone leaves the map unchanged.
			smsCodes.remove(phone);
			User u = newUser(name, password, phone);
			// The name is returned URL-encoded, e.g. a name with a space comes back with "+".
			return reply(null, "2", "注册成功", regist("Register", u, URLEncoder.encode(name, StandardCharsets.UTF_8)));
		}
		case "getCheckNumber": {
			String phone = p.getOrDefault("phone", "");
			// Sends even to an empty or unknown number; UID is the existing user's id when the
			// number belongs to one, else null.
			sendCode(phone);
			User u = findUser(phone);
			return reply(null, "2", "短信发送成功", data("SendSmsVerifyCode", "UID", u == null ? null : u.id));
		}
		case "loadPasswordForget": {
			User u = findUser(p.get("userName"));
			// The code may have been sent to the user name or to the mobile; a user with no mobile
			// gives the key "null", which matches no code unless one was sent to that text.
			String key = u == null ? "" : smsCodes.containsKey(u.name) ? u.name : String.valueOf(u.mobile);
			String why = u == null ? "用户不存在" : !p.getOrDefault("checkNumber", "").equals(smsCodes.get(key)) ? "验证码错误"
					: p.getOrDefault("password", "").isEmpty() ? "密码不能为空" : null;
			if (why != null) {
				return reply(null, "1", why, data("ForgetPassword"));
			}
			smsCodes.remove(key);
			u.password = p.get("password");
			// the app keeps the MD5 of the new password as the user's token
			u.token = md5(u.password);
			return reply(null, "2", "密码修改成功", data("ForgetPassword"));
		}
		case "getTartupScreen":
			return ok(data("TartupScreen", "image", array(obj("imageURL", s(seed, "startupImage")))), "成功");
		case "getBookShelf": {
			JsonArray node02 = new JsonArray();
			for (String id : user.shelf) {
				node02.add(shelfBook(books.get(id), user));
			}
			// With no notice in the seed the list is empty rather than missing.
			JsonObject node01 = obj("indexType", "notice", "textDataList", seed.has("notice") ? array(textCell(s(seed, "notice"))) : new JsonArray());
			return ok(data("bookshelf", "node01", node01, "node02", node02), "成功");
		}
		case "DeleteShelfBook": {
			int n = 0;
			for (String id : list(p.get("bookIds"))) {
				// Ids not on the shelf count nothing, so the message reports only books really
				// removed.
				n += user.shelf.remove(id) ? 1 : 0;
			}
			return ok(data("AllbookshelfDelete"), "已删除" + n + "本书");
		}
		case "loadCollectionIds": {
			String id = p.getOrDefault("id", "");
			// "all" reports every collection type; any other id is a book id and is put on the
			// shelf instead.
			if ("all".equals(id)) {
				JsonObject d = data("collectionIds");
				for (String type : Arrays.asList("star", "sku", "topic", "subject")) {
					Set<String> ids = collection(user, type);
					// Sets are joined in the order ids were added, e.g. ids 3 then 7 give "3,7"
					// and total "2".
					d.addProperty(type + "Ids", String.join(",", ids));
					d.addProperty(type + "Total", String.valueOf(ids.size()));
				}
				return ok(d, "成功");
			}
			if (!books.containsKey(id)) {
				return reply("1003", "0", "书籍不存在", null);
			}
			boolean added = user.shelf.add(id);
			String total = String.valueOf(user.shelf.size());
			return reply(null, "2", added ? "已加入书架" : "书架中已有此书", data("collection", "entityType", "sku", "skuTotal", total, "total", total));
		}
		case "doCollect": {
			String type = p.getOrDefault("type", "sku");
			// Several ids may come as one comma list; ids already held are kept once.
			collection(user, type).addAll(list(p.get("ids")));
			return ok(data("doCollect", "type", type, "ids", p.getOrDefault("ids", "")), "收藏成功");
		}
		case "doDeleteCollect": {
			String type = p.getOrDefault("type", "sku");
			collection(user, type).remove(p.get("id"));
			return ok(data("deleteCollect", "type", type, "id", p.get("id")), "已取消收藏");
		}
		case "loadSearch": {
			// Case-insensitive substring match on name or author; an empty keyword matches every
			// book.
			String keyword = p.getOrDefault("keyword", "").trim().toLowerCase();
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject book : books.values()) {
				if (s(book, "name").toLowerCase().contains(keyword) || s(book, "author").toLowerCase().contains(keyword)) {
					found.add(book);
				}
			}
			return ok(data("search", "node", bookPage(found, p.get("page"), PAGE_SIZE)), found.isEmpty() ? "没有找到相关书籍" : "成功");
		}
		case "loadBookDetail": {
			JsonObject book = books.get(p.get("bookId"));
			if (book == null) {
				return reply("1003", "0", "书籍不存在", null);
			}
			String id = s(book, "id");
			List<JsonObject> list = chapters.get(id);
			// The newest chapter is the last one in reading order, so a book here needs at least
			// one chapter.
			JsonObject newest = list.get(list.size() - 1);
			// "0": a China Mobile book, read through the CMRead SDK
			return ok(data("book", "id", id, "name", s(book, "name"), "author", s(book, "author"), "authorId", "a" + id,
					"description", s(book, "description"), "imageSrc", s(book, "imageSrc"),
					"categoryName", s(categories.get(s(book, "category")), "name"), "isFinsh", "连载中", "score", score(id),
					"isMobile", "0".equals(s(book, "isMobile")) ? "0" : "1", "firstChapterId", neighbour(list, 0),
					"nwestChapter", s(newest, "id"), "nwestChapterName", s(newest, "name")), "成功");
		}
		case "loadChapterList": {
			List<JsonObject> list = chapters.get(p.get("bookId"));
			if (list == null) {
				return reply("1003", "0", "书籍不存在", null);
			}
			List<JsonObject> ordered = new ArrayList<JsonObject>(list);
			// Only "true" reverses; the page is cut after reversing, so page 1 of a descending
			// list holds the newest chapters.
			if ("true".equals(p.get("isDesc"))) {
				Collections.reverse(ordered);
			}
			JsonArray items = new JsonArray();
			for (JsonObject c : page(ordered, p.get("page"), CHAPTER_PAGE_SIZE)) {
				// Neighbours come from the reading-order list, so last and next chapter ids stay
				// in reading order whatever the sort.
				int i = list.indexOf(c);
				items.add(obj("chapterId", s(c, "id"), "chapterName", s(c, "name"), "type", paid(c) ? "1" : "0",
						"volumeName", s(c, "volume"), "lastChapterId", neighbour(list, i - 1), "nextChapterId", neighbour(list, i + 1)));
			}
			return ok(data("chapterList", "chapterList", items), "成功");
		}
		case "loadChapter": {
			String bookId = p.get("bookId");
			List<JsonObject> list = chapters.getOrDefault(bookId, new ArrayList<JsonObject>());
			int i = list.size() - 1;
			// Scans from the last chapter back; -1 means the book or chapter was not found.
			while (i >= 0 && !s(list.get(i), "id").equals(p.get("chapterId"))) {
				i--;
			}
			if (i < 0) {
				return reply("1003", "0", "章节不存在", null);
			}
			JsonObject c = list.get(i);
			String price = s(books.get(bookId), "price");
			JsonObject d = data("isUserBuyChapter", "chaptername", s(c, "name"), "isbook", "0", "price", price);
			if (paid(c)) {
				// never bought, and no balance can cover it: the content is not given out
				boolean auto = "1".equals(p.get("isAuto"));
				// Since balance() is always 0, an auto-buy request for a chapter with a positive
				// price gets status "3", and a request without auto-buy gets "2".
				d.addProperty("status", auto && balance(user) < Double.parseDouble(price) ? "3" : "2");
				return reply(null, "1", auto ? "余额不足，请充值" : "本章为付费章节", d);
			}
			d.addProperty("status", "1");
			d.add("chaptercontent", obj("chapterId", s(c, "id"), "chapterName", s(c, "name"), "chapterContent", s(c, "content"),
					"lastChapterId", neighbour(list, i - 1), "nextChapterId", neighbour(list, i + 1)));
			if (user != null) {
				// Removing first moves the book to the end of the insertion order, so the history
				// stays oldest first and the last entry is the latest read.
				user.history.remove(bookId);
				user.history.put(bookId, new String[] { s(c, "id"), String.valueOf(System.currentTimeMillis()) });
			}
			return ok(d, "成功");
		}
		case "LoadBuyRecords":
			return reply(null, "1", "未完成支付，未记录购买", data("BuyRecords"));
		case "getReadHistory": {
			JsonArray items = new JsonArray();
			for (Map.Entry<String, String[]> e : user.history.entrySet()) {
				// The stored value is epoch milliseconds, shown split into an hour:minute time and
				// a date.
				Date when = new Date(Long.parseLong(e.getValue()[1]));
				items.add(obj("bookId", e.getKey(), "name", s(books.get(e.getKey()), "name"),
						"time", new SimpleDateFormat("HH:mm").format(when), "date", new SimpleDateFormat("yyyy-MM-dd").format(when)));
			}
			JsonArray latestFirst = new JsonArray();
			// Walks the oldest-first history backwards to answer latest first.
			for (int i = items.size() - 1; i >= 0; i--) {
				latestFirst.add(items.get(i));
			}
			return ok(data("historyRead", "bookList", latestFirst), "成功");
		}
		case "deleteHistoryRead":
			// Ids not in the history are ignored.
			user.history.keySet().removeAll(list(p.get("bookIds")));
			return reply(null, "4", "删除成功", data("deleteHistoryRead"));
		case "loadCommentList":
			return ok(commentList("AllComments", p.get("bookId"), p.get("page")), "成功");
		case "doComment": {
			String content = p.getOrDefault("content", "").trim();
			if (content.isEmpty() || !books.containsKey(p.get("bookId"))) {
				return reply("1004", "1", content.isEmpty() ? "评论内容不能为空" : "书籍不存在", null);
			}
			// Score defaults to "5" and is kept only for score(); commentList() hides it.
			addComment(user.id, user.name, p.get("bookId"), content, p.getOrDefault("score", "5"));
			// Page 1 of the book's comments, led by the new one because comments are stored newest
			// first.
			return ok(commentList("Comment", p.get("bookId"), "1"), "评论成功");
		}
		case "loadFeedback": {
			String content = p.getOrDefault("content", "").trim();
			// Empty content only lists earlier feedback; non-empty content is added first and
			// answered at once, which loadNoticeNum later counts as a message.
			if (!content.isEmpty()) {
				String now = now();
				user.feedback.add(0, obj("userName", user.name, "id", String.valueOf(++lastFeedbackId), "createDate", now,
						"Content", content, "IsReply", "1", "adminName", "客服", "replyContent", "感谢您的反馈，我们会尽快处理。", "replyDate", now));
			}
			JsonArray list = new JsonArray();
			user.feedback.forEach(list::add);
			return ok(data("accountOptionCS", "isSuccess", content.isEmpty() ? "0" : "1", "feedbackList", list),
					content.isEmpty() ? "成功" : "反馈已提交");
		}
		case "loadNanShengList":
			return channelPage(p.get("channel"));
		case "loadFenlei": {
			// the topics; those holding a book of the category at the location id come first
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (JsonElement e : seed.getAsJsonArray("topics")) {
				// Starts at the end; any book whose category's locationNo equals id moves the
				// topic to the front, so matching topics come in reverse seed order and the rest
				// follow in seed order: topics A, B, C with B and C matching give C, B, A.
				int at = list.size();
				for (JsonObject book : booksOf(e.getAsJsonObject().getAsJsonArray("books"))) {
					at = s(categories.get(s(book, "category")), "locationNo").equals(p.get("id")) ? 0 : at;
				}
				list.add(at, e.getAsJsonObject());
			}
			JsonArray node02 = new JsonArray();
			for (JsonObject t : list) {
				node02.add(obj("id", s(t, "id"), "name", s(t, "name"), "description", s(t, "description"),
						"imageSrc", s(t, "imageSrc"), "url", "", "locationNo", s(t, "locationNo")));
			}
			JsonObject node01 = obj("indexType", "notice", "textDataList", array(textCell("共" + categories.size() + "个分类，" + list.size() + "个专题")));
			return ok(data("channel", "node01", node01, "node02", node02), "成功");
		}
		case "loadFenlieSecond": {
			String id = p.getOrDefault("id", "");
			JsonObject category = categories.get(id);
			// An id may be a category id or a category's secondId; the last category whose
			// secondId matches wins.
			for (JsonObject c : categories.values()) {
				category = s(c, "secondId").equals(id) ? c : category;
			}
			List<JsonObject> list = category != null ? categoryBooks(s(category, "id"))
					: ranked(new ArrayList<JsonObject>(books.values()), "new".equals(id) ? "id" : "comments");
			// a category answers "tabulation", a sort key (click, new, collection) the book list "list"
			return ok(data(category != null ? "tabulation" : "list", "category_id", id, "node01", bookPage(list, p.get("page"), PAGE_SIZE)), "成功");
		}
		case "loadBangDanList": {
			String rule = "id";
			for (JsonElement e : seed.getAsJsonArray("rankings")) {
				// The last ranking entry of the requested type wins; with none the books are
				// ranked by id.
				rule = s(e.getAsJsonObject(), "type").equals(p.get("type")) ? s(e.getAsJsonObject(), "rule") : rule;
			}
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (JsonObject book : books.values()) {
				// An unknown or missing channel lists every book; a known one only its own.
				if (!seed.getAsJsonObject("channels").has(p.get("channel")) || s(book, "channel").equals(p.get("channel"))) {
					list.add(book);
				}
			}
			return ok(data("bookList", "channel", p.get("channel"), "orderType", p.get("type"),
					"node01", bookPage(ranked(list, rule), p.get("page"), PAGE_SIZE)), "成功");
		}
		case "loadSubTopic": {
			JsonObject topic = topic(p.get("id"));
			if (topic == null) {
				return reply("1003", "0", "专题不存在", null);
			}
			// the second argument is the topic's locationNo on the first load, the page number after
			String page = p.getOrDefault("locationNo", "1").length() < 4 ? p.get("locationNo") : "1";
			JsonObject node01 = obj("imageSrc", s(topic, "imageSrc"), "name", s(topic, "name"), "description", s(topic, "description"));
			// page one starts with the topic's form: recommending a book for it
			JsonObject form = seed.getAsJsonObject("topicForm").deepCopy();
			form.getAsJsonObject("action").addProperty("typeId", s(topic, "id"));
			JsonArray node02 = number(page) > 1 ? new JsonArray() : array(form);
			if (topic.has("item") && number(page) <= 1) {
				// and the topic's item, counted with every other user who collects it
				JsonObject item = topic.getAsJsonObject("item").deepCopy();
				JsonObject detail = item.getAsJsonObject("action");
				int count = number(s(detail, "collectionCount"));
				for (User u : users.values()) {
					// The caller's own collection is left out of the count.
					count += u != user && collection(u, "sku").contains(s(detail, "id")) ? 1 : 0;
				}
				detail.addProperty("collectionCount", String.valueOf(count));
				node02.add(item);
			}
			node02.addAll(bookPage(booksOf(topic.getAsJsonArray("books")), page, PAGE_SIZE));
			return ok(data("SubSpecial", "node01", node01, "node02", node02), "成功");
		}
		case "getFreeList": {
			JsonObject d = data("todayFreeList");
			JsonArray free = seed.getAsJsonArray("free");
			// At most three free lists, under "node", "node1" and "node2".
			for (int i = 0; i < free.size() && i < 3; i++) {
				JsonObject f = free.get(i).getAsJsonObject();
				d.add(i == 0 ? "node" : "node" + i, obj("indexType", s(f, "indexType"), "locationNo", s(f, "locationNo"),
						"bookList", shortBooks(booksOf(f.getAsJsonArray("books")), true)));
			}
			return ok(d, "成功");
		}
		case "getFreeBooks": {
			// The union of all free lists, each book once, in first-seen order.
			LinkedHashSet<String> ids = new LinkedHashSet<String>();
			for (JsonElement e : seed.getAsJsonArray("free")) {
				ids.addAll(strings(e.getAsJsonObject().getAsJsonArray("books")));
			}
			// A size of 0 or a non-number gives empty pages.
			int size = number(p.getOrDefault("size", "10"));
			return ok(data("todayFree", "booklist", shortBooks(page(booksOf(ids), p.get("page"), size), true)), "成功");
		}
		case "loadFreeList": {
			String indexType = p.getOrDefault("indexType", "");
			// The channel is the part before the first underscore, e.g. "boy_free" gives "boy".
			String channel = indexType.contains("_") ? indexType.substring(0, indexType.indexOf('_')) : indexType;
			Set<String> free = new LinkedHashSet<String>();
			for (JsonElement e : seed.getAsJsonArray("free")) {
				if (s(e.getAsJsonObject(), "indexType").equals(indexType)) {
					free.addAll(strings(e.getAsJsonObject().getAsJsonArray("books")));
				}
			}
			// type "0" lists the free books of the list, "1" the channel's books on sale
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (JsonObject book : books.values()) {
				// Type "0" keeps the channel's books on this free list; any other or missing type
				// keeps its books not on it.
				if (s(book, "channel").equals(channel) && free.contains(s(book, "id")) == "0".equals(p.get("type"))) {
					list.add(book);
				}
			}
			JsonObject node = obj("indexType", indexType, "manBookList", bookPage(list, p.get("page"), PAGE_SIZE));
			return ok(data("IndexList", "node", node), "成功");
		}
		case "getAccountInfo":
			// Whole units only, and always 0 since balance() never changes.
			return ok(data("account", "username", user.name, "money", String.valueOf((int) balance(user)), "presentMoney", "0",
					"activity", "0", "coupons", "0"), "成功");
		case "getBookCoupons":
			return reply("1003", "0", "兑换码无效", null);
		case "getConsumptionHistory":
			// nothing can be bought here, so a user's record holds only the purchases bought() names
			return ok(data("consumptionHistory", "node", user.consumption), "暂无消费记录");
		case "actionDialogCallback": {
			// the topic form: a book found by its name joins the topic
			JsonObject topic = "recommend".equals(p.get("link")) ? topic(p.get("type_id")) : null;
			JsonObject book = null;
			for (JsonObject b : books.values()) {
				// Exact match on the trimmed name; the last book with that name wins.
				book = s(b, "name").equals(p.getOrDefault("bookName", "").trim()) ? b : book;
			}
			if (topic == null || book == null) {
				return reply("1003", "0", topic == null ? "未知表单" : "书籍不存在", null);
			}
			if (!strings(topic.getAsJsonArray("books")).contains(s(book, "id"))) {
				// Changes the seed's topic in place, so later topic pages and channel pages show
				// the book; a book already in the topic is not added twice.
				topic.getAsJsonArray("books").add(s(book, "id"));
			}
			return reply(null, "1", "推荐成功", null);
		}
		case "loadNoticeNum": {
			// An explicit lastTs wins; without one a signed-in user counts from the last poll and
			// an anonymous one from epoch 0, i.e. everything.
			long since = parseTs(p.get("lastTs"), user == null ? 0 : user.noticeTs);
			int comment = 0;
			int msg = 0;
			for (JsonObject c : comments) {
				boolean mine = user != null && s(c, "userId").equals(user.id);
				// Counts others' comments newer than the mark: on the user's shelf books only when
				// signed in, on every book otherwise.
				if (!mine && (user == null || user.shelf.contains(s(c, "bookId"))) && time(s(c, "createTime")) > since) {
					comment++;
				}
			}
			for (JsonObject f : user == null ? new ArrayList<JsonObject>() : user.feedback) {
				msg += "1".equals(s(f, "IsReply")) && time(s(f, "replyDate")) > since ? 1 : 0;
			}
			if (user != null) {
				// Moves the user's mark to now, so a following poll without lastTs counts only
				// what arrives after this one.
				user.noticeTs = System.currentTimeMillis();
			}
			return ok(data("noticeNum", "commentCount", String.valueOf(comment), "likeCount", "0", "msgCount", String.valueOf(msg)), "成功");
		}
		case "loadNotification": {
			JsonObject n = seed.getAsJsonObject("notification");
			JsonObject d = data("notification");
			// Fields are sent only when the seed's version is newer; a missing client version
			// reads as 0.
			if (Integer.parseInt(s(n, "version")) > number(p.get("version"))) {
				for (String key : Arrays.asList("version", "params", "ticker", "title", "content")) {
					d.addProperty(key, s(n, key));
				}
			}
			return ok(d, "成功");
		}
		default:
			return reply("404", "0", "未知接口：" + method, null);
		}
	}

	private JsonObject channelPage(String channel) {
		JsonObject ch = seed.getAsJsonObject("channels").getAsJsonObject(channel);
		if (ch == null) {
			return reply("1003", "0", "频道不存在", null);
		}
		List<JsonObject> own = new ArrayList<JsonObject>();
		// Books of this channel, in seed order, used for the notice text and for picking topics.
		for (JsonObject book : books.values()) {
			if (s(book, "channel").equals(channel)) {
				own.add(book);
			}
		}
		JsonArray node01 = array(obj("type", "book", "bookList", bookPage(booksOf(ch.getAsJsonArray("top")), "1", PAGE_SIZE)));
		JsonArray topics = new JsonArray();
		for (JsonElement e : seed.getAsJsonArray("topics")) {
			JsonObject t = e.getAsJsonObject();
			// A topic is listed when it shares at least one book with this channel.
			if (!Collections.disjoint(own, booksOf(t.getAsJsonArray("books")))) {
				topics.add(obj("id", s(t, "id"), "name", s(t, "name"), "description", s(t, "description"),
						"imageSrc", s(t, "imageSrc"), "url", "", "locationNo", s(t, "locationNo")));
			}
		}
		if (topics.size() > 0) {
			node01.add(obj("type", "topic", "topicList", topics));
		}
		// Ranking by id puts the highest id first, which is named as newest; get(0) expects the
		// channel to own at least one book.
		String notice = "本频道共" + own.size() + "本书，最新上架《" + s(ranked(own, "id").get(0), "name") + "》";
		JsonObject ad = textCell(s(ch.getAsJsonObject("advert"), "text"), s(ch.getAsJsonObject("advert"), "url"));
		ad.addProperty("imageSrc", s(ch.getAsJsonObject("advert"), "imageSrc"));
		node01.add(obj("type", "picture", "imgList", array(ad)));
		JsonArray node07 = new JsonArray();
		for (JsonElement e : ch.getAsJsonArray("categories")) {
			JsonObject c = categories.get(e.getAsString());
			node07.add(obj("bookId", s(c, "id"), "name", s(c, "name"), "channelId", s(ch, "locationNo"),
					"locationNo", s(c, "locationNo"), "bookList", shortBooks(categoryBooks(s(c, "id")), false)));
		}
		return ok(data("BookChannel", "node01", node01,
				"node02", obj("indexType", channel + "_notice", "textDataList", array(textCell(notice, s(ch, "noticeUrl")))),
				"node03", shortBooks(booksOf(ch.getAsJsonArray("pick")), false),
				"node04", array(obj("type", "book", "bookList", bookPage(booksOf(ch.getAsJsonArray("mid")), "1", PAGE_SIZE))),
				"node05", shortBooks(booksOf(ch.getAsJsonArray("hot")), false),
				"node06", obj("indexType", channel + "_newbook", "locationNo", String.valueOf(Long.parseLong(s(ch, "locationNo")) + 100),
						"bookList", shortBooks(booksOf(ch.getAsJsonArray("newbook")), false)),
				"node07", node07.size() > 0 ? node07 : null,
				"node08", shortBooks(booksOf(ch.getAsJsonArray("famous")), false)), "成功");
	}

	private User newUser(String name, String password, String mobile) {
		User u = new User();
		u.id = String.valueOf(++lastUserId);
		u.name = name == null ? "游客" + u.id : name;
		// A random 63-bit value in hex; masking off the sign keeps it non-negative, so no minus
		// sign.
		u.token = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
		u.password = password;
		u.mobile = mobile;
		u.noticeTs = System.currentTimeMillis();
		u.shelf.addAll(strings(seed.getAsJsonArray("defaultShelf")));
		users.put(u.id, u);
		return u;
	}

	private User findUser(String nameOrMobile) {
		// The first user in creation order whose name or mobile matches.
		for (User u : users.values()) {
			if (u.name.equals(nameOrMobile) || (u.mobile != null && u.mobile.equals(nameOrMobile))) {
				return u;
			}
		}
		return null;
	}

	/** DataRegist: the token travels in "password". */
	private static JsonObject regist(String appApi, User u, String shownName) {
		return data(appApi, "UA", "", "UID", u.id, "userName", shownName, "password", u.token);
	}

	private static String md5(String s) {
		try {
			// "%032x" pads with leading zeros, so the digest is always 32 hex digits even when its
			// first byte is below 16.
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The stand-in "sends" the SMS code by printing it. */
	private void sendCode(String mobile) {
		// Always six digits, from 100000 to 999999.
		String code = String.valueOf(100000 + random.nextInt(900000));
		smsCodes.put(mobile, code);
		System.out.println("ApiServer SMS " + mobile + ": " + code);
	}

	/** Nothing here can add money: recharges, coupons and purchases all answer unpaid. */
	private static double balance(User user) {
		return 0;
	}

	private static Set<String> collection(User user, String type) {
		// Makes the empty set on first use, so both reads and writes go through the same stored
		// set.
		return user.collections.computeIfAbsent(type, t -> new LinkedHashSet<String>());
	}

	private void addComment(String userId, String userName, String bookId, String content, String score) {
		comments.add(0, obj("id", String.valueOf(++lastCommentId), "userId", userId == null ? "" : userId, "userName", userName,
				"bookId", bookId, "name", s(books.get(bookId), "name"), "createTime", now(), "content", content, "replyCount", "0", "score", score));
	}

	private JsonObject commentList(String appApi, String bookId, String page) {
		List<JsonObject> list = commentsOf(bookId);
		JsonArray cells = new JsonArray();
		for (JsonObject c : page(list, page, PAGE_SIZE)) {
			// A copy, so the stored comment keeps its score for score().
			JsonObject cell = c.deepCopy();
			cell.remove("score");
			cells.add(cell);
		}
		return data(appApi, "flag", "1", "totalCount", String.valueOf(list.size()), "commentList", cells);
	}

	private List<JsonObject> commentsOf(String bookId) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject c : comments) {
			if (s(c, "bookId").equals(bookId)) {
				list.add(c);
			}
		}
		return list;
	}

	private String score(String bookId) {
		double sum = 0;
		List<JsonObject> list = commentsOf(bookId);
		for (JsonObject c : list) {
			sum += Double.parseDouble(s(c, "score"));
		}
		// Average to one decimal, e.g. scores 5 and 4 give "4.5"; no comments give "0".
		return list.isEmpty() ? "0" : String.format("%.1f", sum / list.size());
	}

	private List<JsonObject> categoryBooks(String categoryId) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject book : books.values()) {
			if (s(book, "category").equals(categoryId)) {
				list.add(book);
			}
		}
		return list;
	}

	/** Orders books by a ranking rule: chapters (most first), comments (most first), name, else id (newest first). */
	private List<JsonObject> ranked(List<JsonObject> list, String rule) {
		Comparator<JsonObject> order;
		if ("chapters".equals(rule)) {
			// Negated sizes sort the largest count first.
			order = Comparator.comparingInt(b -> -chapters.get(s(b, "id")).size());
		} else if ("comments".equals(rule)) {
			order = Comparator.comparingInt(b -> -commentsOf(s(b, "id")).size());
		} else if ("name".equals(rule)) {
			order = Comparator.comparing(b -> s(b, "name"));
		} else {
			// Ids compare as text, so in this newest-first order "9" comes before "10".
			order = Comparator.comparing((JsonObject b) -> s(b, "id")).reversed();
		}
		List<JsonObject> sorted = new ArrayList<JsonObject>(list);
		sorted.sort(order);
		return sorted;
	}

	private List<JsonObject> booksOf(Iterable<?> ids) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (Object id : ids) {
			// Ids may be JSON strings from the seed or plain strings; ids with no book are
			// skipped.
			JsonObject book = books.get(id instanceof JsonElement ? ((JsonElement) id).getAsString() : id);
			if (book != null) {
				list.add(book);
			}
		}
		return list;
	}

	/** A page of books as ComponentXiangQingBook. */
	private JsonArray bookPage(List<JsonObject> list, String page, int size) {
		JsonArray a = new JsonArray();
		for (JsonObject book : page(list, page, size)) {
			String id = s(book, "id");
			JsonObject c = categories.get(s(book, "category"));
			a.add(obj("id", id, "bookId", id, "name", s(book, "name"), "author", s(book, "author"), "penName", s(book, "author"),
					"description", s(book, "description"), "imageSrc", s(book, "imageSrc"), "categoryName", s(c, "name"),
					"status", "连载中", "commentsCount", String.valueOf(commentsOf(id).size()), "channel", s(book, "channel"),
					"channelId", channelNo(book), "score", score(id), "url", "", "locationNo", s(c, "locationNo")));
		}
		return a;
	}

	/** Books as ComponentBook; free ones show a zero new price. */
	private JsonArray shortBooks(List<JsonObject> list, boolean free) {
		JsonArray a = new JsonArray();
		for (JsonObject book : list) {
			// No user, so the current chapter is always the first.
			JsonObject o = shelfBook(book, null);
			o.addProperty("new_price", free ? "0.00" : s(book, "price"));
			a.add(o);
		}
		return a;
	}

	/** A ComponentBook; the current chapter is the one the user last read. */
	private JsonObject shelfBook(JsonObject book, User user) {
		List<JsonObject> list = chapters.get(s(book, "id"));
		// With a history entry the current chapter is the one last read, else the first; a book
		// with no chapters gives "" for all three.
		String[] read = user == null ? null : user.history.get(s(book, "id"));
		return obj("bookId", s(book, "id"), "name", s(book, "name"), "author", s(book, "author"), "imageSrc", s(book, "imageSrc"),
				"description", s(book, "description"), "price", s(book, "price"), "new_price", s(book, "price"),
				"old_price", s(book, "price"), "recentlyUpdated", "0", "lastchapterId", neighbour(list, list.size() - 1),
				"currentchapterId", read == null ? neighbour(list, 0) : read[0], "firstchapterId", neighbour(list, 0),
				"channelId", channelNo(book), "locationNo", s(categories.get(s(book, "category")), "locationNo"));
	}

	private JsonObject topic(String id) {
		JsonObject topic = null;
		for (JsonElement e : seed.getAsJsonArray("topics")) {
			topic = s(e.getAsJsonObject(), "id").equals(id) ? e.getAsJsonObject() : topic;
		}
		return topic;
	}

	private String channelNo(JsonObject book) {
		return s(seed.getAsJsonObject("channels").getAsJsonObject(s(book, "channel")), "locationNo");
	}

	/** A DataShuCheng.AdvTextCellTop holding one line of text, opening the page url when given one. */
	private static JsonObject textCell(String text, String... url) {
		// The date is today's, formatted at call time.
		return obj("id", "1", "text", text, "url", "", "urlPath", url.length > 0 ? url[0] : "", "imageSrc", "", "locationNo", "",
				"date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "hasContent", false);
	}

	private static String neighbour(List<JsonObject> chapters, int i) {
		// Out-of-range positions give "", meaning no previous or next chapter.
		return i >= 0 && i < chapters.size() ? s(chapters.get(i), "id") : "";
	}

	private static <T> List<T> page(List<T> list, String page, int size) {
		// Page numbers below 1 count as 1; e.g. page "3", size 10, list of 25 gives items 20 to
		// 24; a page past the end gives an empty list.
		int from = Math.min(list.size(), (Math.max(1, number(page)) - 1) * size);
		return list.subList(from, Math.min(list.size(), from + size));
	}

	private static int number(String s) {
		try {
			// A null string throws inside the try and, like any non-number, gives 0.
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static boolean paid(JsonObject chapter) {
		// A chapter without "paid" is free.
		return chapter.has("paid") && chapter.get("paid").getAsBoolean();
	}

	private static List<String> list(String csv) {
		List<String> l = new ArrayList<String>();
		// Null gives an empty list; blank items between commas are dropped, e.g. "1, ,2" gives 1
		// and 2.
		for (String s : csv == null ? new String[0] : csv.split(",")) {
			if (!s.trim().isEmpty()) {
				l.add(s.trim());
			}
		}
		return l;
	}

	private static List<String> strings(JsonArray a) {
		List<String> l = new ArrayList<String>();
		a.forEach(e -> l.add(e.getAsString()));
		return l;
	}

	private static JsonArray array(JsonObject one) {
		JsonArray a = new JsonArray();
		a.add(one);
		return a;
	}

	private static String s(JsonObject o, String key) {
		// Missing object, missing key or JSON null all read as "".
		return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
	}

	private static String now() {
		return new SimpleDateFormat(DATE_TIME).format(new Date());
	}

	private static long time(String dateTime) {
		try {
			// Text not in the date-time format reads as 0, i.e. older than any mark.
			return new SimpleDateFormat(DATE_TIME).parse(dateTime).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	/** lastTs in seconds or milliseconds; empty means since the user's last poll. */
	private static long parseTs(String lastTs, long fallback) {
		try {
			long ts = Long.parseLong(lastTs.trim());
			// Values below 100000000000 are taken as seconds: 1700000000 becomes 1700000000000 ms.
			return ts < 100000000000L ? ts * 1000 : ts;
		} catch (RuntimeException e) {
			return fallback;
		}
	}

	private static void parse(String form, Map<String, String> p) {
		if (form == null) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			// A pair without "=" keeps its key with an empty value; a later pair with the same key
			// replaces the earlier one.
			if (!pair.isEmpty()) {
				p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}

	/** A JSON object from key/value pairs: strings, booleans or JSON elements. */
	private static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			// Pairs are read two at a time, keys must be Strings, and any other value is written
			// as a String, so a null becomes JSON null.
			if (kv[i + 1] instanceof JsonElement) {
				o.add((String) kv[i], (JsonElement) kv[i + 1]);
			} else if (kv[i + 1] instanceof Boolean) {
				o.addProperty((String) kv[i], (Boolean) kv[i + 1]);
			} else {
				o.addProperty((String) kv[i], (String) kv[i + 1]);
			}
		}
		return o;
	}

	/** A reply's data object: "appApi" names the model class for APIConverter. */
	private static JsonObject data(String appApi, Object... kv) {
		// appApi is put first, then the pairs in order.
		JsonObject d = obj("appApi", appApi);
		obj(kv).entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
		return d;
	}

	private static JsonObject ok(JsonObject data, String message) {
		return reply(null, "1", message, data);
	}

	/** The envelope: errorCode null means success. */
	private static JsonObject reply(String errorCode, String interFaceCode, String message, JsonObject data) {
		// resultCode is "1" exactly when errorCode is null; no data gives JSON null.
		return obj("errorCode", errorCode, "interFaceCode", interFaceCode, "resultCode", errorCode == null ? "1" : "0",
				"message", message, "data", data == null ? JsonNull.INSTANCE : data);
	}
}
