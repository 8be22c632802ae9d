/*
 * Refreshes the logged-in user's account info on a dedicated HandlerThread. start creates the
 * thread and its Handler and queues one sync at once. updateUserAccountInfo queues further syncs,
 * and destroy removes pending ones and quits the thread. Each successful refresh is broadcast
 * through MessageCenter.
 */
package com.ixneren.reader.ui.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.ixneren.reader.util.MessageCenter;
import com.ixneren.readerapi.exception.ErrorMsgException;

/**负责主动同步用户最新消息（阅币等个人消息，不包括云端阅读记录等）
 * @ClassName: UserInfoSync
 */
public class UserInfoSync {
    private static final int MSG_AUTO_SYNC_DATA     = 100;

    private HandlerThread   mWorkThread             = null;

    private Handler         mHandler                = null;

    public UserInfoSync(){
    }

    /**
     * Returns false when no user is logged in or when refreshAccountInfo throws; the exceptions
     * are only printed.
     */
    private boolean doSyncData(){
        if(GlobalApp.getInstance().getAccountUtil().isLogined()){
            try{
                return GlobalApp.getInstance().getAccountUtil().refreshAccountInfo();
            } catch (ErrorMsgException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void start(){
        mWorkThread = new HandlerThread("t_sync_app_ads");
        mWorkThread.start();
        // getLooper waits until the new thread has prepared its looper, and returns null only if
        // the thread is no longer alive.
        if (mWorkThread.getLooper() != null) {
            mHandler = new Handler(mWorkThread.getLooper()) {
                public void handleMessage(android.os.Message msg) {
                    switch (msg.what) {
                        case MSG_AUTO_SYNC_DATA:
                            // Dropping queued duplicates first means a burst of requests leads to
                            // a single refresh.
                            mHandler.removeMessages(MSG_AUTO_SYNC_DATA);
                            boolean success = doSyncData();
                            if(success){
                                Message m = Message.obtain(null, 4124);
                                MessageCenter.broadcast(m);
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
            mHandler.sendEmptyMessage(MSG_AUTO_SYNC_DATA);
        }
    }

    /**
     * Returns false when start has not run or destroy has cleared the handler.
     */
    public synchronized boolean updateUserAccountInfo(){
        if(mHandler != null){
            mHandler.sendEmptyMessage(MSG_AUTO_SYNC_DATA);
            return true;
        } else {
            return false;
        }
    }

    public void destroy(){
        // Requires start to have been called, since mHandler is used here without a null check.
        mHandler.removeMessages(MSG_AUTO_SYNC_DATA);
        mHandler = null;
        if(mWorkThread != null){
            mWorkThread.quit();
        }
        mWorkThread = null;
    }
}
