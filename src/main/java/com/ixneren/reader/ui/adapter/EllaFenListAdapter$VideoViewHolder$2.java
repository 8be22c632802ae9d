/*
 * Observer for a Boolean result that switches one video row into inline playback. On true it calls
 * access$1800 on the holder and x() on MainActivity's player view, then hides the cover, title,
 * play button and actions and shows the mute button. On false it hands d2.c a message asking the
 * user to enable storage permission so video can play.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import com.ixneren.reader.observer.BaseObserver;
import com.ixneren.reader.ui.activity.MainActivity;

import e.g.b.D.d2;

import io.reactivex.annotations.NonNull;

public class EllaFenListAdapter$VideoViewHolder$2 extends BaseObserver<Boolean> {
    public final EllaFenListAdapter.VideoViewHolder viewHolder;

    public EllaFenListAdapter$VideoViewHolder$2(EllaFenListAdapter.VideoViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onNext(@NonNull Boolean aBoolean) {
        if (aBoolean) {
            EllaFenListAdapter.VideoViewHolder.access$1800(this.viewHolder);
            MainActivity.getPlayerView().x();
            this.viewHolder.iv_video_cover.setVisibility(View.GONE);
            this.viewHolder.tv_video_title.setVisibility(View.GONE);
            this.viewHolder.fl_play.setVisibility(View.GONE);
            this.viewHolder.ll_actions.setVisibility(View.GONE);
            this.viewHolder.iv_mute.setVisibility(View.VISIBLE);
        } else {
            d2.c("请开启存储权限，否则无法播放视频!");
        }
    }
}
