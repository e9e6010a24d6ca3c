// Stands in for the CMRead SDK's ClientCallbackImpl: the app's hook for calls from SDK pages.
package com.cmread.sdk;

import java.util.HashMap;

public class ClientCallbackImpl {
	public enum JSActions {
		bindMsisdn, unbindMsisdn, sessionTimeOut, subscribeContent, continueTaskForRecharge
	}

	/** Called on the UI thread; the result goes back to the page. */
	public String onCallBack(JSActions action, HashMap<String, String> mParams) {
		return "";
	}
}
