/*
 * Listens to MainActivity's shared player view and mirrors its state onto one video row's views.
 * Progress changes and the start of rendering hide the cover, title, play button and progress bar
 * and refresh the mute icon. Loading changes toggle the progress bar, finishing restores the
 * cover, title and actions, and a load error shows the cover and the retry bar. Seek completion
 * and snapshots are ignored.
 */
package com.ixneren.reader.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.view.video.AliYunVideoPlayerView;

public class EllaFenListAdapter$VideoViewHolder$4 implements AliYunVideoPlayerView.PlayerListener {
    public final EllaFenListAdapter.VideoViewHolder viewHolder;

    public EllaFenListAdapter$VideoViewHolder$4(EllaFenListAdapter.VideoViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onProgressChanged(long elapsedRealtimeMs) {
        // The visibility checks skip redundant setVisibility calls on each onProgressChanged call,
        // while fl_play is set unconditionally.
        if (this.viewHolder.iv_video_cover.getVisibility() != View.GONE) {
            this.viewHolder.iv_video_cover.setVisibility(View.GONE);
        }
        this.viewHolder.fl_play.setVisibility(View.GONE);
        if (this.viewHolder.tv_video_title.getVisibility() != View.GONE) {
            this.viewHolder.tv_video_title.setVisibility(View.GONE);
        }
        if (this.viewHolder.progress_bar.getVisibility() != View.GONE) {
            this.viewHolder.progress_bar.setVisibility(View.GONE);
        }
        // The mute icon is ic_month_privilege when the player view's i() returns true and
        // ic_tips_2_1 otherwise, the same choice onStartRender makes.
        this.viewHolder.iv_mute.setImageResource(MainActivity.getPlayerView().i() ? R.drawable.ic_month_privilege : R.drawable.ic_tips_2_1);
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onLoadingChanged(boolean isBuffering, boolean isLoading, int percent, float netWorkSpeedDes) {
        // Net effect: the bar shows only when isLoading is false. With isLoading true the second
        // branch hides it even if isBuffering made it visible, so (true, true) ends GONE and
        // (false, false) ends VISIBLE.
        if (isBuffering || !isLoading) {
            this.viewHolder.progress_bar.setVisibility(View.VISIBLE);
        }
        if (isLoading) {
            this.viewHolder.progress_bar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayFinish() {
        this.viewHolder.ll_actions.setVisibility(View.VISIBLE);
        this.viewHolder.iv_video_cover.setVisibility(View.VISIBLE);
        this.viewHolder.tv_video_title.setVisibility(View.VISIBLE);
        this.viewHolder.fl_play.setVisibility(View.GONE);
        this.viewHolder.iv_mute.setVisibility(View.GONE);
    }

    @Override
    public void onStartRender() {
        this.viewHolder.progress_bar.setVisibility(View.GONE);
        this.viewHolder.iv_video_cover.setVisibility(View.GONE);
        this.viewHolder.fl_play.setVisibility(View.GONE);
        this.viewHolder.iv_mute.setVisibility(View.VISIBLE);
        this.viewHolder.tv_video_title.setVisibility(View.GONE);
        this.viewHolder.iv_mute.setImageResource(MainActivity.getPlayerView().i() ? R.drawable.ic_month_privilege : R.drawable.ic_tips_2_1);
    }

    @Override
    public void onSnapShot(Bitmap bitmap, int width, int height) {

    }

    @Override
    public void onLoadingError() {
        this.viewHolder.progress_bar.setVisibility(View.GONE);
        this.viewHolder.iv_mute.setVisibility(View.GONE);
        this.viewHolder.tv_video_title.setVisibility(View.GONE);
        this.viewHolder.iv_video_cover.setVisibility(View.VISIBLE);
        this.viewHolder.ll_retry.setVisibility(View.VISIBLE);
    }
}
