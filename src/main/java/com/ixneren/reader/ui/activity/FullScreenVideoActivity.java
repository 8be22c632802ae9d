/*
 * Shows an existing player view full screen, taken from the static sPlayerView that a caller must
 * set before start, and then offers the attached book for reading. start packs the video URL,
 * cover URL, book and type into the Intent, and initDatas reads them back. configViews moves the
 * player into fl_video_container through initPlayerView and wires the click handlers. The player's
 * callbacks then drive the seek bar, time labels, loading spinner, retry panel and end-of-play
 * panel. exit undoes the mute and scale changes this screen made, detaches the listener, pauses,
 * clears sPlayerView and posts BookDetailVideoEvent. It leaves through portrait first when
 * landscape was requested.
 */
package com.ixneren.reader.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;

import app.analytics.BookClickTracker;
import app.util2.ActivityStackManager;
import app.util2.ClickThrottles;
import app.util2.ImageLoader2;
import app.util2.ScreenUtils;
import app.util2.TimeUtils;

import com.aliyun.player.IPlayer;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.common.typ.BookRouter;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.EllaFenData;
import com.ixneren.reader.support.BookDetailVideoEvent;
import com.ixneren.reader.view.video.AliYunVideoPlayerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class FullScreenVideoActivity extends BaseActivity {
    /**
     * Static and shared with whoever sets it before calling start. exit sets it to null, so later
     * start calls do nothing until it is set again.
     */
    @SuppressLint("StaticFieldLeak")
    public static AliYunVideoPlayerView sPlayerView;
    /**
     * The scale mode the player had before configViews forced SCALE_ASPECT_FIT. exit restores it
     * only when it is non-null, which means only when configViews ran with a player.
     */
    public IPlayer.ScaleMode mScaleMode;
    @Bind(R.id.fl_video_container) public FrameLayout fl_video_container;
    @Bind(R.id.iv_exit) public ImageView iv_exit;
    @Bind(R.id.iv_play) public ImageView iv_play;
    @Bind(R.id.seek_bar) public SeekBar seek_bar;
    @Bind(R.id.pb_loading) public ProgressBar pb_loading;

    @Bind(R.id.iv_snapshot) public ImageView iv_snapshot;
    @Bind(R.id.cl_book_info) public View cl_book_info;
    @Bind(R.id.iv_book_cover) public ImageView iv_book_cover;
    @Bind(R.id.tv_book_name) public TextView tv_book_name;
    @Bind(R.id.tv_author_name) public TextView tv_author_name;
    @Bind(R.id.ll_actions) public LinearLayout ll_actions;
    @Bind(R.id.tv_see_again) public TextView tv_see_again;
    @Bind(R.id.tv_read) public TextView tv_read;
    @Bind(R.id.iv_back) public ImageView iv_back;
    @Bind(R.id.tv_curr_time) public TextView tv_curr_time;
    @Bind(R.id.tv_total_time) public TextView tv_total_time;
    @Bind(R.id.ll_retry) public LinearLayout ll_retry;
    @Bind(R.id.tv_retry) public TextView tv_retry;
    /**
     * Stays null when the intent carries no Book. In that case the book panel and read button are
     * hidden, and the end of playback shows the play button instead of ll_actions.
     */
    public EllaFenData.Book mCurrBook;
    public String mVideoUrl;
    public String mVideoCoverUrl;
    @Bind(R.id.iv_video_cover) public ImageView iv_video_cover;

    /**
     * Returns without launching when no player is set. A type of 1 makes onCreate request
     * landscape; any other value leaves the orientation alone.
     */
    public static void start(Context context, int type, String videoUrl, String videoCoverUrl,
                             EllaFenData.Book book) {
        if (sPlayerView == null) {
            return;
        }
        Intent intent = new Intent(context, FullScreenVideoActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("videoCoverUrl", videoCoverUrl);
        intent.putExtra("book", book);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Back goes through exit so the shared player's mute state, scale mode and listener are
     * restored before leaving.
     */
    @Override public void onBackPressed() {
        exit();
    }

    @Override public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override public int getLayoutId() {
        return R.layout.act_full_screen_video;
    }

    @Override public void initToolBar() {
    }

    /**
     * The instanceof check leaves mCurrBook null when the extra is missing or is some other
     * Serializable, rather than failing on the cast.
     */
    @Override public void initDatas() {
        Serializable book = getIntent().getSerializableExtra("book");
        if (book instanceof EllaFenData.Book) {
            this.mCurrBook = (EllaFenData.Book) book;
        }
        this.mVideoUrl = getIntent().getStringExtra("videoUrl");
        this.mVideoCoverUrl = getIntent().getStringExtra("videoCoverUrl");
    }

    /**
     * Finishes once the device reports portrait. This completes exit's landscape path, which only
     * requests portrait and waits for this callback.
     */
    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            finish();
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        // A missing type extra defaults to 1, so callers that omit it also get landscape. The
        // orientation is requested only when it differs from the current request.
        if (getIntent().getIntExtra("type", 1) == 1) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    // true while this screen has toggled the shared player's mute state
    public boolean mIsMute = false;
    /**
     * Set by onPlayFinish and cleared by replay or by iv_play. While it is true, tapping iv_play
     * rewinds to 0 before starting.
     */
    public boolean mFinished = false;

    /**
     * Toggles mute back if this screen unmuted the player, then clears mIsMute so a later exit
     * does not toggle it a second time.
     */
    @Override public void onStop() {
        super.onStop();
        if (sPlayerView != null) {
            if (mIsMute) {
                sPlayerView.toggleMute();
                mIsMute = false;
            }
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (sPlayerView != null) {
            sPlayerView.pause();
        }
    }

    /**
     * Starts the player on every resume, including after the user had paused it with a tap.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (sPlayerView != null) {
            sPlayerView.start();
        }
    }

    /**
     * With no player set, all player setup is skipped but the click handlers below are still
     * attached; each handler checks sPlayerView itself.
     */
    @Override public void configViews() {
        if (sPlayerView != null) {
            mScaleMode = sPlayerView.getScaleMode();
            sPlayerView.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            ImageLoader2.loadImage(mContext, mVideoCoverUrl, R.drawable.default_cover, iv_video_cover);
            initPlayerView(mVideoUrl);
            if (mCurrBook != null) {
                ImageLoader2.loadRoundImage(this, mCurrBook.coverImg, R.drawable.default_cover, iv_book_cover, 4);
                iv_book_cover.setTag(mCurrBook);
                tv_book_name.setText(mCurrBook.bookName);
                tv_author_name.setText(mCurrBook.authorPenName);
            } else {
                cl_book_info.setVisibility(View.GONE);
                tv_read.setVisibility(View.GONE);
            }
        }
        // A tap on the video only acts while the end-of-play actions are hidden. The visibility of
        // iv_play serves as the paused flag: GONE means playing, so the tap pauses, and otherwise
        // the tap resumes.
        ClickThrottles.throttleClick(fl_video_container, view -> {
            if (sPlayerView != null && ll_actions.getVisibility() == View.GONE) {
                if (iv_play.getVisibility() == View.GONE) {
                    sPlayerView.pause();
                    iv_play.setVisibility(View.VISIBLE);
                } else {
                    sPlayerView.start();
                    seek_bar.setEnabled(true);
                    iv_play.setVisibility(View.GONE);
                }
            }
        });
        ClickThrottles.throttleClick(iv_play, v -> {
            if (sPlayerView != null) {
                if (mFinished) {
                    sPlayerView.seekTo(0);
                    mFinished = false;
                }
                sPlayerView.start();
                iv_play.setVisibility(View.GONE);
                iv_video_cover.setVisibility(View.GONE);
                seek_bar.setEnabled(true);
                // The seek bar's max is reset from the player's duration, so progress and seek
                // positions share the duration's units.
                seek_bar.setMax((int) sPlayerView.getDuration());
            }
        });
        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Seeks only when the thumb is released, so dragging does not issue a seek for every
            // intermediate position.
            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                if (sPlayerView != null) {
                    sPlayerView.seekTo(progress);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        ClickThrottles.throttleClick(iv_exit, view -> exit());
        ClickThrottles.throttleClick(cl_book_info, view -> toRead());
        ClickThrottles.throttleClick(tv_read, view -> toRead());
        // Replays from the start and returns the screen to its playing state: end actions and
        // retry panel hidden, seek bar enabled.
        ClickThrottles.throttleClick(tv_see_again, view -> {
            if (sPlayerView != null) {
                sPlayerView.replay();
                mFinished = false;
                ll_actions.setVisibility(View.GONE);
                seek_bar.setEnabled(true);
                ll_retry.setVisibility(View.GONE);
            }
        });
        // Pushes the back button below the status bar by setting its top margin to the status bar
        // height. The cast assumes iv_back sits in a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_back.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight(this);
        iv_back.setLayoutParams(layoutParams);
        ClickThrottles.throttleClick(iv_back, view -> exit());
        // Retry reruns initPlayerView with the same URL, which prepares the source again when the
        // player no longer holds it.
        ClickThrottles.throttleClick(tv_retry, view -> {
            if (sPlayerView != null) {
                ll_retry.setVisibility(View.GONE);
                initPlayerView(mVideoUrl);
            }
        });
    }

    /**
     * Acts only when a book exists and its target matches the book-detail route. It then records
     * the click, opens the target from the top activity, and calls exit 500 ms later through
     * mHandler.
     */
    private void toRead() {
        if (mCurrBook != null && BookRouter.matchBookDetail(mCurrBook.target)) {
            BookClickTracker.trackEllaFenClick(mCurrBook);
            TypeParse.parseTarget(ActivityStackManager.getInstance().getTopActivity(), mCurrBook.target);
            mHandler.postDelayed(() -> exit(), 500);
        }
    }

    /**
     * Re-parents the shared player into this screen. When it already holds sourceUrl, the seek bar
     * and labels are synced from the current position and playback resumes; otherwise the new
     * source is prepared. Example: the player holds the same URL at 65000 of 180000, so the labels
     * read 01:05 and 03:00.
     */
    private void initPlayerView(String sourceUrl) {
        sPlayerView.attachToContainer(fl_video_container, false);
        if (!sPlayerView.isSourceUrl(sourceUrl)) {
            sPlayerView.setSourceAndPrepare(this, sourceUrl);
        } else {
            seek_bar.setMax((int) sPlayerView.getDuration());
            seek_bar.setProgress((int) sPlayerView.getCurrProgress());
            tv_curr_time.setText(TimeUtils.formatTime(sPlayerView.getCurrProgress(), "mm:ss"));
            tv_total_time.setText(TimeUtils.formatTime(sPlayerView.getDuration(), "mm:ss"));
            sPlayerView.start();
        }
        // Unmutes a muted player once per entry and remembers this in mIsMute, so onStop or exit
        // can toggle it back. The !mIsMute check stops a retry from toggling it twice.
        if (!mIsMute && sPlayerView.isMuted()) {
            sPlayerView.toggleMute();
            mIsMute = true;
        }
        sPlayerView.setOnPlayerListener(new AliYunVideoPlayerView.PlayerListener() {
            // When loading and playing both arrive true, the second check wins and the spinner is
            // hidden.
            @Override public void onLoadingChanged(boolean isLoading, boolean isPlaying, int percent, float kbps) {
                if (isLoading || !isPlaying) {
                    pb_loading.setVisibility(View.VISIBLE);
                }
                if (isPlaying) {
                    pb_loading.setVisibility(View.GONE);
                }
            }

            @Override public void onLoadingError() {
                ll_retry.setVisibility(View.VISIBLE);
                seek_bar.setEnabled(false);
                iv_video_cover.setVisibility(View.VISIBLE);
            }

            @Override public void onSnapShot(Bitmap bm, int w, int h) {
                if (bm != null) {
                    iv_snapshot.setImageBitmap(bm);
                }
            }

            @Override public void onStartRender() {
                iv_play.setVisibility(View.GONE);
                iv_video_cover.setVisibility(View.GONE);
                seek_bar.setEnabled(true);
                seek_bar.setMax((int) sPlayerView.getDuration());
                tv_total_time.setText(TimeUtils.formatTime(sPlayerView.getDuration(), "mm:ss"));
            }

            // Position is cast to int for the SeekBar. Example: 125000 shows as 02:05.
            @Override public void onProgressChanged(long currPosition) {
                seek_bar.setProgress((int) currPosition);
                tv_curr_time.setText(TimeUtils.formatTime(currPosition, "mm:ss"));
            }

            // Rewinds and disables the seek bar. Either ll_actions or iv_play is left visible so
            // the user can start again.
            @Override public void onPlayFinish() {
                mFinished = true;
                if (mCurrBook != null) {
                    ll_actions.setVisibility(View.VISIBLE);
                } else {
                    iv_play.setVisibility(View.VISIBLE);
                }
                sPlayerView.seekTo(0);
                seek_bar.setEnabled(false);
            }

            @Override public void onSeekComplete() {
            }
        });
        // Keeps the play button in step with state changes that did not come from taps here, such
        // as pauses issued by onPause.
        sPlayerView.setOnStateChangedListener(state -> {
            // States other than started, paused and stopped leave the play button as it is.
            switch (state) {
                case IPlayer.started:
                    iv_play.setVisibility(View.GONE);
                    break;
                case IPlayer.paused:
                case IPlayer.stopped:
                    iv_play.setVisibility(View.VISIBLE);
                    break;
            }
        });
        // Covers an error the player already recorded before these listeners were set, showing the
        // same retry state that onLoadingError shows.
        if (sPlayerView.hasErrorOccurred()) {
            ll_retry.setVisibility(View.VISIBLE);
            seek_bar.setEnabled(false);
            iv_video_cover.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The order matters: mute and scale are restored and the listener is detached while
     * sPlayerView is still set; clearing it then turns later lifecycle calls and start into
     * no-ops.
     */
    private void exit() {
        if (sPlayerView != null) {
            if (mIsMute) {
                sPlayerView.toggleMute();
            }
            if (mScaleMode != null) {
                sPlayerView.setScaleMode(mScaleMode);
            }
            sPlayerView.setOnPlayerListener(null);
            sPlayerView.pause();
            sPlayerView = null;
            // Posted once per exit that had a player, after the player has been paused and
            // released from this screen.
            EventBus.getDefault().post(new BookDetailVideoEvent());
            // in landscape, switch back first; onConfigurationChanged finishes once portrait
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }
}
