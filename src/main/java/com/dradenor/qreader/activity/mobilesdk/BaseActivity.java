/*
 * Base activity for reader screens that use the CMRead SDK. On each resume, once the application
 * has a user, SDK() initialises the SDK with that user's id and name, stores the order page URL in
 * the static url field and requests an access token, whose reply goes to the handler created in
 * onCreate. Subclasses pass an AbsHandler to SDK requests such as getChapterInfo, and it turns the
 * returned resultCode into a subscribed flag, a toast, a subscribe prompt or a fresh SDK() call.
 * onCreate must run before SDK(), because the token request uses the handler it creates.
 */
package com.dradenor.qreader.activity.mobilesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cmread.sdk.CMRead;
import com.cmread.sdk.model.SDKProperties;
import com.dradenor.qreader.WodfanApplication;
import com.dradenor.qreader.util.DialogUtil;
import com.dradenor.qreader.util.SharedPreferenceUtil;

public class BaseActivity extends Activity {
	/**
	 * Gates the subscribe prompt for code 2016; AbsHandler clears it after showing the prompt
	 * once.
	 */
	public boolean ispay = false;
	/**
	 * Static, so one value is shared by every instance; SimpleWebView sends it as content_Id to
	 * the subscribe screen.
	 */
	public static String content_Id;

	public static final String TAG_IS_LOCAL_BOOK = "isLcoal";

	public static final String FLAG_SUBSCRIBE_CHAPTER = "subscribe_chapter";
	public static final String FLAG_SUBSCRIBE_DOWNLOAD = "subscribe_downlad";
	public static final String FLAG_BIND_PHONENUM = "bind_phonenum";

	public static final int TAG_DOWNLOAD_SUCESS = 2014;
	public static final int TAG_DOWNLOAD_FAILED = 1024;

	public DialogUtil dialogUtil;

	public AlertDialog.Builder alert;

	/**
	 * Written by every AbsHandler of this activity, so it holds the bundle of whichever reply
	 * arrived last.
	 */
	Bundle data;

	public Bundle extras;

	static DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {

		@Override
		public void onCancel(DialogInterface dialog) {

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dialogUtil = new DialogUtil(this);
		// Created here, before any SDK() call can run, because SDK() passes this field to
		// getAccessToken.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Bundle data = msg.getData();
				if (data != null) {
					boolean isSuccess = data.getBoolean("isSuccess");
					if (isSuccess) {
						String access_token = SharedPreferenceUtil.getString(
								"access_token", "");

						if (access_token != null) {
							"".equalsIgnoreCase(access_token);
						}
					}

				}
			}
		};
	}

	/**
	 * Inner class that reads ispay, dialogUtil and data from the enclosing activity; each reply is
	 * decided by its resultCode alone.
	 */
	public class AbsHandler extends Handler {
		protected boolean isSubscribed = false;
		String dialogMsg = "您还没有订购该内容，点击确定将跳转到订购页面";

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Reset on every message, so isSubscribed reflects only the latest reply.
			isSubscribed = false;
			data = msg.getData();

			// A bundle without resultCode yields 0 here and so counts as subscribed.
			final int resultCode = data.getInt("resultCode");
			Log.i("reader", "resultCode=" + resultCode);
			switch (resultCode) {
			case 0:
				isSubscribed = true;
				break;
			// 404 is ignored silently: no toast, and isSubscribed stays false.
			case 404:
				break;
			case 2004:
				dialogUtil.displayToast("请求失败，返回码：" + resultCode + ", 非法请求");
				break;
			case 2006:
				dialogUtil.displayToast("请求失败，返回码：" + resultCode + ", 无效的参数");
				break;
			case 2013:
				dialogUtil.displayToast("请求失败，返回码：" + resultCode + ", 无效的内容标识");
				break;
			// 2016 opens the subscribe prompt only while ispay is set; clearing it afterwards
			// stops repeated 2016 replies from opening more dialogs.
			case 2016:
				if (ispay) {
					showSubscribeDialog();
					ispay = false;
				}
				break;
			case 3115:
				dialogUtil.displayToast("请求失败， 查询下载内容信息失败");
				break;
			case 3999:
				dialogUtil.displayToast("请求失败，返回码：" + resultCode + ", 其他服务器错误");
				break;
			case 4004:
				dialogUtil.displayToast("请求失败， 获取不到章节信息");
				break;
			case 7042:
				dialogUtil.displayToast("请求失败， 记录下载反馈话单失败");
				break;

			// Codes 9009 to 9013 each show their code and then re-run SDK(), re-initialising the
			// SDK and requesting a new access token.
			case 9009:
				dialogUtil.displayToast("请求失败， 9009");
				SDK();
				break;
			case 9010:
				dialogUtil.displayToast("请求失败， 9010");
				SDK();

				break;
			case 9011:
				dialogUtil.displayToast("请求失败， 9011");
				SDK();

				break;
			case 9012:
				dialogUtil.displayToast("请求失败， 9012");
				SDK();

				break;
			case 9013:
				dialogUtil.displayToast("请求失败， 9013");
				SDK();

				break;
			case 9014:
				dialogUtil.displayToast("书籍可能已下架，获取不到章节信息");

				break;
			// Any code not listed, for example 5000, shows the generic restart-and-retry toast.
			default:
				dialogUtil.displayToast("请求失败，请重新打开应用重试！");
				break;
			}
		} // end of handleMessage()
	}

	/**
	 * Pass-through to the SDK; the reply arrives on the given handler, so passing an AbsHandler
	 * routes its resultCode through the switch above.
	 */
	public void getChapterInfo(String contentId, String chapterID,
			String basechapterID, String uptoChapterID,
			String numberOfSubsequentChapters, Handler handler) {
		CMRead.getInstance().getChapterInfo(contentId, chapterID,
				basechapterID, uptoChapterID, numberOfSubsequentChapters,
				handler);
	}

	/**
	 * Order page URL from the SDK, overwritten by each successful SDK() call; static, so every
	 * activity sees the latest value.
	 */
	public static String url = "";

	/**
	 * 初始化SDK
	 */
	public void SDK() {
		String uid = WodfanApplication.getInstance().getWodfanUser().getUserId();
		String nickname = WodfanApplication.getInstance().getWodfanUser()
				.getUsername();
		String ext_uid = (WodfanApplication.getInstance().getWodfanUser()
				.getUserId() + "@app.example");
		// Steps run in order: init, user info, order URL, then the asynchronous token request
		// answered on handler; any exception is printed and swallowed, so a failure before
		// getOrderUrl leaves url unchanged.
		try {
			SDKProperties sdkProperties = new SDKProperties("YOUR_CLIENT_ID",
					"YOUR_CLIENT_SECRET", "YOUR_CHANNEL_ID", "sdk-host.example");
			CMRead.getInstance().init(getApplicationContext(), sdkProperties);
			CMRead.getInstance().setUserInfo(uid, ext_uid, nickname);
			url = CMRead.getInstance().getOrderUrl();
			CMRead.getInstance().getAccessToken(handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Null until onCreate assigns it.
	 */
	Handler handler;

	private void initData(String access_token, String expires_in,
			String token_type, String token_state, String ext_uid) {
		CMRead.getInstance().setAccessToken(access_token, expires_in,
				token_type, token_state, ext_uid);

	}

	/**
	 * Empty hook reached from code 2016; subclasses override it to show their own prompt.
	 */
	public void showSubscribeDialog() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every return to the screen re-initialises the SDK and requests a new token, once a user
		// exists (on a first launch SplashActivity calls SDK() after registering one).
		if (WodfanApplication.getInstance().getWodfanUser() != null) {
			SDK();
		}
	}

}
