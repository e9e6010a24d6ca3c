/*
 * Shows a web page in a WebView and supplies the WebViewClient types that track its loads. initUI
 * loads the URL of a ComponentWebView when it has one, and destroy stops and frees the WebView,
 * which must not be used afterwards. WodfanWebViewClient hides the shared progress dialog on each
 * finish, reports finished pages to an optional listener, cancels loads with certificate errors
 * and falls back to backUrl on a failed connection. WodfanAuthWebViewClient adds a network check
 * and shows the dialog when a link is followed. It hands the URL to an AuthStateListener once the
 * URL carries hichao_status.
 */
package com.dradenor.qreader.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.dradenor.qreader.R;
import com.dradenor.qreader.util.CommonUtil;
import com.dradenor.qreader.util.NetworkUtil;
import com.dradenor.qreader.util.WodfanLog;
import com.dradenor.qreader.util.api.model.ComponentBase;
import com.dradenor.qreader.util.api.model.ComponentWebView;
import com.dradenor.qreader.util.api.model.ComponentWrapper;

public class ComponentWebviewView extends LinearLayout implements ComponentBehavior {

	private WebView webview;

	public ComponentWebviewView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		vi.inflate(R.layout.activity_search, this);

		webview=(WebView) findViewById(R.id.view_itemdetail_fav_collect_ll);
		// JavaScript must be on for the pages' scripts to run, and with them the alert, prompt and
		// confirm dialogs handled below.
		webview.getSettings().setJavaScriptEnabled(true);// 不写看不到效果


		webview.setWebViewClient(new WodfanWebViewClient());
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				return super.onJsAlert(view, url, message, result);

			}

			@Override
			public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

				Log.e("JavaScript输入框", " "+message+","+result);

				return super.onJsPrompt(view, url, message, defaultValue, result);

			}

			@Override
			public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {

				Log.e("JavaScript确认框", " "+message+","+result);

				return super.onJsConfirm(view, url, message, result);

			}

		});


	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public void initUI(ComponentBase pComponent) {
		if (pComponent instanceof ComponentWebView) {
			ComponentWebView webComponent=(ComponentWebView) pComponent;
			if (webComponent.getUrlWeb()!=null) {
				webview.loadUrl(webComponent.getUrlWeb());
			}

		}
	}

	@Override
	public void destroy() {
		webview.stopLoading();
		webview.destroy();
	}

	@Override
	public void adapte(ComponentWrapper pWrapper) {
	}

	@Override
	public void initUIForActivity(int activityType) {

	}



	static public class WodfanWebViewClient extends WebViewClient {
		/**
		 * pagelistener receives finished pages, backUrl is the fallback for a failed connection,
		 * and loadingFinished and redirect together decide whether a finish is reported.
		 */
		private OnWebPageListener pagelistener = null;
		private String backUrl;
		private boolean loadingFinished;
		//解决网页重定向
		private boolean redirect = false;

		public WodfanWebViewClient() {}

		public WodfanWebViewClient(String url) {
			backUrl = url;
		}

		public String getBackUrl(){
			return backUrl;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			loadingFinished = false;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			if (!redirect) {
				loadingFinished = true;
			}

			CommonUtil.dismissProgressDialog();

			if(loadingFinished && !redirect){
				if (null != pagelistener) {
					Uri uri = Uri.parse(url);
					pagelistener.webViewPageFinished(uri);
				}
			}else{
				redirect = false;
			}
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			handler.cancel() ;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			view.stopLoading();
			WodfanLog.d("onReceivedError：" + failingUrl);
			// Only a failed connection falls back to backUrl, or shows a toast when no fallback is
			// set.
			if (errorCode == WebViewClient.ERROR_CONNECT) {
				// 断网
				if(backUrl != null && !TextUtils.isEmpty(backUrl)){
					view.loadUrl(backUrl);
				}else{
					CommonUtil.showToast(R.string.fragment_comment_title);
				}
			}
		}

		public void setBackUrl(String url) {
			backUrl = url;
		}

		/**
		 * Setting a listener also resets both flags, so the first finish after this call is
		 * reported.
		 */
		public void setWebPageListener(OnWebPageListener listener) {
			pagelistener = listener;
			loadingFinished = true;
			redirect = false;

		}
		public interface OnWebPageListener {

			void webViewPageFinished(Uri uri);
		}
	}
	// 添加用于登录验证后监听跳转状态的类
	static public class WodfanAuthWebViewClient extends WodfanWebViewClient {

		/**
		 *
		 * 验证界面状态监听器
		 *
		 */
		public interface AuthStateListener{

			/**
			 *
			 * 验证结束，在这个接口中取出验证状态码和协议参数
			 *
			 * @param uri
			 *
			 */
			void authFinished(Uri uri);
		}

		private AuthStateListener listener;
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Without a network the load is stopped and super is skipped, so loadingFinished keeps
			// its previous value.
			if (!NetworkUtil.currentNetworkAvailable()) {
				CommonUtil.showToast(R.string.clearcdialog_progress_waiting);
				view.stopLoading();
				return;
			}
			super.onPageStarted(view, url, favicon);


		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// super runs first, so the base listener, if any, hears about the page and the dialog
			// is dismissed before the auth check. The flow ends only when an AuthStateListener is
			// set and the URL has a hichao_status parameter; loading then stops and the listener
			// gets the whole Uri.
			super.onPageFinished(view, url);
			Uri uri = Uri.parse(url);
			String hichaos = uri.getQueryParameter("hichao_status");
			CommonUtil.dismissProgressDialog();
			if(listener != null && hichaos != null){
				view.stopLoading();
				listener.authFinished(uri);
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
			// The dialog shown here is hidden again by onPageFinished, and returning the default
			// result lets the WebView load the link itself.
			CommonUtil.showProgressDialog(view.getContext());
			return super.shouldOverrideUrlLoading(view, url);
		}

		public void setAuthStateListener(AuthStateListener listener){
			this.listener = listener;
		}
	}

}
