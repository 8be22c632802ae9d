/*
 * Runs a recurring shelf sync on its own HandlerThread. startWork creates the thread and posts a
 * check. Each check syncs through ShelfSyncManager when the stored last sync time is at least an
 * hour old and the user is signed in, then schedules the next check five minutes later while auto
 * sync is on. The setting is reread on construction and in autoSyncShelfOnChanged.
 */
package com.ixneren.readerapi.content;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.SystemSettingSharedPreferencesUtils;

public class ShelfAutoSyncManager {
    private final int MSG_AUTO_REFRESH = 0x1001;
    SystemSettingSharedPreferencesUtils sp = null;
    final Context mContext;

    volatile boolean isAutoSyncShelf = false;

    ShelfSyncManager syncManager = null;

    private Handler mHandler = null;

    public ShelfAutoSyncManager(Context ctx) {
        mContext = ctx;
        sp = new SystemSettingSharedPreferencesUtils(ctx);
        isAutoSyncShelf = sp.readBool("isAutoUpdateShelf", true);
        syncManager = new ShelfSyncManager(mContext);
    }

    /**
     * Posts an immediate check only when the setting is on and startWork has made a handler; with
     * the setting off, the next check does not reschedule.
     */
    public synchronized void autoSyncShelfOnChanged() {
        isAutoSyncShelf = sp.readBool("isAutoUpdateShelf", true);

        if (isAutoSyncShelf) {
            if (null != mHandler) {
                mHandler.sendEmptyMessage(MSG_AUTO_REFRESH);
            }
        }
    }

    HandlerThread mWorkThread;
    Looper mLooper;

    /**
     * Calls stopWork first, so calling startWork again replaces the thread rather than adding a
     * second one.
     */
    public synchronized void startWork() {
        stopWork();

        mWorkThread = new HandlerThread("auto_sync_shelf_thread", Thread.MAX_PRIORITY / 2);
        mWorkThread.start();
        mLooper = mWorkThread.getLooper();
        if (null != mLooper) {
            mHandler = new Handler(mLooper) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == MSG_AUTO_REFRESH) {
                        String strLastSyncDate = sp.readStr("lastUpdateShelfDateKey");
                        long lastSyncDate = 0L;
                        try {
                            // A missing or non-numeric stored time leaves 0, so the first check
                            // syncs for a signed-in user.
                            lastSyncDate = Long.parseLong(strLastSyncDate);
                        } catch (Exception ie) {
                        }
                        // 60 * 60 * 1000 ms is one hour.
                        if (lastSyncDate + 60 * 60 * 1000 <= System.currentTimeMillis()) {
                            if (GlobalApp.getInstance().getAccountUtil().isLogined()) {//自动同步在用户登录时
                                syncManager.doSyncShelf(true);
                            }
                        }

                        if (isAutoSyncShelf) {
                            // 5分钟后再次检查
                            sendMessageDelayed(obtainMessage(MSG_AUTO_REFRESH), 1 * 5 * 60 * 1000);
                        }
                    }
                }
            };
        }

        if (null != mHandler) {
            mHandler.sendEmptyMessage(MSG_AUTO_REFRESH);
        }
    }

    /**
     * Quitting the looper ends the thread and drops any pending delayed check.
     */
    public synchronized void stopWork() {
        if (mWorkThread != null && mWorkThread.isAlive()) {
            mLooper.quit();
            mWorkThread = null;
        }

        mLooper = null;
        mHandler = null;
    }

    public boolean isSyncingShelf() {
        return syncManager.isSyncingShelf();
    }

    public void cancelSyncShelf() {
        syncManager.cancelSyncShelf();
    }
}
