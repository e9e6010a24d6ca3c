/*
 * Each call opens the file by name through the application context, so callers need no context but
 * must pass the file name every time.
 */
package com.dradenor.qreader.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradenor.qreader.WodfanApplication;

/**
 * Reads and writes one key of a named preferences file of the application. A missing string reads
 * as "" and a missing flag as false.
 */
public class SharedPreferenceUtil {

	private static SharedPreferences getPreferences(String file) {
		// The files are private to the app.
		return WodfanApplication.getInstance().getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	public static String getString(String file, String key) {
		return getPreferences(file).getString(key, "");
	}

	public static boolean setString(String file, String key, String value) {
		// commit writes before returning and returns false when the write fails.
		return getPreferences(file).edit().putString(key, value).commit();
	}

	public static boolean getBoolean(String file, String key) {
		return getPreferences(file).getBoolean(key, false);
	}

	public static boolean setBoolean(String file, String key, boolean value) {
		return getPreferences(file).edit().putBoolean(key, value).commit();
	}
}
