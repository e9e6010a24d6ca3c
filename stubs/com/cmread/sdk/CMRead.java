// Stands in for the China Mobile reading SDK client, offline: no chapter is ever ordered.
package com.cmread.sdk;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.cmread.sdk.exception.ParamsErrorException;
import com.cmread.sdk.model.SDKProperties;

public class CMRead {
	private static CMRead instance;
	/** Whether a pay phone is bound: the bind / unbind pages report it through the bridge. */
	private static boolean bound;
	private SDKProperties properties;
	private String uid, extUid, nickname, accessToken;

	public static CMRead getInstance() {
		if (instance == null) {
			instance = new CMRead();
		}
		return instance;
	}

	public void init(Context context, SDKProperties properties) {
		this.properties = properties;
	}

	public void setUserInfo(String uid, String extUid, String nickname) {
		this.uid = uid;
		this.extUid = extUid;
		this.nickname = nickname;
	}

	public void getAccessToken(Handler handler) {
		Bundle data = new Bundle();
		data.putBoolean("isSuccess", true);
		send(handler, 0, data);
	}

	public void setAccessToken(String access_token, String expires_in, String token_type, String token_state,
			String ext_uid) {
		accessToken = access_token;
	}

	public void getChapterInfo(String contentId, String chapterID, String basechapterID, String uptoChapterID,
			String numberOfSubsequentChapters, Handler handler) {
		Bundle data = new Bundle();
		// 2016: not ordered
		data.putInt("resultCode", 2016);
		send(handler, 2, data);
	}

	public void checkAgentOrder(String contentId, String chapterId, Handler handler) {
		Bundle data = new Bundle();
		data.putInt("responseCode", 200);
		data.putBoolean("result", false);
		send(handler, 3071, data);
	}

	public void checkBindPayMsisdn(Handler handler) throws ParamsErrorException {
		Bundle data = new Bundle();
		data.putInt("responseCode", 200);
		data.putInt("resultCode", 200);
		data.putBoolean("isBind", bound);
		send(handler, 3072, data);
	}

	public String getOrderUrl() {
		return "about:blank?order";
	}

	public String getRedirectUri() {
		return "about:blank?redirect";
	}

	public String getBindMSISDNUrl(String backUri, String state, String extra) throws ParamsErrorException {
		return "about:blank?bindMsisdn&redirect_uri=" + Uri.encode(backUri) + "&state=" + state;
	}

	public String getUnbindMSISDNUrl(String redirectUri, String state, String extra) throws ParamsErrorException {
		return "about:blank?unbindMsisdn&redirect_uri=" + Uri.encode(redirectUri) + "&state=" + state;
	}

	public void addJavascriptInterface(WebView webView, ClientCallbackImpl cb, CMReadSDKWebViewClient client) {
		webView.setWebViewClient(client);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new JsBridge(cb), "CMReadSDK");
	}

	private void send(Handler handler, int what, Bundle data) {
		Message msg = handler.obtainMessage(what);
		msg.setData(data);
		handler.sendMessage(msg);
	}

	/** Page JS calls arrive on the JavaBridge thread and are handed to the app on the UI thread. */
	public static class JsBridge {
		private ClientCallbackImpl cb;

		JsBridge(ClientCallbackImpl cb) {
			this.cb = cb;
		}

		@JavascriptInterface
		public void onCallBack(String action, String params) throws JSONException {
			final ClientCallbackImpl.JSActions act = ClientCallbackImpl.JSActions.valueOf(action);
			final HashMap<String, String> map = new HashMap<String, String>();
			JSONObject json = new JSONObject(params);
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, json.getString(key));
			}
			if ((act == ClientCallbackImpl.JSActions.bindMsisdn || act == ClientCallbackImpl.JSActions.unbindMsisdn)
					&& ("200".equals(map.get("code")) || "0".equals(map.get("code")))) {
				bound = act == ClientCallbackImpl.JSActions.bindMsisdn;
			}
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					cb.onCallBack(act, map);
				}
			});
		}
	}
}
