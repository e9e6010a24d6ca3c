// Stands in for the CMRead SDK's CMReadSDKWebView: a plain WebView.
package com.cmread.sdk;

import android.content.Context;
import android.webkit.WebView;

public class CMReadSDKWebView extends WebView {
	public CMReadSDKWebView(Context context) {
		super(context);
	}
}
