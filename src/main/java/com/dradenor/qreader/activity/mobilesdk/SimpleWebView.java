/*
 * Shows an SDK web page, given by the url extra, in a progress web view whose JavaScript bridge
 * reports back to MyClientCallbackImpl. Binding or unbinding a phone number stores the result in
 * shared preferences, shows a toast and closes the screen, and a session timeout also closes it.
 * showSubscribeDialog overrides the base hook and, on confirmation, opens SubscribeActivity with
 * the shared content id. Back finishes the activity rather than stepping back through web history.
 */
package com.dradenor.qreader.activity.mobilesdk;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.cmread.sdk.CMRead;
import com.cmread.sdk.CMReadSDKWebViewClient;
import com.cmread.sdk.ClientCallbackImpl;
import com.dradenor.qreader.R;
import com.dradenor.qreader.util.SharedPreferenceUtil;

import java.util.HashMap;

public class SimpleWebView extends BaseActivity
{
	private static final String TAG = "SimpleWebViewActivity";
	ProgressWebView webview;
	/**
	 * Shadows BaseActivity's static url; holds only this screen's page address from the intent.
	 */
	private String url = "";
	private String chapterID = "";
	/**
	 * Compared with FLAG_SUBSCRIBE_CHAPTER in the subscribe dialog and sent as the flag extra;
	 * empty unless assigned.
	 */
	private String TAG_SUBSCRIBE = "";
	/**
	 * Hides BaseActivity's public extras field, so initData fills this one and leaves the base
	 * field untouched.
	 */
	Bundle extras;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this call
		// must come first.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.progress_webview);
		// initData must run first because initView loads url immediately.
		initData();
		initView();
	}

	private void initData() {
		extras = getIntent().getExtras();
		// Expects the starting intent to carry extras with a url string; loadUrl later receives
		// whatever this returns.
		url = extras.getString("url");
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		webview = (ProgressWebView) findViewById(R.id.webview);
		WebSettings webSetting = webview.getSettings();
		webSetting.setSupportZoom(false);
		// JavaScript serves the SDK bridge registered below; LOAD_NO_CACHE makes every load fetch
		// from the network.
		webSetting.setJavaScriptEnabled(true);
		webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webview.requestFocus();
		webview.setHorizontalScrollBarEnabled(false);
		webview.setScrollbarFadingEnabled(true);
		webview.setVerticalScrollBarEnabled(true);
		webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// Registers the callback together with an SDK web view client whose overrides only
		// delegate to super, leaving page handling to the SDK.
		CMRead.getInstance().addJavascriptInterface(webview,
				new MyClientCallbackImpl(),
				new CMReadSDKWebViewClient(SimpleWebView.this) {
					@Override
					public void onPageStarted(WebView view, String url,
							Bitmap favicon) {
						super.onPageStarted(view, url, favicon);
					}

					@Override
					public void onPageFinished(WebView view, String url) {
						super.onPageFinished(view, url);
					}

					@Override
					public boolean shouldOverrideUrlLoading(WebView view,
							String url) {
						return super.shouldOverrideUrlLoading(view, url);
					}
				});
		Log.d(TAG, "url = " + url);
		webview.loadUrl(url);

	}

	/***
	 * SDK回调接口
	 * 
	 **/
	public class MyClientCallbackImpl extends ClientCallbackImpl {

		@Override
		public String onCallBack(JSActions action,
				HashMap<String, String> mParams) {
			switch (action) {
			/**
			 * 绑定手机号
			 */
			case bindMsisdn:
				// Code 200 or 0 counts as success; any other code, including a missing one, shows
				// the code and code_desc instead.
				if ("200".equals(mParams.get("code"))
						| "0".equals(mParams.get("code"))) {
					String phone = mParams.get("phone");
					dialogUtil.displayToast("绑定成功， 绑定号码：" + phone);
					// The bangding flag under dradenor records the bound state: true here, false
					// after a successful unbind.
					SharedPreferenceUtil.setBoolean("dradenor", "bangding", true);

				} else {
					dialogUtil.displayToast(
							"绑定失败，返回码：" + mParams.get("code") + ", "
									+ mParams.get("code_desc"));
				}
				// The screen closes whether binding succeeded or failed.
				finish();
				break;
			/**
			 * 解除绑定手机号
			 */
			case unbindMsisdn:
				if ("200".equals(mParams.get("code"))
						| "0".equals(mParams.get("code"))) {
					dialogUtil.displayToast("解除绑定成功");
					SharedPreferenceUtil.setBoolean("dradenor", "bangding", false);
				} else {
					dialogUtil.displayToast(
							"解除绑定失败，返回码：" + mParams.get("code") + ", "
									+ mParams.get("code_desc"));
				}
				finish();
				break;
			/**
			 * session超时
			 */
			case sessionTimeOut:
				Toast.makeText(getApplicationContext(), "session 超时，请重新操作", Toast.LENGTH_SHORT)
						.show();
				finish();
				break;

			// Other actions leave the page open.
			default:
				break;
			}
			// The SDK receives an empty string for every action.
			return "";
		}

	};

	/***
	 * 显示订购确认对话框
	 */
	@Override
	public void showSubscribeDialog() {
		super.showSubscribeDialog();
		DialogInterface.OnClickListener okButtonListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				Intent intent = new Intent(SimpleWebView.this,
						SubscribeActivity.class);
				Bundle data = new Bundle();
				// content_Id is BaseActivity's static field, so it carries whatever id was last
				// stored there by any activity.
				data.putString("content_Id", content_Id);
				// The chapter id is added only for chapter subscriptions; e.g. with TAG_SUBSCRIBE
				// equal to subscribe_chapter the extras hold content_Id, chapter_Id and flag.
				if (TAG_SUBSCRIBE.equals(FLAG_SUBSCRIBE_CHAPTER)) {
					data.putString("chapter_Id", chapterID);
				}

				data.putString("flag", TAG_SUBSCRIBE);
				intent.putExtras(data);
				startActivity(intent);
			}
		};

		DialogInterface.OnClickListener cancelButtonListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		};
		dialogUtil.showSubscribeAlertDialog("您还未订购，点击确定开始订购", okButtonListener,
				cancelButtonListener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns false after finishing; other keys keep the default handling.
		boolean onkeydown = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			onBackPressed();
		} else {
			onkeydown = super.onKeyDown(keyCode, event);
		}
		return onkeydown;
	}

	@Override
	public void onBackPressed() {

		// Skips super and the WebView's history, so Back closes the screen even after navigating
		// within the page.
		finish();

	}

}
