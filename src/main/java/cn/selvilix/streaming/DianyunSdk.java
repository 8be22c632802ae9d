/*
 * Keeps one SDK instance per process, and callers must create and use it on the main thread.
 * initSdk sets up the preference, network, database and statistics helpers with the application
 * context and then a ConfigCenter. finiSdk tears these down in reverse order, but only while the
 * static activity counter is zero. Launch timestamps are saved once, before the ConfigCenter
 * starts loading, so its load callback can report the launch. Most instance methods forward to the
 * ConfigCenter, so they are meaningful only between initSdk and finiSdk.
 */
package cn.selvilix.streaming;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import cn.selvilix.streaming.config.ConfigCenter;
import cn.selvilix.streaming.data.AdConfig;
import cn.selvilix.streaming.data.PlayStatisticalData;
import cn.selvilix.streaming.database.DatabaseHelper;
import cn.selvilix.streaming.listener.DYSdkListener;
import cn.selvilix.streaming.listener.OnCheckPlayableListener;
import cn.selvilix.streaming.listener.OnLoadCompleteListener;
import cn.selvilix.streaming.play.PreviewActivity;
import cn.selvilix.streaming.protocol.ProtocolProxy;
import cn.selvilix.streaming.statistics.Statistics;
import cn.selvilix.streaming.statistics.StatisticsManager;
import cn.selvilix.streaming.util.NetworkHelper;
import cn.selvilix.streaming.util.PreferenceManager;
import cn.selvilix.streaming.util.Util;

import java.util.List;

public class DianyunSdk {
    /**
     * Incremented and decremented by callers through increase and decrease; finiSdk does nothing
     * while this is nonzero.
     */
    private static int sActivityCount = 0;
    private static DianyunSdk sInstance;
    /**
     * Static, so it survives finiSdk/initSdk cycles: once the launch is reported, later inits
     * neither overwrite the saved timestamps nor report again.
     */
    private static boolean sReportLaunch = false;
    private ConfigCenter mConfigCenter;
    private String mChannel;

    private DianyunSdk(String channel) {
        mChannel = channel;
    }

    /**
     * Throws IllegalArgumentException if either argument is null and IllegalThreadStateException
     * off the main thread. A second call while alive is ignored, even with another channel, and
     * still returns true. The application context is passed on so the instance never keeps an
     * activity.
     */
    public static boolean initSdk(Context context, String channel) {
        checkParams(context, channel);
        checkThread();

        if (sInstance == null) {
            sInstance = new DianyunSdk(channel);
            sInstance.init(context.getApplicationContext());
        }

        return true;
    }

    /**
     * Returns false and changes nothing if activities are still counted or no instance exists; on
     * success getInstance returns null afterwards.
     */
    public static boolean finiSdk() {
        checkThread();

        boolean ret = false;

        if (sActivityCount == 0 && sInstance != null) {
            sInstance.fini();
            sInstance = null;
            ret = true;
        }

        return ret;
    }

    public static boolean isAlive() {
        return sInstance != null;
    }

    public static DianyunSdk getInstance() {
        return sInstance;
    }

    private void init(Context context) {
        PreferenceManager.init(context);
        NetworkHelper.init(context);
        DatabaseHelper.init(context);
        StatisticsManager.init(context, mChannel);

        // Both values are stored before the ConfigCenter is built, because its load callback below
        // reads LAUNCH_SERVER_TIME back from preferences.
        if (sReportLaunch == false) {
            PreferenceManager.getInstance().save("LAUNCH_NANO", SystemClock.elapsedRealtime());
            PreferenceManager.getInstance().save("LAUNCH_SERVER_TIME", System.currentTimeMillis());
        }

        mConfigCenter = new ConfigCenter(context, mChannel, new OnLoadCompleteListener() {
            @Override
            public void onLoadCompleted() {
                // The callback can run again on later init cycles, but the flag limits the report
                // to one. Its first argument is 0 when Util.isSupport() holds and -10 otherwise,
                // the same value ConfigCenter.getPlayableReason gives for unsupported devices.
                if (sReportLaunch == false) {
                    long ts = PreferenceManager.getInstance().retriveLongPreference("LAUNCH_SERVER_TIME");
                    Statistics.reportLaunch(Util.isSupport() ? 0 : -10, ts);
                    sReportLaunch = true;
                }
            }
        });

        // Guarded by the same Util.isSupport() check that fini uses before ProtocolProxy.fini, so
        // the two calls stay paired.
        if (Util.isSupport()) {
            ProtocolProxy.init();
        }
    }

    private void fini() {
        if (Util.isSupport()) {
            ProtocolProxy.fini();
        }

        // Cancels its pending requests and drops its listeners before the helpers set up in init
        // are shut down, mirroring init order.
        mConfigCenter.stop();
        mConfigCenter = null;

        StatisticsManager.fini();
        DatabaseHelper.fini();
        NetworkHelper.fini();
        PreferenceManager.fini();
    }

    /**
     * Listeners are kept in a set, so registering the same listener twice still yields one
     * callback per result.
     */
    public void registerPlayableListener(OnCheckPlayableListener listener) {
        checkThread();

        mConfigCenter.registerCheckPlayableListener(listener);
    }

    public void unregisterPlayableListener(OnCheckPlayableListener listener) {
        checkThread();

        mConfigCenter.unregisterCheckPlayableListener(listener);
    }

    /**
     * <p>判断游戏信息列表中的游戏是否可玩
     * <ul>
     * <li>在此方法调用前，需要先调用{@link #registerPlayableListener(OnCheckPlayableListener)}注册一个监听器来接收结果
     * <li>此方法是异步方法，不会阻塞主线程
     * <li>可以多次调用判断
     * <li>不再需要结果时调用{@link #unregisterPlayableListener(OnCheckPlayableListener)}来注销监听器
     * </ul>
     *
     * @param sourceIds 游戏信息Id列表
     * @see OnCheckPlayableListener
     */
    public void checkPlayable(List<Integer> sourceIds) {
        // Results arrive only through registered listeners; a null or empty list notifies them at
        // once with two empty lists.
        mConfigCenter.checkPlayable(sourceIds);
    }

    /**
     * <p>重置SDK
     */
    public void reset() {
        checkThread();

        mConfigCenter.reset();
    }

    /**
     * 获取用户游戏总时长
     *
     * @return 用户游戏总时长
     */
    public long getPlayDuration() {
        // Returns 0 instead of touching StatisticsManager once the SDK has been finished.
        return isAlive() ? StatisticsManager.getInstance().getPlayDuration() : 0;
    }

    /**
     * 获取渠道Id
     *
     * @return 渠道Id
     */
    public String getChannel() {
        return mChannel;
    }

    /**
     * 获取SDK版本信息
     *
     * @return SDK版本信息
     */
    public static String getVersion() {
        return "4.2.2";
    }

    /**
     * 启动CG试玩Page。启动前可通过{@link #isPlayable(int)}判断是否可玩，{@link #isPlayable(int)}调用前需要先调用{@link #checkPlayable(List)}进行检测。
     *
     * @param activity Activity容器
     * @param listener SDK回调接口
     * @param sourceId CG试玩Id
     * @param landscape 游戏是否横屏
     * @throws IllegalStateException CG试玩未投放，不应该启动CG试玩
     * @see OnCheckPlayableListener#onCheckPlayable(List, List)
     * @see #getPlayableReason()
     * @see #isPlayable(int)
     * @see #checkPlayable(List)
     * @see #getSpeed()
     */
    public void launch(Activity activity, DYSdkListener listener, final int sourceId, boolean landscape) throws IllegalStateException {
        checkParams(activity);
        checkThread();

        // The play is reported once up front with true; when blocked, the same data object is
        // re-reported with status -109 and false.
        PlayStatisticalData data = new PlayStatisticalData(mChannel, sourceId);
        Statistics.reportPlay(data, true);

        AdConfig adConfig = getAdConfig(sourceId);
        // Only a known config with state 0 blocks the launch; a null config, for example before
        // checkPlayable has loaded this id, still opens the preview.
        if (adConfig != null && adConfig.state == 0) {
            data.updateStatus(-109);
            Statistics.reportPlay(data, false);

            throw new IllegalStateException("该游戏未投放");
        } else {
            PreviewActivity.launch(activity, listener, mChannel, sourceId, landscape);
        }
    }

    /**
     * 获取网速
     *
     * @return 网速
     */
    public long getSpeed() {
        return mConfigCenter.getSpeed();
    }

    /**
     * 获取CG试玩不可玩原因
     *
     * @return CG试玩不可玩原因
     */
    public int getPlayableReason() {
        return mConfigCenter.getPlayableReason();
    }

    /**
     * Each increase must be matched by a decrease, otherwise finiSdk keeps returning false.
     */
    public static void increase() {
        ++sActivityCount;
    }

    public static void decrease() {
        --sActivityCount;
    }

    public int getPlayMode(int sourceId) {
        return mConfigCenter.getPlayMode(sourceId);
    }

    public AdConfig getAdConfig(int sourceId) {
        return mConfigCenter.getAdConfig(sourceId);
    }

    /**
     * 获取应用启动之后，对应的游戏是否可玩。在调用此方法之前，先调用{@link #checkPlayable(List)}
     *
     * @param sourceId CG试玩Id
     * @return 如果CG试玩可玩，返回结果为true，否则为false
     * @see #checkPlayable(List)
     */
    public boolean isPlayable(int sourceId) {
        return mConfigCenter.isPlayable(sourceId);
    }

    /**
     * A null varargs array or any null element throws IllegalArgumentException; calling it with no
     * arguments passes.
     */
    private static void checkParams(Object... objs) {
        if (objs != null) {
            final int size = objs.length;
            for (int i = 0; i < size; ++i) {
                if (objs[i] == null) {
                    throw new IllegalArgumentException("参数为空");
                }
            }
            return;
        }
        throw new IllegalArgumentException("参数为空");
    }

    /**
     * A background thread without a Looper gets null from myLooper, which also differs from the
     * main Looper and so throws.
     */
    private static void checkThread() {
        if(Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalThreadStateException("不能非主线调用");
        }
    }
}
