/*
 * Wakeful background service that checks for a server notification when woken during hour 12 or
 * hour 20. The request sends the last stored notification version and runs in an AsyncTask. The
 * worker thread blocks on that task's latch, so the wake lock covers the reply. When a versioned
 * notification arrives, the service saves its version and then posts a system notification whose
 * tap opens MainFragmentGroup with the notification's params.
 */
package com.dradenor.qreader.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.dradenor.qreader.R;
import com.dradenor.qreader.activity.MainFragmentGroup;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.SharedPreferenceUtil;
import com.dradenor.qreader.util.WodfanLog;
import com.dradenor.qreader.util.api.handler.HandlerBase;
import com.dradenor.qreader.util.api.handler.NotificationHandler;
import com.dradenor.qreader.util.api.model.WodfanNotification;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.concurrent.CountDownLatch;

public class PullNotificationService extends WakefulIntentService {

    private NotificationManager mNotificationManager;

    public PullNotificationService() {
        super("PullNotificationService");
    }

    /**
     * The "HH" pattern gives the hour of day from 00 to 23 in the default time zone. For example,
     * 12:45 gives "12" and returns true, while 13:05 gives "13" and returns false.
     */
    private boolean timeAvailable() {
        Timestamp thisTs = new Timestamp(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat ("HH");
        int thisTime = Integer.valueOf(formatter.format(thisTs));
        if (thisTime == 12 || thisTime == 20) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    protected void doWakefulWork(Context context, Intent intent) {
        //12点、20点会发送推送
        if (timeAvailable()) {
            // The manager is fetched before the task starts so the task's callback can post
            // through it.
            mNotificationManager = (NotificationManager) this
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            String lastVersion = SharedPreferenceUtil.getString(
                    "config",
                    "notification");
            PullNotificationTask task = new PullNotificationTask();
            task.execute(lastVersion);
            // The wake lock is released once this returns, so wait until the reply is handled.
            try {
                task.done.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns without waiting, so the reply may be
                // handled after the wake lock is gone.
                Thread.currentThread().interrupt();
            }
        }
    }

    private class PullNotificationTask extends AsyncTask<String, Void, Void>
            implements NotificationHandler.OnNotificationRequestListener {
        /**
         * Starts at one, so a single countDown from either the success or the failure path
         * releases doWakefulWork.
         */
        private final CountDownLatch done = new CountDownLatch(1);

        @Override
        protected Void doInBackground(String... params) {
            // Counts down once the reply, or the failure, has been handled.
            NotificationHandler handler = new NotificationHandler() {
                @Override
                public void onGetJson(WodfanResponseData object, HandlerBase handlerbase) {
                    try {
                        // The countdown sits in finally so the waiting thread is released even if
                        // handling the reply throws.
                        super.onGetJson(object, handlerbase);
                    } finally {
                        done.countDown();
                    }
                }

                @Override
                public void onFailure(HandlerBase handlerbase) {
                    // Counting down on failure too keeps doWakefulWork from waiting forever when
                    // the request fails.
                    done.countDown();
                }
            };
            handler.setListener(this);
            ApiUtil.getInstance()
                    .loadNotification(params[0], handler);
            // The task's result is unused, and completion is signalled only through the latch.
            return null;
        }

        @Override
        public void onNotificationRequestFinish(WodfanNotification data,
                NotificationHandler handler) {
            WodfanLog.d("onNotificationRequestFinish!");
            if (data != null && data.getVersion() != null) {
                // The version must be an integer string because it becomes the notification id. A
                // new version gets its own slot, and a repeated version, such as "7" again,
                // replaces notification 7.
                int version = Integer.valueOf(data.getVersion());
                Intent notificationIntent = new Intent(
                        PullNotificationService.this, MainFragmentGroup.class);
                notificationIntent
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                notificationIntent.putExtra("start_up",
                        1);
                notificationIntent
                        .putExtra("action", data.getParams());
                // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
                // PendingIntent whose extras are overwritten by the latest. Tapping an older
                // notification therefore delivers the newest "action" params.
                PendingIntent contentIntent = PendingIntent.getActivity(
                        PullNotificationService.this, 0, notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

                Notification notification = new Notification();
                notification.icon = R.drawable.star_wardrobe;
                notification.tickerText = data.getTicker();
                notification.when = System.currentTimeMillis();
                notification.defaults |= Notification.DEFAULT_SOUND;
                notification.defaults |= Notification.DEFAULT_VIBRATE;
                // Auto-cancel removes the notification from the shade once it is tapped.
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notification.setLatestEventInfo(
                        PullNotificationService.this, data.getTitle(),
                        data.getContent(), contentIntent);
                boolean sucess = SharedPreferenceUtil.setString(
                        "config",
                        "notification",
                        data.getVersion());
                // The notification is shown only after its version is saved, so the next request
                // sends this version instead of the previous one.
                if (sucess) {
                    mNotificationManager.notify(version, notification);
                }
            }

        }

    }

}
