/*
 * Decides whether playback is allowed on the current network by fetching a speed-test config,
 * optionally running a download speed test, and turning the outcome into a reason code. Both
 * reset() and network-change events clear state through resetState, then loadSpeedTestConfig sends
 * an HTTP request whose status code chooses between allowing play outright, reusing a recent speed
 * record for the same Wi-Fi, starting SpeedTester, or forbidding play. The outcomes end in
 * onTestSpeedCompleted, which derives sPlayable from getSpeedReason and notifies the registered
 * listeners. Static fields keep playability, the last network type and BSSID, and the need-to-test
 * flag across instances.
 */
package cn.selvilix.streaming.speed;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.selvilix.streaming.data.SpeedTestHistory;
import cn.selvilix.streaming.listener.OnLoadCompleteListener;
import cn.selvilix.streaming.net.HttpTask;
import cn.selvilix.streaming.net.Result;
import cn.selvilix.streaming.statistics.Statistics;
import cn.selvilix.streaming.util.NetworkHelper;
import cn.selvilix.streaming.util.PreferenceManager;
import cn.selvilix.streaming.util.Util;

import java.net.HttpURLConnection;
import java.util.HashSet;
import java.util.Locale;

public class SpeedChecker {
    private static final String TAG = SpeedChecker.class.getSimpleName();
    private static final boolean DEBUG = false;
    private Context     mContext;
    private String mChannel;

    /**
     * Starts true so getSpeedReason reports REASON_NOT_ALLOWED until a 202, 301 or 302 config
     * response clears it.
     */
    private boolean mPlayForbidden = true;

    /**
     * Compared with getSpeed() after multiplying by 1024, so the default 200 requires at least
     * 204800 in the bytes-per-millisecond unit SpeedTester computes; a redirect response replaces
     * it with its own threshold.
     */
    private int mThreshold = 200;
    private HashSet<OnLoadCompleteListener> mListeners;

    /**
     * Values returned by getPlayReason; 0 means playable.
     */
    public static final int REASON_DEVICE_INCOMPATIBLE  = -10;
    public static final int REASON_NOT_ALLOWED          = -11;
    public static final int REASON_LOW_TEST_SPEED       = -12;
    public static final int REASON_GET_SPEED_TEST_INFO_FAIL   = -13;
    public static final int REASON_SPEED_TEST_FAIL            = -14;
    public static final int REASON_SPEED_TEST_PROCEEDING      = -15;

    private boolean mLoadConfigSuccess = false;
    private HttpTask mTask;
    /**
     * Elapsed-realtime timestamp and network name captured when a check starts, read later by
     * reportSpeed.
     */
    private long mSpeedTestNano;
    private String mSpeedTestNetwork;

    /**
     * Set after the first successful config response so the derived launch server time is saved
     * only once per process.
     */
    private static boolean sSynchronizeServerTime = false;
    private static boolean sPlayable = false;
    /**
     * Network type and BSSID of the network the last check started on; a change event matching
     * both while sPlayable is true skips a new check.
     */
    private static int sNetworkType = -1;
    private static String sWifiMacAddr = "";
    /**
     * Cleared by a 202 response, after which getSpeedReason ignores the tester's result and speed.
     */
    private static boolean sNeedTestSpeed = true;

    private SpeedTester mTester;
    private boolean mTestSpeedCompleted;
    private String mAppVer;

    public SpeedChecker(Context context, String channel) {
        mContext = context;
        mChannel = channel;
        mAppVer = Util.getAppVersion(mContext);
        mListeners = new HashSet<OnLoadCompleteListener>();
        mTester = new SpeedTester(mTesterListener);
        // The listener stays registered until stop() is called.
        registerNetworkListener();
    }

    public void stop() {
        mTester.stop();
        mListeners.clear();
        unregisterNetworkListener();
        // Passing true leaves the static sPlayable and sNeedTestSpeed untouched.
        resetState(true);
    }

    private void registerNetworkListener() {
        NetworkHelper.getInstance().registerNetworkListener(mNetworkChangeListener);
    }

    private void unregisterNetworkListener() {
        NetworkHelper.getInstance().unregisterNetworkListener(mNetworkChangeListener);
    }

    public boolean isLoadConfigSuccess() {
        return mLoadConfigSuccess;
    }

    public boolean isCheckPlayableCompleted() {
        return mTestSpeedCompleted;
    }

    public boolean isPlayable() {
        return sPlayable;
    }

    public long getSpeed() {
        return mTester.getSpeed();
    }

    public boolean isPlayForbidden() {
        return mPlayForbidden;
    }

    public void registerLoadCompleteListener(OnLoadCompleteListener listener) {
        mListeners.add(listener);
    }

    /**
     * Restarts the check only when no network is available or the previous check has finished;
     * while a check is in progress the call does nothing. Without network, or when
     * Util.isSupport() is false, it completes at once with mLoadConfigSuccess false, so the reason
     * becomes REASON_GET_SPEED_TEST_INFO_FAIL.
     */
    public void reset() {
        NetworkHelper instance = NetworkHelper.getInstance();
        if (!instance.isNetworkAvailable() || mTestSpeedCompleted) {
            resetState();
            mSpeedTestNano = SystemClock.elapsedRealtime();
            mSpeedTestNetwork = instance.getNetwork();

            if (instance.isNetworkAvailable() && Util.isSupport()) {
                loadSpeedTestConfig(instance.getNetworkType());
            } else {
                onTestSpeedCompleted();
            }
        }
    }

    /**
     * 统计数据上报
     */
    private void reportSpeed() {
        // Server time at launch plus the time elapsed from launch until the speed test started.
        long speedTestServerTime = PreferenceManager.getInstance().retriveLongPreference("LAUNCH_SERVER_TIME")
                + (mSpeedTestNano - PreferenceManager.getInstance().retriveLongPreference("LAUNCH_NANO"));
        Statistics.reportSpeed(getSpeed(), getSpeedReason(), speedTestServerTime, mSpeedTestNetwork);
    }

    public int getPlayReason() {
        return getSpeedReason();
    }

    /**
     * 加载测速信息
     */
    private void loadSpeedTestConfig(int connectType) {
        String network = NetworkHelper.getNetwork(connectType);
        String uri = String.format(Locale.US, "http://speed.streaming.example/android/%s/v%s.%s.%s.bin",
                network, "4.2", mChannel, mAppVer);

        mTask = new HttpTask(uri, new HttpTask.Listener() {
            public void onResponse(Result result) {
                if (result != null) {
                    if (!sSynchronizeServerTime) {
                        // Server time minus the time elapsed since launch gives the server time at
                        // launch, which reportSpeed adds elapsed time back onto.
                        long startupClientTime = result.serverTime - (SystemClock.elapsedRealtime()
                                - PreferenceManager.getInstance().retriveLongPreference("LAUNCH_NANO"));
                        PreferenceManager.getInstance().save("LAUNCH_SERVER_TIME", startupClientTime);
                        sSynchronizeServerTime = true;
                    }

                    mLoadConfigSuccess = true;
                    onResponseSuccess(result);
                } else {
                    mLoadConfigSuccess = false;
                    onTestSpeedCompleted();
                    reportSpeed();
                }
            }
        });

        mTask.execute();
    }

    private void onResponseSuccess(Result result) {
        int statusCode = result.statusCode;

        // 202 allows play with no test; 301 and 302 carry the threshold and test-file location;
        // any other code completes with mPlayForbidden still true, giving REASON_NOT_ALLOWED.
        switch (statusCode) {
            case HttpURLConnection.HTTP_ACCEPTED:
                mPlayForbidden = false;
                sNeedTestSpeed = false;
                onTestSpeedCompleted();
                break;

            case HttpURLConnection.HTTP_MOVED_PERM:
            case HttpURLConnection.HTTP_MOVED_TEMP:
                mPlayForbidden = false;
                mThreshold = result.threshold;

                // A recent record for the same Wi-Fi stands in for a new test.
                if (useTestHistory()) {
                    onTestSpeedCompleted();
                } else if (TextUtils.isEmpty(result.location)) {
                    mPlayForbidden = true;
                    onTestSpeedCompleted();
                } else {
                    testSpeed(result);
                    // Returning skips reportSpeed here; the tester callback reports once the
                    // download ends.
                    return;
                }

                break;
            default:
                onTestSpeedCompleted();
                break;
        }

        reportSpeed();
    }

    /**
     * Reuses a record only if the current BSSID is non-empty, equals the stored one, and the
     * record is under 86400 seconds old; a record saved 90000 seconds ago is ignored. setSpeed
     * also sets the tester's result to 0.
     */
    private boolean useTestHistory() {
        SpeedTestHistory history = SpeedTestHistory.get();
        String currentBssid = Util.getBSSID(mContext);

        if (history != null && !TextUtils.isEmpty(currentBssid)) {
            long timeInterval = System.currentTimeMillis() - history.timeInterval;
            long secondsInterval = timeInterval / 1000;

            if (currentBssid.equals(history.wifi) && secondsInterval < 86400L) {
                mTester.setSpeed(history.speed);
                return true;
            }
        }

        return false;
    }

    private void testSpeed(Result result) {
        mTester.start(result.location, result.speedTimeout);
    }

    private void onTestSpeedCompleted() {
        mTestSpeedCompleted = true;
        sPlayable = getSpeedReason() == 0;

        for (OnLoadCompleteListener lis : mListeners) {
            lis.onLoadCompleted();
        }

        // Clearing after notification makes each registration fire at most once.
        mListeners.clear();
    }

    /**
     * Checks run in order and the first that applies decides. Example: completed, config loaded,
     * allowed, test needed, tester result 0, speed 150000 with threshold 200: 150000 < 204800
     * gives REASON_LOW_TEST_SPEED.
     */
    private int getSpeedReason() {
        int errorCode = 0;

        if (!mTestSpeedCompleted) {
            errorCode = REASON_SPEED_TEST_PROCEEDING;
        } else if (!mLoadConfigSuccess) {
            errorCode = REASON_GET_SPEED_TEST_INFO_FAIL;
        } else if (mPlayForbidden) {
            errorCode = REASON_NOT_ALLOWED;
        } else if (sNeedTestSpeed) {
            if (mTester.getResult() != 0) { // 0 表示测速成功
                errorCode = REASON_SPEED_TEST_FAIL;
            } else if (getSpeed() < mThreshold * 1024) {
                errorCode = REASON_LOW_TEST_SPEED;
            } else {
                errorCode = 0;
            }
        }

        return errorCode;
    }

    private void resetState() {
        resetState(false);
    }

    /**
     * The tester is replaced because SpeedTester.stop drops its listener, so a stopped tester
     * cannot be restarted with callbacks. Only a false keepStatus also resets the static
     * need-to-test and playable flags.
     */
    private void resetState(boolean keepStatus) {
        if (mTask != null) {
            mTask.cancel(true);
            mTask = null;
        }

        mTester.stop();
        mTester = new SpeedTester(mTesterListener);

        mLoadConfigSuccess = false;
        mTestSpeedCompleted = false;
        mPlayForbidden = true;

        if (!keepStatus) {
            sNeedTestSpeed = true;
            sPlayable = false;
        }
    }

    /**
     * Reached through the tester's Handler when a download ends or times out; a history record
     * keyed by the current BSSID is saved only for result 0, for later use by useTestHistory.
     */
    private SpeedTester.IDownloadListener mTesterListener = new SpeedTester.IDownloadListener() {
        @Override
        public void onSpeed(int result, long speed) {
            onTestSpeedCompleted();
            reportSpeed();

            if (result == 0) {
                SpeedTestHistory history = new SpeedTestHistory();
                history.timeInterval = System.currentTimeMillis();
                history.wifi = Util.getBSSID(mContext);
                history.speed = speed;
                history.save();
            }
        }
    };

    private NetworkHelper.NetworkChangeListener mNetworkChangeListener = new NetworkHelper.NetworkChangeListener() {
        @Override
        public void onNetworkChange(NetworkInfo info) {
            int connectType = NetworkHelper.getNetworkType(info);
            String bssid = Util.getBSSID(mContext);

            // Same network type and BSSID as the last check, which ended playable: restore a
            // completed, allowed state without any request.
            if (sPlayable && connectType == sNetworkType
                    && bssid != null && bssid.equals(sWifiMacAddr)) {
                mLoadConfigSuccess = true;
                mTestSpeedCompleted = true;
                mPlayForbidden = false;

                // When a test was needed, the stored speed lets getSpeedReason compare against the
                // threshold; without a record the tester's current result and speed are used.
                if (sNeedTestSpeed) {
                    SpeedTestHistory history = SpeedTestHistory.get();

                    if (history != null) {
                        mTester.setSpeed(history.speed);
                    }
                }

                onTestSpeedCompleted();
                return;
            }

            resetState();

            mSpeedTestNano = SystemClock.elapsedRealtime();
            mSpeedTestNetwork = NetworkHelper.getNetwork(info);
            // Remembered for the shortcut above on the next change event.
            sNetworkType = connectType;
            sWifiMacAddr = bssid;

            if (info != null) {
                loadSpeedTestConfig(info.getType());
            } else { // info == null 无网络
                onTestSpeedCompleted();
                reportSpeed();
            }
        }
    };
}
