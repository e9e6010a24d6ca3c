// Stands in for Umeng analytics' MobclickAgent: sessions are not recorded or sent anywhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	/**
	 * Empty here, while Umeng's onResume records a session start.
	 */
	public static void onResume(Context context) {
	}
}
