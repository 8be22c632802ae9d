/*
 * Keeps one floating mini-player, which EasyFloat tracks under the tag "smallPlayer", in step with
 * the playback state held by PlayerManager. checkFloatPermissionOrShowFloat is the entry point. It
 * does nothing on the album detail screen, when there is no current track or album, or when the
 * session user is not playUserId. Otherwise it creates the float with showFloat, re-shows one that
 * already exists, or asks for the overlay permission. When the float's layout is inflated, a
 * rotation animator is built and updatePlayerFloatData binds the cover and play icon;
 * updatePlayStatus reruns that binding on the live float view. The animator field is shared by
 * these methods, and dissmissSmallPlayer cancels and clears it together with the float.
 */
package com.ixneren.reader.ui.activity.audiodetail;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.ui.dialog.CustomDialog;
import app.util2.ActivityStackManager;
import app.util2.DialogHelper;
import app.util2.DpUtils;
import app.util2.PreferenceStore;
import app.util2.UserSession;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.model.audio.AudioPlay;
import com.ixneren.reader.ui.activity.FullScreenVideoActivity;
import com.ixneren.reader.ui.activity.LoginActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.activity.SplashActivity;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnPermissionResult;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.yuyh.easyadapter.glide.GlideCircleTransform;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SmallPlayerManager {
    /**
     * Volatile so that, with the double-checked locking in getInstance, another thread never sees
     * a partly built instance.
     */
    public static volatile SmallPlayerManager sInstance;
    /**
     * Every EasyFloat call in this class uses this tag to create, find, show, hide or dismiss the
     * single float.
     */
    public static String TAG = "smallPlayer";
    public ObjectAnimator animator;
    public CustomDialog permissionCustomDialog;
    /**
     * Written only by updatePlayerFloatData, from PlayerManager's state at the time of the last
     * binding.
     */
    public boolean isPlaying = false;
    /**
     * Compared with UserSession's user id in checkFloatPermissionOrShowFloat; the float is offered
     * only when the two are equal.
     */
    public int playUserId;
    public ReaderApplication mActivity;

    public int getPlayUserId() {
        return playUserId;
    }

    public void setPlayUserId(int playUserId) {
        this.playUserId = playUserId;
    }

    /**
     * The first check avoids taking the lock once the instance exists. The second check stops two
     * threads that both saw null from each creating one.
     */
    public static SmallPlayerManager getInstance() {
        if (sInstance == null) {
            synchronized (SmallPlayerManager.class) {
                if (sInstance == null) {
                    sInstance = new SmallPlayerManager();
                }
            }
        }
        return sInstance;
    }


    //显示悬浮球并监听点击行为
    final void showFloat() {
        // The application object serves as the Glide and resource context in
        // updatePlayerFloatData, so loads are not tied to one activity.
        mActivity = ReaderApplication.getInstance();
        if (mActivity == null) {
            return;
        }
        // Shown only while the app is in the foreground, snapped to the left edge and lifted 90dp
        // from the bottom. It is kept off the listed screens, which include the album detail page
        // and full-screen video.
        // The float starts over the screen in front and follows the screens that come after it.
        android.app.Activity front = ActivityStackManager.getInstance().getTopActivity();
        if (front == null) {
            return;
        }
        EasyFloat.with(front)
                .setTag(TAG)
                .setShowPattern(ShowPattern.FOREGROUND)
                .setDragEnable(true)
                .setSidePattern(SidePattern.LEFT)
                .setGravity(Gravity.BOTTOM, 0, -DpUtils.dpToPx(90))
                .setAnimator(null)
                .setFilter(AudioDetailActivity.class, FullScreenVideoActivity.class, ReaderMainActivity.class, SplashActivity.class, WebViewActivity.class, LoginActivity.class)
                .setLayout(R.layout.float_small_player, view -> {
                    //封面图片
                    ImageView ivAlbumBg = view.findViewById(R.id.iv_albumImg);
                    //播放按钮
                    ImageView ivStart = view.findViewById(R.id.iv_start);
                    //关闭按钮
                    ImageView ivClose = view.findViewById(R.id.iv_close);

                    // Built only once, so recreating the float does not stack a second rotation.
                    // It turns once every 10 s, forever. Every dismiss nulls it, so the next
                    // showFloat binds a fresh animator to the new cover view.
                    if (animator == null) {
                        animator = ObjectAnimator.ofFloat(ivAlbumBg, "rotation", 0.0f, 360.0f);
                        animator.setDuration(10000);
                        animator.setInterpolator(new LinearInterpolator());
                        animator.setRepeatCount(ValueAnimator.INFINITE);
                        animator.setRepeatMode(ValueAnimator.RESTART);
                        animator.start();
                    }
                    // Runs on each inflation of the layout. If the album detail or current track
                    // is missing, the float that was just created is dismissed at once.
                    updatePlayerFloatData(view);

                    //跳转到专辑详情
                    ivAlbumBg.setOnClickListener(view1 -> {
                        // The detail is read again at click time, so the album that opens is the
                        // one playing now; when none is set, the tap does nothing.
                        if (PlayerManager.Companion.getInstance().getAudioDetail() != null) {
                            Activity activity = ActivityStackManager.getInstance().getTopActivity();
                            if (activity != null) {
                                AudioDetailResult.AudioDetail audioDetail = PlayerManager.Companion.getInstance().getAudioDetail();
                                AudioDetailActivity.Companion.startActivity(activity, audioDetail.albumId);
                            }
                        }
                    });

                    //继续 / 暂停
                    ivStart.setOnClickListener(view12 -> {
                        // This only toggles playback. The icon and spin change only when
                        // updatePlayStatus or a new layout reruns updatePlayerFloatData.
                        PlayerManager.Companion.getInstance().togglePlay();
                    });

                    //关闭播放器
                    ivClose.setOnClickListener(view13 -> {
                        // Pauses audio and removes the float. A later
                        // checkFloatPermissionOrShowFloat finds no float and builds a new one
                        // through showFloat.
                        closeSmallPlayer();
                    });

                }).registerCallbacks(new OnFloatCallbacks() {
            // All callbacks below only log; none of them changes the manager's state.
            @Override
            public void createdResult(boolean isCreated, @Nullable String msg, @Nullable View view) {
                Log.d("TAG=EasyFloat", "createdResult");
            }

            @Override
            public void show(@NotNull View view) {
                Log.d("TAG=EasyFloat", "show");
            }

            @Override
            public void hide(@NotNull View view) {
                Log.d("TAG=EasyFloat", "hide");
            }

            @Override
            public void dismiss() {
                Log.d("TAG=EasyFloat", "dismiss");
            }

            @Override
            public void touchEvent(@NotNull View view, @NotNull MotionEvent motionEvent) {
                Log.d("TAG=EasyFloat", "touchEvent");
            }

            @Override
            public void drag(@NotNull View view, @NotNull MotionEvent motionEvent) {
                Log.d("TAG=EasyFloat", "drag");
            }

            @Override
            public void dragEnd(@NotNull View view) {
                Log.d("TAG=EasyFloat", "dragEnd");
            }
        }).show();

    }

    /**
     * 更新悬浮球UI
     */
    private void updatePlayerFloatData(View view) {
        AudioPlay audioPlay = PlayerManager.Companion.getInstance().getCurrentPlay();
        // Any missing piece dismisses the float, so it never stays on screen with no cover or
        // track.
        if (mActivity == null
                || view == null
                || PlayerManager.Companion.getInstance().getAudioDetail() == null
                || audioPlay == null || mActivity == null) {
            dissmissSmallPlayer();
            return;
        }
        //封面图片
        ImageView ivAlbumImg = view.findViewById(R.id.iv_albumImg);
        //播放按钮
        ImageView ivStart = view.findViewById(R.id.iv_start);

        //加载封面
        Glide
                .with(mActivity)
                .load(PlayerManager.Companion.getInstance().getAudioDetail().albumImg)
                .transform(new GlideCircleTransform(mActivity))
                .into(ivAlbumImg);

        //开始 / 暂停
        isPlaying = PlayerManager.Companion.getInstance().isPlaying();
        // resume() continues a paused spin from its current angle. start() covers an animator that
        // has not been started yet; a running spin is left as it is.
        if (isPlaying) {
            if (animator != null) {
                if (animator.isPaused()) {
                    animator.resume();
                }else if (!animator.isStarted()) {
                    animator.start();
                }
            }
        } else {
            if (animator != null) {
                // Pausing keeps the current angle, so the resume branch above continues from
                // there. Pausing an animator that has not started does nothing.
                animator.pause();
            }
        }
        // The icon shows the action a tap will take: the pause icon while playing and the start
        // icon while stopped.
        ivStart.setImageDrawable(ContextCompat.getDrawable(mActivity, isPlaying ? R.drawable.ic_small_player_pause : R.drawable.ic_small_player_start));

    }

    /**
     * 关闭小窗口播放器
     */
    public void closeSmallPlayer() {
        // Playback is paused first so the audio stops together with the controls that would let
        // the user stop it.
        PlayerManager.Companion.getInstance().pause();
        dissmissSmallPlayer();
    }

    /**
     * 判断是否安装小窗口播放器
     */
    public boolean isHaveSmallPlayer() {
        // Stays true while the float is hidden, because hiding keeps the view registered.
        return EasyFloat.getFloatView(TAG) != null;
    }

    /**
     * 隐藏小窗口播放器
     */
    public void hideSmallPlayer() {
        // Hiding keeps the view and its animator, so showSmallPlayer brings back the same float
        // without rebuilding it.
        EasyFloat.hide(TAG);
    }


    /**
     * 显示小窗口播放器
     */
    public void showSmallPlayer() {
        EasyFloat.show(TAG);
    }


    /**
     * 销毁悬浮球
     */
    public void dissmissSmallPlayer() {
        // The animator is cancelled and cleared before the float goes. Otherwise the null check in
        // showFloat would skip building one, and the old animator would keep targeting the
        // discarded cover view.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        EasyFloat.dismiss(TAG);
    }

    /**
     * 更改弹窗播放按钮的状态
     */
    public void updatePlayStatus() {
        // Does nothing when no float exists, so it can be called even when the mini-player was
        // never shown.
        View floatView = EasyFloat.getFloatView(TAG);
        if (floatView != null) {
            updatePlayerFloatData(floatView);
        }
    }

    /**
     * 检查权限或悬浮小窗口
     */
    public void checkFloatPermissionOrShowFloat() {
        //专辑详情页面播放专辑不显示悬浮球
        Activity activity = ActivityStackManager.getInstance().getTopActivity();
        // The top activity may be null. In that case instanceof is false and the checks continue.
        if (activity instanceof AudioDetailActivity) {
            return;
        }
        // All three conditions must hold: a current track, its album detail, and a session user
        // equal to playUserId.
        if (PlayerManager.Companion.getInstance().getCurrentPlay() == null || PlayerManager.Companion.getInstance().getAudioDetail() == null || UserSession.getInstance().getUserId() != playUserId) {
            return;
        }
        if (PermissionUtils.checkPermission(activity)) {
            //已经安装了悬浮球权限，可以走任务流程
            if (!isHaveSmallPlayer()) {
                showFloat();
            } else {
                //悬浮球已经安装，显示悬浮球
                showSmallPlayer();
            }
        } else {
            //没有开启悬浮球权限，引导去开启权限
            if (permissionCustomDialog != null) {
                // Any earlier prompt is closed first, so repeated calls leave at most one dialog.
                // An exception from dismiss is printed and ignored, and the reference is still
                // cleared.
                try {
                    permissionCustomDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                permissionCustomDialog = null;
            }

            // The dialog needs an activity, so with no top activity no prompt is shown.
            if (activity != null) {
                permissionCustomDialog = DialogHelper.showConfirmDialog(activity, "权限设置",
                        Html.fromHtml("示例阅读需要使用悬浮窗权限<br/>方便您<font color= #FF0000>播放专辑</font>，是否现在设置？"), "取消", (dialogInterface, i) -> {
                            // The cancel tip appears unless the preference
                            // "shared_user_close_smallplayer" is true. It defaults to false, so
                            // the tip shows until something sets it.
                            boolean isShow = PreferenceStore.getInstance().getBoolean("shared_user_close_smallplayer", false);
                            if (!isShow) {
                                FloatCancelTipDialog.show(activity);
                            }
                        }, "确定", (dialogInterface, i) -> {
                            // When permission is granted, showFloat runs directly, without the
                            // isHaveSmallPlayer check used above.
                            PermissionUtils.requestPermission(activity, new OnPermissionResult() {
                                @Override
                                public void permissionResult(boolean isOpen) {
                                    if (isOpen) {
                                        showFloat();
                                    }
                                }
                            });
                        });
            }
        }
    }
}
