/*
 * Shows the video from a MediaPlayer on this TextureView and turns the user's touches into text
 * commands sent back through the same player. The surface callbacks drive the player. When the
 * texture appears, the player gets a Surface and reconnects, a loading spinner is added to the
 * parent, and the picture is rotated if the view is landscape-shaped. When the texture is
 * destroyed, the player stops. Player callbacks update the shared PlayStatisticalData and are
 * passed on to the EventListener. setStaticData and setFloatingLayout must be called before player
 * callbacks or touches arrive, since those paths use the objects without null checks.
 */
package cn.selvilix.streaming.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Build;
import androidx.annotation.RequiresApi;
import androidx.core.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import cn.selvilix.streaming.data.PlayStatisticalData;
import cn.selvilix.streaming.data.TouchSetting;
import cn.selvilix.streaming.media.MediaPlayer;
import cn.selvilix.streaming.util.UIHelper;

import java.util.Arrays;
import java.util.Locale;

/**
 * 播放器
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class H264RawView extends TextureView
        implements TextureView.SurfaceTextureListener, MediaPlayer.OnMediaPlayerListener {
    private static final String TAG = H264RawView.class.getSimpleName();
    private static final boolean DEBUG = false;

    /**
     * Receives every touch event this view consumes, after the touch commands for it have been
     * sent.
     */
    private VDHLayout mVDHLayout;
    /**
     * Session counters: first frame, bytes received, quality changes, reconnects, error status and
     * completed gestures.
     */
    private PlayStatisticalData mPlayStatisticalData;

    private MediaPlayer mMediaPlayer;

    /**
     * One buffer is reused by every touch branch, and each branch clears it first, so one
     * sendTouchInfo call carries only the current event's commands.
     */
    private StringBuilder mBuilder = new StringBuilder();

    /**
     * Scale factors from TouchSetting. View coordinates are divided by them to get the coordinates
     * sent to the player, and while either is zero, touches are not handled.
     */
    private double mPercentX;
    private double mPercentY;

    /**
     * Created anew in addIndicatorView each time the surface becomes available and null before
     * that, so onVideoQualityChanged needs the surface to have appeared first.
     */
    private ProgressBar mIndicatorView;

    private EventListener mEventLister;

    /**
     * Set when the view is wider than tall and the picture is rotated. It is cleared when a later
     * size is not wider than tall.
     */
    private boolean mVertical;

    /**
     * Set by the first consumed touch and never cleared.
     */
    private boolean mHasTouchEvent;

    public interface EventListener {
        void onFirstFrame();

        void onError(int errorCode);

        void onVideoLatency();
    }

    public H264RawView(Context context) {
        this(context, null);
    }

    public H264RawView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public H264RawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The view registers itself for its own surface events and its own player's events, so both
     * callback sets are handled in this class.
     */
    private void init() {
        setFocusable(true);
        setKeepScreenOn(true);
        setSurfaceTextureListener(this);

        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnMediaPlayerListener(this);
    }

    public void setDataSource(Uri uri) {
        mMediaPlayer.setDataSource(uri);
    }

    public void prepareAsync() {
        mMediaPlayer.prepareAsync();
    }

    /**
     * Registered on the player in init. Until this arrives, both percents stay zero and
     * onTouchEvent ignores every touch.
     */
    @Override
    public void onTouchSetting(TouchSetting touchSetting) {
        mPercentX = touchSetting.getPercentX(getContext());
        mPercentY = touchSetting.getPercentY(getContext());
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onRenderFirstFrame() {
        mPlayStatisticalData.onFirstFrameShow();
        if (mEventLister != null) {
            mEventLister.onFirstFrame();
        }
    }

    @Override
    public void onReceivePacket(int len) {
        mPlayStatisticalData.onReceiveData(len);
    }

    @Override
    public void onVideoQualityChanged(int quality, boolean success) {
        // A failed change leaves the spinner showing, while a successful one records the new
        // quality, counts the change and hides the spinner.
        if (!success) {
            mIndicatorView.setVisibility(VISIBLE);
        } else {
            mPlayStatisticalData.quality = quality;
            mPlayStatisticalData.change++;

            mIndicatorView.setVisibility(GONE);
        }
    }

    @Override
    public void onVideoLatency() {
        if (mEventLister != null) {
            mEventLister.onVideoLatency();
        }
    }

    @Override
    public void onReconnect() {
        // 重连次数
        mPlayStatisticalData.reconnectTimes++;
    }

    @Override
    public void onError(int errorCode) {
        // These two connection errors are only recorded in the statistics
        switch (errorCode) {
            case -10002:
                mPlayStatisticalData.updateStatus(-22);
                return;
            case -10001:
                mPlayStatisticalData.updateStatus(-23);
                return;
        }
        // Every code other than the two above reaches the listener and leaves the statistics
        // untouched.
        if (mEventLister != null) {
            mEventLister.onError(errorCode);
        }
    }

    public void setStaticData(PlayStatisticalData playStatisticalData) {
        this.mPlayStatisticalData = playStatisticalData;
    }

    public void setFloatingLayout(VDHLayout vdhLayout) {
        mVDHLayout = vdhLayout;
    }

    public void changeQuality(int quality) {
        mMediaPlayer.changeQuality(quality);
    }

    public boolean hasTouchEvent() {
        return this.mHasTouchEvent;
    }

    public void release() {
        mMediaPlayer.release();
    }

    /**
     * A view wider than tall is rotated; other sizes get the identity transform. Example: 1920x1080 scales x by 0.5625 and y by about
     * 1.78 around the centre, then rotates -90 degrees, so a portrait frame fills the landscape
     * view.
     */
    private void setTransform(int width, int height) {
        if (width > height) {
            Matrix matrix = new Matrix();
            // The pivot uses integer division, so an odd width such as 1081 pivots at 540.
            matrix.preScale(1f * height / width, 1f * width / height, width / 2, height / 2);
            matrix.postRotate(-90, width / 2, height / 2);
            this.setTransform(matrix);
            mVertical = true;
        } else {
            this.setTransform(new Matrix());
            mVertical = false;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A new Surface wraps each texture, and reconnect restarts the stream on it, since
        // onSurfaceTextureDestroyed stops the player.
        mMediaPlayer.setSurface(new Surface(surfaceTexture));
        mMediaPlayer.reconnect();
        // The parent must be a ViewGroup, and the spinner's FrameLayout params centre it over the
        // video.
        addIndicatorView();
        setTransform(width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        setTransform(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player is stopped before the texture is released so that it no longer draws into it.
        // Returning true tells TextureView that no more rendering happens on this texture.
        mMediaPlayer.stop();
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    /**
     * Any spinner left from an earlier surface is detached first, so repeated surface creation
     * leaves only one in the parent. The new spinner is 80x80 pixels, centred, and starts hidden.
     */
    private void addIndicatorView() {
        if (mIndicatorView != null && mIndicatorView.getParent() != null) {
            ((ViewGroup) mIndicatorView.getParent()).removeView(mIndicatorView);
        }
        mIndicatorView = new ProgressBar(getContext(),
                null, android.R.attr.progressBarStyleLarge);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(80, 80);
        params.gravity = Gravity.CENTER;
        mIndicatorView.setLayoutParams(params);
        ViewGroup viewGroup = (ViewGroup) getParent();
        viewGroup.addView(mIndicatorView);
        mIndicatorView.setVisibility(GONE);
    }

    public void setEventLister(EventListener listener) {
        this.mEventLister = listener;
    }

    /**
     * Marks that no pointer is tracked as the primary finger.
     */
    public static final int INVALID_POINTER = -1;

    private int mActivePointerId = INVALID_POINTER;
    /**
     * Per-pointer history, indexed by pointer id rather than pointer index. The five arrays always
     * share one length and are grown only by ensureMotionHistorySizeForId.
     */
    private float mLastMotionX[];

    private float mLastMotionY[];
    private float mInitialMotionX[];

    private float mInitialMotionY[];

    private int mLastPointerId[];

    /**
     * Each event becomes lines of the form "d id x y 50", "m id x y 50" or "u id", each followed
     * by a "c" line, all sent as one string. Unrotated, x and y are divided by mPercentX and
     * mPercentY. Example: both percents 0.5 and a touch at 540,960 send "d 0 1080 1920 50".
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false before the scale is known lets the event go elsewhere and avoids
        // dividing by zero.
        if (mPercentX == 0 || mPercentY == 0) {
            return false;
        }

        final int action = MotionEventCompat.getActionMasked(ev);
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);

        // A new gesture starts from scratch, so the active pointer and history left by an
        // unfinished gesture are discarded.
        if (action == MotionEvent.ACTION_DOWN) {
            cancel();
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                final float x = ev.getX();
                final float y = ev.getY();

                // Remember where we started (for dragging)
                final int pointerId = MotionEventCompat.getPointerId(ev, 0);
                clearStringBuilder();

                if (!mVertical) {
                    mBuilder.append(String.format(Locale.US,
                            "d %d %d %d 50 \n", pointerId, (int) (x / mPercentX), (int) (y / mPercentY)));
                } else {
                    // Rotated, the sent x is (screen height - y) / mPercentY and the sent y is x /
                    // mPercentX. Example: screen height 1920, touch at 300,600 and both percents
                    // 1.0 send x 1320 and y 300.
                    mBuilder.append(String.format(Locale.US,
                            "d %d %d %d 50 \n", pointerId,
                            (int) ((UIHelper.getScreenHeight(getContext()) - y) / mPercentY),
                            (int) (x / mPercentX)));
                }
                mBuilder.append("c\n");
                // Allocates the history slot for this id, so that later MOVE events can index the
                // arrays.
                saveInitialMotion(x, y, pointerId);

                mActivePointerId = pointerId;

                mMediaPlayer.sendTouchInfo(mBuilder.toString());
                break;
            }

            case MotionEvent.ACTION_UP: {
                // Only the primary pointer is released here, since other lifted fingers were
                // released by ACTION_POINTER_UP. Each completed gesture counts as one operation.
                mPlayStatisticalData.opTimes++;
                clearStringBuilder();
                appendUpString();

                mMediaPlayer.sendTouchInfo(mBuilder.toString());
                cancel();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                clearStringBuilder();

                final int pointerCount = MotionEventCompat.getPointerCount(ev);

                // All pointers go into one batch, with one "m" line and one "c" line per pointer.
                for (int i = 0; i < pointerCount; i++) {
                    final int pointerId = MotionEventCompat.getPointerId(ev, i);
                    final float x = MotionEventCompat.getX(ev, i);
                    final float y = MotionEventCompat.getY(ev, i);

                    if (!mVertical) {
                        mBuilder.append(String.format(Locale.US,
                                "m %d %d %d 50 \n",
                                pointerId,
                                (int) (x / mPercentX),
                                (int) (y / mPercentY)));
                        mBuilder.append("c\n");
                    } else {
                        mBuilder.append(String.format(Locale.US,
                                "m %d %d %d 50 \n",
                                pointerId,
                                (int) ((UIHelper.getScreenHeight(getContext()) - y) / mPercentY),
                                (int) (x / mPercentX)));
                        mBuilder.append("c\n");
                    }
                }

                mMediaPlayer.sendTouchInfo(mBuilder.toString());
                // Remember this touch position for the next move event
                saveLastMotion(ev);
                break;
            }

            // A secondary finger gets its own "d" command. saveInitialMotion grows the arrays
            // before mLastPointerId is written, so the write stays in range.
            case MotionEventCompat.ACTION_POINTER_DOWN: {

                final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
                final float x = MotionEventCompat.getX(ev, pointerIndex);
                final float y = MotionEventCompat.getY(ev, pointerIndex);

                clearStringBuilder();
                if (!mVertical) {
                    mBuilder.append(String.format(Locale.US,
                            "d %d %d %d 50 \n", pointerId,
                            (int) (x / mPercentX),
                            (int) (y / mPercentY)));
                } else {
                    mBuilder.append(String.format(Locale.US,
                            "d %d %d %d 50 \n", pointerId,
                            (int) ((UIHelper.getScreenHeight(getContext()) - y) / mPercentY),
                            (int) (x / mPercentX)));
                }
                mBuilder.append("c\n");

                saveInitialMotion(x, y, pointerId);
                mLastPointerId[pointerId] = pointerId;
                mMediaPlayer.sendTouchInfo(mBuilder.toString());

                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                clearStringBuilder();
                final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
                // Release only the lifted pointer; if it was the primary one, another takes over
                mBuilder.append(String.format(Locale.US, "u %d \n", pointerId));
                mBuilder.append("c\n");
                if (pointerId == mActivePointerId) {
                    // Picks whichever of the first two indices remains: if index 0 lifted, index 1
                    // becomes primary, otherwise index 0 does.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    mActivePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
                }

                mMediaPlayer.sendTouchInfo(mBuilder.toString());
                // Zeroes the lifted pointer's slot so that a reused id starts clean.
                clearMotionHistory(pointerId);

                break;
            }

            // Every pointer still down is released, then state is reset as on ACTION_UP.
            case MotionEvent.ACTION_CANCEL: {
                clearStringBuilder();
                final int pointerCount = MotionEventCompat.getPointerCount(ev);
                for (int i = 0; i < pointerCount; i++) {
                    mBuilder.append(String.format(Locale.US, "u %d \n",
                            MotionEventCompat.getPointerId(ev, i)));
                    mBuilder.append("c\n");
                }
                mMediaPlayer.sendTouchInfo(mBuilder.toString());
                cancel();
                break;
            }
        }

        // Forwarded for every handled action. Returning true keeps the rest of the gesture coming
        // to this view.
        mVDHLayout.onTouchEvent(ev);
        mHasTouchEvent = true;
        return true;
    }

    private void clearStringBuilder() {
        mBuilder.setLength(0);
    }

    private void appendUpString() {
        // Skips the release when no primary pointer is tracked, for example after a cancel.
        if (mActivePointerId != INVALID_POINTER) {
            mBuilder.append(String.format(Locale.US, "u %d \n", mActivePointerId));
            mBuilder.append("c\n");
        }
    }

    /**
     * Resets the buffer, the primary pointer and all history, while the history arrays keep their
     * size.
     */
    private void cancel() {
        clearStringBuilder();
        mActivePointerId = INVALID_POINTER;
        clearMotionHistory();
    }

    private void clearMotionHistory() {
        // Does nothing until the first DOWN has allocated the arrays.
        if (mInitialMotionX == null) {
            return;
        }
        Arrays.fill(mInitialMotionX, 0);
        Arrays.fill(mInitialMotionY, 0);
        Arrays.fill(mLastMotionX, 0);
        Arrays.fill(mLastMotionY, 0);
        Arrays.fill(mLastPointerId, 0);
    }

    private void clearMotionHistory(int pointerId) {
        if (mInitialMotionX == null) {
            return;
        }
        mInitialMotionX[pointerId] = 0;
        mInitialMotionY[pointerId] = 0;
        mLastMotionX[pointerId] = 0;
        mLastMotionY[pointerId] = 0;
        mLastPointerId[pointerId] = 0;
    }

    /**
     * Grows all five arrays to pointerId + 1 entries and copies the old values. Example: length 2
     * and id 3 give length 4, with slots 0 and 1 kept. The arrays never shrink.
     */
    private void ensureMotionHistorySizeForId(int pointerId) {
        if (mInitialMotionX == null || mInitialMotionX.length <= pointerId) {
            float[] imx = new float[pointerId + 1];
            float[] imy = new float[pointerId + 1];
            float[] lmx = new float[pointerId + 1];
            float[] lmy = new float[pointerId + 1];
            int[] lpid = new int[pointerId + 1];

            if (mInitialMotionX != null) {
                System.arraycopy(mInitialMotionX, 0, imx, 0, mInitialMotionX.length);
                System.arraycopy(mInitialMotionY, 0, imy, 0, mInitialMotionY.length);
                System.arraycopy(mLastMotionX, 0, lmx, 0, mLastMotionX.length);
                System.arraycopy(mLastMotionY, 0, lmy, 0, mLastMotionY.length);
                System.arraycopy(mLastPointerId, 0, lpid, 0, mLastPointerId.length);
            }
            mInitialMotionX = imx;
            mInitialMotionY = imy;
            mLastMotionX = lmx;
            mLastMotionY = lmy;
            mLastPointerId = lpid;
        }
    }

    private void saveInitialMotion(float x, float y, int pointerId) {
        ensureMotionHistorySizeForId(pointerId);
        mInitialMotionX[pointerId] = mLastMotionX[pointerId] = x;
        mInitialMotionY[pointerId] = mLastMotionY[pointerId] = y;
    }

    private void saveLastMotion(MotionEvent event) {
        // Relies on every id in the event having gone through saveInitialMotion, so that its slot
        // exists.
        final int pointerCount = MotionEventCompat.getPointerCount(event);
        for (int i = 0; i < pointerCount; i++) {
            final int pointerId = MotionEventCompat.getPointerId(event, i);
            final float x = MotionEventCompat.getX(event, i);
            final float y = MotionEventCompat.getY(event, i);
            mLastPointerId[pointerId] = pointerId;
            mLastMotionX[pointerId] = x;
            mLastMotionY[pointerId] = y;
        }
    }
}
