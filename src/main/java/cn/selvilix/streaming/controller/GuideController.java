/*
 * Drives an interactive guide video: it fetches a VOD description from a JSON endpoint, plays its
 * video alongside a separate audio player, and pauses at each scripted event until the user
 * performs the required gesture. After onCreate, the response from loadData reaches
 * onLoadDataSuccess, which sets the video path. onPrepared then scales the finger image and events
 * to the screen and starts a 100 ms timer that compares the playback position with the current
 * event's timeline. The timer thread posts to the main handler to pause and unlock the gesture
 * view, and OnGestureSuccess advances mEventIndex and resumes playback. Reaching the last event,
 * or a source that is not playable, shows the play-end layer, while play and click statistics are
 * reported throughout.
 */
package cn.selvilix.streaming.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.selvilix.streaming.DianyunSdk;
import cn.selvilix.streaming.data.ClickStatisticalData;
import cn.selvilix.streaming.data.DownloadParams;
import cn.selvilix.streaming.data.Event;
import cn.selvilix.streaming.data.PlayStatisticalData;
import cn.selvilix.streaming.data.VodInfo;
import cn.selvilix.streaming.gesture.GestureHandler;
import cn.selvilix.streaming.media.AudioPlayer;
import cn.selvilix.streaming.misc.ErrorCode;
import cn.selvilix.streaming.statistics.Statistics;
import cn.selvilix.streaming.statistics.StatisticsManager;
import cn.selvilix.streaming.util.ResourceUtils;
import cn.selvilix.streaming.util.UIHelper;
import cn.selvilix.streaming.util.Util;
import cn.selvilix.streaming.volley.GsonRequest;
import cn.selvilix.streaming.volley.VolleySingleton;
import cn.selvilix.streaming.widget.GestureIndicatorView;
import cn.selvilix.streaming.widget.PlayEndView;
import cn.selvilix.streaming.widget.VideoView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class GuideController extends Controller implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, View.OnTouchListener,
        GestureHandler.OnGestureListener, VideoView.SurfaceListener {
    /**
     * Used as the Volley request tag, so onDestroy can cancel every request this controller
     * queued.
     */
    private static final String TAG = GuideController.class.getSimpleName();
    private static final boolean DEBUG = false;

    private VodInfo mVodInfo;
    private String mChannel;
    private int mSource;
    private VideoView mVideoView;
    private RelativeLayout mLoadingProgressbar;
    private AudioPlayer mAudioPlayer;
    private Timer mTimer;
    /**
     * Index into mVodInfo.events of the event the timer is waiting for; reset to 0 in onPrepared
     * and advanced only by OnGestureSuccess.
     */
    private int mEventIndex;
    private Event mCurrentEvent;
    private boolean mVideoPaused;
    /**
     * Set by the timer thread and cleared on the main thread; while true, timer ticks skip the
     * position check, so one event fires only once.
     */
    private GestureHandler mGestureHandler;

    private PlayEndView mPlayEndView;

    private Button mDownloadButton;
    private Button mCloseButton;

    /**
     * Start of the current buffering stall in elapsedRealtime milliseconds, or 0 when not
     * buffering.
     */
    private long mBufferBeginTimestamp = 0;
    /**
     * Created with the controller, so it posts to that thread's looper; the timer uses it to touch
     * views from the main thread.
     */
    private Handler mHandler = new Handler();
    private PlayStatisticalData mPlayStatisticalData;
    private ClickStatisticalData mClickStatisticalData;
    private int mAppId;

    public GuideController(Activity activity, int appId) {
        super(activity);
        mAppId = appId;
    }

    @Override
    protected String getLayout() {
        return "dianyun_activity_guide";
    }

    @Override
    public void onCreate() {
        init();
        loadData();
    }

    @Override
    public void onResume() {
        // Clearing the flag lets timer ticks check the position again, though the timer itself is
        // restarted only from onPrepared.
        mVideoPaused = false;
        mVideoView.resume();
        if (mAudioPlayer != null) {
            mAudioPlayer.start();
        }
        // If a play session was closed, by onPause or by reaching the end, a fresh record is
        // opened that keeps the app and session ids and is reported as a start.
        if (mPlayStatisticalData.mIsPlayEnd) {
            PlayStatisticalData data = new PlayStatisticalData(mChannel, mSource);
            data.playType = 1;
            data.appId = mPlayStatisticalData.appId;
            data.sessionId = mPlayStatisticalData.sessionId;
            mPlayStatisticalData = data;
            Statistics.reportPlay(mPlayStatisticalData, true);
        }

        mLoadingProgressbar.setVisibility(View.VISIBLE);
        addDownloadButtonAnimation(mHandler, mDownloadButton);
    }

    @Override
    public void onPause() {
        mVideoPaused = true;
        stopTimer();
        // Drops any pause Runnable the timer already posted, so it cannot run against a stopped
        // video.
        mHandler.removeCallbacksAndMessages(null);
        // The gesture view is locked again, so a pending event cannot be answered while the
        // controller is paused.
        mGestureHandler.lockView();
        mVideoView.stopPlayback();
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
        mPlayStatisticalData.setPlayEnd();
        Statistics.reportPlay(mPlayStatisticalData, false);
    }

    @Override
    public void onDestroy() {
        VolleySingleton.getInstance(getContext()).cancelByTag(TAG);
    }

    @Override
    public void onFinish() {

        // Null when finishing before initData ran; otherwise the session is closed and reported
        // once more as ended.
        if (mPlayStatisticalData != null) {
            mPlayStatisticalData.setPlayEnd();
            Statistics.reportPlay(mPlayStatisticalData, false);
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        int screenWidth = getScreenWidth();
        int screenHeight = getScreenHeight();
        int videoWidth;
        int videoHeight;
        // On a screen wider than tall, the video's height is passed as its width and the width as
        // its height; otherwise the sizes are passed unchanged.
        if (screenWidth > screenHeight) {
            videoWidth = mVideoView.getVideoHeight();
            videoHeight = mVideoView.getVideoWidth();
        } else {
            videoWidth = mVideoView.getVideoWidth();
            videoHeight = mVideoView.getVideoHeight();
        }
        adaptEvent(screenWidth, screenHeight, videoWidth, videoHeight);

        // Restarting at index 0 means each prepare replays the event sequence from the first
        // event; without events no timer is started.
        mEventIndex = 0;
        if (mVodInfo.events != null && mEventIndex < mVodInfo.events.size()) {
            mCurrentEvent = mVodInfo.events.get(mEventIndex);
            startTimer();
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                mLoadingProgressbar.setBackground(null);
                mLoadingProgressbar.setVisibility(View.VISIBLE);
                // Buffering start is timed so BUFFERING_END can report the stall length, e.g. 4200
                // at start and 5000 at end gives 800 ms.
                mBufferBeginTimestamp = SystemClock.elapsedRealtime();
                mPlayStatisticalData.bufferTimes++;
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                mLoadingProgressbar.setVisibility(View.GONE);
                // The black background removed at buffering start is restored, so the shutter
                // covers the video on its next appearance.
                mLoadingProgressbar.setBackgroundColor(Color.BLACK);
                long bufferDuration = SystemClock.elapsedRealtime() - mBufferBeginTimestamp;
                mPlayStatisticalData.setBufferDuration(bufferDuration);
                mBufferBeginTimestamp = 0;
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                mLoadingProgressbar.setVisibility(View.GONE);
                // Rendering start hides the shutter shown by onResume and loadData and records
                // when the first frame appeared.
                mPlayStatisticalData.onFirstFrameShow();
                break;

        }
        // Returning false leaves the info event to any other handling the player does.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mPlayStatisticalData.setPlayEnd();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error handled, so MediaPlayer does not go on to call
        // onCompletion.
        stopTimer();
        showLoadDataFailedDialog();
        return true;
    }

    @Override
    public void onSurfaceCreated() {

    }

    @Override
    public void onSurfaceDestoyed() {

    }

    private void init() {
        initData();
        initViews();
    }

    /**
     * Reads channel and source id from the launching intent; sourceId falls back to -1 when
     * absent.
     */
    private void initData() {

        Bundle bundle = getIntent().getExtras();
        mChannel = bundle.getString("channel");
        mSource = bundle.getInt("sourceId", -1);

        // Reuses a play record already held by StatisticsManager; only a new one is reported as a
        // start here.
        mPlayStatisticalData = StatisticsManager.getInstance().getCurPlayData();
        if (mPlayStatisticalData == null) {
            mPlayStatisticalData = new PlayStatisticalData(mChannel, mSource);
            Statistics.reportPlay(mPlayStatisticalData, true);
        }
        mPlayStatisticalData.playType = 1;
        mClickStatisticalData = new ClickStatisticalData(mChannel, mSource, 1);
    }

    private void initViews() {
        mVideoView = (VideoView) findViewByName("dianyun_video_view");
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnInfoListener(this);
        mVideoView.setOnTouchListener(this);
        mVideoView.setSurfaceListener(this);

        mLoadingProgressbar = (RelativeLayout) findViewByName("dianyun_shutter_container");
        ImageView progressbar = (ImageView) findViewByName("dianyun_shutter_progressbar");
        Animation loadingAnim = AnimationUtils.loadAnimation(getContext(), ResourceUtils.getAnimId(getApplicationContext(), "dianyun_loading_rotate"));
        loadingAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        // The spinner animation runs for the controller's lifetime; visibility of its container
        // decides whether it is seen.
        progressbar.startAnimation(loadingAnim);

        mGestureHandler = new GestureHandler();
        mGestureHandler.setGestureListener(this);
        GestureIndicatorView indicatorView = (GestureIndicatorView) findViewByName("dianyun_indicator_circle");
        NetworkImageView fingerView = (NetworkImageView) findViewByName("dianyun_finger");
        View playCoverView = findViewByName("dianyun_play_cover");
        // Alpha 150 of 255 gives a roughly 59 percent black cover.
        playCoverView.setBackgroundColor(Color.argb(150, 0, 0, 0));
        mGestureHandler.setIndicatorViews(playCoverView, fingerView, indicatorView);
        // Touches stay locked until the timer reaches the first event and unlocks the view.
        mGestureHandler.lockView();

        mDownloadButton = (Button) findViewByName("dianyun_download_button");
        mDownloadButton.setOnClickListener(mOnClickDownloadListener);
        mCloseButton = (Button) findViewByName("dianyun_close_button");
        mCloseButton.setOnClickListener(mOnClickCloseListener);
    }

    private void loadData() {
        mLoadingProgressbar.setVisibility(View.VISIBLE);
        // Locale.US keeps the %d fields in ASCII digits whatever the device locale.
        String url = String.format(Locale.US,
                "https://api.vendor.example/sdk/v1/vod.json?channel=%s&source=%d&appId=%d",
                mChannel,
                mSource,
                mAppId);
        GsonRequest<VodInfo> request = new GsonRequest<VodInfo>(url, VodInfo.class, new Response.Listener<VodInfo>() {
            @Override
            public void onResponse(VodInfo response) {
                // Skips the result when the activity is already finishing, so no video is started
                // for a closing screen.
                if (!isFinishing()) {
                    onLoadDataSuccess(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed fetch records status -20 before showing the dialog whose button
                // finishes the activity.
                mPlayStatisticalData.updateStatus(-20);
                showLoadDataFailedDialog();
            }
        });

        request.setTag(TAG);
        VolleySingleton.getInstance(getContext()).addToRequestQueue(request);
    }

    private void onLoadDataSuccess(VodInfo vodInfo) {
        mVodInfo = vodInfo;

        // When the SDK says the source cannot play, its reason is recorded and the end layer
        // appears at once, with no audio or video set up.
        if (!DianyunSdk.getInstance().isPlayable(mSource)) {
            mPlayStatisticalData.updateStatus(DianyunSdk.getInstance().getPlayableReason());
            showPlayEndLayerView();
        } else {
            if (!vodInfo.isVertical()) {
                rotateScreen();
            }
            int downloadButtonWidth = getResources().getDimensionPixelSize(ResourceUtils.getDimenId(getApplicationContext(), "dianyun_download_button_width"));
            int downloadButtonHeight = getResources().getDimensionPixelSize(ResourceUtils.getDimenId(getApplicationContext(), "dianyun_download_button_height"));

            // The button stays hidden until setButtonBackground gives it a background.
            setButtonBackground(mDownloadButton, vodInfo.downloadIcon, downloadButtonWidth, downloadButtonHeight);

            mAudioPlayer = new AudioPlayer();
            mAudioPlayer.setDataSource(vodInfo.audio);
            mVideoView.setVideoPath(vodInfo.video);

            // The colours from the VOD data are narrowed to int before being handed to the
            // indicator.
            setIndicatorColor((int) mVodInfo.clickColor, (int) mVodInfo.dragColor);
            mPlayStatisticalData.appId = mVodInfo.id;
            mPlayStatisticalData.sessionId = mVodInfo.session;
            // App id and session from the response are copied into both statistics records so
            // later reports carry them.
            mClickStatisticalData.setSessionAndAppId(mVodInfo.session, mVodInfo.id);
        }

    }

    public void setIndicatorColor(int clickColor, int dragColor) {
        GestureIndicatorView indicatorView = (GestureIndicatorView) findViewByName("dianyun_indicator_circle");
        indicatorView.setClickIndicatorColor(clickColor);
        indicatorView.setDragIndicatorColor(dragColor);
    }

    /**
     * An empty URL uses the bundled icon directly; otherwise the image is fetched at the button's
     * pixel size, stretched with FIT_XY and decoded as RGB_565, which has no alpha channel.
     */
    private void setButtonBackground(final Button button, String downloadBtnUrl, int mWidth, int mHeight) {
        if (TextUtils.isEmpty(downloadBtnUrl)) {
            button.setBackgroundResource(ResourceUtils.getDrawableId(getContext(), "dianyun_download_icon2"));
            button.setVisibility(View.VISIBLE);
        } else {
            ImageRequest request = new ImageRequest(Util.ensureUrl(downloadBtnUrl),
                    new Response.Listener<Bitmap>() {

                        @Override
                        public void onResponse(Bitmap response) {
                            button.setBackground(new BitmapDrawable(getResources(), response));
                            button.setVisibility(View.VISIBLE);
                        }
                    }, mWidth, mHeight, ImageView.ScaleType.FIT_XY,
                    Bitmap.Config.RGB_565,
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A failed download falls back to the same bundled icon, so the button
                            // is shown in every case.
                            button.setBackgroundResource(ResourceUtils.getDrawableId(getContext(), "dianyun_download_icon2"));
                            button.setVisibility(View.VISIBLE);
                        }
                    });

            request.setTag(TAG);
            VolleySingleton.getInstance(getContext()).addToRequestQueue(request);
        }
    }

    private void startTimer() {
        // The null check keeps a second prepare from starting a second timer while one is running.
        if (mTimer == null) {
            mTimer = new Timer("timer");
            mTimer.schedule(new TimerTask() {

                @Override
                public void run() {
                    if (!mVideoPaused) {
                        // Position rounded down to 100 ms, the polling period
                        int current = mVideoView.getCurrentPosition() / 100 * 100;
                        if (current >= mCurrentEvent.getTimeline() * 1000) {
                            // Set on the timer thread before posting, so later ticks do nothing
                            // until a gesture succeeds and clears it.
                            mVideoPaused = true;
                            mHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    // A null timer means stopTimer ran after this was posted, so
                                    // the pause is dropped.
                                    if (mTimer != null) {
                                        mVideoView.pause();
                                        // At the last event the timer stops and the end layer
                                        // appears instead of waiting for a gesture; onTouch also
                                        // ignores touches at that index.
                                        if (mEventIndex == mVodInfo.events.size() - 1) {
                                            // Inside this Runnable, cancel resolves to the
                                            // enclosing TimerTask, ending further ticks before the
                                            // timer itself is cancelled.
                                            cancel();
                                            stopTimer();
                                            mPlayStatisticalData.setPlayEnd();
                                            showPlayEndLayerView();
                                            mHandler.removeCallbacksAndMessages(null);
                                        } else {
                                            mGestureHandler.unlockViewWithEvent(mCurrentEvent);
                                        }
                                    }
                                }
                            });
                        }
                    }
                }

            }, 0, 100);
        }
    }

    private void stopTimer() {
        if (mTimer != null) {
            // Cancelling discards the scheduled task; clearing the field lets startTimer create a
            // new timer later.
            mTimer.cancel();
            mTimer = null;
        }
    }

    private View.OnClickListener mOnClickDownloadListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reports button 3 on layer 110 and marks the play record as having led to a download.
            mClickStatisticalData.reportLocalBtn(110, 3);
            mPlayStatisticalData.download = 1;
            download();
        }
    };

    private View.OnClickListener mOnClickCloseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reports button 5 on layer 110 before asking to confirm the exit.
            mClickStatisticalData.reportLocalBtn(110, 5);
            showExitDialog();
        }
    };

    private void download() {
        // Without a download URL only a toast is shown and the activity stays open.
        if (TextUtils.isEmpty(mVodInfo.downloadUrl)) {
            UIHelper.showToast(getApplicationContext(), getString("dianyun_cannot_download_tips"),
                    Toast.LENGTH_LONG);
        } else {
            DownloadParams params = new DownloadParams();
            params.appName = mVodInfo.name;
            params.packageName = mVodInfo.packageName;
            params.iconUrl = Util.ensureUrl(mVodInfo.icon);
            params.downloadUrl = mVodInfo.downloadUrl;
            params.md5 = mVodInfo.md5;
            params.apkName = mVodInfo.apkName;
            // The download details are passed to onDownload as one JSON string, then the activity
            // is finished.
            Gson gson = new Gson();
            String result = gson.toJson(params);
            onDownload(result);
            finish();
        }
    }

    private void adaptEvent(int screenWidth, int screenHeight, int videoWidth, int videoHeight) {
        NetworkImageView fomoLogo = (NetworkImageView) findViewByName("dianyun_finger");
        // The finger's size is recomputed from the screen and video sizes before the image view is
        // sized to it.
        mVodInfo.finger.adaptFinger(screenWidth, screenHeight, videoWidth, videoHeight);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fomoLogo.getLayoutParams();
        layoutParams.width = mVodInfo.finger.getWidth();
        layoutParams.height = mVodInfo.finger.getHeight();
        fomoLogo.setLayoutParams(layoutParams);
        mGestureHandler.setFinger(mVodInfo.finger);

        // Without an icon URL the view keeps whatever image the layout gives it.
        if (mVodInfo.finger.icon != null) {
            fomoLogo.setImageUrl(Util.ensureUrl(mVodInfo.finger.icon), VolleySingleton.getInstance(getContext()).getImageLoader());
        }

        // Gesture coordinates and every event are scaled with the same four sizes as the finger,
        // so they share one coordinate mapping.
        mGestureHandler.setRate(screenWidth, screenHeight, videoWidth, videoHeight);
        if (mVodInfo.events != null) {
            for (Event e : mVodInfo.events) {
                e.adaptEvent(screenWidth, screenHeight, videoWidth, videoHeight);
            }
        }
    }

    /**
     * Reports layer 109; its only button reports button 5 and finishes, and no second button is
     * passed.
     */
    private void showLoadDataFailedDialog() {
        mClickStatisticalData.reportLocalLayer(109);
        showAlertDialog(ErrorCode.getErrorString(-26),
                getString("dianyun_exit"), new Runnable() {

                    @Override
                    public void run() {
                        mClickStatisticalData.reportLocalBtn(9, 5);
                        finish();
                    }
                }, null, null);
    }

    /**
     * Reports layer 102, then button 0 on confirm, which finishes, or button 1 on cancel, which
     * just closes the dialog.
     */
    private void showExitDialog() {
        mClickStatisticalData.reportLocalLayer(102);
        new AlertDialog.Builder(getContext())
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
                }).show().setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches reach the gesture handler only before the last event; e.g. with 3 events,
        // indices 0 and 1 accept gestures and index 2 does not.
        if (mVodInfo != null && mVodInfo.events != null && mEventIndex < mVodInfo.events.size() - 1) {
            mGestureHandler.onTouchEvent(event);
            return true;
        }
        return false;
    }

    @Override
    public void OnGestureSuccess() {
        mPlayStatisticalData.opTimes++;
        mEventIndex++;
        // The guard keeps mCurrentEvent on the last event instead of reading past the list.
        if (mEventIndex < mVodInfo.events.size()) {
            mCurrentEvent = mVodInfo.events.get(mEventIndex);
        }
        mGestureHandler.lockView();
        mVideoPaused = false;
        mVideoView.start();
    }

    @Override
    public void OnGestureFail() {
        // A failed gesture is only counted; the video stays paused and the view stays unlocked for
        // another try.
        mPlayStatisticalData.opTimes++;
    }

    private void showPlayEndLayerView() {
        // The layer is built and added only once; later calls do nothing after it exists.
        if (mPlayEndView == null) {
            if (mVodInfo != null) {
                mPlayEndView = new PlayEndView(getContext());
                mPlayEndView.setData(mVodInfo.banner, mVodInfo.icon, mVodInfo.name);
                mPlayEndView.setOnClickDownloadListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Reports button 3 on layer 105, the end layer, then starts the same
                        // download as the top button.
                        mClickStatisticalData.reportLocalBtn(105, 3);
                        download();
                    }
                });
                mPlayEndView.setOnClickExitListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mClickStatisticalData.reportLocalBtn(105, 5);
                        showExitDialog();
                    }
                });
            }
            // The end layer is added over the guide root and then animated in.
            FrameLayout view = (FrameLayout) findViewByName("dianyun_guide_root");
            view.addView(mPlayEndView);
            mPlayEndView.showWithAnimation();
        }
    }
}
