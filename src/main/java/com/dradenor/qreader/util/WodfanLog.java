/*
 * Writes messages to Logcat under a fixed tag or a given one, and can also append a timestamped
 * line to a file. If the file write throws IOException, the message goes to Logcat at error level
 * instead.
 */
package com.dradenor.qreader.util;

import android.util.Log;

import com.dradenor.qreader.WodfanApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WodfanLog {

	private static final String TAG = "qreader";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	/**
	 * Appends one dated line to log.txt in the application's files directory.
	 */
	public static void writefileLog(String tag, String msg) {
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		try {
			// The true argument opens the file in append mode, so earlier lines stay and the file
			// grows with every call.
			FileWriter writer = new FileWriter(new File(WodfanApplication.getInstance().getFilesDir(), "log.txt"), true);
			writer.write(time + " " + tag + ": " + msg + "\n");
			writer.close();
		} catch (IOException e) {
			e(tag + ": " + msg);
		}
	}
}
