// Stands in for Umeng analytics' AnalyticsConfig: only keeps the channel.
package com.umeng.analytics;

public class AnalyticsConfig {
	static String channel;

	public static void setChannel(String ch) {
		channel = ch;
	}
}
