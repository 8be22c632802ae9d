// Replacement for the Aliyun player SDK's player (not served): the IPlayer controls run on
// Android's MediaPlayer. A URL or file source is played; a VidAuth source is first turned into its
// media URL by the VOD service's play info (VidAuth.playUrl, off the main thread), and preparing it
// reports ERROR_SERVER_VOD_UNKNOWN when the service gives none.
// While playing, the position is reported every half second as InfoCode.CurrentPosition.
package com.aliyun.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

import java.io.IOException;

class MediaPlayerAliPlayer implements AliListPlayer {
    private static final long POSITION_INTERVAL_MS = 500;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mPlayer;
    private int mState = idle;
    private String mUri;
    private VidAuth mVidAuth;
    private float mSpeed = 1f;
    private boolean mMute;
    private boolean mLoop;
    private ScaleMode mScaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private PlayerConfig mConfig = new PlayerConfig();
    private Surface mSurface;

    private OnPreparedListener mOnPrepared;
    private OnCompletionListener mOnCompletion;
    private OnErrorListener mOnError;
    private OnInfoListener mOnInfo;
    private OnStateChangedListener mOnStateChanged;
    private OnLoadingStatusListener mOnLoadingStatus;
    private OnSeekCompleteListener mOnSeekComplete;
    private OnVideoSizeChangedListener mOnVideoSizeChanged;
    private OnRenderingStartListener mOnRenderingStart;

    private final Runnable mPositionTask = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null && mState == started) {
                if (mOnInfo != null) {
                    mOnInfo.onInfo(new InfoBean(InfoCode.CurrentPosition, mPlayer.getCurrentPosition()));
                }
                mHandler.postDelayed(this, POSITION_INTERVAL_MS);
            }
        }
    };

    MediaPlayerAliPlayer(Context context) {
    }

    private void setState(int state) {
        if (mState != state) {
            mState = state;
            if (mOnStateChanged != null) {
                mOnStateChanged.onStateChanged(state);
            }
        }
        mHandler.removeCallbacks(mPositionTask);
        if (state == started) {
            mHandler.post(mPositionTask);
        }
    }

    private void fail(ErrorCode code, String msg) {
        setState(error);
        if (mOnError != null) {
            mOnError.onError(new ErrorInfo(code, msg));
        }
    }

    private MediaPlayer player() {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            mPlayer.setOnPreparedListener(mp -> {
                applySpeed();
                setState(prepared);
                if (mOnPrepared != null) {
                    mOnPrepared.onPrepared();
                }
            });
            mPlayer.setOnCompletionListener(mp -> {
                if (mLoop) {
                    return;
                }
                setState(completion);
                if (mOnCompletion != null) {
                    mOnCompletion.onCompletion();
                }
            });
            mPlayer.setOnErrorListener((mp, what, extra) -> {
                fail(ErrorCode.ERROR_UNKNOWN, "MediaPlayer error " + what + "/" + extra);
                return true;
            });
            mPlayer.setOnSeekCompleteListener(mp -> {
                if (mOnSeekComplete != null) {
                    mOnSeekComplete.onSeekComplete();
                }
            });
            mPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
                if (mOnVideoSizeChanged != null) {
                    mOnVideoSizeChanged.onVideoSizeChanged(width, height);
                }
            });
            mPlayer.setOnInfoListener((mp, what, extra) -> {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    if (mOnRenderingStart != null) {
                        mOnRenderingStart.onRenderingStart();
                    }
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && mOnLoadingStatus != null) {
                    mOnLoadingStatus.onLoadingBegin();
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mOnLoadingStatus != null) {
                    mOnLoadingStatus.onLoadingEnd();
                }
                return false;
            });
            mPlayer.setOnBufferingUpdateListener((mp, percent) -> {
                if (mOnLoadingStatus != null) {
                    // The speed is always passed as 0 here, since MediaPlayer reports only a
                    // buffered percentage; Aliyun's player passes its measured download speed.
                    mOnLoadingStatus.onLoadingProgress(percent, 0f);
                }
            });
            if (mSurface != null) {
                mPlayer.setSurface(mSurface);
            }
            applyVolume();
            mPlayer.setLooping(mLoop);
        }
        return mPlayer;
    }

    @Override
    public void setDataSource(UrlSource source) {
        mUri = source == null ? null : source.getUri();
        mVidAuth = null;
    }

    @Override
    public void setDataSource(VidAuth source) {
        mVidAuth = source;
        mUri = null;
    }

    @Override
    public void prepare() {
        if (mVidAuth != null) {
            VidAuth source = mVidAuth;
            new Thread(() -> {
                String url;
                try {
                    url = source.playUrl();
                } catch (IOException e) {
                    url = null;
                }
                String found = url;
                mHandler.post(() -> {
                    if (source != mVidAuth) {
                        return; // another source was set meanwhile
                    }
                    if (found == null) {
                        fail(ErrorCode.ERROR_SERVER_VOD_UNKNOWN, "no play info for vid " + source.getVid());
                    } else {
                        open(found);
                    }
                });
            }, "VidAuth play info").start();
            return;
        }
        if (mUri == null || mUri.isEmpty()) {
            mHandler.post(() -> fail(ErrorCode.ERROR_DATASOURCE_EMPTY, "no data source"));
            return;
        }
        open(mUri);
    }

    private void open(String uri) {
        MediaPlayer mp = player();
        try {
            mp.reset();
            mp.setDataSource(uri);
            setState(initalized);
            mp.prepareAsync();
        } catch (Exception e) {
            fail(ErrorCode.ERROR_UNKNOWN, String.valueOf(e.getMessage()));
        }
    }

    private boolean playable() {
        return mPlayer != null && (mState == prepared || mState == started || mState == paused || mState == completion);
    }

    @Override
    public void start() {
        if (playable()) {
            mPlayer.start();
            applySpeed();
            setState(started);
            if (mOnRenderingStart != null && mPlayer.getVideoWidth() == 0) {
                mOnRenderingStart.onRenderingStart();
            }
        }
    }

    @Override
    public void pause() {
        if (mPlayer != null && mState == started) {
            mPlayer.pause();
            setState(paused);
        }
    }

    @Override
    public void stop() {
        if (mPlayer != null && mState != idle && mState != error) {
            try {
                mPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            setState(stopped);
        }
    }

    @Override
    public void reset() {
        if (mPlayer != null) {
            mPlayer.reset();
        }
        setState(idle);
    }

    @Override
    public void release() {
        mHandler.removeCallbacks(mPositionTask);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mState = idle;
    }

    @Override
    public void seekTo(long position) {
        seekTo(position, SeekMode.Inaccurate);
    }

    @Override
    public void seekTo(long position, SeekMode mode) {
        if (playable()) {
            mPlayer.seekTo(position, mode == SeekMode.Accurate ? MediaPlayer.SEEK_CLOSEST : MediaPlayer.SEEK_PREVIOUS_SYNC);
        }
    }

    @Override
    public long getDuration() {
        return playable() ? mPlayer.getDuration() : 0;
    }

    @Override
    public void setSpeed(float speed) {
        mSpeed = speed;
        applySpeed();
    }

    private void applySpeed() {
        if (mPlayer != null && (mState == started || mState == prepared)) {
            try {
                // Setting playback params starts a prepared player, so the speed waits for start().
                if (mState == started) {
                    mPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mSpeed));
                }
            } catch (IllegalStateException | IllegalArgumentException ignored) {
            }
        }
    }

    @Override
    public void setMute(boolean mute) {
        mMute = mute;
        applyVolume();
    }

    private void applyVolume() {
        if (mPlayer != null) {
            float volume = mMute ? 0f : 1f;
            mPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public boolean isMute() {
        return mMute;
    }

    @Override
    public void setLoop(boolean loop) {
        mLoop = loop;
        if (mPlayer != null) {
            mPlayer.setLooping(loop);
        }
    }

    @Override
    public void setScaleMode(ScaleMode mode) {
        // The mode is only kept for getScaleMode, and nothing scales the picture here, whereas
        // Aliyun's player applies it to the video it renders.
        mScaleMode = mode;
    }

    @Override
    public ScaleMode getScaleMode() {
        return mScaleMode;
    }

    /**
     * The mode is ignored here, whereas Aliyun's player rotates the rendered picture by it.
     */
    @Override
    public void setRotateMode(RotateMode mode) {
    }

    @Override
    public void setSurface(Surface surface) {
        mSurface = surface;
        if (mPlayer != null) {
            mPlayer.setSurface(surface);
        }
    }

    @Override
    public void redraw() {
    }

    /** MediaPlayer gives no access to its frames, so no snapshot is taken. */
    @Override
    public void snapshot() {
    }

    @Override
    public PlayerConfig getConfig() {
        return mConfig;
    }

    @Override
    public void setConfig(PlayerConfig config) {
        // The config is only kept for getConfig, and MediaPlayer never reads it, whereas Aliyun's
        // player applies its settings to playback.
        mConfig = config;
    }

    /**
     * The config is ignored and nothing is cached here, whereas Aliyun's player caches played
     * media as this config says.
     */
    @Override
    public void setCacheConfig(CacheConfig config) {
    }

    /**
     * The count is ignored and no upcoming source is preloaded here, whereas Aliyun's list player
     * preloads this many.
     */
    @Override
    public void setPreloadCount(int count) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener l) {
        mOnPrepared = l;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener l) {
        mOnCompletion = l;
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {
        mOnError = l;
    }

    @Override
    public void setOnInfoListener(OnInfoListener l) {
        mOnInfo = l;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener l) {
        mOnStateChanged = l;
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
        mOnLoadingStatus = l;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        mOnSeekComplete = l;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        mOnVideoSizeChanged = l;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener l) {
        mOnRenderingStart = l;
    }

    /**
     * The listener is dropped, so no snapshot is ever reported to it, whereas Aliyun's player
     * hands it the captured frame.
     */
    @Override
    public void setOnSnapShotListener(OnSnapShotListener l) {
    }

    /**
     * The listener is dropped, so no track change is ever reported here.
     */
    @Override
    public void setOnTrackChangedListener(OnTrackChangedListener l) {
    }

    /**
     * The listener is dropped, so no subtitle is ever added, shown or hidden here, whereas
     * Aliyun's player reports external subtitles through it.
     */
    @Override
    public void setOnSubtitleDisplayListener(OnSubtitleDisplayListener l) {
    }
}
