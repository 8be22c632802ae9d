/*
 * Application class that sets up the app's main process and holds app-wide state that other code
 * reads through the static instance. onCreate returns at once in any other process; in the main
 * process it configures preferences, the reader view, the greenDAO session, the Dagger component,
 * logging, exposure tracking and an activity lifecycle callback that keeps a started-activity
 * count. Third-party SDK setup waits until a CanInitThirdSdkEvent arrives on EventBus.
 * onLoginSuccess clears the old user state, saves the new session and posts LoginEndEvent, which
 * this class also receives to open the main screen. Two play timers share the playTimeMillis and
 * playTimeType fields, and two job queues are built lazily on first use.
 */
package com.ixneren.reader;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Printer;
import android.view.View;

import androidx.multidex.MultiDexApplication;

import app.reader.callback.ChapterLoader;
import app.reader.callback.ViewHandler;
import app.reader.callback.ViewStateListener;
import app.reader.config.AppPrefs;
import app.reader.config.ReaderSettingsProxy;
import app.reader.item.PageItem;
import app.reader.config2.ReaderManager;
import app.util2.ActivityStackManager;
import app.util2.AppConstants2;
import app.util2.AppContext;
import app.util2.AppStatusManager;
import app.util2.CacheRx;
import app.util2.ChannelUtils2;
import app.util2.DeviceInfo;
import app.util2.FileUtils2;
import app.util2.ImageHelper;
import app.util2.LogUtil;
import app.util2.LooperMonitor;
import app.util2.MessageUtils;
import app.util2.PreferenceStore;
import app.util2.PushHelper;
import app.util2.ScreenUtils;
import app.util2.SignUtils;
import app.util2.UserSession;
import app.analytics.AnalyticsReporter;
import app.analytics.StatisticsTracker;
import app.utils.EmojiManager;
import app.common.core.util.exposure.ExposureHelper;
import app.common.core.util.exposure.callback.AppCallbacks;
import app.common.core.util.exposure.tracker.ExposureBuilder;
import app.common.core.util.exposure.tracker.ExposureItem;
import app.jobs.CancelTimeJobs;

import com.bumptech.glide.request.target.ViewTarget;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.component.DaggerAppComponent;
import com.ixneren.reader.exception.CrashHandler;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.DynamicMenuConfig;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.module.AppModule;
import com.ixneren.reader.module.BookApiModule;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.receive.NetworkConnectChangedReceiver;
import com.ixneren.reader.support.AppByBackToForegroundEvent;
import com.ixneren.reader.support.AppPvEvent;
import com.ixneren.reader.support.CanInitThirdSdkEvent;
import com.ixneren.reader.support.ExitAutoScrollModeEvent;
import com.ixneren.reader.support.LoginEndEvent;
import com.ixneren.reader.support.LoginStartEvent;
import com.ixneren.reader.support.OnUserSeeBookEndViewEvent;
import com.ixneren.reader.support.ReaderLongPressEvent;
import com.ixneren.reader.support.ReaderParaCommentClickEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.support.RegisterEvent;
import com.ixneren.reader.support.SnsLoginSuccessEvent;
import com.ixneren.reader.ui.activity.LoginActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.PreferenceSelectionActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.activity.audiodetail.PlayerManager;
import com.ixneren.reader.view.CS;
import com.ixneren.reader.view.reader.internal.LockView;
import com.google.gson.Gson;
import com.lordalio.application.config.TangYuanReadConfig;
import com.brametia.reader.utils.FileUtils;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.belsara.gluepudding.ad.ADStatisticsMessage;
import com.belsara.gluepudding.util.ImageLoadUtil;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.dao.DaoMaster;
import test.greenDAO.dao.DaoSession;

public class ReaderApplication extends MultiDexApplication implements AppCallbacks {
    public static final String tag = ReaderApplication.class.getSimpleName();
    /**
     * View tag key under which the exposure listener in onCreate looks for an ExposureItem on each
     * exposed view; ITEM_TAG_KEY holds the same id.
     */
    public static int markViewTagKey = R.id.mark;
    public static int ITEM_TAG_KEY = markViewTagKey;
    /**
     * Set in onCreate only after the main-process check, so it stays null in every other process
     * and before onCreate runs; getInstance and getAppContext return this field.
     */
    public static ReaderApplication instance;
    /**
     * Created lazily by getMainHandler under the lock object below and bound to the main Looper.
     */
    public static Handler mainHandler;
    public static Object lock = new Object();
    /**
     * Evaluated once when the class loads, from the VERBOSE level of the "IxneRenReader" log tag;
     * it decides crash and Rx error handling, the logger level, and the debug flags for
     * statistics, analytics and push.
     */
    public static final boolean debugEnabled = Log.isLoggable("IxneRenReader",
            Log.VERBOSE);
    public static final boolean DEBUG = debugEnabled;
    public static BookDirectoryList bookDirectoryList;
    public static DynamicMenuConfig dynamicMenuConfig;
    /**
     * versionCode and versionName are filled from PackageInfo in onCreate; if that lookup throws,
     * they stay 0 and null.
     */
    public int versionCode;
    public String versionName;
    public AppComponent appComponent;
    /**
     * These four maps are replaced with empty maps on each main-process start; only
     * readChapterCounts is then seeded from the stored "totalReadChapters" object.
     */
    public Map<String, HashMap<String, Integer>> chapterReadMap;
    public Map<String, HashMap<String, Integer>> chapterWordMap;
    public HashMap<String, Long> timestampMap;
    public HashMap<String, Integer> readChapterCounts;
    /**
     * Flipped by the lifecycle callbacks only when activityCount moves between 0 and 1.
     */
    public boolean isForeground;
    /**
     * The database, helper, master and session are created together by initDatabase during
     * onCreate and are null before that.
     */
    public SQLiteDatabase database;
    public DaoMaster.DevOpenHelper dbOpenHelper;
    public DaoMaster daoMaster;
    public DaoSession daoSession;
    public boolean exitAutoMode;
    public boolean scrollFlag;
    /**
     * Free chapters read per day, and their total, counted by the reader's chapter helper.
     */
    public HashMap<String, Integer> freeReadCounts = new HashMap<>();
    public int freeReadTotal;
    /**
     * Becomes true only after initStatistics has registered the statistics lifecycle callbacks;
     * isStatInitialized reports it.
     */
    public boolean statInitialized = false;
    /**
     * Reset to false in onCreate and set to true as the first step of initThirdSdks, so if any
     * later step throws, the guard still stops a second CanInitThirdSdkEvent from running the
     * setup again.
     */
    public boolean thirdSdkInitialized;

    /**
     * Loaded in onCreate from the "totalReadChapterNumbers" preference, or 0 when nothing is
     * stored.
     */
    public int totalReadChapterNumber;

    /**
     * 自定义字体
     */
    public Typeface customTypeface;

    {
        // Runs as an instance initializer, so the share-platform app keys and file provider
        // authorities are set when the object is constructed, in every process and before
        // onCreate.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "");
        PlatformConfig.setWXFileProvider("com.ixneren.reader.fileprovider");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com");
        PlatformConfig.setSinaFileProvider("com.ixneren.reader.fileprovider");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.ixneren.reader.fileprovider");
    }

    /**
     * Resolves the stored reader font setting. A value that names an asset is returned unchanged,
     * otherwise FileUtils2.findFile is tried and its absolute path returned. A null or empty
     * setting, or a name found in neither place, gives null.
     */
    private String getFontPath() {
        String path = AppPrefs.getInstance().getReadFontTypeface();
        if (!TextUtils.isEmpty(path)) {
            // 表示是asset文件。
            AssetManager am = ReaderApplication.getInstance().getAssets();
            if (FileUtils.isExistsInAssets(am, path)) {
                return path;
            }
            File file = FileUtils2.findFile(path);
            if (file != null) return file.getAbsolutePath();
        }
        return null;
    }

    /**
     * Number of started activities minus stopped ones. 0 means no activity is visible, and the
     * transitions into and out of 0 drive isForeground.
     */
    public int activityCount = 0; // 正在运行的Activity 个数


    /**
     * Remaining countdown in milliseconds; each timer tick overwrites it, and it is set back to 0
     * when a timer finishes.
     */
    public long playTimeMillis;
    // 类型值
    public int playTimeType;
    /**
     * Only one countdown runs at a time: both start methods cancel the current one through
     * cancelPlayTimer before creating a new one.
     */
    public CountDownTimer playTimer;
    public CancelTimeJobs jobQueue;
    public CancelTimeJobs slowJobQueue;

    /**
     * Walks the running app processes and returns the name of the one whose pid matches; returns
     * null when the system gives no list or no entry matches.
     */
    public static String getProcessName(Context ctx, int pid) {
        ActivityManager am = ((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
        if (procs == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : procs) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * Builds the Dagger component with the app and book API modules; getAppComponent and
     * getComponent return null until onCreate has called this.
     */
    private void initComponent() {
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .bookApiModule(new BookApiModule())
                .build();
    }

    /**
     * Initializes the emoji manager off the main thread.
     */
    private void initCoreInBackground() {
        // The work runs on an io thread and the result is observed on the main thread, so a
        // failure in the emoji setup is logged in onError without reaching the caller; the
        // "finish" value itself is ignored.
        Observable.<String>create(emitter -> {
            try {
                EmojiManager.getInstance().init(getApplicationContext());
                emitter.onNext("finish");
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, "emoji init failed");
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(String o) {
                    }
                });
    }

    private void setCrashHandler() {
        // The handler passed here prints the trace and shows it on screen in debug builds.
        // Otherwise it reports only RuntimeExceptions whose message is non-null and does not
        // contain "Unable to stop activity"; any other throwable is dropped.
        c.o.a.a.b_2.c((thread, ex) -> {
            if (debugEnabled) {
                ex.printStackTrace();
                MessageUtils.showMessage(LogUtil.getStackTrace(ex));
            } else {
                if (ex instanceof RuntimeException) {
                    String msg = ex.getMessage();
                    if (msg != null && !msg.contains("Unable to stop activity")) {
                        AnalyticsReporter.getInstance().reportException(ex);
                    }
                }
            }
        });
    }

    /**
     * The main Looper prints a ">>>>> Dispatching" line before each message it handles and a
     * "<<<<< Finished" line after it. The Printer turns these into start and stop calls so
     * LooperMonitor can time each message. Setting it replaces any Printer set before.
     */
    public static void installLooperMonitor() {
        // 添加主线程卡顿监听
        Looper.getMainLooper().setMessageLogging(new Printer() {
            public static final String DISPATCHING_PREFIX = ">>>>> Dispatching";
            public static final String FINISHED_PREFIX = "<<<<< Finished";

            @Override
            public void println(String x) {
                if (x.startsWith(DISPATCHING_PREFIX)) {
                    LooperMonitor.getInstance().start();
                }
                if (x.startsWith(FINISHED_PREFIX)) {
                    LooperMonitor.getInstance().stop();
                }
            }
        });
    }

    private void initStatistics() {
        StatConfig.setDebugEnable(debugEnabled);
        // Lets the statistics service follow activity lifecycles on its own; statInitialized is
        // set only after this call returns.
        StatService.registerActivityLifecycleCallbacks(this);
        statInitialized = true;
    }

    /**
     * Registers on the application context for connectivity, Wi-Fi state and Wi-Fi network
     * changes, so the receiver lives as long as the process.
     */
    private void registerNetworkReceiver() {
        NetworkConnectChangedReceiver receiver = new NetworkConnectChangedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(receiver, filter);
    }

    private void initReaderView() {
        // AppPrefs must be initialized before its getInstance is used on the next line and by the
        // reader configuration.
        AppPrefs.initPrefs(getApplicationContext());
        AppPrefs.getInstance().setRecordRunningLogs(false);
        ReaderSettingsProxy.initDelegate(new TangYuanReadConfig(getApplicationContext()));
        // Each hook passed to the builder either posts an EventBus event or forwards to
        // ReaderMainActivity. A hook that needs the activity does nothing, or returns false, when
        // the reader view is hosted by any other activity.
        ReaderManager.Builder builder = new ReaderManager.Builder(getApplicationContext())
                .withReaderDir(AppConstants2.FONT_DIR)
                .withPageAction(() -> EventBus.getDefault().post(new AppPvEvent()))
                .withIntercept((chapterId) ->
                        PreferenceStore.getInstance().getBoolean(AppConstants2.READ_PROGRESS_KEY + chapterId, false))
                .withTextListener((view, text) -> {
                    if (view.getActivity() instanceof ReaderMainActivity) {
                        ((ReaderMainActivity) view.getActivity()).setTopBarChapterName(text);
                    }
                })
                .withTapListener(new ViewStateListener() {
                    @Override
                    public boolean isReady(ReaderView view) {
                        Activity activity = view.getActivity();
                        if (activity instanceof ReaderMainActivity) {
                            // Readiness reports the activity's exit-auto-mode flag; setReady below
                            // only ever clears that flag, and a false argument is ignored.
                            return ((ReaderMainActivity) activity).isExitAutoMode();
                        }
                        return false;
                    }

                    @Override
                    public void setReady(ReaderView view, boolean isReady) {
                        Activity activity = view.getActivity();
                        if (activity instanceof ReaderMainActivity) {
                            if (isReady) {
                                ((ReaderMainActivity) activity).setExitAutoMode(false);
                            }
                        }
                    }
                })
                .withReadyListener(() -> EventBus.getDefault().post(new OnUserSeeBookEndViewEvent()))
                .withScrollListener(new ViewHandler() {
                    @Override
                    public boolean isHandled(ReaderView view) {
                        Activity activity = view.getActivity();
                        if (activity instanceof ReaderMainActivity) {
                            // Treated as handled while the auto-scroll menu is shown; onEvent then
                            // posts ExitAutoScrollModeEvent for whoever leaves that mode.
                            return ((ReaderMainActivity) activity).isAutoScrollMenuShow();
                        }
                        return false;
                    }

                    @Override
                    public void onEvent() {
                        EventBus.getDefault().post(new ExitAutoScrollModeEvent());
                    }
                })
                .withPageFactory(new ChapterLoader() {
                    @Override
                    public PageItem createAdapter(Context context) {
                        // bindChapter below casts each item to LockView, which holds only because
                        // every item comes from this method.
                        return new LockView(context);
                    }

                    @Override
                    public void bindChapter(ReaderView view, PageItem item, Chapter data) {
                        if (view.getActivity() instanceof ReaderMainActivity) {
                            BookDirectoryList menu = ((ReaderMainActivity) view.getActivity()).getBookDirectoryList();
                            ((LockView) item).bindData(menu, data);
                        }
                    }
                })
                .withTouchListener((point, paragraph) ->
                        EventBus.getDefault().post(new ReaderLongPressEvent(point, paragraph)))
                .withSelectionListener((para) ->
                        EventBus.getDefault().post(new ReaderParaCommentClickEvent(para)));
        builder.build();
    }

    private void initRxErrorHandler() {
        // Installs RxJava's global handler for errors that cannot be delivered to a subscriber. It
        // applies the same debug display and RuntimeException filter as setCrashHandler. It is
        // only installed when initThirdSdks runs, so errors before that event get RxJava's default
        // handling.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler((ex) -> {
            if (debugEnabled) {
                ex.printStackTrace();
                MessageUtils.showMessage(LogUtil.getStackTrace(ex));
            } else {
                if (ex instanceof RuntimeException) {
                    String msg = ex.getMessage();
                    if (msg != null && !msg.contains("Unable to stop activity")) {
                        AnalyticsReporter.getInstance().reportException(ex);
                    }
                }
            }
        });
    }

    private void registerSuperProps() {
        AnalyticsReporter.getInstance().registerSuperProps();
    }

    private void initThirdSdks() {
        // Setting the flag before the other calls is what stops a retry. The push collection
        // permission switched off in onCreate is turned on here, before analytics, the Rx error
        // handler, player data and the crash handler are set up in that order.
        thirdSdkInitialized = true;
        PushHelper.setCollectionAuth(this, true);
        initExtraSdks();
        initUmeng();
        registerSuperProps();
        initRxErrorHandler();
        PlayerManager.Companion.getInstance().initEncryptedData();
        setCrashHandler();
    }

    private void initUmeng() {
        UMConfigure.setLogEnabled(debugEnabled);
        // The channel name passed to the analytics SDK comes from ChannelUtils2 at each call.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", ChannelUtils2.getChannelName(this)
                , UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public static String getTag() {
        return tag;
    }

    /**
     * These static accessors let the anonymous lifecycle and timer callbacks reach the fields.
     */
    public static int getActivityCount(ReaderApplication app) {
        return app.activityCount;
    }

    public static int incrementActivityCount(ReaderApplication app) {
        // Post-increment returns the count before the change: with 0 started activities it returns
        // 0 and leaves the field at 1. decrementActivityCount behaves the same way.
        return app.activityCount++;
    }

    public static int decrementActivityCount(ReaderApplication app) {
        return app.activityCount--;
    }

    public static boolean setForeground(ReaderApplication app, boolean foreground) {
        app.isForeground = foreground;
        return foreground;
    }

    public static boolean checkAppActivity(ReaderApplication app, Activity activity) {
        return app.isAppActivity(activity);
    }

    public static long setPlayTimeMillis(ReaderApplication app, long playTimeMillis) {
        app.playTimeMillis = playTimeMillis;
        return playTimeMillis;
    }

    public static int getPlayTimeType(ReaderApplication app) {
        return app.playTimeType;
    }

    public static int setPlayTimeTypeOf(ReaderApplication app, int playTimeType) {
        app.playTimeType = playTimeType;
        return playTimeType;
    }

    private boolean isMainProcess() {
        // The main process is the one named after the package. If the name lookup returns null,
        // this is false and onCreate skips all app setup.
        String mainProcessName = getProcessName(this, android.os.Process.myPid());
        return mainProcessName != null && mainProcessName.equals(getPackageName());
    }

    /**
     * 判断是否是当前项目的Activity
     */
    private boolean isAppActivity(Activity activity) {
        // Matches by substring, so activities in any subpackage of
        // com.ixneren.reader.ui.activity also count.
        return activity != null && activity.getClass() != null
                && activity.getClass().getName() != null
                && activity.getClass().getName().contains("com.ixneren.reader.ui.activity");
    }

    private void initDatabase() {
        // greenDAO's DevOpenHelper for the database named "test". It opens the writable database
        // synchronously during onCreate, and on a schema version change it drops and recreates the
        // tables, so rows such as the book shelf are lost then.
        dbOpenHelper = new DaoMaster.DevOpenHelper(this, "test", null);
        database = dbOpenHelper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    private void initHookIfNeed() {
    }

    private void initHookA() {
    }

    private void initHookB() {
    }

    private void initHookC() {
    }

    private void initExtraSdks() {
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public static ReaderApplication getInstance() {
        return instance;
    }

    public boolean isStatInitialized() {
        return statInitialized;
    }

    public static Handler getMainHandler() {
        // Double-checked creation: the unlocked null check skips the lock once the handler exists,
        // and the second check inside the lock stops two threads that both saw null from creating
        // two handlers.
        if (mainHandler == null) {
            synchronized (lock) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public boolean isLoggedIn() {
        // Logged in means a positive user id, so 0 or a negative id, for example after logout's
        // resetUserId, counts as logged out.
        return UserSession.getInstance().getUserId() > 0;
    }

    /**
     * Requests carry a JWT token, which is fetched once while none is stored.
     */
    public boolean isJwtEnabled() {
        return true;
    }

    /**
     * The ad configuration is asked for per app version.
     */
    public String getCommonAdConfigKey() {
        // Null when the version name could not be read in onCreate.
        return getVersionName();
    }

    public AppComponent getComponent() {
        return getAppComponent();
    }

    public static Context getAppContext() {
        // Returns the Application itself, or null in a non-main process where instance is never
        // set.
        return getInstance();
    }

    public CancelTimeJobs getJobManager() {
        // Same as getJobQueue, so the first call from either method builds the queue.
        return getJobQueue();
    }

    public long getPlayTimerDuration() {
        return playTimeMillis;
    }

    public int getPlayTimerIndex() {
        return playTimeType;
    }

    /**
     * Whether the screen has a cutout, which the main screen finds out on its first start.
     */
    public void setScrollFlag(boolean scrollFlag) {
        this.scrollFlag = scrollFlag;
    }

    public void initPreferences() {
        // Must run before any PreferenceStore.getInstance call; onCreate calls it before reading
        // the stored chapter counts.
        PreferenceStore.init(getApplicationContext(), getPackageName() + "_preference", 4);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adStatisticsPush(ADStatisticsMessage event) {
        // Forwards each non-null ad statistics message to analytics under the "AD_STATISTICS_FLAG"
        // key.
        if (event != null) {
            AnalyticsReporter.getInstance().trackAdEvent("AD_STATISTICS_FLAG", event);
        }
    }

    public void applyNightMode() {
        // Reads the stored "isNight" flag, false when unset, and sets the AppCompat default night
        // mode for the whole process, which affects activities created afterwards.
        boolean isNight = PreferenceStore.getInstance().getBoolean("isNight", false);
        LogUtil.debug("isNight=" + isNight);
        if (isNight) {
            androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(2);
        } else {
            androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(1);
        }
    }

    @Override
    public Resources getResources() {
        // Every call forces fontScale back to 1.0, so a system font size of 1.3 still lays out
        // text at 1.0. updateConfiguration runs only when the value differs, which keeps repeated
        // calls cheap.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // 固定字体缩放比例，不跟随系统设置
        if (configuration.fontScale != 1.0F) {
            configuration.fontScale = 1.0F;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Secondary processes stop here, so they never set instance, never register with EventBus
        // and never open the database.
        if (!isMainProcess()) return;

        // The chained setters take a string key, three booleans, a time of 30 * 60_000 = 1,800,000
        // ms and a callback whose log method ignores its message.
        c.E.a.b.a.d_2 config = new c.E.a.b.a.d_2()
                .e("buyer_privacy")
                .f(false)
                .h(false)
                .g(30 * 60_000) // 半小时
                .c(true)
                .d(new c.E.a.b.a.b_2() {
                    @Override
                    public void a(@NonNull String logMessage) {
                    }
                });
        c.E.a.b.a.c_2.a_2.g.h(this, config);

        // Setup handler for uncaught exceptions.
        CrashHandler.getInstance().init(this);

        // An item counts as exposed after staying 80 percent visible for a 300 ms delay; checks
        // run on resume and on scroll.
        new ExposureBuilder(this)
                .setTagKey(markViewTagKey)
                .setDelay(300)
                .setVisiblePercent(80)
                .setDebug(false)
                .setCheckOnResume(true)
                .setCheckOnScroll(true)
                .setListener(new ExposureHelper.ExposureListener() {
                    @Override
                    public void onExposed(ArrayList<View> itemList) {
                        for (View view : itemList) {
                            // Only views tagged with an ExposureItem under markViewTagKey are
                            // reported; untagged views are skipped.
                            Object object = view.getTag(markViewTagKey);
                            if (object instanceof ExposureItem) {
                                ExposureItem item = (ExposureItem) object;
                                // 已经曝光过的不再重复算：
                                if (item.lastReportTime > 0) {
                                    continue;
                                }

                                // Stamping lastReportTime before reporting is what makes the check
                                // above skip this item on every later exposure for as long as the
                                // same item object stays on the view.
                                item.lastReportTime = System.currentTimeMillis();
                                StatisticsTracker.traceShow(item);
                                LogUtil.info(ReaderApplication.getTag(), "有效曝光：id:"
                                        + view.getId() + "     , 数据:" + object);
                            }
                        }
                    }
                }).start();

        // Skin support is set up without an activity and with skinning turned off for all
        // activities, then the current skin is loaded.
        skin.support.SkinCompatManager.withoutActivity(this).addInflater(new skin.support.app.SkinAppCompatViewInflater())
                .setSkinAllActivityEnable(false).loadSkin();

        // Glide stores its request on a dedicated tag id, so views can still use their default
        // tag.
        ViewTarget.setTagId(R.id.glide_tag);
        rx_activity_result2.RxActivityResult.register(this);
        CS.sk("S8onooTWrLxz8CKmwwLR46q/OG6L18vsK4Xe+bhI5BJD+UrJova4hElQbV+gtZam");
        // instance is set only here; code that runs earlier in onCreate must not rely on
        // getInstance.
        instance = this;
        thirdSdkInitialized = false;
        EventBus.getDefault().register(this);// register
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                LogUtil.debug("activity lifecycle callbacks: onActivityCreated " + activity.getClass().getSimpleName());
                //判断关闭loginauth
                if (activity instanceof com.cmic.sso.sdk.view.LoginAuthActivity
                        || activity instanceof com.mobile.auth.gatewayauth.LoginAuthActivity) {
                    // Only the two login-auth activity types are put on the stack, held by weak
                    // reference so the stack does not keep them alive; onActivityDestroyed removes
                    // them.
                    WeakReference<Activity> weakReference = new WeakReference<>(activity);
                    ActivityStackManager.getInstance().pushActivity(weakReference);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                LogUtil.debug("activity lifecycle callbacks: onActivityStarted " + activity.getClass().getSimpleName());

                // A count of 0 before the increment means this is the first visible activity, on
                // first launch or on return from the background. For example: A starts (0 to 1,
                // event posted), B starts (1 to 2), A stops (2 to 1), B stops (1 to 0,
                // background).
                if (getActivityCount(ReaderApplication.this) == 0) {
                    // 应用切到前台
                    setForeground(ReaderApplication.this, true);
                    EventBus.getDefault().post(new AppByBackToForegroundEvent());
                }
                incrementActivityCount(ReaderApplication.this);
                // AppStatusManager hears about foreground only for this app's own activities, and
                // it is told on every such start, not only on the transition from 0.
                if (checkAppActivity(ReaderApplication.this, activity)) {
                    AppStatusManager.getInstance().onAppForeground();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                LogUtil.debug("activity lifecycle callbacks: onActivityResumed " + activity.getClass().getSimpleName());
                // 为授权网页留出状态栏高度
                if (activity.getClass().getName().contains("AuthWebVeiwActivity")) {
                    View decorView = activity.getWindow().getDecorView();
                    decorView.setPadding(0, ScreenUtils.getStatusBarHeight(ReaderApplication.getInstance()), 0, 0);
                }
            }


            @Override
            public void onActivityPaused(Activity activity) {
                LogUtil.debug("activity lifecycle callbacks: onActivityPaused " + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityStopped(Activity activity) {
                LogUtil.debug("activity lifecycle callbacks: onActivityStopped " + activity.getClass().getSimpleName());

                decrementActivityCount(ReaderApplication.this);
                // Background state follows the counter only; the AppStatusManager call below uses
                // its own visibility check and may fire on a different stop.
                if (getActivityCount(ReaderApplication.this) == 0) {
                    // 应用切到后台
                    setForeground(ReaderApplication.this, false);
                }
                if (!AppContext.isAppVisible(getApplicationContext())) {
                    AppStatusManager.getInstance().onAppBackground();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                LogUtil.debug("activity lifecycle callbacks: onActivitySaveInstanceState " + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                LogUtil.debug("activity lifecycle callbacks: onActivityDestroyed " + activity.getClass().getSimpleName());

                //判断关闭loginauth
                if (activity instanceof com.cmic.sso.sdk.view.LoginAuthActivity
                        || activity instanceof com.mobile.auth.gatewayauth.LoginAuthActivity) {
                    ActivityStackManager.getInstance().removeActivity(activity);
                }
            }
        });
        // Preferences are initialized before the stored chapter counts and total are read just
        // below.
        initPreferences();
        // 重置阅读章节和字数记录
        chapterReadMap = new HashMap<>();
        chapterWordMap = new HashMap<>();
        timestampMap = new HashMap<>();
        readChapterCounts = new HashMap<>();

        // When no object is stored the map is null and readChapterCounts stays empty.
        HashMap<String, Integer> map = PreferenceStore.getInstance().getObject("totalReadChapters", HashMap.class);
        totalReadChapterNumber = PreferenceStore.getInstance().getInt("totalReadChapterNumbers", 0);
        if (map != null) {
            readChapterCounts.putAll(map);
        }
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            setVersionCode(info.versionCode);
            setVersionName(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //init logger
        com.orhanobut.logger.Settings settings = Logger.init(tag);
        if (debugEnabled) {
            settings.setLogLevel(LogLevel.FULL);
        } else {
            settings.setLogLevel(LogLevel.NONE);
        }

        // AppContext is initialized before the reader setup, database, component and image loader
        // that follow.
        AppContext.init(this);
        initReaderView();
        initDatabase();
        initComponent();
        applyNightMode();
        initCoreInBackground();
        ImageLoadUtil.init(this);

        initHookIfNeed();

        DeviceInfo.disableHiddenApiWarning();

        // Push starts with collection switched off; initThirdSdks switches it on once
        // CanInitThirdSdkEvent arrives.
        PushHelper.setCollectionAuth(this, false);
        PushHelper.initPush(this, debugEnabled);

        registerNetworkReceiver();
        initHookA();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCanInitThirdSdkEvent(CanInitThirdSdkEvent event) {
        // Repeat events are ignored once the flag is set. An exception during setup is printed and
        // swallowed, so the event poster never sees it.
        if (thirdSdkInitialized) return;
        try {
            initThirdSdks();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetLoginEndEvent(LoginEndEvent event) {
        // Nothing happens if a MainActivity is already on the stack; otherwise it is launched from
        // the top activity, or from the application context when the stack is empty.
        if (ActivityStackManager.getInstance().getActivity(MainActivity.class) != null) {
            return;
        }

        Activity temp = ActivityStackManager.getInstance().getTopActivity();
        if (temp != null) {
            MainActivity.startActivity(temp, true);
        } else {
            MainActivity.startActivity(this, true);
        }

        // After 2000 ms on the main thread, PreferenceSelectionActivity is finished, so the new
        // MainActivity is started before that screen closes.
        CacheRx.subscribeWithCache(Observable.timer(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()), new SampleProgressObserver<Long>() {

            @Override
            public void onNext(Long aLong) {
                ActivityStackManager.getInstance().finishActivity(PreferenceSelectionActivity.class);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetLoginStartEvent(LoginStartEvent event) {
        // 重置音频
        PlayerManager.Companion.getInstance().reset();
    }

    @Override
    public void onLowMemory() {
        Logger.i("内存严重不足");
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed before any class from a secondary dex file is loaded, which
        // is why it happens here, before onCreate.
        androidx.multidex.MultiDex.install(this);
    }

    public int getPlayTimeTypeValue() {
        return playTimeType;
    }

    public long getPlayTimeMillis() {
        return playTimeMillis;
    }

    public CancelTimeJobs getJobQueue() {
        // Built on first call. With one consumer, jobs run one at a time, and a consumer thread is
        // kept alive for 120 seconds. Debug and error lines are formatted with String.format under
        // the "JOBS" tag, and verbose lines are dropped.
        if (jobQueue == null) {
            com.birbit.android.jobqueue.config.Configuration config = new com.birbit.android.jobqueue.config.Configuration.Builder(this)
                    .customLogger(new com.birbit.android.jobqueue.log.CustomLogger() {
                        public static final String TAG = "JOBS";

                        @Override
                        public void d(String text, Object... args) {
                            Log.d(TAG, String.format(text, args));
                        }

                        @Override
                        public void e(String text, Object... args) {
                            Log.e(TAG, String.format(text, args));
                        }

                        @Override
                        public void e(Throwable t, String text, Object... args) {
                            Log.e(TAG, String.format(text, args), t);
                        }

                        @Override
                        public void v(String text, Object... args) {
                        }

                        @Override
                        public boolean isDebugEnabled() {
                            return false;
                        }
                    })
                    .minConsumerCount(1)
                    .maxConsumerCount(1)
                    .loadFactor(10)
                    .consumerKeepAlive(120)
                    .build();
            jobQueue = new CancelTimeJobs(this, config);
        }
        return jobQueue;
    }

    public CancelTimeJobs getSlowJobQueue() {
        // With up to three consumers, up to three slow jobs can run at once; the load factor of 10
        // sets how many pending jobs per consumer it takes before another consumer is added.
        if (slowJobQueue == null) {
            // Built the same way as getJobQueue except that maxConsumerCount is 3 instead of 1. It is
            // created lazily on first call.
            com.birbit.android.jobqueue.config.Configuration config = new com.birbit.android.jobqueue.config.Configuration.Builder(this)
                    .customLogger(new com.birbit.android.jobqueue.log.CustomLogger() {
                        public static final String TAG = "JOBS";

                        @Override
                        public void d(String text, Object... args) {
                            Log.d(TAG, String.format(text, args));
                        }

                        @Override
                        public void e(String text, Object... args) {
                            Log.e(TAG, String.format(text, args));
                        }

                        @Override
                        public void e(Throwable t, String text, Object... args) {
                            Log.e(TAG, String.format(text, args), t);
                        }

                        @Override
                        public void v(String text, Object... args) {
                        }

                        @Override
                        public boolean isDebugEnabled() {
                            return false;
                        }
                    })
                    .minConsumerCount(1)
                    .maxConsumerCount(3)
                    .loadFactor(10)
                    .consumerKeepAlive(120)
                    .build();
            slowJobQueue = new CancelTimeJobs(this, config);
        }
        return slowJobQueue;
    }

    public AcountInfoResult getAccountInfo() {
        // Parses the cached JSON again with Gson on every call, so each caller gets a new object;
        // a missing or empty cache gives null, and malformed JSON makes Gson throw.
        String cacheAccountInfo = PreferenceStore.getInstance().getString(AppConstants2.ACCOUNT_INFO_KEY);
        if (TextUtils.isEmpty(cacheAccountInfo)) return null;
        Gson gson = new Gson();
        AcountInfoResult accountInfoResult = gson.fromJson(cacheAccountInfo, AcountInfoResult.class);
        return accountInfoResult;
    }

    /**
     * 退出登录，清除本地用户信息
     */
    public void logout() {
        // Clearing the token and the stored user, then resetting the user id, makes isLoggedIn
        // false. The cache removals and the nulled static field drop account data before
        // RefreshUserInfoEvent tells listeners to redraw.
        PreferenceStore.getInstance().putString("token", "");
        PreferenceStore.getInstance().putString("SP_USER", "");
        UserSession.getInstance().resetUserId();
        PreferenceStore.getInstance().remove(AppConstants2.ACCOUNT_INFO_CACHE_KEY);
        PreferenceStore.getInstance().remove(AppConstants2.USER_CACHE_KEY);
        MainActivity.sAcountInfoResult = null;
        EventBus.getDefault().post(new RefreshUserInfoEvent());
    }

    /**
     * 清除用户新手任务数据
     */
    public void clearUserState() {
        // 清除完成阅读新手任务凭证
        PreferenceStore.getInstance().putBoolean("finished_new_user_task", false);
        // 清楚用户信息
        PreferenceStore.getInstance().remove(AppConstants2.ACCOUNT_INFO_CACHE_KEY);
        MainActivity.sAcountInfoResult = null;
        // 清除书架数据
        ReaderApplication.getInstance().clearShelfData();
    }

    /**
     * Cancels and drops any running countdown; safe to call when none exists because of the null
     * check.
     */
    public void cancelPlayTimer() {
        if (playTimer != null) {
            playTimer.cancel();
            playTimer = null;
        }
    }

    public void clearShelfData() {
        // Deletes every shelf entry that is not a local book, so local books survive, skipping
        // null entries, and then clears all deleted-ad records.
        List<BookShelf> list = getDaoSession().getBookShelfDao().queryBuilder().build().list();
        if (list != null) {
            for (BookShelf bookShelf : list) {
                if (bookShelf == null) {
                    continue;
                }
                if (!bookShelf.getIsLocalBook()) {
                    getDaoSession().getBookShelfDao().delete(bookShelf);
                }
            }
        }
        getDaoSession().getDeletedAdEntityDao().deleteAll();
    }

    public void setExitAutoMode2(boolean exitAutoMode) {
        this.exitAutoMode = exitAutoMode;
    }

    public void setPlayTimeType(int playTimeType) {
        this.playTimeType = playTimeType;
    }

    public void onLoginSuccess(UserLoginModel result) {
        // Anything other than a non-null result with status code 0 is ignored, and nothing is
        // saved.
        if (null != result && result.status.code == 0) {

            // 清空旧的信息
            clearUserState();

            // 重置用户行为提示开关
            PreferenceStore.getInstance().putBoolean("MAIN_SHOW_TIP1", true);
            PreferenceStore.getInstance().putBoolean("MAIN_SHOW_TIP2", true);

            // The success message is shown in the activity just below the top of the stack.
            MessageUtils.showMessageInActivity(ActivityStackManager.getInstance().getSecondTopActivity().getClass().getName(), "登录成功");

            UserSession.getInstance().saveLoginModel(result, this);

            EventBus.getDefault().post(new RefreshUserInfoEvent());
            // This object subscribes to LoginEndEvent in main-thread mode, so when posted from the
            // main thread onGetLoginEndEvent runs before the next line, launching MainActivity
            // before the login screen is finished below.
            EventBus.getDefault().post(new LoginEndEvent());

            ImageHelper.resumeTaskChain();

            // A newFlag of 1 marks a new registration: it is tracked as a registration and also
            // posts RegisterEvent with the login screen's register type.
            if (result.data.newFlag == 1) {
                AnalyticsReporter.getInstance().trackRegisterSuccess();
            } else {
                AnalyticsReporter.getInstance().trackLoginSuccess();
            }

            // 关闭登录页
            Activity loginActivity = ActivityStackManager.getInstance().getActivity(LoginActivity.class);
            if (loginActivity != null) {
                LoginActivity activity = (LoginActivity) loginActivity;
                if (result.data.newFlag == 1) {
                    EventBus.getDefault().post(new RegisterEvent(activity.getRegisterType()));
                }

                // The login screen's dialog is hidden before the screen is finished; nothing
                // happens if no LoginActivity is on the stack.
                activity.hideDialog();
                activity.finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void snsLogin(SnsLoginSuccessEvent event) {
        onLoginSuccess(event.data);
    }

    /**
     * 设置定时 相关处理
     */
    public void startPlayTimerWithType(long millis, int typeValue) {
        // Type and duration are stored before the old timer is cancelled, so a call with 0 or a
        // negative value still records them but leaves no timer running.
        this.playTimeType = typeValue;
        this.playTimeMillis = millis;
        cancelPlayTimer();
        if (millis <= 0) {
            return;
        }
        // Ticks every 1000 ms, writing the remaining time into playTimeMillis. For 600000 ms the
        // field counts down about once a second, and when the timer finishes it pauses playback,
        // clears "PLAY_TIME_SET" and resets both fields to 0.
        playTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onFinish() {
                PlayerManager.Companion.getInstance().pause();
                PreferenceStore.getInstance().putInt("PLAY_TIME_SET", 0);

                setPlayTimeMillis(ReaderApplication.this, 0);
                setPlayTimeTypeOf(ReaderApplication.this, 0);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                setPlayTimeMillis(ReaderApplication.this, millisUntilFinished);
            }
        }.start();
    }

    /**
     * Restarts a countdown from the remaining playTimeMillis left by an earlier timer. It starts
     * nothing when no time is left or when the type is 1.
     */
    public void startPlayTimer() {
        cancelPlayTimer();
        if (playTimeMillis <= 0) {
            return;
        }
        if (playTimeType == 1) {
            // 单集播放完毕后停止
            return;
        }
        playTimer = new CountDownTimer(playTimeMillis, 1000) {
            @Override
            public void onFinish() {
                PlayerManager.Companion.getInstance().pause();
                // 仅在非单集播放中清除设定
                if (getPlayTimeType(ReaderApplication.this) != 1) {
                    PreferenceStore.getInstance().putInt("PLAY_TIME_SET", 0);
                }
                setPlayTimeMillis(ReaderApplication.this, 0);
                setPlayTimeTypeOf(ReaderApplication.this, 0);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                setPlayTimeMillis(ReaderApplication.this, millisUntilFinished);
            }
        }.start();
    }

    /**
     * Uses reflection to replace the static Typeface.SANS_SERIF field, so text resolved as
     * sans-serif afterwards uses the custom face. It does nothing when no custom face is set, and
     * reflection failures are only logged.
     */
    public void applyCustomFont() {
        if (customTypeface == null) return;
        try {
            Field field = Typeface.class.getDeclaredField("SANS_SERIF");
            field.setAccessible(true);
            field.set(null, customTypeface);
        } catch (NoSuchFieldException e) {
            Logger.e(e, "custom font");
        } catch (IllegalAccessException e) {
            Logger.e(e, "custom font");
        }
    }

    public String getToken() {
        String token = PreferenceStore.getInstance().getString("token");
        // Only a stored value of exactly 32 characters is trimmed and passed through
        // SignUtils.sign; any other length is returned as stored, and null stays null. The length
        // is checked before trimming.
        if (token != null && token.length() == 32) {
            token = SignUtils.sign(token.trim());
        }
        return token;
    }

    //JWT Token
    public String getJwtToken() {
        // Returns null when no JWT token has been stored.
        return PreferenceStore.getInstance().getString("SP_JWT_TOKEN", null);
    }
}
