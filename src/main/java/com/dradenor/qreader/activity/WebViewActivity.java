/*
 * Hosts one web page whose back key walks the page history before closing the screen. The title
 * bar also acts as a back button. Subclasses can skip the "intance" extra and call load themselves
 * with any address and title.
 */
package com.dradenor.qreader.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.util.api.model.ActionWebView;

/**
 * 网页。"intance" 的 ActionWebView 给出网址、标题(空时用网页标题)、是否显示标题栏和进出方式。
 */
public class WebViewActivity extends ActivityBase {
	private TextView titleView;
	private WebView webView;
	private boolean push;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		titleView = (TextView) findViewById(R.id.webview_title);
		titleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		webView = (WebView) findViewById(R.id.webview_web);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps followed links inside this view instead of handing them to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		ActionWebView action = (ActionWebView) getIntent().getSerializableExtra("intance");
		if (action != null) {
			push = "push".equals(action.getMode());
			titleView.setVisibility(action.isShowTitleBar() ? View.VISIBLE : View.GONE);
			load(action.getUrl(), action.getTitle());
		}
	}

	protected void load(String url, String title) {
		titleView.setText("〈  " + title);
		// The page's own title replaces the text only when no title was given. A null title first
		// shows as "〈  null" until the page reports its title.
		if (title == null || "".equals(title)) {
			webView.setWebChromeClient(new WebChromeClient() {
				@Override
				public void onReceivedTitle(WebView view, String pageTitle) {
					titleView.setText("〈  " + pageTitle);
				}
			});
		}
		webView.loadUrl(url);
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	public void finish() {
		super.finish();
		// The exit animation is set after super.finish so that it replaces the default close
		// transition.
		if (push) {
			overridePendingTransition(0, R.anim.push_right_out);
		}
	}

	@Override
	public void restoreSaveInstanceState(Bundle outState) {
	}
}
