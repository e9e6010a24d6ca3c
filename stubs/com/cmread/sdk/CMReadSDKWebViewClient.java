// Stands in for the CMRead SDK's CMReadSDKWebViewClient: a plain WebViewClient.
package com.cmread.sdk;

import android.content.Context;
import android.webkit.WebViewClient;

public class CMReadSDKWebViewClient extends WebViewClient {
	public CMReadSDKWebViewClient(Context context) {
	}
}
