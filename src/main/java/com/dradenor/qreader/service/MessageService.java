/*
 * Bound service that polls the server for notice counts once per NOTICENUM_UPDATE_TIME through a
 * main-thread Handler. Each reply sums the comment, like and message counts, stores the total and
 * an underscore-joined breakdown in the "message" preferences, and passes them to the single
 * registered listener. Clients reach the instance through LocalBinder, set a listener, and can
 * pause or resume polling with onStopUpdate and onStartUpdate. The runnable and request handler
 * are created lazily in onStart, so onStartUpdate needs onStart to have run first.
 */
package com.dradenor.qreader.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.dradenor.qreader.WodfanApplication;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.NetworkUtil;
import com.dradenor.qreader.util.SharedPreferenceUtil;
import com.dradenor.qreader.util.api.handler.NoticeNumHandler;
import com.dradenor.qreader.util.api.model.DataNoticeNum;

public class MessageService extends Service implements
        NoticeNumHandler.OnNoticeNumRequestListener {

    /**
     * 每隔1分钟请求通知信息
     */
    private static final int NOTICENUM_UPDATE_TIME = 1 * 60 * 1000;
    
    public static DataNoticeNum data;
    
    private Handler netWorkHandler = new Handler();

    private Runnable netWorkRunnable;

    private NoticeNumHandler noticeNumHandler;
    
    private OnNoticeNumChangeListener listener;
    
    public class LocalBinder extends Binder {
        public MessageService getService() {
            return MessageService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onNoticeNumRequestFinish(DataNoticeNum data,
            NoticeNumHandler handler) {
        if (data != null) {
            // The counts arrive as strings and must parse as integers, or Integer.valueOf throws
            // NumberFormatException. For example, "3", "5" and "2" give notice_num 10 and
            // all_notice_num "3_5_2".
            int cmt = Integer.valueOf(data.getCommentCount());
            int like = Integer.valueOf(data.getLikeCount());
            int msg = Integer.valueOf(data.getMsgCount());
            int notice_num = cmt + like + msg;
            String all_notice_num = data.getCommentCount() + "_"
                    + data.getLikeCount() + "_" + data.getMsgCount();
            SharedPreferenceUtil.setString("message",
                    "notice_num", String.valueOf(notice_num));
            SharedPreferenceUtil.setString("message",
                    "all_notice_num", all_notice_num);
            // 通知更新UI
            if (listener != null) {
                listener.onNoticeNumChange(data, notice_num);
            }
        }
    }

    /**
     * This builds the handler and runnable once, then starts polling through onStartUpdate.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (this.noticeNumHandler == null) {
            this.noticeNumHandler = new NoticeNumHandler();
            this.noticeNumHandler.setListener(this);
        }
        if (this.netWorkRunnable == null) {
            this.netWorkRunnable = new Runnable() {
                @Override
                public void run() {
                    // When no network is available the runnable does not repost itself, so polling
                    // stops until onStartUpdate or onStart is called again.
                    if (NetworkUtil.currentNetworkAvailable()) {
                        // Logged-out users send the stored "last_ts" value, while logged-in users
                        // send an empty string.
                        if (!WodfanApplication.getInstance().isLoggedIn()) {
                            String last_ts = SharedPreferenceUtil.getString(
                                    "message",
                                    "last_ts");
                            ApiUtil.getInstance().loadNoticeNum(last_ts,
                                    noticeNumHandler);
                        } else {
                            ApiUtil.getInstance().loadNoticeNum("",
                                    noticeNumHandler);
                        }
                        // Removing pending copies before reposting keeps at most one scheduled run
                        // in the queue.
                        netWorkHandler.removeCallbacks(netWorkRunnable);
                        netWorkHandler.postDelayed(this,
                                NOTICENUM_UPDATE_TIME);
                    }
                }
            };
        }
        // The first request goes out after a full interval, not immediately.
        onStartUpdate();
    }

    public void onStartUpdate() {
        // Clearing pending callbacks first stops repeated onStart calls from starting parallel
        // polling chains.
        netWorkHandler.removeCallbacks(netWorkRunnable);
        netWorkHandler.postDelayed(netWorkRunnable, NOTICENUM_UPDATE_TIME);
    }

    public void onStopUpdate() {
        netWorkHandler.removeCallbacks(netWorkRunnable);
    }

    @Override
    public void onDestroy() {
        // Stopping the chain here prevents runs from being posted after the service is gone.
        onStopUpdate();
        super.onDestroy();
    }
    
    /**
     * Only one listener is kept, so a new one replaces the old, and passing null stops UI
     * callbacks.
     */
    public void setNoticeNumChangeListener(OnNoticeNumChangeListener listener) {
        this.listener = listener;
    }
    
    public interface OnNoticeNumChangeListener {
        public void onNoticeNumChange(DataNoticeNum data, int newNum);
    }

}
