/*
 * Receives a streamed audio and video session over a ProtocolProxy connection and feeds it to
 * decoder threads that render onto a Surface. A caller sets the URI, surface and listener, then
 * calls prepareAsync; doOpen builds new video and audio threads and opens the proxy to the URI's
 * host and port. When the proxy reports a connection, handleConnect starts the threads and the
 * latency monitor and requests the stream named by the URI's last path segment. Media packets go
 * to the threads, and JSON protocol packets drive touch settings, resolution and quality changes.
 * An error first triggers a reconnect, and an error during that reconnect is reported.
 */
package cn.selvilix.streaming.media;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Surface;

import cn.selvilix.streaming.data.AVPacket;
import cn.selvilix.streaming.data.ChangeQualityData;
import cn.selvilix.streaming.data.ChangeQualityReq;
import cn.selvilix.streaming.data.ConnectReq;
import cn.selvilix.streaming.data.Quality;
import cn.selvilix.streaming.data.Result;
import cn.selvilix.streaming.data.TouchSetting;
import cn.selvilix.streaming.data.TouchSettingPacket;
import cn.selvilix.streaming.data.VideoInfo;
import cn.selvilix.streaming.data.VideoInfoPacket;
import cn.selvilix.streaming.protocol.ProtocolProxy;
import cn.selvilix.streaming.widget.LatencyMonitor;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * MediaPlayer
 */

public class MediaPlayer implements ProtocolProxy.IProtocolListener {

    private static final String TAG = MediaPlayer.class.getSimpleName();
    private static final boolean DEBUG = false;
    // 触摸响应
    private static final int TOUCH_SETTING = 100;
    // 视频宽高改变
    private static final int VIDEO_CHANGED = 101;

    // 请求的URI
    private Uri mUri;
    // 视频的容器
    private Surface mSurface;

    private VideoThread mVideoThread;
    private AudioThread mAudioThread;
    // 监听
    private OnMediaPlayerListener mOnMediaPlayerListener;
    // 已连接
    private boolean mConnected;

    // 播放器状态
    // 断开连接
    private boolean mClosed;
    // 资源释放
    private boolean mReleased;
    // 准备完毕
    private boolean mPrepared;
    // 重连状态
    private boolean mReconnected;
    // 错误状态
    private boolean mError;

    // 当前画质
    private Quality.QualityOptions mCurrentQuality;
    // 画质改变
    private boolean mQualityChanging;

    /**
     * Reattached to every new VideoThread, both in doOpen and when the resolution changes.
     */
    private MediaCodecThread.OnRenderListener mOnRenderListener = new MediaCodecThread.OnRenderListener() {
        @Override
        public void onRenderFirstFrame() {
            if (mOnMediaPlayerListener != null) {
                mOnMediaPlayerListener.onRenderFirstFrame();
            }
        }
    };

    /**
     * LatencyMonitor reports either a quality index to switch to or a value of zero or below; for
     * example 2 calls changeQuality(2), while 0 only tells the listener that latency is high.
     */
    LatencyMonitor.Listener mLatencyInnerListener = new LatencyMonitor.Listener() {
        @Override
        public void onReduceQuality(int quality) {
            if (quality > 0) {
                // 降低画质
                changeQuality(quality);
            } else {
                // 提示高延时
                if (mOnMediaPlayerListener != null) {
                    mOnMediaPlayerListener.onVideoLatency();
                }
            }
        }
    };

    /**
     * A no-argument Handler binds to the Looper of the constructing thread, so this class must be
     * created on a Looper thread, and every posted callback runs there.
     */
    private Handler mHandler = new Handler();
    private Gson mGson;
    // 回调和读指令的Thread
    private ProtocolProxy mProtocolProxy;
    // 延时检测
    private LatencyMonitor mLatencyMonitor;

    /**
     * Only wires up helpers; nothing connects until prepareAsync.
     */
    public MediaPlayer() {
        mGson = new Gson();
        mProtocolProxy = new ProtocolProxy(this);
        mLatencyMonitor = new LatencyMonitor();
        mLatencyMonitor.setOnReduceQualityListener(mLatencyInnerListener);
    }

    private void start() {
        mVideoThread.start(mSurface);
        mAudioThread.start();
        mLatencyMonitor.start();
    }

    /**
     * 开始准备工作
     */
    public void prepareAsync() {
        // After stop or release, mClosed is true and this does nothing; reconnect is the only way
        // back to doOpen.
        if (!mClosed) {
            doOpen();
        }
    }

    /**
     * Removes pending Handler work before stopping the threads, so a queued connect callback
     * cannot restart them afterwards; mClosed also makes the packet callbacks drop data.
     */
    public void stop() {
        mSurface = null;
        mProtocolProxy.close();
        mHandler.removeCallbacksAndMessages(null);
        mLatencyMonitor.stop();
        mClosed = true;
        reset();
    }

    /**
     * Disconnects immediately but defers stop by 500 ms. mClosed and mReleased are set at once, so
     * packets are dropped and errors and reconnects are ignored while waiting; a second call does
     * nothing.
     */
    public void release() {
        if (!mReleased) {
            if (mConnected) {
                mProtocolProxy.disconnect();
                mConnected = false;
            }
            // 稍作延迟释放
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stop();
                }
            }, 500);

            mClosed = true;
            mReleased = true;
        }
    }

    /**
     * The null checks let this run when the threads were never created or were already stopped.
     */
    private void reset() {
        if (this.mVideoThread != null) {
            this.mVideoThread.stop();
            this.mVideoThread = null;
        }
        if (this.mAudioThread != null) {
            this.mAudioThread.stop();
            this.mAudioThread = null;
        }
    }

    /**
     * 设置数据源
     *
     * @param uri 数据源地址
     */
    public void setDataSource(Uri uri) {
        mUri = uri;
    }

    /**
     * 解码、连接
     */
    private void doOpen() {
        // Reads the saved quality option on every open, so a reconnect resumes at the last quality
        // stored through Quality.setOption.
        mCurrentQuality = Quality.QualityOptions.getOptions(Quality.option());
        mVideoThread = new VideoThread();
        mVideoThread.setOnOnRenderListener(mOnRenderListener);
        mAudioThread = new AudioThread();
        mReleased = false;
        mClosed = false;
        // mUri must be set before this runs; Uri.getPort returns -1 when the URI has no port.
        mProtocolProxy.open(mUri.getHost(), mUri.getPort());
    }

    /**
     * 重连接
     */
    public void reconnect() {
        // Only valid after stop without release. Setting mReconnected before doOpen makes an error
        // during this attempt get reported instead of starting another reconnect.
        if (mClosed && !mReleased) {
            mReconnected = true;
            doOpen();
            if (mOnMediaPlayerListener != null) {
                mOnMediaPlayerListener.onReconnect();
            }
        }
    }

    /**
     * 设置Surface
     *
     * @param surface Surface
     */
    public void setSurface(Surface surface) {
        this.mSurface = surface;
    }

    /**
     * 设置MediaPlayer状态的监听器
     *
     * @param onMediaPlayerListener 监听器
     */
    public void setOnMediaPlayerListener(OnMediaPlayerListener onMediaPlayerListener) {
        this.mOnMediaPlayerListener = onMediaPlayerListener;
    }

    /**
     * 发送操作指令
     *
     * @param json 指令
     */
    public void sendTouchInfo(String json) {
        // Commands sent before the connection callback has been handled, or after an error, are
        // dropped.
        if (mConnected) {
            mProtocolProxy.touchInfoSend(json);
        }
    }

    @Override
    public void onConnected() {
        // Handler dispose
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable runs, so a connect that arrives after stop does not
                // start the threads.
                if (!mClosed) {
                    handleConnect();
                }
            }
        });
    }

    @Override
    public void onError(final int code, final String message) {
        // Handler dispose
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // After release, or once one error has been reported, further errors are ignored;
                // nothing in this class clears mError.
                if (!mReleased && !mError) {
                    handleError(code);
                }
            }
        });
    }

    @Override
    public int onAudioPacket(AVPacket packet) {
        // Runs directly on the caller's thread rather than being posted; mClosed drops packets
        // that arrive after stop.
        if (!mClosed) {
            mAudioThread.putPacket(packet);
            if (mOnMediaPlayerListener != null) {
                mOnMediaPlayerListener.onReceivePacket(packet.size);
            }
        }
        return 0;
    }

    @Override
    public int onVideoPacket(AVPacket packet) {
        if (!mClosed) {
            mVideoThread.putPacket(packet);
            // Only video packets feed the latency monitor.
            mLatencyMonitor.onVideoPacket(packet);
            if (mOnMediaPlayerListener != null) {
                mOnMediaPlayerListener.onReceivePacket(packet.size);
            }
        }
        return 0;
    }

    @Override
    public int onProtocolPacket(String arg1) {
        if (!TextUtils.isEmpty(arg1)) {
            // The generic Result parse is used only to read id; the same string is parsed again
            // below into the packet type that id selects.
            Result result = mGson.fromJson(arg1, Result.class);
            // Dispose event
            switch (result.id) {
                // 触摸设置
                case TOUCH_SETTING: {
                    TouchSetting touchSetting;
                    try {
                        TouchSettingPacket packet = mGson.fromJson(arg1, TouchSettingPacket.class);
                        touchSetting = (TouchSetting) packet.data;
                    } catch (JsonSyntaxException e) {
                        // Each packet type has its own negative return code: -10001 for touch
                        // settings, -10002 for video info.
                        return -10001;
                    }
                    if (mOnMediaPlayerListener != null) {
                        mOnMediaPlayerListener.onTouchSetting(touchSetting);
                    }
                    break;
                }
                // 视频宽高、画质改变
                case VIDEO_CHANGED: {
                    VideoInfoPacket videoInfoPacket;
                    try {
                        videoInfoPacket = mGson.fromJson(arg1, VideoInfoPacket.class);
                    } catch (JsonSyntaxException e) {
                        return -10002;
                    }
                    if (videoInfoPacket != null && videoInfoPacket.data != null) {
                        // Any size other than 640x1136, for example 720x1280, replaces the video
                        // thread with one built for that size and starts it on the current
                        // surface; a 640x1136 report keeps the existing thread.
                        if (videoInfoPacket.data.width != 640 ||
                                videoInfoPacket.data.height != 1136) {
                            mVideoThread.stop();
                            mVideoThread = new VideoThread(videoInfoPacket.data.width, videoInfoPacket.data.height);
                            mVideoThread.setOnOnRenderListener(mOnRenderListener);
                            mVideoThread.start(mSurface);
                        }
                        // A pending changeQuality request is confirmed here: the quality in the
                        // packet becomes current and is saved. Without a pending change, the first
                        // packet marks the player prepared. mPrepared is never cleared, so
                        // onPrepared fires at most once per instance.
                        if (mQualityChanging) {
                            mCurrentQuality = Quality.QualityOptions.getOptions(videoInfoPacket.data.quality);
                            Quality.setOption(mCurrentQuality);
                            mQualityChanging = false;
                            // Unlike onPrepared below, this notification is posted to the
                            // Handler's thread.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mOnMediaPlayerListener != null) {
                                        mOnMediaPlayerListener.onVideoQualityChanged(mCurrentQuality.getIndex(), true);
                                    }
                                }
                            });
                        } else if (!mPrepared) {
                            if (mOnMediaPlayerListener != null) {
                                mOnMediaPlayerListener.onPrepared(this);
                            }
                            mPrepared = true;
                        }
                    }

                    break;
                }

                default:
                    break;
            }
        }
        return 0;
    }

    /**
     * 连接
     */
    private void handleConnect() {
        // 启动音视频线程
        start();
        // 发送码流请求
        mProtocolProxy.protocolSend(new ConnectReq(mUri.getLastPathSegment()));
        // Clearing mReconnected after a successful connect means a later error gets its own
        // reconnect attempt; mConnected enables sendTouchInfo and the disconnect in release.
        mReconnected = false;
        mConnected = true;
    }

    private void handleError(int code) {
        // First error: mReconnected is false, so stop then reconnect, which sets it. If that
        // attempt fails before handleConnect runs, the flag is still true, so mError is set and
        // the code goes to the listener.
        mConnected = false;
        if (!mReconnected) {
            stop();
            reconnect();
        } else {
            mError = true;
            if (mOnMediaPlayerListener != null) {
                mOnMediaPlayerListener.onError(code);
            }
        }
    }

    /**
     * 改变画质
     *
     * @param index 画质序号
     */
    public void changeQuality(int index) {
        // 画质未发生改变
        if (mCurrentQuality != null && mCurrentQuality.getIndex() == index) {
            // Asking for the current index sends nothing; mCurrentQuality is null only before the
            // first open.
            return;
        }
        // Makes the next VIDEO_CHANGED packet take its quality from the stream and report the
        // change.
        mQualityChanging = true;
        ChangeQualityReq packet = new ChangeQualityReq();
        // The request's data object is filled in place with the index before the request is sent.
        ChangeQualityData changeQualityData = (ChangeQualityData) packet.data;
        changeQualityData.quality = index;
        mProtocolProxy.protocolSend(packet);
        if (mOnMediaPlayerListener != null) {
            mOnMediaPlayerListener.onVideoQualityChanged(index, false);
        }
    }

    /**
     * Audio, Video, Result Listener
     */
    public interface OnMediaPlayerListener {
        void onPrepared(MediaPlayer mediaPlayer);

        void onError(int code);

        /**
         * Called once per audio or video packet with that packet's size.
         */
        void onReceivePacket(int bits);

        void onReconnect();

        void onRenderFirstFrame();

        void onTouchSetting(TouchSetting touchSetting);

        /**
         * localChanged is false when a change is requested and true once a VIDEO_CHANGED packet
         * confirms it.
         */
        void onVideoQualityChanged(int qualityInt, boolean localChanged);

        void onVideoLatency();
    }
}
