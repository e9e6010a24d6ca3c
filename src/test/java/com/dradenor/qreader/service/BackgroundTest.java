package com.dradenor.qreader.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dradenor.qreader.AppTestBase;
import com.dradenor.qreader.R;
import com.dradenor.qreader.activity.FeedBackActivity;
import com.dradenor.qreader.activity.MainFragmentGroup;
import com.dradenor.qreader.activity.SplashActivity;
import com.dradenor.qreader.util.SharedPreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest extends AppTestBase {

	private TimeZone zone = TimeZone.getDefault();

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
	}

	@Test
	public void theSplashStartsNoticePollingAndTheHourlyAlarmPostsANotificationThatOpensTheApp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		host.start(new Intent(app, SplashActivity.class));
		host.run(8000);
		host.startService();
		host.start(new Intent(app, FeedBackActivity.class));
		host.type("请输入您的意见或建议", "能加个书签吗");
		host.tap("提交");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		host.run(2000);
		assertEquals("1", SharedPreferenceUtil.getString("message", "notice_num"));
		assertEquals("0_0_1", SharedPreferenceUtil.getString("message", "all_notice_num"));

		assertEquals(R.drawable.icon, app.getSharedPreferences("client_preferences", 0).getInt("NOTIFICATION_ICON", 0));

		// it is 12:30 here: the pull service works at 12 and 20 o'clock
		long offset = 750 - System.currentTimeMillis() / 60000 % 1440;
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
		shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
		host.run(500);
		host.startService();
		// the device is kept awake while the server's reply is on its way, and no longer
		Thread.sleep(500);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (int i = 0; i < 50 && shadowOf(notifications).size() == 0; i++) {
			host.run(100);
		}
		host.run(500);
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("新书上架", shadowOf(notification).getContentTitle());
		notification.contentIntent.send();
		assertEquals(MainFragmentGroup.class, host.run(2000).getClass());
	}
}
