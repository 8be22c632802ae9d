/*
 * Wraps an Aliyun list player in a FrameLayout and renders it into a separately inflated layout
 * whose TextureView surface is handed to the player. attachToContainer moves that layout between
 * host containers. Construction registers with EventBus and sets the player up muted, non-looping
 * and with disk caching. setSourceAndPrepare loads a URL, and the prepared callback starts
 * playback. Player callbacks update the shared fields prepared, errorOccurred, currentProgress and
 * playerState, and forward events to the optional listeners. The control methods do nothing until
 * prepared is set. release clears that flag again, so any call made after it has no effect.
 */
package com.ixneren.reader.view.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import app.util2.AppConstants2;
import app.util.DateUtils2;
import app.util2.MessageUtils;
import app.util2.NetworkUtils;
import app.util2.PreferenceStore;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.service.ChatListenService;
import com.ixneren.reader.support.PauseVoiceReaderEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class AliYunVideoPlayerView extends FrameLayout {

    public static final String TAG = "AliYunVideoPlayerView";
    /**
     * This is the inflated layout that gets reparented into containers, not this FrameLayout
     * itself.
     */
    public View playerView;
    public TextureView textureView;
    public String sourceUrl;
    public AliListPlayer player;
    /**
     * Set only by the prepared callback and cleared only by release. Every isPlayerReady check
     * depends on it.
     */
    public boolean prepared = false;
    public boolean inBackground = false;
    /**
     * Holds the last position reported through the CurrentPosition info event.
     */
    public long currentProgress = 0L;
    /**
     * Set by the error callback. It is cleared on prepare, on render start, at loading end and on
     * each position update.
     */
    public boolean errorOccurred = false;
    public PlayerListener playerListener;
    public LayoutListener layoutListener;
    public StateListener stateListener;
    /** The player's last reported state. */
    public int playerState;

    public interface PlayerListener {
        void onProgressChanged(long progress);

        /**
         * loadingBegan is true only at loading start and loadingEnd is true only at its end.
         * progress and kbps are nonzero only for progress updates.
         */
        void onLoadingChanged(boolean loadingBegan, boolean loadingEnd, int progress, float kbps);

        void onSeekComplete();

        void onPlayFinish();

        void onLoadingError();

        void onStartRender();

        void onSnapShot(Bitmap bitmap, int width, int height);
    }

    public interface StateListener {
        void onStateChanged(int newState);
    }

    public interface LayoutListener {
        /**
         * Called with null when playerView is removed from its old parent, then with the new
         * container when it is added.
         */
        void onContainerChanged(ViewGroup container);
    }

    /**
     * Every constructor runs init, so the player is created and registered with EventBus as soon
     * as the view exists.
     */
    public AliYunVideoPlayerView(@NonNull Context context) {
        super(context);
        init();
    }

    public AliYunVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AliYunVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Starts ChatListenService only while sound is on. Muting never stops the service; only
     * release does.
     */
    private void updateChatService() {
        if (player != null && !player.isMute()) {
            Intent intent = new Intent(getContext(), ChatListenService.class);
            getContext().startService(intent);
        }
    }

    private void stopChatService() {
        Intent intent = new Intent(getContext(), ChatListenService.class);
        getContext().stopService(intent);
    }

    private void initPlayer() {
        // Registration lets pauseVoiceReaderEvent receive events; release undoes it.
        EventBus.getDefault().register(this);
        player = AliPlayerFactory.createAliListPlayer(getContext());

        // Keeps one item preloaded in the list player.
        player.setPreloadCount(1);

        player.setLoop(false);

        player.setOnErrorListener(errorInfo -> {
            errorOccurred = true;
            if (playerListener != null) {
                playerListener.onLoadingError();
            }
        });
        player.setOnCompletionListener(() -> {
            if (playerListener != null) {
                playerListener.onPlayFinish();
            }
        });
        // Playback begins as soon as preparation finishes, so setSourceAndPrepare effectively
        // autoplays.
        player.setOnPreparedListener(() -> {
            prepared = true;
            errorOccurred = false;
            start();
        });
        player.setOnVideoSizeChangedListener((width, height) -> {
        });
        player.setOnRenderingStartListener(() -> {
            // remind about mobile data usage at most once a day when not on Wi-Fi
            if (!NetworkUtils.isWifi(ReaderApplication.getInstance()) &&
                    !DateUtils2.isSameDay(PreferenceStore.getInstance().getLong("last_reminder_video_time", 0L))) {

                MessageUtils.showToast("当前为非Wi-Fi环境\n请注意流量消耗");
                // Stores the current time so the same-day check suppresses further toasts until
                // the next day.
                PreferenceStore.getInstance().putLong("last_reminder_video_time", System.currentTimeMillis());
            }
            errorOccurred = false;
            if (playerListener != null) {
                playerListener.onStartRender();
            }
        });
        player.setOnInfoListener(infoBean -> {
            // Other info codes are ignored. For this code the extra value is the playback
            // position.
            if (infoBean.getCode() == InfoCode.CurrentPosition) {
                errorOccurred = false;
                currentProgress = infoBean.getExtraValue();
                if (playerListener != null) {
                    playerListener.onProgressChanged(infoBean.getExtraValue());
                }
                // When playerView has no parent, the next position tick pauses playback, so
                // detaching stops playback shortly afterwards.
                if (playerView != null && playerView.getParent() == null) {
                    pause();
                }
            }
        });
        // The anonymous listeners reach this view's fields through the static accessors at the end
        // of the class.
        player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                if (getPlayerListener(AliYunVideoPlayerView.this) != null) {
                    getPlayerListener(AliYunVideoPlayerView.this).onLoadingChanged(true, false, 0, 0);
                }
            }

            @Override
            public void onLoadingProgress(int progress, float kbps) {
                if (getPlayerListener(AliYunVideoPlayerView.this) != null) {
                    getPlayerListener(AliYunVideoPlayerView.this).onLoadingChanged(false, false, progress, kbps);
                }
            }

            @Override
            public void onLoadingEnd() {
                setErrorOccurred(AliYunVideoPlayerView.this, false);
                if (getPlayerListener(AliYunVideoPlayerView.this) != null) {
                    getPlayerListener(AliYunVideoPlayerView.this).onLoadingChanged(false, true, 0, 0);
                }
            }
        });
        player.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                if (getPlayerListener(AliYunVideoPlayerView.this) != null) {
                    getPlayerListener(AliYunVideoPlayerView.this).onSeekComplete();
                }
            }
        });
        player.setOnSubtitleDisplayListener(new IPlayer.OnSubtitleDisplayListener() {
            @Override
            public void onSubtitleExtAdded(int i, String s) {

            }

            @Override
            public void onSubtitleHide(int i, long l) {

            }

            @Override
            public void onSubtitleShow(int i, long l, String s) {

            }
        });
        player.setOnTrackChangedListener(new IPlayer.OnTrackChangedListener() {
            @Override
            public void onChangedSuccess(TrackInfo trackInfo) {

            }

            @Override
            public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {

            }
        });
        player.setOnStateChangedListener(newState -> {
            // The state is stored before the listener runs, so isPlaying already reflects newState
            // inside onStateChanged.
            playerState = newState;
            if (stateListener != null) {
                stateListener.onStateChanged(newState);
            }
            // Only the started state rechecks the chat service; other states just reach stateListener.
            switch (newState) {
                case IPlayer.started:
                    updateChatService();
                    break;
                default:
                    break;
            }
        });
        player.setOnSnapShotListener((bitmap, width, height) -> {
            if (playerListener != null) {
                playerListener.onSnapShot(bitmap, width, height);
            }
        });
        // The player starts muted. The updateChatService call inside setMute therefore starts
        // nothing here.
        setMute(true);
        // Caches played media in VIDEO_DIR, capped at 50 MB.
        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.mEnable = true;
        cacheConfig.mDir = AppConstants2.VIDEO_DIR;
        cacheConfig.mMaxSizeMB = 50;
        player.setCacheConfig(cacheConfig);
        PlayerConfig config = player.getConfig();
        player.setConfig(config);
    }

    private void initTextureView() {
        // Inflated with no root, so the player view stays detached until attachToContainer adds
        // it.
        playerView = View.inflate(getContext(), R.layout.layout_video_player_view, null);
        textureView = playerView.findViewById(R.id.texture_view);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            private Surface currentSurface;

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int w, int h) {
                // A new Surface is created each time the texture becomes available. It is kept so
                // that destruction can release it.
                Surface surface = new Surface(surfaceTexture);
                currentSurface = surface;
                if (getPlayer(AliYunVideoPlayerView.this) != null) {
                    getPlayer(AliYunVideoPlayerView.this).setSurface(surface);
                    getPlayer(AliYunVideoPlayerView.this).redraw();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                if (getPlayer(AliYunVideoPlayerView.this) != null) {
                    getPlayer(AliYunVideoPlayerView.this).redraw();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (getPlayer(AliYunVideoPlayerView.this) != null) {
                    // The player drops the surface before it is released, so it never renders into
                    // a released Surface.
                    getPlayer(AliYunVideoPlayerView.this).setSurface(null);
                }
                if (currentSurface != null) {
                    currentSurface.release();
                    currentSurface = null;
                }
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }

    /**
     * The player is created first, so the texture listener usually finds it non-null when the
     * surface arrives.
     */
    private void init() {
        initPlayer();
        initTextureView();
    }

    private boolean isPlayerReady() {
        return player != null && prepared;
    }

    /**
     * isH selects a 90-degree rotation, otherwise none. Moving from container A to container B
     * removes the view from A and notifies with null, then adds it to B and notifies with B. A
     * null container only detaches the view.
     */
    public void attachToContainer(ViewGroup containerView, boolean isH) {
        if (playerView == null || player == null) {
            return;
        }
        ViewParent viewParent = playerView.getParent();
        if (viewParent instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) viewParent;
            // Android rejects adding a view that already has a parent, so it must leave its old
            // container first.
            vp.removeView(playerView);
            if (layoutListener != null) {
                layoutListener.onContainerChanged(null);
            }
        }
        if (containerView != null) {
            if (containerView.getVisibility() != VISIBLE) {
                containerView.setVisibility(VISIBLE);
            }
            player.setRotateMode(isH ? IPlayer.RotateMode.ROTATE_90 : IPlayer.RotateMode.ROTATE_0);
            // Index 0 places the video beneath the container's other children.
            containerView.addView(playerView, 0);
            if (layoutListener != null) {
                layoutListener.onContainerChanged(containerView);
            }
        }
    }

    public void snapshot() {
        if (isPlayerReady()) {
            // The image arrives asynchronously through PlayerListener.onSnapShot.
            player.snapshot();
        }
    }

    public void toggleMute() {
        if (player != null) {
            player.setMute(!player.isMute());
            updateChatService();
        }
    }

    /**
     * Stop and release happen whenever a player exists; the EventBus call and stopChatService() run
     * in every case.
     */
    public void release() {
        if (player != null) {
            player.stop();
            player.release();
            // With prepared false, later control calls do nothing.
            prepared = false;
        }
        EventBus.getDefault().unregister(this);
        stopChatService();
    }

    public long getCurrProgress() {
        return currentProgress;
    }

    /**
     * Returns 0 until the player has prepared.
     */
    public long getDuration() {
        long duration = 0;
        if (isPlayerReady()) {
            duration = player.getDuration();
        }
        return duration;
    }

    public IPlayer.ScaleMode getScaleMode() {
        if (player != null) {
            return player.getScaleMode();
        }
        // With no player, this reports aspect-fit as the default scale mode.
        return IPlayer.ScaleMode.SCALE_ASPECT_FIT;
    }

    public boolean hasErrorOccurred() {
        return errorOccurred;
    }

    public boolean isMuted() {
        if (player != null) {
            return player.isMute();
        }
        return false;
    }

    public boolean isAttachedToContainer() {
        // True only when the player is prepared and its view sits inside some ViewGroup.
        if (isPlayerReady() && playerView != null) {
            ViewParent viewParent = playerView.getParent();
            if (viewParent != null && viewParent instanceof ViewGroup) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false when no source has been set yet, whatever url is passed.
     */
    public boolean isSourceUrl(String url) {
        if (this.sourceUrl != null)
            return this.sourceUrl.equals(url);
        return false;
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Delivered on the main thread; pause does nothing before preparation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pauseVoiceReaderEvent(PauseVoiceReaderEvent event) {
        pause();
    }

    public void setMute(boolean mute) {
        if (player != null) {
            player.setMute(mute);
            updateChatService();
        }
    }

    /**
     * Going to the background pauses and returning resumes, but both calls do nothing until the
     * player is prepared.
     */
    public void setOnBackground(boolean background) {
        inBackground = background;
        if (background) {
            pause();
        } else {
            start();
        }
    }

    public void setOnPlayerLayoutListener(LayoutListener listener) {
        layoutListener = listener;
    }

    public void setOnPlayerListener(PlayerListener listener) {
        playerListener = listener;
    }

    public void setOnStateChangedListener(StateListener listener) {
        stateListener = listener;
    }

    public void setScaleMode(IPlayer.ScaleMode mode) {
        if (player != null) {
            player.setScaleMode(mode);
        }
    }

    /**
     * True while the player is in its started state, that is after start() until a pause,
     * stop, completion, error or reset.
     */
    public boolean isPlaying() {
        return playerState == IPlayer.started;
    }

    public void pause() {
        if (isPlayerReady()) {
            player.pause();
        }
    }

    public void replay() {
        if (isPlayerReady()) {
            // Seeks to the start before starting, so finished playback runs again from 0.
            player.seekTo(0L);
            player.start();
        }
    }

    public void reset() {
        if (isPlayerReady()) {
            player.reset();
        }
    }

    public void start() {
        if (isPlayerReady()) {
            player.start();
        }
    }

    public void seekTo(long progress) {
        if (isPlayerReady()) {
            player.seekTo(progress);
        }
    }

    /**
     * sourceUrl is recorded before preparing, so isSourceUrl matches immediately. Playback then
     * starts from the prepared callback.
     */
    public void setSourceAndPrepare(Activity activity, String url) {
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        this.sourceUrl = url;
        player.setDataSource(urlSource);
        player.prepare();
    }

    public static PlayerListener getPlayerListener(AliYunVideoPlayerView playerView) {
        return playerView.playerListener;
    }

    /**
     * Returns the value just assigned.
     */
    public static boolean setErrorOccurred(AliYunVideoPlayerView playerView, boolean b) {
        return playerView.errorOccurred = b;
    }

    public static AliListPlayer getPlayer(AliYunVideoPlayerView playerView) {
        return playerView.player;
    }
}
