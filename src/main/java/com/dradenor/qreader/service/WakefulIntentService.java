/*
 * Subclasses put their work in doWakefulWork, and callers start it through sendWakefulWork, which
 * takes the shared wake lock before starting the service. onHandleIntent gives the lock back once
 * the work ends, even when the work throws. scheduleAlarms uses the stored last-alarm time to
 * decide whether the listener must set its alarms again.
 */
package com.dradenor.qreader.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;

import com.dradenor.qreader.receiver.AlarmReceiver;

/**
 * An IntentService that keeps the device awake from sendWakefulWork until doWakefulWork returns.
 * Alarms go to AlarmReceiver, which records "lastAlarm" and sends the work.
 */
public abstract class WakefulIntentService extends IntentService {

	/**
	 * Supplied by the caller of scheduleAlarms; it sets alarms with the PendingIntent that
	 * broadcasts to AlarmReceiver, and getMaxAge is in milliseconds.
	 */
	public interface AlarmListener {
		void scheduleAlarms(AlarmManager mgr, PendingIntent pi, Context context);

		void sendWakefulWork(Context context);

		long getMaxAge();
	}

	// The file and key AlarmReceiver writes the time of the last alarm to.
	private static final String PREFS_NAME = "com.dradenor.reader.service.PullNotificationService";
	private static final String LAST_ALARM = "lastAlarm";
	private static final String LOCK_NAME = "qreader:WakefulIntentService";

	private static PowerManager.WakeLock lockStatic;

	protected abstract void doWakefulWork(Context context, Intent intent);

	public WakefulIntentService(String name) {
		super(name);
		// If the process is killed during onHandleIntent, the intent is delivered again, so
		// unfinished work is retried.
		setIntentRedelivery(true);
	}

	private static synchronized PowerManager.WakeLock getLock(Context context) {
		if (lockStatic == null) {
			PowerManager mgr = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
			lockStatic = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, LOCK_NAME);
			// The lock is reference counted, so every acquire in sendWakefulWork needs its own
			// release in onHandleIntent, and the lock stays held while any work is outstanding.
			lockStatic.setReferenceCounted(true);
		}
		return lockStatic;
	}

	public static void sendWakefulWork(Context context, Intent intent) {
		getLock(context).acquire();
		context.startService(intent);
	}

	public static void sendWakefulWork(Context context, Class<?> clsService) {
		sendWakefulWork(context, new Intent(context, clsService));
	}

	/**
	 * Schedules the listener's alarms when forced, when no alarm has fired yet, or when the last
	 * one is older than the listener's max age (the alarms were lost, e.g. by a reboot).
	 */
	public static void scheduleAlarms(AlarmListener listener, Context context, boolean force) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		long lastAlarm = prefs.getLong(LAST_ALARM, 0);
		// Example: with a max age of one hour and the last alarm three hours ago, the difference
		// exceeds it and the alarms are set again.
		if (force || lastAlarm == 0 || System.currentTimeMillis() - lastAlarm > listener.getMaxAge()) {
			AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent(context, AlarmReceiver.class);
			PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
			listener.scheduleAlarms(mgr, pi, context);
		}
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			doWakefulWork(this, intent);
		} finally {
			PowerManager.WakeLock lock = getLock(this);
			// A redelivered intent, or one started without sendWakefulWork, arrives with no
			// acquire; releasing a reference-counted lock that is not held throws, so the release
			// is skipped.
			if (lock.isHeld()) {
				lock.release();
			}
		}
	}
}
