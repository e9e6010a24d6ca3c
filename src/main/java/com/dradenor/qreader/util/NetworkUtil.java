/*
 * Answers whether the device has a connected network, through the application context.
 */
package com.dradenor.qreader.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dradenor.qreader.WodfanApplication;

public class NetworkUtil {

	public static boolean currentNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) WodfanApplication.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null, which counts as unavailable.
		return info != null && info.isConnected();
	}
}
