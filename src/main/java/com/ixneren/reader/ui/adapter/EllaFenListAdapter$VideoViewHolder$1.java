package com.ixneren.reader.ui.adapter;

import android.view.View;

import app.util.ToastUtils;

import com.ixneren.reader.observer.BaseObserver;
import com.ixneren.reader.ui.activity.MainActivity;

import io.reactivex.annotations.NonNull;

public class EllaFenListAdapter$VideoViewHolder$1 extends BaseObserver<Boolean> {
    public final EllaFenListAdapter.VideoViewHolder holder;

    public EllaFenListAdapter$VideoViewHolder$1(EllaFenListAdapter.VideoViewHolder videoViewHolder) {
        this.holder = videoViewHolder;
    }

    @Override
    public void onNext(@NonNull Boolean bool) {
        // When true, the cover, title, actions and play button are hidden and the mute icon is
        // shown. setPlayerView runs before the shared player's play().
        if (bool.booleanValue()) {
            this.holder.setPlayerView();
            MainActivity.getPlayerView().play();
            this.holder.iv_video_cover.setVisibility(View.GONE);
            this.holder.tv_video_title.setVisibility(View.GONE);
            this.holder.ll_actions.setVisibility(View.GONE);
            this.holder.iv_mute.setVisibility(View.VISIBLE);
            this.holder.fl_play.setVisibility(View.GONE);
        } else {
            // When false, no view changes and the player is not touched. Only the
            // storage-permission toast appears.
            ToastUtils.show("请开启存储权限，否则无法播放视频!");
        }
    }
}
