/*
 * Observer for a Boolean result that starts a book's video in MainActivity's player view. On true
 * it calls access$1800 on the holder. Only when access$1900 returns an Activity does it pass the
 * holder's access$2000 value, cast to Activity, together with book.videoUrl to the player view's
 * z(). On false it passes the storage-permission message to d2.c.
 */
package com.ixneren.reader.ui.adapter;

import android.app.Activity;

import com.ixneren.reader.model.EllaFenData;
import com.ixneren.reader.observer.BaseObserver;
import com.ixneren.reader.ui.activity.MainActivity;

import e.g.b.D.d2;

import io.reactivex.annotations.NonNull;

public class EllaFenListAdapter$VideoViewHolder$3 extends BaseObserver<Boolean> {
    public final EllaFenListAdapter.VideoViewHolder viewHolder;
    public final EllaFenData.Book book;

    public EllaFenListAdapter$VideoViewHolder$3(EllaFenListAdapter.VideoViewHolder viewHolder, EllaFenData.Book book) {
        this.viewHolder = viewHolder;
        this.book = book;
    }

    @Override
    public void onNext(@NonNull Boolean aBoolean) {
        if (aBoolean) {
            EllaFenListAdapter.VideoViewHolder.access$1800(this.viewHolder);
            if (EllaFenListAdapter.VideoViewHolder.access$1900(this.viewHolder) instanceof Activity) {
                MainActivity.getPlayerView().z((Activity) EllaFenListAdapter.VideoViewHolder.access$2000(this.viewHolder), this.book.videoUrl);
            }
        } else {
            d2.c("请开启存储权限，否则无法播放视频!");
        }
    }
}
