/*
 * Stores statistics events in a local database and uploads them one at a time in the background.
 * report adds device and app fields to a Stat, builds its request URL and stores it. A query
 * thread wakes every 5 seconds and, when no upload is in flight, sends one stored URL, chaining to
 * the next on success. The manager also tracks the current play: createPlay persists it, a timer
 * re-saves it, and completePlay reports it and deletes its record. Plays cut off by a crash are
 * therefore reported at the next construction.
 */
package cn.selvilix.streaming.statistics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.selvilix.streaming.data.PlayStatisticalData;
import cn.selvilix.streaming.database.PlayDao;
import cn.selvilix.streaming.database.StatisticsDao;
import cn.selvilix.streaming.database.StatisticsInfo;
import cn.selvilix.streaming.util.NetworkHelper;
import cn.selvilix.streaming.util.Util;
import cn.selvilix.streaming.volley.GsonRequest;
import cn.selvilix.streaming.volley.VolleySingleton;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Timer;
import java.util.TimerTask;

public class StatisticsManager {
    private final static String TAG = StatisticsManager.class.getSimpleName();
    private final static boolean DEBUG = false;

    public final static String LAUNCH_SERVER_TIME = "LAUNCH_SERVER_TIME";
    public final static String LAUNCH_NANO = "LAUNCH_NANO";
    private static StatisticsManager sInstance = null;

    private QueryThread mQueryThread;
    private Object mLock = new Object();
    private boolean mStopped = false;
    /**
     * True while one stored URL is being fetched. It keeps the query thread from starting a second
     * upload.
     */
    private boolean mQuerying = false;

    private Context mContext;
    private String mChannel;
    private String mId;
    private String mAppName;
    private String mAppVer;
    private PlayStatisticalData mCurPlayData;

    private PlayDao mPlayDao;
    private StatisticsDao mStaticsDao;

    private long mPlayDuration;
    private Timer mBackupTimer;

    private StatisticsManager(Context ctx, String channel) {
        mContext = ctx;
        mChannel = channel;

        mPlayDao = new PlayDao(ctx);
        mStaticsDao = new StatisticsDao(ctx);

        // These must be set before the flush loop below, because completePlay reports through
        // report(), which reads them.
        mId = Util.getUid(mContext);
        mAppName = Util.getAppName(mContext);
        mAppVer = Util.getAppVersion(mContext);

        // Flush plays left over from a previous run
        for (PlayStatisticalData playData : mPlayDao.findAll()) {
            // A leftover play still marked with result 1 is reported as -24 instead. With no
            // current play yet, completePlay keeps the record's own createdAt and network.
            if (playData.errorCode == 1) {
                playData.errorCode = -24;
            }

            completePlay(playData);

            mPlayDao.delete(playData);
        }
    }

    /**
     * Replaces the singleton and starts its query thread. getInstance returns null before this
     * call and after fini.
     */
    public static void init(Context ctx, String channel) {
        sInstance = new StatisticsManager(ctx, channel);
        sInstance.start();
    }

    public static void fini() {
        if (sInstance != null) {
            sInstance.stop();
            sInstance = null;
        }
    }

    public static StatisticsManager getInstance() {
        return sInstance;
    }

    private void start() {
        mQueryThread = new QueryThread();
        mStopped = false;
        mQueryThread.start();
    }

    private void stop() {
        if (mQueryThread != null) {
            mStopped = true;
            // Cancels pending tagged uploads, then interrupts the thread's sleep so it rechecks
            // mStopped and exits. join waits for that exit before the thread reference is dropped.
            VolleySingleton.getInstance(mContext).cancelByTag(TAG);
            mQueryThread.interrupt();
            try {
                mQueryThread.join();
            } catch (InterruptedException e) {
                // ignore
            }
            mQueryThread = null;
            mQuerying = false;
        }
    }

    public PlayStatisticalData getCurPlayData(){
        return mCurPlayData;
    }

    public long getPlayDuration() {
        // With a current play, the duration is refreshed from it. Otherwise the value last kept by
        // createPlay (0) or completePlay is returned.
        if (mCurPlayData != null) {
            mCurPlayData.updateTotalDuration();
            mPlayDuration = mCurPlayData.totalDuration;
        }

        return mPlayDuration;
    }
    public void createPlay(PlayStatisticalData playItem) {
        if (playItem != null) {
            mPlayDuration = 0;
            mCurPlayData = playItem;
            mCurPlayData.updateTotalDuration();
            // Saved at once, so a crash before completePlay still leaves a record for the next
            // construction to report.
            mPlayDao.save(playItem);

            startBackupTimer();
        }
    }

    public void completePlay(PlayStatisticalData playItem) {
        // The ts sent is the current play's createdAt, not the given item's own value.
        if (mCurPlayData != null) {
            playItem.createdAt = mCurPlayData.createdAt;
            playItem.network = mCurPlayData.network;
        }

        Stat stat = new Stat("sdk_play");
        stat.putLong("ts", playItem.createdAt);
        stat.putString("network", playItem.network);
        stat.putLong("result", playItem.errorCode);
        stat.putLong("sourceId", playItem.sourceId);
        stat.putLong("playType", playItem.playType);
        // With appId 0 or below, only ts, network, result, sourceId and playType are sent, plus
        // the common fields that report adds.
        if (playItem.appId > 0) {
            stat.putLong("appId", playItem.appId);
            stat.putLong("downloaded", playItem.download);

            // && binds tighter than ||, so this block runs when the session is non-empty and not
            // the text "null", or whenever playType is 1.
            if (!TextUtils.isEmpty(playItem.sessionId) && !playItem.sessionId.equals("null") || playItem.playType == 1) {
                if (!TextUtils.isEmpty(playItem.sessionId) && !playItem.sessionId.equals("null"))
                    stat.putString("session", playItem.sessionId);
                stat.putLong("preDuration", playItem.startupDuration);
                stat.putLong("duration", playItem.totalDuration);
                stat.putLong("opTimes", playItem.opTimes);

                if (playItem.playType == 0) {
                    stat.putString("ip", playItem.ip);
                    stat.putLong("deviceId", playItem.deviceId);
                    // Speeds are sent in units of 1024 with integer division, so a maxSpeed of
                    // 5120 becomes 5.
                    stat.putLong("maxSpeed", playItem.maxSpeed / 1024);
                    stat.putLong("avgSpeed", playItem.averageSpeed / 1024);
                    stat.putLong("changeTimes", playItem.change);
                    stat.putLong("retryTimes", playItem.reconnectTimes);
                    stat.putLong("bytes", playItem.totalDataLen);
                    stat.putLong("quality", playItem.quality);
                } else if (playItem.playType == 1) {
                    stat.putLong("bufferedDuration", playItem.bufferDuration);
                    stat.putLong("bufferedTimes", playItem.bufferTimes);
                }
                mPlayDuration = playItem.totalDuration;
            }
        }
        report(stat);

        stopBackupTimer();

        // Deleted under mLock, so the backup task cannot update the record while it is being
        // removed.
        synchronized (mLock) {
            if (mCurPlayData != null) {
                mPlayDao.delete(mCurPlayData);
                mCurPlayData = null;
            }
        }
    }

    public void startBackupTimer() {
        if (mBackupTimer == null
                && mCurPlayData != null && mCurPlayData.mIsPlayEnd == false) {
            // The timer starts once per play, and only while a current, unfinished play exists.
            // The task runs on the Timer's own thread, first after 5 s and then every 5 s.
            mBackupTimer = new Timer("timer");
            // Periodically persist the current play so it survives a crash
            mBackupTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (mLock) {
                        if (mCurPlayData != null) {
                            mCurPlayData.updateTotalDuration();
                            mPlayDao.update(mCurPlayData);

                            // Once the play is marked ended and its final state is saved, the
                            // timer cancels itself. Java locks are reentrant, so the nested lock
                            // in stopBackupTimer does not block.
                            if (mCurPlayData.mIsPlayEnd) {
                                stopBackupTimer();
                            }
                        }
                    }
                }
            }, 5000, 5000);
        }
    }

    public void stopBackupTimer() {
        synchronized (mLock) {
            if (mBackupTimer != null) {
                mBackupTimer.cancel();
                mBackupTimer = null;
            }
        }
    }

    public void savePlayImmediately(PlayStatisticalData paly) {
        // Makes the given play current and writes it to its stored record right away, without
        // starting the timer.
        this.mCurPlayData = paly;
        mCurPlayData.updateTotalDuration();
        mPlayDao.update(paly);
    }

    private void reportHistory(final StatisticsInfo info) {
        GsonRequest<Void> request = new GsonRequest<Void>(info.url, null, Void.class,
                new Response.Listener<Void>() {
                    @Override
                    public void onResponse(Void response) {
                        // On success, the sent row is removed and the next stored URL is requested
                        // at once, so a backlog drains without waiting for the 5-second tick.
                        // mQuerying stays true meanwhile.
                        mStaticsDao.deleteByUrl(info.url);

                        if (!mStopped) {
                            doQuery();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure, the row is kept and the flag is cleared, so the query thread retries
                // it on a later tick.
                mQuerying = false;
            }
        });

        request.setTag(TAG);
        VolleySingleton.getInstance(mContext).addToRequestQueue(request);
    }

    public void report(Stat stat) {
        // Common fields overwrite any same-named keys. network and ts are filled only when the
        // caller did not supply them.
        synchronized (this) {
            stat.putString("id", mId);
            stat.putString("sdkVer", "4.2.2");
            stat.putString("osVer", Build.VERSION.RELEASE);
            stat.putString("platform", "android");
            stat.putString("model", Util.getModel());
            stat.putString("channel", mChannel);
            stat.putString("appName", mAppName);
            stat.putString("appVer", mAppVer);

            if (!stat.contains("network")) {
                stat.putString("network", NetworkHelper.getInstance().getNetwork());
            }

            if (!stat.contains("ts")) {
                stat.putLong("ts", Statistics.getServerReportTime());
            }

            // Click events also carry the current play's duration while a play is in progress.
            if (stat.getType().equals("sdk_click") && mCurPlayData != null) {
                stat.putLong("duration", mCurPlayData.getPlayDuration());
            }

            StatisticsInfo info = new StatisticsInfo();
            // The event is only stored here; the query thread uploads it later.
            info.url = String.format("http://stat.example/stat?%s", stat.toString());
            mStaticsDao.insert(info);
        }
    }

    private class QueryThread extends Thread {

        @Override
        public void run() {
            while (!mStopped) {
                try {
                    // An interrupt skips the query and returns to the mStopped check, which is how
                    // stop ends this loop.
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    continue;
                }

                if (!mQuerying) {
                    doQuery();
                }
            }
        }
    }

    private void doQuery() {
        // Set before the lookup so the query thread does not start another upload. It is cleared
        // again when nothing is stored.
        mQuerying = true;
        StatisticsInfo info = mStaticsDao.findInfo();
        if (info != null) {
            reportHistory(info);
        } else {
            mQuerying = false;
        }
    }
}
