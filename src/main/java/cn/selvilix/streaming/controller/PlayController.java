package cn.selvilix.streaming.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.selvilix.streaming.DianyunSdk;
import cn.selvilix.streaming.data.ActionData;
import cn.selvilix.streaming.data.AppInfo;
import cn.selvilix.streaming.data.ClickStatisticalData;
import cn.selvilix.streaming.data.DownloadParams;
import cn.selvilix.streaming.data.HubInfo;
import cn.selvilix.streaming.data.HubInfoResponse;
import cn.selvilix.streaming.data.LayerData;
import cn.selvilix.streaming.data.PlayStatisticalData;
import cn.selvilix.streaming.data.Quality;
import cn.selvilix.streaming.dialog.TipsDialog;
import cn.selvilix.streaming.gif.GifLoader;
import cn.selvilix.streaming.misc.ErrorCode;
import cn.selvilix.streaming.statistics.Statistics;
import cn.selvilix.streaming.statistics.StatisticsManager;
import cn.selvilix.streaming.util.NetworkHelper;
import cn.selvilix.streaming.util.ResourceUtils;
import cn.selvilix.streaming.util.UIHelper;
import cn.selvilix.streaming.util.Util;
import cn.selvilix.streaming.volley.GsonRequest;
import cn.selvilix.streaming.volley.VolleySingleton;
import cn.selvilix.streaming.widget.H264RawView;
import cn.selvilix.streaming.widget.PlayEndView;
import cn.selvilix.streaming.widget.StartupView;
import cn.selvilix.streaming.widget.VDHLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements View.OnClickListener for fixed-layer buttons, whose tags drive the dispatch in
 * onClick, and H264RawView.EventListener for the video view's first-frame, error and latency
 * callbacks.
 */
public class PlayController extends Controller implements View.OnClickListener, H264RawView.EventListener {
    /**
     * Status, timing and connection details for this play session. It is reused from
     * StatisticsManager when one is already current, and it is reported in onFinish.
     */
    private PlayStatisticalData mPlayStatisticalData;
    private ClickStatisticalData mClickStatisticalData;
    private VDHLayout mVDHLayout;
    private RelativeLayout mLoadingProgressbar;
    private H264RawView mH264RawView;
    private Dialog mPlayErrorDialog;
    private Dialog mActionDialog;
    private String mChannel;
    private int mSource;
    private GifLoader mGifLoader;
    private int mAppId;
    /**
     * Read from the intent. When set, certain failed play responses show the download end layer
     * instead of an error dialog.
     */
    private boolean mUseDownloadLayer;

    private StartupView mStartupView;
    private FrameLayout mRootLayout;

    /**
     * Layers already shown, so a later scheduleLayerViews pass skips them instead of showing them
     * twice.
     */
    private List<LayerData> mShownLayerDatas;

    private Timer mTimer;
    private TextView mTimeTextView;
    private AppInfo mAppInfo;
    /**
     * Total seconds, taken from the first type 5 layer's appearTime. mLeftPlayTime counts down
     * from it once per second, and their difference is the elapsed time used to schedule layers.
     */
    private int mPlayDuration;
    private int mLeftPlayTime;
    private PlayEndView mPlayEndView;

    /**
     * Set once play is over, by any path. After that, showLayerView refuses new overlays and
     * onPlayEnd does nothing.
     */
    private boolean mPlayEnd;
    /**
     * Whether the end view was last shown because of an error. Its button listeners read it to
     * choose between local and layer click reports.
     */
    private boolean mPlayEndError;

    /**
     * Elapsed-realtime of the last onPause, and zero while in the foreground. isBackStage and
     * onResume both rely on zero meaning not paused.
     */
    private long mPauseTimestamp;
    /**
     * Length of the most recent pause in ms. onError treats an error that follows a pause longer
     * than five seconds as a normal end.
     */
    private long mPauseInterval;

    /**
     * Bound to the looper of the thread that constructs the controller. It carries layer
     * scheduling and timed hides, and onPause and onError clear everything queued on it.
     */
    private Handler mHandler = new Handler();

    private static final boolean DEBUG = false;
    private static final String TAG = PlayController.class.getSimpleName();

    /**
     * Shared by both network requests, so only one automatic retry happens across them for the
     * controller's lifetime.
     */
    private boolean mRetry;

    public PlayController(Activity activity, int appId) {
        super(activity);
        mAppId = appId;
    }

    @Override
    public String getLayout() {
        return "dianyun_activity_preview";
    }

    @Override
    public void onCreate() {
        // Statistics data and views are created before any request, since both response paths
        // touch them.
        init();
        NetworkHelper.getInstance().registerNetworkListener(mNetworkChangeListener);
        // Streaming is attempted only with a positive app id and a source the SDK reports as
        // playable. Otherwise the app-info path shows an end view and records the SDK's reason.
        if (mAppId > 0 && DianyunSdk.getInstance().isPlayable(mSource)) {
            requestVirtualDevice();
        } else {
            int reason = DianyunSdk.getInstance().getPlayableReason();
            // A zero reason is replaced with -27, so the status recorded on this path is nonzero.
            if (reason == 0) {
                reason = -27;
            }
            mPlayStatisticalData.updateStatus(reason);
            requestAppInfo();
        }
    }

    @Override
    public void onResume() {
        // Only a resume that follows onPause has a timestamp. The gap is stored for statistics and
        // for onError, then the timestamp is zeroed so isBackStage reports foreground.
        if (mPauseTimestamp > 0) {
            mPauseInterval = SystemClock.elapsedRealtime() - mPauseTimestamp;
            mPlayStatisticalData.setBackstageTime(mPauseInterval);
            mPauseTimestamp = 0;
        }
        // A startup overlay is dropped after any trip to the background.
        if (mStartupView != null) {
            mRootLayout.removeView(mStartupView);
        }
        // Shows the spinner while playback is still expected. onFirstFrame is what hides it.
        if (!mPlayEnd && mAppInfo != null) {
            mLoadingProgressbar.setVisibility(View.VISIBLE);
        }

        StatisticsManager.getInstance().startBackupTimer();
    }

    @Override
    public void onPause() {
        stopTimer();
        // Drops every pending layer show and timed hide. Layers not yet shown are posted again the
        // next time onFirstFrame runs, since mShownLayerDatas still lacks them.
        mHandler.removeCallbacksAndMessages(null);

        mPauseTimestamp = SystemClock.elapsedRealtime();
        StatisticsManager.getInstance().stopBackupTimer();
    }

    @Override
    public void onDestroy() {
        // Cancels the pending app-info and play requests, which carry TAG, so Volley does not
        // deliver their callbacks to a destroyed screen.
        VolleySingleton.getInstance(getContext()).cancelByTag(TAG);

        if (mGifLoader != null) {
            mGifLoader.close();
        }

        if (mActionDialog != null && mActionDialog.isShowing()) {
            mActionDialog.dismiss();
        }

        NetworkHelper.getInstance().unregisterNetworkListener(mNetworkChangeListener);
    }

    @Override
    public void onFinish() {
        // Releases the stream first if it is still playing, so the play end is marked before the
        // total duration is computed and the report is sent.
        onPlayEnd();
        mPlayStatisticalData.updateTotalDuration();
        Statistics.reportPlay(mPlayStatisticalData, false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // Landscape builds the end view ahead of time. newPlayEndLayerView does nothing if one
        // already exists or no type 5 layer is present.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            newPlayEndLayerView();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onFirstFrame() {
        // All view work here is moved to the UI thread, since the event may come from the stream's
        // own thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (DianyunSdk.isAlive()) {
                    StatisticsManager.getInstance().savePlayImmediately(mPlayStatisticalData);
                }
                mLoadingProgressbar.setVisibility(View.GONE);

                // Layers are scheduled only now, so their appear times count from the first
                // visible frame rather than from the request.
                scheduleLayerViews(mAppInfo.layers);

                // The countdown starts only when scheduleLayerViews found a type 5 layer or when
                // time remains from before.
                if (mLeftPlayTime > 0) {
                    startTimer();
                }
            }
        });
    }

    @Override
    public void onError(int error) {
        // Clears queued layers and hides first. showPlayEndLayerView below posts to the same
        // handler, so that post must come after this clear to survive.
        mHandler.removeCallbacksAndMessages(null);

        if (error == -4095) {
            mPlayStatisticalData.updateStatus(-25);
        } else {
            mPlayStatisticalData.updateStatus(-26);
        }

        // Ignored once play has ended. After a pause longer than five seconds, the error becomes a
        // normal end with the end layer and status -21; otherwise the error path runs, which also
        // ends play.
        if (!mPlayEnd) {
            if (mPauseInterval > 5 * 1000) {
                showPlayEndLayerView(true);
                mPlayStatisticalData.updateStatus(-21);
                onPlayEnd();
            } else {
                onPlayError();
            }
        }
    }

    @Override
    public void onVideoLatency() {
        showVideoLatencyDialog();
    }

    private void init() {
        initData();
        initViews();
    }

    private void initData() {
        Bundle extras = getIntent().getExtras();
        // channel, sourceId (default -1) and useDownloadLayer come from the launching intent and
        // feed both statistics objects and every request.
        mChannel = extras.getString("channel");
        mSource = extras.getInt("sourceId", -1);
        mUseDownloadLayer = extras.getBoolean("useDownloadLayer");

        // A play record already current in StatisticsManager is kept so this screen adds to it.
        // Only a newly created record is reported immediately with the true flag.
        mPlayStatisticalData = StatisticsManager.getInstance().getCurPlayData();
        if (mPlayStatisticalData == null) {
            mPlayStatisticalData = new PlayStatisticalData(mChannel, mSource);
            Statistics.reportPlay(mPlayStatisticalData, true);
        }
        mPlayStatisticalData.playType = 0;
        mClickStatisticalData = new ClickStatisticalData(mChannel, mSource, 0);

        mGifLoader = new GifLoader();

        mShownLayerDatas = new ArrayList<>();
    }

    private void initViews() {
        mRootLayout = (FrameLayout) findViewByName("dianyun_preview_root");
        mVDHLayout = (VDHLayout) findViewByName("dianyun_float_container");
        // The video view gets the shared play data before any of its callbacks can fire.
        mH264RawView = (H264RawView) findViewByName("dianyun_video_view");
        mH264RawView.setStaticData(mPlayStatisticalData);
        mLoadingProgressbar = (RelativeLayout) findViewByName("dianyun_shutter_container");

        // The spinner starts rotating once here and keeps running; afterwards only its container's
        // visibility is toggled.
        ImageView progressbar = (ImageView) findViewByName("dianyun_shutter_progressbar");
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(getContext(),
                ResourceUtils.getAnimId(getApplicationContext(), "dianyun_loading_rotate"));
        hyperspaceJumpAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        progressbar.startAnimation(hyperspaceJumpAnimation);
    }

    private void requestAppInfo() {
        mLoadingProgressbar.setVisibility(View.VISIBLE);

        String url = String.format(Locale.US,
                "http://api.playsdk.example/sdk/v1/app.json?channel=%s&sourceId=%s", mChannel, mSource);
        GsonRequest<AppInfo> request = new GsonRequest<>(url, AppInfo.class,
                new Response.Listener<AppInfo>() {
                    @Override
                    public void onResponse(AppInfo appInfo) {
                        // A response that arrives after the activity started finishing is dropped.
                        if (isFinishing()) {
                            return;
                        }

                        mLoadingProgressbar.setVisibility(View.GONE);
                        mAppInfo = appInfo;

                        // This path never streams. It shows the static end view and marks play
                        // ended right away, so later overlays and onPlayEnd do nothing.
                        showPlayEndView();

                        mPlayStatisticalData.updateStatus(DianyunSdk.getInstance().getPlayableReason());
                        mPlayEnd = true;
                        mPlayStatisticalData.setPlayEnd();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The first failure retries once; the second shows an exit dialog and
                        // records -20. The flag is set after the retry is queued, but Volley
                        // delivers on this same main thread, so no result can arrive before it is
                        // set.
                        if (!mRetry) {
                            requestAppInfo();
                            mRetry = true;
                        } else {
                            mLoadingProgressbar.setVisibility(View.GONE);
                            showRequestDeviceFailedDialog(ErrorCode.getErrorString(-26));

                            mPlayStatisticalData.updateStatus(-20);
                        }
                    }
                });
        request.setTag(TAG);
        VolleySingleton.getInstance(getContext()).addToRequestQueue(request);
    }

    private void requestVirtualDevice() {
        mLoadingProgressbar.setVisibility(View.VISIBLE);

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("channel", mChannel);
            jsonObj.put("sourceId", mSource);
            jsonObj.put("appId", mAppId);
            jsonObj.put("platform", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // TypeToken gives Gson the full generic type of the parsed response.
        Type type = new TypeToken<HubInfoResponse>() {
        }.getType();

        GsonRequest<HubInfoResponse> request = new GsonRequest<>(Request.Method.POST,
                "http://api.playsdk.example/sdk/v1/play", jsonObj.toString(), type,
                new Response.Listener<HubInfoResponse>() {
                    @Override
                    public void onResponse(HubInfoResponse response) {
                        if (isFinishing()) {
                            return;
                        }

                        // A result of 0 means a session was granted. Any other value is stored as
                        // the play status.
                        if (response.result == 0) {
                            onRequestVirtualDeviceSuccess(response.data);
                        } else {
                            mLoadingProgressbar.setVisibility(View.GONE);

                            mPlayStatisticalData.updateStatus(response.result);

                            // With the download layer enabled, results -100, -104 and anything at
                            // or below -1000 switch to the end layer, using the app from
                            // response.data. For example, -1003 qualifies, while -101 gets the
                            // error dialog.
                            if (mUseDownloadLayer && (response.result == -100
                                    || response.result == -104
                                    || response.result <= -1000)) {
                                mAppInfo = response.data.app;
                                showPlayEndLayerView(true);
                                mPlayEnd = true;
                                mPlayStatisticalData.setPlayEnd();
                            } else {
                                showRequestDeviceFailedDialog(
                                        ErrorCode.getErrorString(response.result));
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Same single-retry rule as requestAppInfo, sharing the same flag.
                        if (!mRetry) {
                            requestVirtualDevice();
                            mRetry = true;
                        } else {
                            mLoadingProgressbar.setVisibility(View.GONE);
                            showRequestDeviceFailedDialog(ErrorCode.getErrorString(-26));

                            mPlayStatisticalData.updateStatus(-20);
                        }
                    }
                });
        request.setTag(TAG);
        VolleySingleton.getInstance(getContext()).addToRequestQueue(request);
    }

    private void onRequestVirtualDeviceSuccess(HubInfo hubInfo) {
        mAppInfo = hubInfo.app;
        // Apps that are not vertical rotate the screen before the stream starts. The landscape
        // configuration change that follows builds the end view.
        if (!mAppInfo.isVertical()) {
            rotateScreen();
        }

        // High quality is chosen on Wi-Fi with no measured speed, or when speed exceeds
        // thresholdHD times 1024. For example, thresholdHD 500 sets a bar of 512000, so off Wi-Fi
        // a speed of 600000 picks High and 400000 picks Smooth.
        long speed = DianyunSdk.getInstance().getSpeed();
        if ((NetworkHelper.getInstance().isWifiNetwork() && speed == 0)
                || speed > mAppInfo.thresholdHD * 1024) {
            Quality.setOption(Quality.QualityOptions.QualityOptionHigh);
        } else {
            Quality.setOption(Quality.QualityOptions.QualityOptionSmooth);
        }

        mPlayStatisticalData.quality = Quality.option();
        mPlayStatisticalData.appId = mAppInfo.id;
        mPlayStatisticalData.sessionId = hubInfo.session;
        mPlayStatisticalData.ip = hubInfo.ip;
        // deviceId keeps the last three decimal digits of the port; for example, port 20123 gives
        // 123.
        mPlayStatisticalData.deviceId = hubInfo.port % 1000;
        mPlayStatisticalData.onStartConnect();

        // Saved right away, so the session, address and app id are stored before the connection
        // starts.
        StatisticsManager.getInstance().savePlayImmediately(mPlayStatisticalData);
        mClickStatisticalData.setSessionAndAppId(hubInfo.session, hubInfo.app.id);

        mH264RawView.setEventLister(this);
        mH264RawView.setFloatingLayout(mVDHLayout);
        String url = String.format(Locale.US, "cx://%s:%d/%s", hubInfo.ip, hubInfo.port, hubInfo.session);
        mH264RawView.setDataSource(Uri.parse(url));
        mH264RawView.prepareAsync();
    }

    private void download() {
        // Without a download URL, only a toast appears and play continues.
        if (mAppInfo != null && !TextUtils.isEmpty(mAppInfo.downloadUrl)) {
            // Play is ended and the view released before handing off. The download parameters then
            // go to onDownload as JSON, and the screen finishes.
            mPlayStatisticalData.download = 1;
            onPlayEnd();
            DownloadParams params = new DownloadParams();
            params.appName = mAppInfo.name;
            params.packageName = mAppInfo.packageName;
            params.iconUrl = Util.ensureUrl(mAppInfo.icon);
            params.downloadUrl = mAppInfo.downloadUrl;
            params.md5 = mAppInfo.md5;
            params.apkName = mAppInfo.apkName;
            onDownload(new Gson().toJson(params));
            finish();
        } else {
            UIHelper.showToast(getApplicationContext(), getString("dianyun_cannot_download_tips"), Toast.LENGTH_LONG);
        }
    }

    private void startTimer() {
        // Guarded so that repeated onFirstFrame calls do not start a second countdown.
        if (mTimer == null) {
            mTimer = new Timer("timer");
            // Fires every second after a one-second delay, on the Timer's own thread. The counter
            // is decremented there and the text update is posted to the UI thread.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mLeftPlayTime--;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mTimeTextView != null) {
                                mTimeTextView.setText(String.format(Locale.US, "%ds", mLeftPlayTime));
                            }

                            // At zero the timer stops. The end layer and onPlayEnd run only when
                            // isBackStage does not report a pause longer than five seconds.
                            if (mLeftPlayTime == 0) {
                                stopTimer();
                                if (!isBackStage()) {
                                    showPlayEndLayerView(false);
                                    onPlayEnd();
                                }
                            }
                        }
                    });
                }
            }, 1000, 1000);
        }
    }

    private void stopTimer() {
        if (mTimer != null) {
            // Nulled so that startTimer can create a fresh Timer, since a cancelled Timer cannot
            // accept new tasks.
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void onPlayEnd() {
        // Runs once: the first caller releases the video view and marks the record ended, and
        // later calls do nothing.
        if (!mPlayEnd) {
            mPlayEnd = true;

            mH264RawView.release();
            mPlayStatisticalData.setPlayEnd();
        }
    }

    private void onPlayError() {
        // With app info, the end layer is shown in error mode. Before app info exists, only the
        // play-error dialog is possible.
        if (mAppInfo != null) {
            showPlayEndLayerView(true);
        } else {
            showPlayErrorDialog();
        }
        onPlayEnd();
    }

    private void scheduleLayerViews(List<LayerData> layerDatas) {
        if (layerDatas == null) {
            return;
        }

        for (int i = 0; i < layerDatas.size(); i++) {
            final LayerData layerData = layerDatas.get(i);
            // the timer layer's appear time is the total play duration
            if (layerData.type == 5 && mLeftPlayTime == 0) {
                // This branch is taken only while no countdown is set, so a second pass keeps the
                // remaining time.
                mPlayDuration = (int) layerData.appearTime;
                mLeftPlayTime = mPlayDuration;
            }

            // The delay is appearTime minus elapsed seconds. For example, a duration of 60 with 45
            // left gives 15 elapsed, so a layer appearing at 20 waits 5000 ms, and one at 10 gets
            // a negative delay, which Handler treats as zero.
            int runningTime = mPlayDuration - mLeftPlayTime;
            long delay = (layerData.appearTime - runningTime) * 1000;

            // Layers shown earlier are skipped. The list is only updated when a layer actually
            // shows, so anything still pending is posted again.
            if (!mShownLayerDatas.contains(layerData)) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLayerView(layerData);
                    }
                }, delay);
            }
        }
    }

    private void showLayerView(final LayerData layerData) {
        // A layer that comes due after play ended, or while finishing, is dropped without being
        // recorded.
        if (isFinishing() || mPlayEnd) {
            return;
        }

        // Recorded before dispatch, so a startup layer skipped because of a touch still counts as
        // shown.
        mShownLayerDatas.add(layerData);
        if (layerData.type == 1) {
            showFixedLayerView(layerData);
        } else if (layerData.type == 2) {
            // A startup layer is skipped once the video view has seen a touch.
            if (mH264RawView.hasTouchEvent()) {
                return;
            }
            showStartupLayerView(layerData);
        } else if (layerData.type != 5) {
            if (layerData.type == 6) {
                showImageLayerView(layerData);
            } else {
                showActionLayerView(layerData);
            }
        }

        // Display reports are suppressed while the screen has been paused for more than five
        // seconds.
        if (!isBackStage()) {
            mClickStatisticalData.reportLayer(layerData.id, layerData.type);
        }
    }

    private boolean isBackStage() {
        // True only while paused and only once the pause has lasted more than five seconds.
        // onResume zeroing the timestamp makes it false again.
        if (mPauseTimestamp != 0 && SystemClock.elapsedRealtime() - mPauseTimestamp > 5 * 1000) {
            return true;
        } else {
            return false;
        }
    }

    private void showFixedLayerView(LayerData layerData) {
        // rect holds left, top, width and height in dp; with fewer than four values no layer is
        // shown.
        if (layerData.rect.length < 4) {
            return;
        }

        final int screenWidth = getScreenWidth();
        final int screenHeight = getScreenHeight();
        final int width = UIHelper.dip2px(getContext(), layerData.rect[2]);
        final int height = UIHelper.dip2px(getContext(), layerData.rect[3]);

        // A negative converted size stretches to the screen dimension.
        int layerWidth = width < 0 ? screenWidth : width;
        int layerHeight = height < 0 ? screenHeight : height;
        final FrameLayout layout = new FrameLayout(getContext());
        layout.setBackgroundColor((int) layerData.color);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(layerWidth, layerHeight);
        layoutParams.leftMargin = UIHelper.dip2px(getContext(), layerData.rect[0]);
        layoutParams.topMargin = UIHelper.dip2px(getContext(), layerData.rect[1]);
        // align 1 measures the left margin from the right edge, and align 2 centres then offsets.
        // For example, on a 1080-wide screen with a 300 layer and margin 40, align 1 gives 740 and
        // align 2 gives 430.
        if (layerData.align == 1) {
            layoutParams.leftMargin = screenWidth - layerWidth - layoutParams.leftMargin;
        } else if (layerData.align == 2) {
            layoutParams.leftMargin = (screenWidth - layerWidth) / 2 + layoutParams.leftMargin;
            layoutParams.topMargin = (screenHeight - layerHeight) / 2 + layoutParams.topMargin;
        }
        // Movable layers go into the VDHLayout; fixed ones go straight into the root.
        if (layerData.movable) {
            mVDHLayout.addView(layout, layoutParams);
        } else {
            mRootLayout.addView(layout, layoutParams);
        }

        for (int i = 0; i < layerData.actions.size(); i++) {
            ActionData actionData = layerData.actions.get(i);

            int elementWidth = UIHelper.dip2px(getContext(), actionData.rect[2]);
            int elementHeight = UIHelper.dip2px(getContext(), actionData.rect[3]);

            // Element sizes follow the same rule, where a negative size fills, but relative to the
            // layer instead of the screen.
            int layoutElementWidth = elementWidth < 0 ? layerWidth : elementWidth;
            int layoutElementHeight = elementHeight < 0 ? layerHeight : elementHeight;

            Button button = new Button(getContext());
            // Buttons stay invisible until setButtonBackground loads their image or falls back to
            // a built-in icon.
            button.setVisibility(View.INVISIBLE);
            // The tag encodes the action type and layer id, which onClick and the fallback icon
            // lookup both parse.
            button.setTag(actionData.type + "_" + layerData.id);
            setButtonBackground(button, actionData.img, layoutElementWidth, layoutElementHeight);
            button.setOnClickListener(this);

            FrameLayout.LayoutParams elementLayoutParams = new FrameLayout.LayoutParams(layoutElementWidth, layoutElementHeight);
            elementLayoutParams.leftMargin = UIHelper.dip2px(getContext(), actionData.rect[0]);
            elementLayoutParams.topMargin = UIHelper.dip2px(getContext(), actionData.rect[1]);
            // Same alignment rules as the layer, measured inside the layer's box.
            if (actionData.align == 1) {
                elementLayoutParams.leftMargin = layerWidth - layoutElementWidth - elementLayoutParams.leftMargin;
            } else if (actionData.align == 2) {
                elementLayoutParams.leftMargin = (layerWidth - layoutElementWidth) / 2 + elementLayoutParams.leftMargin;
                elementLayoutParams.topMargin = (layerHeight - layoutElementHeight) / 2 + elementLayoutParams.topMargin;
            }
            layout.addView(button, elementLayoutParams);

            // Download buttons also get addDownloadButtonAnimation, on a Handler of their own.
            if (actionData.type == 3) {
                addDownloadButtonAnimation(new Handler(), button);
            }
        }
        addTimeText(layerData, layout, layerWidth, layerHeight);
        // A positive duration hides the layer after that many seconds; the view stays attached and
        // is only set to GONE.
        if (layerData.duration > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layout.setVisibility(View.GONE);
                }
            }, layerData.duration * 1000);
        }
    }

    private void addTimeText(LayerData layerData, FrameLayout layout, int layerWidth, int layerHeight) {
        if (layerData.timeText == null) {
            return;
        }

        // Exactly four rect values are required here, unlike the at-least-four check on layers.
        if (layerData.timeText.rect.length != 4) {
            return;
        }

        int width = UIHelper.dip2px(getContext(), layerData.timeText.rect[2]);
        int height = UIHelper.dip2px(getContext(), layerData.timeText.rect[3]);

        // Stored in the field so the timer's UI update can refresh it each second. A later layer
        // with time text replaces the reference.
        mTimeTextView = new TextView(getContext());
        mTimeTextView.setText(String.format(Locale.US, "%ds", mLeftPlayTime));

        // A size of zero or less falls back to 15.
        mTimeTextView.setTextSize(layerData.timeText.size > 0f ? layerData.timeText.size : 15f);
        mTimeTextView.setTextColor((int) layerData.timeText.color);
        mTimeTextView.setGravity(Gravity.CENTER);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.leftMargin = UIHelper.dip2px(getContext(), layerData.timeText.rect[0]);
        layoutParams.topMargin = UIHelper.dip2px(getContext(), layerData.timeText.rect[1]);

        if (layerData.timeText.align == 1) {
            layoutParams.leftMargin = layerWidth - width - layoutParams.leftMargin;
        } else if (layerData.timeText.align == 2) {
            layoutParams.leftMargin = (layerWidth - width) / 2 + layoutParams.leftMargin;
            layoutParams.topMargin = (layerHeight - height) / 2 + layoutParams.topMargin;
        }
        layout.addView(mTimeTextView, layoutParams);
    }

    private void setButtonBackground(final Button button, final String backgroundImgUrl, int width, int height) {
        // Without an image URL, the button is never made visible.
        if (TextUtils.isEmpty(backgroundImgUrl)) {
            return;
        }

        // Decoded to the button's pixel size with FIT_XY scaling and RGB_565, a format without an
        // alpha channel.
        ImageRequest request = new ImageRequest(Util.ensureUrl(backgroundImgUrl),
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap bitmap) {
                        // Below Jelly Bean the image is not applied, but the button is still
                        // shown.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            button.setBackground(new BitmapDrawable(getResources(), bitmap));
                        }
                        button.setVisibility(View.VISIBLE);
                    }
                }, width, height, ImageView.ScaleType.FIT_XY, Bitmap.Config.RGB_565,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // the tag is "<actionType>_<layerId>"
                        int actionType = Integer.valueOf(((String) button.getTag()).split("_")[0]);
                        // On failure, download, quality and exit actions get a built-in icon.
                        // Other types are shown with whatever background they already had.
                        switch (actionType) {
                            case 3:
                                button.setBackgroundResource(ResourceUtils.getDrawableId(getApplicationContext(), "dianyun_download_icon"));
                                break;
                            case 4:
                                button.setBackgroundResource(ResourceUtils.getDrawableId(getApplicationContext(), "dianyun_quality_icon"));
                                break;
                            case 5:
                                button.setBackgroundResource(ResourceUtils.getDrawableId(getApplicationContext(), "dianyun_exit_icon"));
                                break;
                        }
                        button.setVisibility(View.VISIBLE);
                    }
                });

        VolleySingleton.getInstance(getContext()).addToRequestQueue(request);
    }

    private void showStartupLayerView(final LayerData layerData) {
        ActionData actionData = null;
        // Only the first action is used, and a startup layer without actions is not shown.
        if (layerData.actions != null && layerData.actions.size() > 0) {
            actionData = layerData.actions.get(0);
        }

        if (actionData == null) {
            return;
        }
        final int actionType = actionData.type;
        // Kept in a field so onResume and showActionLayerView can remove it. A newer startup view
        // replaces the reference.
        mStartupView = new StartupView(getContext());
        mStartupView.setData(layerData);
        mStartupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping removes it and reports the click with the first action's type.
                mRootLayout.removeView(mStartupView);

                mClickStatisticalData.reportBtn(layerData.id, layerData.type, actionType);
            }
        });
        mRootLayout.addView(mStartupView);
        if (layerData.duration > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRootLayout.removeView(mStartupView);
                }
            }, layerData.duration * 1000);
        }
    }

    private void showActionLayerView(final LayerData layerData) {
        ActionData actionLeft = null;
        ActionData actionRight = null;

        // Buttons need at least two actions. With fewer, both sides stay null and the dialog gets
        // no buttons.
        if (layerData.actions != null && layerData.actions.size() > 1) {
            ActionData actionData0 = layerData.actions.get(0);
            // the download action always goes to the right button
            if (actionData0.type == 3) {
                actionLeft = layerData.actions.get(1);
                actionRight = actionData0;
            } else {
                actionLeft = actionData0;
                actionRight = layerData.actions.get(1);
            }
        }

        // Copied into finals so that the runnables can capture them.
        final ActionData tmpLeftActionData = actionLeft;
        String message = layerData.message;
        String leftButtonName = actionLeft != null ? actionLeft.title : null;
        final Runnable leftRunnable = new Runnable() {
            @Override
            public void run() {
                handleClick(layerData, tmpLeftActionData);
            }
        };

        final ActionData tmpRightActionData = actionRight;
        String rightButtonName = actionRight != null ? actionRight.title : null;
        final Runnable rightRunnable = new Runnable() {
            @Override
            public void run() {
                handleClick(layerData, tmpRightActionData);
            }
        };

        showActionDialog(message, leftButtonName, leftRunnable, rightButtonName, rightRunnable);

        // The timed dismissal checks whatever mActionDialog holds at that moment, which may by
        // then be a different dialog, such as the exit dialog.
        if (layerData.duration > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mActionDialog != null && mActionDialog.isShowing()) {
                        mActionDialog.dismiss();
                    }
                }
            }, layerData.duration * 1000);
        }

        // Any startup overlay is removed when an action dialog appears.
        if (mStartupView != null) {
            mRootLayout.removeView(mStartupView);
        }
    }

    private void handleClick(LayerData layerData, ActionData actionData) {
        mClickStatisticalData.reportBtn(layerData.id, layerData.type, actionData.type);
        // Download hands off and finishes. Exit finishes directly, without the confirm dialog, and
        // other types only report the click.
        switch (actionData.type) {
            case 3:
                download();
                break;
            case 5:
                finish();
                break;
        }
    }

    private void showImageLayerView(final LayerData layerData) {
        if (layerData.rect.length < 4) {
            return;
        }

        // A full-screen backdrop in the layer colour holds the image; tapping anywhere on it hides
        // it.
        final FrameLayout layout = new FrameLayout(getContext());
        layout.setBackgroundColor((int) layerData.color);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
            }
        });
        mRootLayout.addView(layout, layoutParams);

        final int screenWidth = getScreenWidth();
        final int screenHeight = getScreenHeight();
        // Unlike fixed layers, the raw dp value is tested here. Positive values are converted,
        // while -1 and -2 pass through as MATCH_PARENT and WRAP_CONTENT.
        final int width = layerData.rect[2];
        final int height = layerData.rect[3];

        int layerWidth = width > 0 ? UIHelper.dip2px(getContext(), layerData.rect[2]) : width;
        int layerHeight = height > 0 ? UIHelper.dip2px(getContext(), layerData.rect[3]) : height;

        FrameLayout.LayoutParams elementLayoutParams = new FrameLayout.LayoutParams(layerWidth, layerHeight);
        elementLayoutParams.leftMargin = UIHelper.dip2px(getContext(), layerData.rect[0]);
        elementLayoutParams.topMargin = UIHelper.dip2px(getContext(), layerData.rect[1]);
        if (layerData.align == 1) {
            elementLayoutParams.leftMargin = screenWidth - layerWidth - elementLayoutParams.leftMargin;
        } else if (layerData.align == 2) {
            elementLayoutParams.leftMargin = (screenWidth - layerWidth) / 2 + elementLayoutParams.leftMargin;
            elementLayoutParams.topMargin = (screenHeight - layerHeight) / 2 + elementLayoutParams.topMargin;
        }

        if (layerData.actions != null && layerData.actions.size() > 0) {
            ActionData actionData = layerData.actions.get(0);
            String imgUrl = Util.ensureUrl(actionData.img);

            // Gif URLs go through GifLoader, which onDestroy closes; other URLs use Volley's
            // NetworkImageView with the shared image loader.
            if (imgUrl.endsWith(".gif")) {
                GifImageView imageView = new GifImageView(getContext());
                layout.addView(imageView, elementLayoutParams);

                mGifLoader.displayImage(imgUrl, imageView);
            } else {
                NetworkImageView imageView = new NetworkImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                layout.addView(imageView, elementLayoutParams);
                imageView.setImageUrl(imgUrl, VolleySingleton.getInstance(getContext()).getImageLoader());
            }
        }

        if (layerData.duration > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layout.setVisibility(View.GONE);
                }
            }, layerData.duration * 1000);
        }
    }

    private void newPlayEndLayerView() {
        // Built at most once, and only when app info with layers exists.
        if (mPlayEndView != null || mAppInfo == null || mAppInfo.layers == null) {
            return;
        }

        LayerData targetLayerData = null;
        // The first type 5 layer supplies the end view's content and the layer id used in click
        // reports.
        for (LayerData layerData : mAppInfo.layers) {
            if (layerData.type == 5) {
                targetLayerData = layerData;
                break;
            }
        }

        if (targetLayerData == null) {
            return;
        }

        final LayerData layerData = targetLayerData;
        mPlayEndView = new PlayEndView(getContext());
        mPlayEndView.setData(mAppInfo, layerData);
        mPlayEndView.setOnClickDownloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In error mode the click is reported locally under 105; in normal mode it is
                // reported against the type 5 layer.
                if (mPlayEndError) {
                    mClickStatisticalData.reportLocalBtn(105, 3);
                } else {
                    mClickStatisticalData.reportBtn(layerData.id,
                            layerData.type, 3);
                }
                download();
            }
        });
        mPlayEndView.setOnClickExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPlayEndError) {
                    mClickStatisticalData.reportLocalBtn(105, 5);
                } else {
                    mClickStatisticalData.reportBtn(layerData.id,
                            layerData.type, 5);
                }
                showExitDialog();
            }
        });
    }

    private void showPlayEndLayerView(final boolean isPlayError) {
        // A play-error dialog already on screen takes precedence over the end view.
        if (isPlayErrorDialogShow()) {
            return;
        }

        newPlayEndLayerView();
        mPlayEndError = isPlayError;

        // Posted, so it runs after the current callback. It also survives the handler clear in
        // onError, because it is queued after that clear.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mActionDialog != null && mActionDialog.isShowing()) {
                    mActionDialog.dismiss();
                }

                if (mPlayEndView != null) {
                    // Removed before adding, because addView throws when the child already has a
                    // parent, as on a second call.
                    mRootLayout.removeView(mPlayEndView);
                    mPlayEndView.showWithAnimation();

                    if (isPlayError) {
                        mClickStatisticalData.reportLocalLayer(105);
                    }

                    mRootLayout.addView(mPlayEndView);
                }
            }
        });
    }

    private void showPlayEndView() {
        // Reached only from the app-info path. The guard keeps it from replacing an end view that
        // is already built.
        if (mPlayEndView != null || mAppInfo == null) {
            return;
        }

        mPlayEndView = new PlayEndView(getContext());
        // Fed the banner, icon, name and play-error message rather than a layer, and reported as
        // local layer 105 each time it is shown.
        mPlayEndView.setData(mAppInfo.banner, mAppInfo.icon,
                mAppInfo.name, getString("dianyun_message_playerror"));
        mPlayEndView.setOnClickDownloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClickStatisticalData.reportLocalBtn(105, 3);
                download();
            }
        });
        mPlayEndView.setOnClickExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClickStatisticalData.reportLocalBtn(105, 5);
                showExitDialog();
            }
        });

        mClickStatisticalData.reportLocalLayer(105);
        mRootLayout.addView(mPlayEndView);
    }

    private void showVideoLatencyDialog() {
        mClickStatisticalData.reportLocalLayer(103);
        // The download button reports 3 and hands off; the continue button reports 2 and leaves
        // play running.
        showAlertDialog(getString("dianyun_video_latency"), "立即下载", new Runnable() {
            @Override
            public void run() {
                mClickStatisticalData.reportLocalBtn(103, 3);
                download();
            }
        }, "继续试玩", new Runnable() {
            @Override
            public void run() {
                mClickStatisticalData.reportLocalBtn(103, 2);
            }
        });
    }

    private void showRequestDeviceFailedDialog(String errorString) {
        mClickStatisticalData.reportLocalLayer(100);
        // A single button, which reports the click and finishes the screen.
        showAlertDialog(errorString, "退出", new Runnable() {
            @Override
            public void run() {
                mClickStatisticalData.reportLocalBtn(100, 5);
                finish();
            }
        });
    }

    private void showActionDialog(String message,String leftButtonName,
                                    final Runnable leftRunnable, String rightButtonName, final Runnable rightRunnable) {
        // Skipped while finishing or while the play-error dialog is up.
        if (isFinishing() || isPlayErrorDialogShow()) {
            return;
        }

        TipsDialog.Builder builder = new TipsDialog.Builder(getContext());
        // Reads mAppInfo, which is set before any layer can be scheduled.
        builder.setLogo(Util.ensureUrl(mAppInfo.icon));
        builder.setName(mAppInfo.name);
        builder.setMessage(message);
        // A side with an empty name gets no button.
        if (!TextUtils.isEmpty(leftButtonName)) {
            builder.setLeftButton(leftButtonName, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (leftRunnable != null) {
                        leftRunnable.run();
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(rightButtonName)) {
            builder.setRightButton(rightButtonName, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (rightRunnable != null) {
                        rightRunnable.run();
                    }
                }
            });
        }

        // Any dialog still held in mActionDialog is dismissed before the field is replaced, so it
        // cannot stay on screen unreferenced.
        if (mActionDialog != null && mActionDialog.isShowing()) {
            mActionDialog.dismiss();
        }
        mActionDialog = builder.create();
        // Not cancelable, so it closes only through a button or the layer's timed dismissal.
        mActionDialog.setCancelable(false);
        mActionDialog.show();
    }

    private void showQualityDialog() {
        // Stored in mActionDialog so that the end layer and later action dialogs dismiss it. Item
        // 0 requests High and item 1 requests Smooth by index, and the title shows the current
        // option's name.
        mActionDialog = new AlertDialog.Builder(getContext())
                .setTitle(String.format(Locale.US, "选择清晰度(%s)", Quality.QualityOptions.getOptions(
                        Quality.option()).getName()))
                .setItems(new String[]{"高清", "流畅"}, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                mH264RawView.changeQuality(Quality.QualityOptions.QualityOptionHigh.getIndex());
                                break;
                            case 1:
                                mH264RawView.changeQuality(Quality.QualityOptions.QualityOptionSmooth.getIndex());
                                break;
                        }
                    }
                })
                .show();
    }

    private boolean isPlayErrorDialogShow() {
        return mPlayErrorDialog != null && mPlayErrorDialog.isShowing();
    }

    private void showPlayErrorDialog() {
        // At most one is shown at a time. It overrides the status with -26 and can be left only
        // through its exit button.
        if (isFinishing() || isPlayErrorDialogShow()) {
            return;
        }

        mClickStatisticalData.reportLocalLayer(100);
        mPlayStatisticalData.updateStatus(-26);
        mPlayErrorDialog = new AlertDialog.Builder(getContext())
                .setMessage(ResourceUtils.getStringId(getApplicationContext(), "dianyun_error_play"))
                .setPositiveButton(ResourceUtils.getStringId(getApplicationContext(), "dianyun_exit"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mClickStatisticalData.reportLocalBtn(100, 5);
                                finish();
                            }
                        })
                .create();
        mPlayErrorDialog.setCancelable(false);

        mPlayErrorDialog.show();
    }

    private void showExitDialog() {
        if (isFinishing()) {
            return;
        }

        mClickStatisticalData.reportLocalLayer(102);
        // Also held in mActionDialog, so a newer action dialog or the end layer dismisses it.
        // Confirm reports 0 and finishes; cancel reports 1.
        mActionDialog = new AlertDialog.Builder(getContext())
                .setMessage("确定退出？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mClickStatisticalData.reportLocalBtn(102, 0);
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mClickStatisticalData.reportLocalBtn(102, 1);
                    }
                })
                .show();
        // Applied after show(), which returns the dialog. Outside touches no longer close it, but
        // it stays cancelable, so the back key still can.
        mActionDialog.setCanceledOnTouchOutside(false);
    }

    private NetworkHelper.NetworkChangeListener mNetworkChangeListener = new NetworkHelper.NetworkChangeListener() {
        @Override
        public void onNetworkChange(NetworkInfo networkInfo) {
            // A null NetworkInfo, meaning no active network, ends play through the error path. Any
            // non-null change is ignored.
            if (networkInfo == null) {
                mPlayStatisticalData.updateStatus(-26);
                onPlayError();
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Only fixed-layer buttons register this listener, so the tag always has the form
        // type_layerId, and clicks are reported with layer type 1.
        String tagString = (String) view.getTag();

        int actionType = Integer.valueOf(tagString.split("_")[0]);
        int layerId = Integer.valueOf(tagString.split("_")[1]);

        switch (actionType) {
            case 3:
                mClickStatisticalData.reportBtn(layerId, 1, actionType);
                download();
                break;
            // Quality clicks only open the dialog and are not reported.
            case 4:
                showQualityDialog();
                break;
            case 5:
                mClickStatisticalData.reportBtn(layerId, 1, actionType);
                showExitDialog();
                break;
        }
    }

}
