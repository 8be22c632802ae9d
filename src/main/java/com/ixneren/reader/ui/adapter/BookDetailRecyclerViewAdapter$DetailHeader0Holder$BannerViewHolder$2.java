/*
 * Listens to an AliYunVideoPlayerView for a banner holder and switches the holder's overlay views
 * as playback moves between loading, rendering, error and finish. Both final fields are fixed at
 * construction, and every callback reaches the holder's views through its access$ methods.
 * Visibility values are the Android View constants: 0 for VISIBLE and 8 for GONE.
 */
package com.ixneren.reader.ui.adapter;

import android.graphics.Bitmap;

import com.ixneren.reader.R;
import com.ixneren.reader.view.video.AliYunVideoPlayerView;

public class BookDetailRecyclerViewAdapter$DetailHeader0Holder$BannerViewHolder$2 implements AliYunVideoPlayerView.PlayerListener {
    public final BookDetailRecyclerViewAdapter.DetailHeader0Holder.BannerViewHolder bannerViewHolder;
    public final AliYunVideoPlayerView playerView;

    public BookDetailRecyclerViewAdapter$DetailHeader0Holder$BannerViewHolder$2(BookDetailRecyclerViewAdapter.DetailHeader0Holder.BannerViewHolder holder, AliYunVideoPlayerView aliYunVideoPlayerView) {
        this.bannerViewHolder = holder;
        this.playerView = aliYunVideoPlayerView;
    }

    @Override
    public void onSnapShot(Bitmap bitmap, int width, int height) {
    }

    /**
     * Called on each progress tick, so the icon is chosen again each time: ic_month_privilege
     * while playerView.i() returns true, ic_tips_2_1 otherwise.
     */
    @Override
    public void onProgressChanged(long progress) {
        BookDetailRecyclerViewAdapter.DetailHeader0Holder.BannerViewHolder.access$1600(this.bannerViewHolder).setImageResource(this.playerView.i() ? R.drawable.ic_month_privilege : R.drawable.ic_tips_2_1);
    }

    @Override
    public void onStartRender() {
        // Once frames start drawing, the access$1000, access$1300 and access$1100 views are hidden
        // and access$1600 is shown. onPlayFinish undoes the last three of these steps.
        BookDetailRecyclerViewAdapter.DetailHeader0Holder.BannerViewHolder.access$1000(this.bannerViewHolder).setVisibility(8);
        BookDetailRecyclerViewAdapter.DetailHeader0Holder.BannerViewHolder.access$1300(this.bannerViewHolder).setVisibility(8);
        BookDetailRecyclerViewAdapter.DetailHeader0Holder.BannerViewHolder.access$1100(this.bannerViewHolder).setVisibility(8);
        BookDetailRecyclerViewAdapter.DetailHeader0Holder.BannerViewHolder.access$1600(this.bannerViewHolder).setVisibility(0);
    }

    @Override
    public void onLoadingError() {
        // On an error the access$1200 view appears and the access$1000 view, the one
        // onLoadingChanged toggles, is hidden.
        BookDetailRecyclerViewAdapter.DetailHeader0Holder.BannerViewHolder.access$1200(this.bannerViewHolder).setVisibility(0);
        BookDetailRecyclerViewAdapter.DetailHeader0Holder.BannerViewHolder.access$1000(this.bannerViewHolder).setVisibility(8);
    }

    @Override
    public void onLoadingChanged(boolean isLoading, boolean isReady, int state, float progress) {
        // The access$1000 view stays visible while loading or not yet ready. isLoading=false with
        // isReady=true gives GONE, while isLoading=false with isReady=false gives VISIBLE. state
        // and progress are not read.
        BookDetailRecyclerViewAdapter.DetailHeader0Holder.BannerViewHolder.access$1000(this.bannerViewHolder).setVisibility((isLoading || !isReady) ? 0 : 8);
    }

    @Override
    public void onPlayFinish() {
        BookDetailRecyclerViewAdapter.DetailHeader0Holder.BannerViewHolder.access$1600(this.bannerViewHolder).setVisibility(8);
        BookDetailRecyclerViewAdapter.DetailHeader0Holder.BannerViewHolder.access$1300(this.bannerViewHolder).setVisibility(0);
        BookDetailRecyclerViewAdapter.DetailHeader0Holder.BannerViewHolder.access$1100(this.bannerViewHolder).setVisibility(0);
    }

    @Override
    public void onSeekComplete() {
    }
}
