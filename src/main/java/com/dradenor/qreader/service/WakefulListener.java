/*
 * Alarm listener that schedules an inexact repeating elapsed-realtime wakeup alarm every PEROID
 * milliseconds (one hour), first firing one hour from now. Each alarm dispatches wakeful work to
 * PullNotificationService, and getMaxAge reports the same hour.
 */
package com.dradenor.qreader.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

public class WakefulListener implements WakefulIntentService.AlarmListener {

    //每小时
    public static final int PEROID = 60*60*1000;
	public static final String ACTION="com.dradenor.reader.service.KEEP_CONNECTION_ALIVE";
	
	@Override
	public long getMaxAge() {
		return(PEROID);
	}

	@Override
	public void scheduleAlarms(AlarmManager mgr, PendingIntent pi, Context context) {
		// Elapsed-realtime wakeup is unaffected by wall-clock changes and wakes the device, and
		// the inexact timing lets the system batch alarms.
		mgr.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()+PEROID, PEROID, pi);
	}

	@Override
	public void sendWakefulWork(Context context) {
	    WakefulIntentService.sendWakefulWork(context, PullNotificationService.class);
	}

}
