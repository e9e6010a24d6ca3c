/*
 * Keeps one lazily created instance, and the synchronized getter stops concurrent first calls from
 * creating two. The body of getVersionUpdate performs no work.
 */
package com.dradenor.qreader.util;

import android.app.Activity;

/**
 * Version update check, one instance for the app.
 */
public class UpdateManager {

	private static UpdateManager instance;

	public static synchronized UpdateManager getUpdateManager() {
		if (instance == null) {
			instance = new UpdateManager();
		}
		return instance;
	}

	public void getVersionUpdate(Activity activity) {
		// 服务端没有版本更新接口(见 ApiUtil)，没有可查的新版本
	}
}
