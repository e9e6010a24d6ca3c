/*
 * Handles alarm broadcasts by loading the alarm listener reflectively and choosing between running
 * wakeful work and rescheduling alarms. An intent with no action records the current time under
 * "lastAlarm" and then hands work to the listener. Any other intent reschedules through
 * WakefulIntentService. Failures, including the RuntimeExceptions thrown by getListener, are
 * caught and logged, so the receiver never throws.
 */
package com.dradenor.qreader.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dradenor.qreader.service.WakefulIntentService;
import com.dradenor.qreader.service.WakefulIntentService.AlarmListener;
import com.dradenor.qreader.util.WodfanLog;

/**
 * This class allows generic PendingIntents to be scheduled using AlarmManager,
 * and will hold a wakelock while they are being delivered.
 * 
 */
public class AlarmReceiver extends BroadcastReceiver {
	
	@Override
    public void onReceive(Context context, Intent intent) {
        try { //防止receiver未注册的情况进行getListener
        	AlarmListener listener=getListener(context);

    		if (listener!=null) {
    			// Only action-less intents run the work, so a broadcast that carries any action
    			// only reschedules.
    			if (intent.getAction()==null) {
    				// The value is wall-clock milliseconds.
    				context.getSharedPreferences("com.dradenor.reader.service.PullNotificationService", Context.MODE_PRIVATE)
    						.edit()
    						.putLong("lastAlarm", System.currentTimeMillis())
    						.commit();
    				listener.sendWakefulWork(context);
    			}
    			else {
    				WakefulIntentService.scheduleAlarms(listener, context, true);
    			}
    		}
        } catch (Exception e) {
            WodfanLog.e("getListener: listener is null, " + e.toString());
        }
	}
	
	/**
	 * Creates a new listener instance on every call through its public no-argument constructor. It
	 * either returns that instance or throws a RuntimeException wrapping the reflection error.
	 */
	private AlarmListener getListener(Context context) {
		try {
                Class cls=Class.forName("com.dradenor.qreader.service.WakefulListener");
				return((AlarmListener)cls.newInstance());
		}
		catch (ClassNotFoundException e) {
			throw new RuntimeException("Listener class not found", e);
		}
		catch (IllegalAccessException e) {
			throw new RuntimeException("Listener is not public or lacks public constructor", e);
		}
		catch (InstantiationException e) {
			throw new RuntimeException("Could not create instance of listener", e);
		}
	}
}
