/*
 * Keeps the push client's notification icon in memory and writes it, together with a default for
 * the notification switch, to the preferences file when startService is called.
 */
package com.dradenor.qreader.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Settings of the push client, kept in "client_preferences". No push server can be reached here,
 * so startService only records the settings.
 */
public class ServiceManager {

	private static final String LOGTAG = LogUtil.makeLogTag(ServiceManager.class);

	public static final String SHARED_PREFERENCE_NAME = "client_preferences";
	public static final String NOTIFICATION_ICON = "NOTIFICATION_ICON";
	public static final String SETTINGS_NOTIFICATION_ENABLED = "SETTINGS_NOTIFICATION_ENABLED";

	private SharedPreferences sharedPrefs;
	private int notificationIcon;

	public ServiceManager(Context context) {
		sharedPrefs = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		// Reads 0 when no icon was ever stored. setNotificationIcon changes only this field, so a
		// new icon reaches the file only through startService.
		notificationIcon = sharedPrefs.getInt(NOTIFICATION_ICON, 0);
	}

	public void setNotificationIcon(int iconId) {
		notificationIcon = iconId;
	}

	public void startService() {
		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putInt(NOTIFICATION_ICON, notificationIcon);
		// 推送开关默认打开，已有的选择保持不变
		if (!sharedPrefs.contains(SETTINGS_NOTIFICATION_ENABLED)) {
			editor.putBoolean(SETTINGS_NOTIFICATION_ENABLED, true);
		}
		// commit writes at once, so the log line below reads the value just stored.
		editor.commit();
		Log.d(LOGTAG, "startService: notification enabled "
				+ sharedPrefs.getBoolean(SETTINGS_NOTIFICATION_ENABLED, true));
	}
}
