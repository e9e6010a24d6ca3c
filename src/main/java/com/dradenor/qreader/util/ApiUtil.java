/*
 * Every endpoint method packs its arguments into form params and calls post. post adds the user's
 * credentials, sends the request on the single shared client and reads the reply as a
 * WodfanResponse with the shared Gson. The handler then gets setResponse and onGetJson, or
 * onFailure when the request fails or the reply cannot be read. The singleton from getInstance
 * owns the client, so every request of the app goes out one at a time.
 */
package com.dradenor.qreader.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dradenor.qreader.WodfanApplication;
import com.dradenor.qreader.util.api.handler.DoDeleteCollectHandler;
import com.dradenor.qreader.util.api.handler.HandlerBase;
import com.dradenor.qreader.util.api.model.ActionBase;
import com.dradenor.qreader.util.api.model.ComponentBase;
import com.dradenor.qreader.util.api.model.Emoji;
import com.dradenor.qreader.util.api.model.ShareBase;
import com.dradenor.qreader.util.api.model.WodfanResponse;
import com.dradenor.qreader.util.api.model.WodfanResponseData;
import com.dradenor.qreader.util.api.model.WodfanUser;
import com.dradenor.qreader.util.api.model.converter.APIConverter;
import com.dradenor.qreader.util.api.model.converter.ActionConverter;
import com.dradenor.qreader.util.api.model.converter.ComponentConverter;
import com.dradenor.qreader.util.api.model.converter.EmojiConverter;
import com.dradenor.qreader.util.api.model.converter.ShareConverter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The app's client of its server. Every call POSTs form params to the base URL (system property
 * qreader.api) plus the method name, with the stored user's userId and token, and hands the
 * parsed reply to the handler on the main thread.
 */
public class ApiUtil {

	/**
	 * The response types named here are read by their converters instead of Gson's field
	 * reflection. The instance is static, so every request shares it.
	 */
	private static final Gson gson = new GsonBuilder()
			.registerTypeAdapter(WodfanResponseData.class, new APIConverter())
			.registerTypeAdapter(ComponentBase.class, new ComponentConverter())
			.registerTypeAdapter(ActionBase.class, new ActionConverter())
			.registerTypeAdapter(ShareBase.class, new ShareConverter())
			.registerTypeAdapter(Emoji.class, new EmojiConverter())
			.create();
	private static ApiUtil instance;

	/**
	 * One client serves the whole app, using the single-thread pool set in the constructor.
	 */
	private final AsyncHttpClient client = new AsyncHttpClient();
	/**
	 * Replies are passed to handlers through this main-looper handler, whatever thread loopj calls
	 * back on.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	// loopj keeps only a weak reference to a response handler while its reply is on the way
	private final Set<AsyncHttpResponseHandler> pending = Collections.synchronizedSet(new HashSet<AsyncHttpResponseHandler>());

	private ApiUtil() {
		// loopj hands every request its one HttpContext, and this HttpClient reads the request's connection from
		// it: requests on two threads took each other's and failed ("Connection has been shut down"). One
		// thread sends them in turn.
		client.setThreadPool((ThreadPoolExecutor) Executors.newFixedThreadPool(1));
	}

	/**
	 * synchronized so that two threads asking at once still get one instance, and with it one
	 * client and one sending thread.
	 */
	public static synchronized ApiUtil getInstance() {
		if (instance == null) {
			instance = new ApiUtil();
		}
		return instance;
	}

	/**
	 * Takes keys and values in turn: params("id", "7", "page", "2") gives id=7 and page=2. An odd
	 * count throws ArrayIndexOutOfBoundsException at the last key, and no arguments give empty
	 * params.
	 */
	private static RequestParams params(String... pairs) {
		RequestParams params = new RequestParams();
		for (int i = 0; i < pairs.length; i += 2) {
			params.put(pairs[i], pairs[i + 1]);
		}
		return params;
	}

	private void post(final String method, RequestParams params, final HandlerBase h) {
		WodfanUser user = WodfanApplication.getInstance().getWodfanUser();
		// Without a logged-in user the request goes out with no userId or token. Both are put
		// after the caller's params, so they replace any keys of the same names.
		if (user != null) {
			params.put("userId", user.getUserId());
			params.put("token", user.getDefPass());
		}
		// The method name is appended directly, so a base set through the property needs its own
		// trailing slash.
		String url = System.getProperty("qreader.api", "http://localhost:8686/api/") + method;
		AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] body) {
				// Each outcome removes the handler from pending, which ends the strong reference
				// taken before sending.
				pending.remove(this);
				final WodfanResponse response;
				try {
					// The body is read as UTF-8 text, whatever charset the reply declares.
					response = gson.fromJson(new String(body, "UTF-8"), WodfanResponse.class);
					// Gson returns null for an empty body; treating that as a parse error sends it
					// down the same failure path.
					if (response == null) {
						throw new JsonParseException("empty reply");
					}
				} catch (Exception e) {
					WodfanLog.e("API " + method + " unreadable reply: " + e);
					// An unreadable reply, or a null body whose decoding throws, reaches the
					// caller's handler as an ordinary failure, so it gets onFailure instead of
					// onGetJson.
					onFailure(statusCode, headers, body, e);
					return;
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// setResponse comes first so that the handler already holds the whole
						// reply when onGetJson receives its data part.
						h.setResponse(response);
						h.onGetJson(response.getData(), h);
					}
				});
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
				pending.remove(this);
				WodfanLog.e("API " + method + " failed: " + error);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						h.onFailure(h);
					}
				});
			}
		};
		// Added before sending so that the handler stays strongly held for the whole time loopj
		// has it.
		pending.add(responseHandler);
		// client.post returns at once, and the reply arrives later on the handler above.
		client.post(url, params, responseHandler);
	}

	public void doCollect(String type, String ids, HandlerBase h) {
		post("doCollect", params("type", type, "ids", ids), h);
	}

	public void doDeleteCollect(String type, String id, DoDeleteCollectHandler h) {
		// The type and id are stored on the handler before sending so that its reply code knows
		// what was deleted.
		h.setType(type);
		h.setId(id);
		post("doDeleteCollect", params("type", type, "id", id), h);
	}

	public void loadCollectionIds(String id, HandlerBase h) {
		post("loadCollectionIds", params("id", id), h);
	}

	public void loadSubTopic(String id, String locationNo, HandlerBase h) {
		post("loadSubTopic", params("id", id, "locationNo", locationNo), h);
	}

	public void getFreeBooks(String size, String page, HandlerBase h) {
		post("getFreeBooks", params("size", size, "page", page), h);
	}

	public void AutoLogin(String userName, String password, HandlerBase h) {
		post("AutoLogin", params("userName", userName, "password", password), h);
	}

	public void doAuth(HandlerBase h) {
		// Sends only the userId and token that post adds.
		post("doAuth", params(), h);
	}

	public void getTartupScreen(String time, HandlerBase h) {
		post("getTartupScreen", params("time", time), h);
	}

	public void getCheckNumber(String phone, HandlerBase h) {
		post("getCheckNumber", params("phone", phone), h);
	}

	public void loadPasswordForget(String userName, String checkNumber, String password, HandlerBase h) {
		post("loadPasswordForget", params("userName", userName, "checkNumber", checkNumber, "password", password), h);
	}

	public void loadFenlieSecond(String id, String page, HandlerBase h) {
		post("loadFenlieSecond", params("id", id, "page", page), h);
	}

	public void loadVetifyLogin(String type, String mobile, HandlerBase h) {
		post("loadVetifyLogin", params("type", type, "mobile", mobile), h);
	}

	public void loadRegist(String type, String userName, String password, String checkNumber, String phone, HandlerBase h) {
		post("loadRegist", params("type", type, "userName", userName, "password", password,
				"checkNumber", checkNumber, "phone", phone), h);
	}

	public void loadSearch(String keyword, String page, HandlerBase h) {
		post("loadSearch", params("keyword", keyword, "page", page), h);
	}

	public void getBookShelf(HandlerBase h) {
		post("getBookShelf", params(), h);
	}

	public void loadFeedback(String content, HandlerBase h) {
		post("loadFeedback", params("content", content), h);
	}

	public void loadFreeList(String indexType, String page, String locationNo, String type, HandlerBase h) {
		post("loadFreeList", params("indexType", indexType, "page", page, "locationNo", locationNo, "type", type), h);
	}

	public void getReadHistory(HandlerBase h) {
		post("getReadHistory", params(), h);
	}

	public void deleteHistoryRead(List<String> bookIds, HandlerBase h) {
		// The ids go as one comma-joined value: ["12", "34"] becomes "12,34", and an empty list
		// becomes an empty string.
		post("deleteHistoryRead", params("bookIds", TextUtils.join(",", bookIds)), h);
	}

	public void LoadBuyRecords(String bookId, String chapterId, String chapterIds, String isSuccess, String money,
			String buyType, String isMobile, HandlerBase h) {
		post("LoadBuyRecords", params("bookId", bookId, "chapterId", chapterId, "chapterIds", chapterIds,
				"isSuccess", isSuccess, "money", money, "buyType", buyType, "isMobile", isMobile), h);
	}

	public void DeleteShelfBook(HandlerBase h, List<String> bookIds) {
		// Uses the same comma-joined form as deleteHistoryRead, but the handler comes first here.
		post("DeleteShelfBook", params("bookIds", TextUtils.join(",", bookIds)), h);
	}

	public void getFreeList(HandlerBase h) {
		post("getFreeList", params(), h);
	}

	public void loadBookDetail(String bookId, HandlerBase h) {
		post("loadBookDetail", params("bookId", bookId), h);
	}

	public void loadChapterList(String bookId, String page, String isDesc, HandlerBase h) {
		post("loadChapterList", params("bookId", bookId, "page", page, "isDesc", isDesc), h);
	}

	public void loadChapter(String isMobile, String bookId, String chapterId, String isAuto, HandlerBase h) {
		post("loadChapter", params("isMobile", isMobile, "bookId", bookId, "chapterId", chapterId, "isAuto", isAuto), h);
	}

	public void loadCommentList(String page, String bookId, String commentId, String sort, HandlerBase h) {
		post("loadCommentList", params("page", page, "bookId", bookId, "commentId", commentId, "sort", sort), h);
	}

	public void doComment(String content, String bookId, String score, HandlerBase h) {
		post("doComment", params("content", content, "bookId", bookId, "score", score), h);
	}

	public void loadNanShengList(String channel, String locationNo, HandlerBase h) {
		post("loadNanShengList", params("channel", channel, "locationNo", locationNo), h);
	}

	public void getAccountInfo(HandlerBase h) {
		post("getAccountInfo", params(), h);
	}

	public void getBookCoupons(String code, HandlerBase h) {
		post("getBookCoupons", params("code", code), h);
	}

	public void loadBangDanList(String channel, String type, String page, HandlerBase h) {
		post("loadBangDanList", params("channel", channel, "type", type, "page", page), h);
	}

	public void getConsumptionHistory(HandlerBase h) {
		post("getConsumptionHistory", params(), h);
	}

	public void loadFenlei(String id, HandlerBase h) {
		post("loadFenlei", params("id", id), h);
	}

	public void actionDialogCallback(String link, Map<String, ?> params, Map<String, ?> values, HandlerBase h) {
		// link goes in first, then params, then values. A later put of a key replaces an earlier
		// one, so values win on a clash, and String.valueOf sends a null value as the text "null".
		RequestParams p = params("link", link);
		for (Map.Entry<String, ?> e : params.entrySet())
			p.put(e.getKey(), String.valueOf(e.getValue()));
		for (Map.Entry<String, ?> e : values.entrySet())
			p.put(e.getKey(), String.valueOf(e.getValue()));
		post("actionDialogCallback", p, h);
	}

	public void loadNoticeNum(String lastTs, HandlerBase h) {
		post("loadNoticeNum", params("lastTs", lastTs), h);
	}

	public void loadNotification(String version, HandlerBase h) {
		post("loadNotification", params("version", version), h);
	}
}
